/*
 * Builds the front-panel view of a device's first module: 48 port widgets in two staggered rows
 * plus two smaller widgets stacked on the right. It also sets the position of the mode button and
 * of the LED images. applyState passes pairs of status bits to the right-hand widgets that are LED
 * panels. paintComponent draws a base image, a status LED chosen by state, and three mode LEDs of
 * which the one matching locked is green.
 */
package unnamed;

import java.awt.Graphics;

public class KeypadPanel extends PortPanelBase
{
    public KeypadPanel(Device device)
    {
        super(device);
        super.cursorX = 72;
        super.groupGap = 5;
        super.shelfList = device.getModules();
        super.shelfIterator = super.shelfList.iterator();
        super.shelf = (SlotModule) super.shelfIterator.next();
        // The array is sized by the module's port count, which must be at least 50 for the two
        // loops below.
        super.topPorts = new PortWidget[super.shelf.getPortCount()];

        // first 48 ports in two rows, even ports on top
        for (int i = 0; i < 48; i++)
        {
            super.topPorts[i] = super.shelf.getPort(i).getWidget();

            if (i % 2 == 0)
                super.cursorY = 23;
            else
                super.cursorY = 48;

            super.topPorts[i].anchorX = super.cursorX;
            super.topPorts[i].anchorY = super.cursorY;
            // Bounds are 10 pixels taller than the widget's height, and the anchor fields record
            // the same top-left corner as the bounds.
            super.topPorts[i].setBounds(super.cursorX, super.cursorY, super.topPorts[i].width, super.topPorts[i].height + 10);
            super.topPorts[i].setBackground(super.borderColor2);
            add(super.topPorts[i]);

            // cursorX advances only after each odd port, so ports 2k and 2k+1 share a column. For
            // example, ports 0 and 1 both sit at x=72, at y=23 and y=48.
            if (i % 2 != 0)
            {
                super.cursorX = super.cursorX + super.topPorts[i].width + super.gap;

                // After i = 15 and i = 31 the extra gap splits the 24 columns into three groups of
                // eight.
                if (i == 15 || i == 31)
                    super.cursorX += super.groupGap;
            }
        }

        // The last two ports stack vertically at x=645, starting at y=23 and 27 pixels apart.
        super.cursorX = 645;
        super.cursorY = 23;

        for (int i = 48; i < 50; i++)
        {
            super.topPorts[i] = super.shelf.getPort(i).getWidget();
            super.topPorts[i].anchorX = super.cursorX;
            super.topPorts[i].anchorY = super.cursorY;
            // Width and height are scaled from the widget's image to 80% and 65%, while the bounds
            // are fixed at 45 by 26.
            super.topPorts[i].width = (int)(super.topPorts[i].image.getWidth(this) * 0.8D);
            super.topPorts[i].height = (int)(super.topPorts[i].image.getHeight(this) * 0.65D);
            super.topPorts[i].labelX = 5;
            super.topPorts[i].labelY = 25;
            super.topPorts[i].setBounds(super.cursorX, super.cursorY, 45, 26);
            super.topPorts[i].setBackground(super.borderColor2);
            add(super.topPorts[i]);
            super.cursorY += 27;
        }

        // paintComponent uses these pairs as x,y positions. (spacing, extraSpacing) = (17,35) is
        // the always-green LED and (portWidth, portHeight) = (17,42) is the state LED. (ledX,
        // ledY), (ledOffsetX, ledOffsetY) and (ledWidth, ledHeight) = (17,53), (17,60) and (17,67)
        // are the three mode LEDs.
        super.spacing = 17;
        super.extraSpacing = 35;
        super.portWidth = 17;
        super.portHeight = 42;
        super.ledX = 17;
        super.ledY = 53;
        super.ledOffsetX = 17;
        super.ledOffsetY = 60;
        super.ledWidth = 17;
        super.ledHeight = 67;
        super.deviceX = 2;
        super.deviceY = 65;
        super.panelHeight = 10;
        super.panelWidth = 15;
        // Places the button at (2,65) with size 15 by 10.
        super.button.setBounds(super.deviceX, super.deviceY, super.panelWidth, super.panelHeight);
    }


    /**
     * After the superclass applies the state, widgets 48 and 49 that are LedPortPanels take
     * consecutive pairs of bits. The first such widget gets bits[0] and bits[1], the next bits[2]
     * and bits[3], and a widget of another type consumes none.
     */
    public void applyState(PortStatus state)
    {
        super.applyState(state);
        int i = 0;

        for (int i1 = 48; i1 < 50; i1++)
        {
            if (super.topPorts[i1] instanceof LedPortPanel)
            {
                super.topPorts[i1].setModes(super.bits[i], super.bits[i + 1]);
                i += 2;
            }
        }
    }


    public void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);
        // The base image is fetched by name through the device's context handler on every paint.
        graphics.drawImage(super.device.getContext().getHandler().getImage("mode-2950-48.gif"), 2, 10, this);
        // Every image here is drawn with size modeButton by panelCount; this LED is green whatever
        // the state.
        graphics.drawImage(super.greenImage, super.spacing, super.extraSpacing, super.modeButton, super.panelCount, this);

        try
        {
            // States 1 and 2 draw solid green and amber, 5 and 6 the blinking images, and any
            // other value the off image. An exception here is swallowed, so the mode LEDs below
            // are still painted.
            if (super.state == 1)
                graphics.drawImage(super.greenImage, super.portWidth, super.portHeight, super.modeButton, super.panelCount, this);
            else if (super.state == 2)
                graphics.drawImage(super.amberImage, super.portWidth, super.portHeight, super.modeButton, super.panelCount, this);
            else if (super.state == 5)
                graphics.drawImage(super.blinkGreenImage, super.portWidth, super.portHeight, super.modeButton, super.panelCount, this);
            else if (super.state == 6)
                graphics.drawImage(super.blinkAmberImage, super.portWidth, super.portHeight, super.modeButton, super.panelCount, this);
            else
                graphics.drawImage(super.offImage, super.portWidth, super.portHeight, super.modeButton, super.panelCount, this);
        }
        catch (Exception exception)
        {
            ;
        }

        // light only the LED of the selected mode
        switch (super.locked)
        {
        // locked values 0, 1 and 2 light the top, middle and bottom LED; any other value draws
        // none of the three.
        case 0:
            graphics.drawImage(super.greenImage, super.ledX, super.ledY, super.modeButton, super.panelCount, this);
            graphics.drawImage(super.offImage, super.ledOffsetX, super.ledOffsetY, super.modeButton, super.panelCount, this);
            graphics.drawImage(super.offImage, super.ledWidth, super.ledHeight, super.modeButton, super.panelCount, this);
            break;
        case 1:
            graphics.drawImage(super.offImage, super.ledX, super.ledY, super.modeButton, super.panelCount, this);
            graphics.drawImage(super.greenImage, super.ledOffsetX, super.ledOffsetY, super.modeButton, super.panelCount, this);
            graphics.drawImage(super.offImage, super.ledWidth, super.ledHeight, super.modeButton, super.panelCount, this);
            break;
        case 2:
            graphics.drawImage(super.offImage, super.ledX, super.ledY, super.modeButton, super.panelCount, this);
            graphics.drawImage(super.offImage, super.ledOffsetX, super.ledOffsetY, super.modeButton, super.panelCount, this);
            graphics.drawImage(super.greenImage, super.ledWidth, super.ledHeight, super.modeButton, super.panelCount, this);
        }
    }
}
