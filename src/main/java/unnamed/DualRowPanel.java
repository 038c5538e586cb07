/*
 * Places the first module's ports on the panel: ports 0 to 23 go in two staggered rows, with even
 * indices on the upper row at y=23 and odd indices below at y=48, and ports 24 and 25 sit at fixed
 * positions further right. applyState also drives the mode LEDs of those last two ports when they
 * are LedPortPanel widgets.
 */
package unnamed;

/* Lays out two rows of ports plus two separate ports */
public class DualRowPanel extends ChassisFaceLayout {
    public DualRowPanel(Device dp) {
        super(dp);

        cursorX = 72;

        shelfList = dp.getModules();
        shelfIterator = shelfList.iterator();

        shelf = (SlotModule) shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        // Assumes the module has at least 26 ports; cursorX advances only after each odd port, so
        // each even/odd pair shares a column.
        for (int i = 0; i < 24; i++) {
            topPorts[i] = shelf.getPort(i).getWidget();
            if (i % 2 == 0)
                cursorY = 23;
            else
                cursorY = 48;

            topPorts[i].anchorX = cursorX;
            topPorts[i].anchorY = cursorY;
            topPorts[i].setBounds(cursorX, cursorY, topPorts[i]
                    .imageWidth, topPorts[i].imageHeight
                    + 10);
            topPorts[i].setBackground(borderColor2);

            add(topPorts[i]);

            if (i % 2 != 0) {
                cursorX = cursorX + topPorts[i].imageWidth + gap;
                // After port 11, the sixth column, a group gap splits the twelve columns into two
                // halves of six.
                if (i == 11)
                    cursorX += groupGap;
            }
        }

        cursorX = 471;
        cursorY = 33;

        for (int i = 24; i < 26; i++) {
            topPorts[i] = shelf.getPort(i).getWidget();

            topPorts[i].anchorX = cursorX;
            topPorts[i].anchorY = cursorY;
            topPorts[i].setBounds(cursorX, cursorY, 47, 38);
            topPorts[i].setBackground(borderColor2);

            add(topPorts[i]);

            cursorX = cursorX + 130;
        }

    }

    public void applyState(PortStatus ps) {
        super.applyState(ps);

        int ledIndex = 0;

        for (int i = 24; i < 26; i++) {
            if (topPorts[i] instanceof LedPortPanel) {
                // bits is read two values per LED port; ledIndex advances only for LED ports.
                topPorts[i].setModes(bits[ledIndex], bits[ledIndex + 1]);
                ledIndex += 2;
            }
        }
    }
}
