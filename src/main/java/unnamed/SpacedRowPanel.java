package unnamed;

/* Lays out one row of ports, with a space after the 8th, 16th and 22nd ports;
   ports after the 22nd are spaced wider and drawn taller */
public class SpacedRowPanel extends ModeLedPanel {
    /**
     * Extra height added to every port placed after index 21.
     */
    int extraHeight = 0;

    public SpacedRowPanel(Device dp) {
        super(dp);

        cursorX = 72;
        cursorY = 33;
        groupGap = 5;
        gap = 1;

        shelfList = dp.getModules();
        shelfIterator = shelfList.iterator();

        shelf = (SlotModule) shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        for (int i = 0; i < shelf.getPortCount(); i++) {
            topPorts[i] = shelf.getPort(i).getWidget();
            topPorts[i].setBounds(cursorX, cursorY, topPorts[i]
                    .imageWidth, topPorts[i].imageHeight
                    + extraHeight);
            topPorts[i].anchorX = cursorX;
            topPorts[i].anchorY = cursorY;

            cursorX = cursorX + topPorts[i].imageWidth + gap;

            if (i == 7 || i == 15)
                cursorX += groupGap;

            // Takes effect from index 22 onward: gap rises from 1 to 3, and ports are drawn 10
            // pixels taller.
            if (i == 21) {
                gap = 3;
                cursorX += groupGap;
                extraHeight = 10;
            }

            topPorts[i].setBackground(borderColor2);
            add(topPorts[i]);
        }

    }
}
