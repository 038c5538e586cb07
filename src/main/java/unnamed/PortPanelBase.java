/*
 * Base front panel for a switch. The constructor fixes the pixel positions of the mode button and
 * the status LEDs, and subclasses fill topPorts with port widgets. applyState stores the status
 * arrays and sets every port's mode from the array chosen by locked: 0 uses statuses, 1 duplexes
 * and 2 speeds. The button's actionPerformed cycles locked through 0, 1 and 2 on the device and
 * reapplies the matching array. paintComponent draws a green LED, the state LED and three mode
 * LEDs, with only the current mode's LED lit.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class PortPanelBase extends DevicePanel
{

    public PortPanelBase(Device commonswitch2)
    {
        super(commonswitch2);
        // Each LED is drawn at one pair of these fields: spacing/extraSpacing,
        // portWidth/portHeight, ledX/ledY, ledOffsetX/ledOffsetY, ledWidth/ledHeight or
        // ledGap/paddingX. Every LED is sized modeButton by panelCount, which is 6 by 2.
        spacing = 45;
        extraSpacing = 37;
        portWidth = 45;
        portHeight = 44;
        ledX = 44;
        ledY = 51;
        ledOffsetX = 43;
        ledOffsetY = 58;
        ledWidth = 42;
        ledHeight = 65;
        ledGap = 41;
        paddingX = 72;
        deviceX = 2;
        deviceY = 60;
        panelHeight = 10;
        panelWidth = 15;
        modeButton = 6;
        panelCount = 2;
        cursorX = 71;
        cursorY = 23;
        gap = 1;
        groupGap = 40;
        borderColor2 = new Color(82, 115, 140);
        buttonColor = new Color(115, 132, 165);
        width = image.getHeight(this);
        height = image.getWidth(this);
        button.setBounds(deviceX, deviceY, panelWidth, panelHeight);
        button.setBackground(buttonColor);
        add(button);
        button.addActionListener(this);
        button.addMouseListener(this);
        portOffsets = sideYs;
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.drawImage(greenImage, spacing, extraSpacing, modeButton, panelCount, this);
        try
        {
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
        switch(locked)
        {
        default:
                break;

        case 0: // '\0'
            g.drawImage(greenImage, ledX, ledY, modeButton, panelCount, this);
            g.drawImage(offImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
            g.drawImage(offImage, ledWidth, ledHeight, modeButton, panelCount, this);
            break;

        case 1: // '\001'
            g.drawImage(offImage, ledX, ledY, modeButton, panelCount, this);
            g.drawImage(greenImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
            g.drawImage(offImage, ledWidth, ledHeight, modeButton, panelCount, this);
            break;

        case 2: // '\002'
            g.drawImage(offImage, ledX, ledY, modeButton, panelCount, this);
            g.drawImage(offImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
            g.drawImage(greenImage, ledWidth, ledHeight, modeButton, panelCount, this);
            break;
        }
    }

    public void update(Graphics g)
    {
        paintComponents(g);
    }

    public void applyState(PortStatus portstatus)
    {
        // Only rpsValues[0] is kept, and it selects the image for the state LED in paintComponent.
        state = portstatus.rpsValues[0];
        states = portstatus.statuses;
        altStates = portstatus.speeds;
        levels = portstatus.duplexes;
        bits = portstatus.razors;
        // A subclass must fill topPorts before the first call, and each status array needs at
        // least topPorts.length entries. A locked value outside 0 to 2 leaves the modes unchanged,
        // but every port is still repainted.
        for(int j = 0; j < topPorts.length; j++)
        {
            switch(locked)
            {
            case 0: // '\0'
                topPorts[j].setMode(states[j]);
                break;

            case 2: // '\002'
                topPorts[j].setMode(altStates[j]);
                break;

            case 1: // '\001'
                topPorts[j].setMode(levels[j]);
                break;
            }
            topPorts[j].repaint();
        }

    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(isInteractive((Component)actionevent.getSource()))
        {
            // The mode is read from the device, advanced through 0, 1, 2 and back to 0, then
            // written back. The repaint moves the lit mode LED.
            locked = device.getLayoutMode();
            if(locked == 2)
                locked = 0;
            else
                locked++;
            device.setLayoutMode(locked);
            repaint();
            switch(locked)
            {
            case 0: // '\0'
                setLedStates(states);
                break;

            case 2: // '\002'
                setLedStates(altStates);
                break;

            case 1: // '\001'
                setLedStates(levels);
                break;
            }
        }
    }

    /**
     * Sets each port's mode from the given array. Each LedPortPanel also takes the next two bits
     * values, so the first gets bits[0] and bits[1] and the second gets bits[2] and bits[3].
     */
    protected void setLedStates(byte abyte0[])
    {
        int j = 0;
        for(int k = 0; k < topPorts.length; k++)
        {
            topPorts[k].setMode(abyte0[k]);
            if(topPorts[k] instanceof LedPortPanel)
            {
                topPorts[k].setModes(bits[j], bits[j + 1]);
                j += 2;
            }
        }

    }
}
