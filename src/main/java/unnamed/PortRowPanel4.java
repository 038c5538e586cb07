/*
 * Places every port of the first module in a single row starting at x 72, 1 pixel apart.
 */
package unnamed;

public class PortRowPanel4 extends ViewToggleHandler
{

    public PortRowPanel4(Device commonswitch2)
    {
        super(commonswitch2);
        cursorX = 72;
        cursorY = 33;
        gap = 1;
        groupGap = 5;
        shelfList = commonswitch2.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        for(int j = 0; j < shelf.getPortCount(); j++)
        {
            topPorts[j] = shelf.getPort(j).getPanel();
            topPorts[j].setBounds(cursorX, cursorY, topPorts[j].imageWidth, topPorts[j].imageHeight);
            topPorts[j].setBackground(borderColor2);
            add(topPorts[j]);
            cursorX = cursorX + topPorts[j].imageWidth + gap;
            // A groupGap of 5 follows ports 7 and 15, splitting the row into groups of eight.
            // After port 23 the cursor jumps to x 635 for any remaining ports.
            if(j == 7 || j == 15)
                cursorX += groupGap;
            else
            if(j == 23)
                cursorX = 635;
        }

    }
}
