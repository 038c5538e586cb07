/*
 * Lays the first module's ports left to right in one row at y=33, each placed 1 pixel after the
 * previous one, and records every port's anchor position.
 */
package unnamed;

/* Lays out one row of ports, with an extra gap after the eighth port */
public class FixedRowPanel extends ModeLedPanel {
    public FixedRowPanel(Device dp) {
        super(dp);

        cursorX = 72;
        cursorY = 33;
        gap = 1;
        groupGap = 10;

        shelfList = dp.getModules();
        shelfIterator = shelfList.iterator();

        shelf = (SlotModule) shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        for (int i = 0; i < shelf.getPortCount(); i++) {
            topPorts[i] = shelf.getPort(i).getWidget();
            topPorts[i].setBounds(cursorX, cursorY, topPorts[i]
                    .imageWidth, topPorts[i].imageHeight);
            topPorts[i].anchorX = cursorX;
            topPorts[i].anchorY = cursorY;

            cursorX = cursorX + topPorts[i].imageWidth + gap;

            // Adds the 10-pixel group gap after index 7, so ports 0 to 7 and ports 8 onward form
            // two groups.
            if (i == 7)
                cursorX += groupGap;

            topPorts[i].setBackground(borderColor2);
            add(topPorts[i]);
        }

    }
}
