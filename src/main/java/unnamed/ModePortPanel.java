/*
 * Front panel that places 26 ports of the first module and cycles the display through four modes
 * with its button. The fourth mode shows per-port values from InlinePowerPortStatus. applyState
 * lets the base class apply modes 0 to 2, then in mode 3 overrides each port with the inline power
 * flags. actionPerformed advances the mode stored on the device and pushes the matching array to
 * the ports. paintComponent draws the mode image, a device LED, the state LED and four mode LEDs,
 * with only the current mode's LED lit.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class ModePortPanel extends PortPanelBase
{

    public ModePortPanel(Device commonswitch2)
    {
        super(commonswitch2);
        cursorX = 72;
        shelfList = commonswitch2.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule)shelfIterator.next();
        topPorts = new PortWidget[shelf.getPortCount()];
        // Even indexes go on the upper row and odd ones below. The cursor moves right only after
        // an odd index, and after port 11 groupGap separates the two halves.
        for(int j = 0; j < 24; j++)
        {
            topPorts[j] = shelf.getPort(j).getPanel();
            if(j %2==0)
                cursorY = 23;
            else
                cursorY = 48;

            topPorts[j].anchorX = cursorX;
            topPorts[j].anchorY = cursorY;
            topPorts[j].setBounds(cursorX, cursorY, topPorts[j].imageWidth, topPorts[j].imageHeight+10);
            topPorts[j].setBackground(borderColor2);
            add(topPorts[j]);
            if(j %2!=0)
            {
                cursorX = cursorX + topPorts[j].imageWidth + gap;
                if(j == 11)
                    cursorX += groupGap;
            }
        }

        cursorX = 471;
        cursorY = 33;
        // Ports 24 and 25 get fixed 47 by 38 bounds, 130 pixels apart, instead of sizes taken from
        // their images.
        for(int k = 24; k < 26; k++)
        {
            topPorts[k] = shelf.getPort(k).getPanel();
            topPorts[k].setBounds(cursorX, cursorY, 47, 38);
            topPorts[k].setBackground(borderColor2);
            add(topPorts[k]);
            cursorX += 130;
        }

    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.drawImage(device.getApp().getImageLoader().getImage("C3500T-mode.gif"), 2, 10, this);
        // The device LED is amber while isFaulted is true and green otherwise.
        if(device.isFaulted())
            g.drawImage(amberImage, spacing, extraSpacing, modeButton, panelCount, this);
        else
            g.drawImage(greenImage, spacing, extraSpacing, modeButton, panelCount, this);
        try
        {
            // state is set from rpsValues[0] in applyState. Values 1 and 2 draw steady green and
            // amber, 5 and 6 draw the blinking images, and anything else draws the LED off.
            if(state == 1)
                g.drawImage(greenImage, portWidth, portHeight, modeButton, panelCount, this);
            else if(state == 2)
                g.drawImage(amberImage, portWidth, portHeight, modeButton, panelCount, this);
            else if(state == 5)
                g.drawImage(blinkGreenImage, portWidth, portHeight, modeButton, panelCount, this);
            else if(state == 6)
                g.drawImage(blinkAmberImage, portWidth, portHeight, modeButton, panelCount, this);
            else
                g.drawImage(offImage, portWidth, portHeight, modeButton, panelCount, this);
        }
        catch(Exception exception) { }
        // All four mode LEDs are drawn off first, so only the LED for the current mode is then lit
        // green. A locked value outside 0 to 3 leaves all four off.
        g.drawImage(offImage, ledX, ledY, modeButton, panelCount, this);
        g.drawImage(offImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
        g.drawImage(offImage, ledWidth, ledHeight, modeButton, panelCount, this);
        g.drawImage(offImage, ledGap, paddingX, modeButton, panelCount, this);
        switch(locked)
        {
        default:
                break;

        case 0: // '\0'
            g.drawImage(greenImage, ledX, ledY, modeButton, panelCount, this);
            break;

        case 1: // '\001'
            g.drawImage(greenImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
            break;

        case 2: // '\002'
            g.drawImage(greenImage, ledWidth, ledHeight, modeButton, panelCount, this);
            break;

        case 3: // '\003'
            g.drawImage(greenImage, ledGap, paddingX, modeButton, panelCount, this);
            break;
        }
    }

    /**
     * Replaces the base version so that in mode 3 a LedPortPanel gets its own array value for both
     * halves instead of the next pair from bits. Each port is repainted after its mode changes.
     */
    protected void setLedStates(byte abyte0[])
    {
        int j = 0;
        for(int k = 0; k < topPorts.length; k++)
        {
            topPorts[k].setMode(abyte0[k]);
            if(topPorts[k] instanceof LedPortPanel)
            {
                if(locked == 3)
                    topPorts[k].setModes(abyte0[k], abyte0[k]);
                else
                {
                    topPorts[k].setModes(bits[j], bits[j + 1]);
                    j += 2;
                }
            }
            topPorts[k].repaint();
        }

    }

    public void applyState(PortStatus portstatus)
    {
        super.applyState(portstatus);
        // The status passed in is cast to InlinePowerPortStatus. Its inlinePower array is kept in
        // flags for use when the button reaches mode 3.
        flags = ((InlinePowerPortStatus)portstatus).inlinePower;
        // Only mode 3 changes port modes here, because the base class has already applied modes 0
        // to 2. If one port throws an exception, it is ignored and the loop moves on to the next
        // port.
        for(int j = 0; j < 26; j++)
            try
                {
                    switch(locked)
                    {
                    default:
                        break;

                    case 3: // '\003'
                        topPorts[j].setMode(flags[j]);
                        break;
                    }
                    topPorts[j].repaint();
                }
                catch(Exception exception)
                    { }
        int j = 0;
        for(int k = 24; k < 26; k++)
            if(topPorts[k]instanceof LedPortPanel)
            {
                topPorts[k].setModes(bits[j], bits[j + 1]);
                j += 2;
            }
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(isInteractive((Component)actionevent.getSource()))
        {
            // The mode is read from the device and advanced through 0, 1, 2, 3 and back to 0. It
            // is then stored on the device before the repaint.
            locked = device.getLayoutMode();
            if(locked == 3)
                locked = 0;
            else
                locked++;
            device.setLayoutMode(locked);
            repaint();
            try
                {
                    // Modes 0 and 2 both show altStates, mode 1 shows levels and mode 3 shows
                    // flags. If setLedStates throws, the handler returns without further action.
                    switch(locked)
                    {
                    case 0: // '\0'
                    case 2: // '\002'
                        setLedStates(altStates);
                        break;

                    case 1: // '\001'
                        setLedStates(levels);
                        break;

                    case 3: // '\003'
                        setLedStates(flags);
                        break;
                    }
                }
            catch(Exception exception)
                {
                    return;
                }
        }
    }
}
