/*
 * Lays out the first module's ports on the panel. Ports 0 to 23 go in two rows of column pairs,
 * with even indexes on the upper row at y 23 and odd ones on the lower row at y 48. Ports 24 and
 * 25 sit at fixed spots from x 471. On each state update, after the base class sets every port's
 * mode, each of the two end ports that is a LedPortPanel also gets a pair of values from bits.
 */
package unnamed;

public class AlternatePortPanel extends PortPanelBase
{

    public AlternatePortPanel(Device commonswitch2)
    {
        super(commonswitch2);
        cursorX = 72;
        shelfList = commonswitch2.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        // The cursor moves right only after an odd index, so each pair shares one column. After
        // port 11 an extra groupGap splits the two twelve-port groups.
        for(int j = 0; j < 24; j++)
        {
            topPorts[j] = shelf.getPort(j).getPanel();
            if(j %2 == 0)
                cursorY = 23;
            else
                cursorY = 48;

            topPorts[j].anchorX = cursorX;
            topPorts[j].anchorY = cursorY;
            topPorts[j].setBounds(cursorX, cursorY, topPorts[j].imageWidth, topPorts[j].imageHeight + 10);
            topPorts[j].setBackground(borderColor2);
            add(topPorts[j]);
            if(j % 2 != 0)
            {
                cursorX = cursorX + topPorts[j].imageWidth + gap;
                if(j == 11)
                    cursorX += groupGap;
            }
        }

        cursorX = 471;
        cursorY = 33;
        for(int k = 24; k < 26; k++)
        {
            topPorts[k] = shelf.getPort(k).getPanel();
            topPorts[k].anchorX = cursorX;
            topPorts[k].anchorY = cursorY;
            topPorts[k].setBounds(cursorX, cursorY, 47, 38);
            topPorts[k].setBackground(borderColor2);
            add(topPorts[k]);
            cursorX += 130;
        }

    }

    public void applyState(PortStatus portstatus)
    {
        super.applyState(portstatus);
        int j = 0;
        // j counts the values taken from bits, so the first LedPortPanel found gets bits[0] and
        // bits[1] and the next gets bits[2] and bits[3].
        for(int k = 24; k < 26; k++)
            if(topPorts[k]instanceof LedPortPanel)
            {
                topPorts[k].setModes(bits[j], bits[j + 1]);
                j += 2;
            }

    }
}
