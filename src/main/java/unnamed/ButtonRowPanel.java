/*
 * Lays out the port widgets of a device's first module in one row, starting at x=72, y=33, and
 * adds each one to the panel. Widgets come one pixel apart, with extra gaps after ports 7 and 15
 * and a jump to x=613 after port 23.
 */
package unnamed;

public class ButtonRowPanel extends ViewToggleHandler
{
    /**
     * Extra height added to the bounds of the port laid out next.
     */
    int yOffset = 0;


    public ButtonRowPanel(Device device1)
    {
        super(device1);

        super.cursorX = 72;

        super.cursorY = 33;
        super.gap = 1;
        super.groupGap = 5;
        super.shelfList = device1.getModules();
        super.shelfIterator = super.shelfList.iterator();
        // Only the first module is used; the iterator's next() throws if the device has no
        // modules.
        super.shelf = (SlotModule) super.shelfIterator.next();
        super.topPorts = new PortWidget[super.shelf.getPortCount()];

        for (int i = 0; i < super.shelf.getPortCount(); i++)
        {
            super.topPorts[i] = super.shelf.getPort(i).getWidget();
            super.topPorts[i].setBounds(super.cursorX, super.cursorY, super.topPorts[i].width, super.topPorts[i].height + yOffset);
            super.topPorts[i].setBackground(super.borderColor2);
            add(super.topPorts[i]);
            super.cursorX = super.cursorX + super.topPorts[i].width + super.gap;

            // The groupGap after ports 7 and 15 splits the row into groups of eight. For example,
            // port 8 starts 1 + 5 = 6 pixels after port 7's right edge.
            if (i == 7 || i == 15)
                super.cursorX += super.groupGap;
            else if (i == 23)
            {
                // the port after 23 sits apart and is drawn taller
                super.cursorX = 613;
                // yOffset takes effect at the next iteration's setBounds, so only port 24 gets the
                // extra 6 pixels. The i == 24 branch resets it for every later port.
                yOffset = 6;
            }
            else if (i == 24)
                yOffset = 0;
        }
    }
}
