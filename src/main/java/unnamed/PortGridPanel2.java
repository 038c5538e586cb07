/*
 * Places ports 0 to 13 of the first module in one row starting at x 72, 1 pixel apart, with a
 * groupGap of 10 after port 7.
 */
package unnamed;

public class PortGridPanel2 extends ViewToggleHandler
{

    public PortGridPanel2(Device commonswitch2)
    {
        super(commonswitch2);
        cursorX = 72;
        cursorY = 33;
        gap = 1;
        groupGap = 10;
        shelfList = commonswitch2.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        int j = 0;
        topPorts = new PortWidget[shelf.getPortCount()];
        for(int k = 0; k < 14; k++)
        {
            topPorts[k] = shelf.getPort(k).getPanel();
            topPorts[k].setBounds(cursorX, cursorY, topPorts[k].imageWidth, topPorts[k].imageHeight + j);
            topPorts[k].setBackground(borderColor2);
            add(topPorts[k]);
            cursorX = cursorX + topPorts[k].imageWidth + gap;
            // After port 11 the cursor jumps to x 613 and j becomes 6, so port 12 is 6 pixels
            // taller. After port 12 the cursor moves to x 660 and j returns to 0 for port 13.
            if(k == 7)
                cursorX += groupGap;
            else
            if(k == 11)
            {
                cursorX = 613;
                j = 6;
            }
            else
            if(k == 12)
            {
                cursorX = 660;
                j = 0;
            }
        }

    }
}
