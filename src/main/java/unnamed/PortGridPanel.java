/*
 * Lays out the ports of the device's first slot module in one row starting at (72, 33), one pixel
 * apart. A 10-pixel group gap follows the eighth and sixteenth ports. Each widget's start point is
 * also stored in posX and posY.
 */
package unnamed;

public class PortGridPanel extends ModeLedPanel {
    public PortGridPanel(Device device) {
        super(device);

        cursorX = 72;
        cursorY = 33;
        gap = 1;
        groupGap = 10;

        shelfList = device.getSlotModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule) shelfIterator.next();

        topPorts = new PortWidget[shelf.getPortCount()];

        for (int i = 0; i < shelf.getPortCount(); i++) {
            topPorts[i] = shelf.getPort(i).getWidget();

            topPorts[i].setBounds(cursorX, cursorY, topPorts[i].imageWidth,
                    topPorts[i].imageHeight);

            topPorts[i].posX = cursorX;
            topPorts[i].posY = cursorY;
            cursorX = cursorX + topPorts[i].imageWidth + gap;
            // i values 7 and 15 close the groups of ports 0 to 7 and 8 to 15.
            if (i == 7 || i == 15) {
                cursorX = cursorX + groupGap;
            }

            topPorts[i].setBackground(borderColor);

            add(topPorts[i]);

        }

    }
}
