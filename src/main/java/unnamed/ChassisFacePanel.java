/*
 * Draws a chassis front panel for the device's first slot module. The constructor places the port
 * widgets, and paintComponent draws the mode image, a status LED, four mode LEDs and an RJ-21
 * connector. The device holds the LED mode, which is copied into locked. actionPerformed advances
 * that mode and pushes one per-port array (states, levels, altStates or flags) into the widgets.
 * applyState refreshes flags from a PortStatusUpdate but only shows them while mode 3 is active.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

/**
* Chassis panel with an RJ-21 connector and four LED modes.
*/
public class ChassisFacePanel extends PortPanelBase {
   /**
    * Extra width and height given to each port widget; both stay 0 for the first four ports.
    */
   int heightOffset = 0;
   int widthOffset = 0;
   Image rj21Image;
   /**
   * Create panel representing chassis.
   * @param device the device shown
   */
    public ChassisFacePanel(Device device) {
        super(device);

 	paddingY = 44;
	rowIndex = 51;

	ledX = 43;
	ledY = 58;

	ledOffsetX = 42;
	ledOffsetY = 65;

	ledWidth = 41;
	ledHeight = 72;

        locked = 3;
        cursorX = 72;
        cursorY = 28;

        groupGap = 5;
        gap = 1;

	rj21Image = FrontPanelView.app.getLabeledClusters().getImage("RJ-21.gif");
	this.shelfList = device.getSlotModules();
        shelfIterator = shelfList.iterator();
        // Only the first slot module is laid out.
        shelf = (SlotModule) shelfIterator.next();

        topPorts = new PortWidget[shelf.getPortCount()];

        for (int i = 0; i < shelf.getPortCount(); i++) {
            topPorts[i] =shelf.getPort(i).getWidget();  // Gets a PortWidget.

            topPorts[i].setBounds(cursorX, cursorY, topPorts[i].imageWidth + widthOffset,
                topPorts[i].imageHeight + heightOffset);

	    topPorts[i].anchorX = cursorX;
	    topPorts[i].anchorY = cursorY;
	    topPorts[i].setBackground(borderColor);
            // The next port starts after this port's padded width plus gap, so the first port is
            // at 72 and the second at 72 + imageWidth + 1.
            cursorX = cursorX + topPorts[i].imageWidth + widthOffset + gap;
            add(topPorts[i]);

            // After the fourth port (i is 3) the row restarts at x 180, and later ports get 12
            // extra width and 15 extra height. After the sixteenth port a further 20-pixel gap is
            // added.
            if(i == 3) {
		cursorX = 180;
	        widthOffset = 12;
		heightOffset = 15;
            }
            else if (i == 15) {
                cursorX = cursorX + 20;
            }
        }

    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

	g.drawImage(device.getContext().getLabeledClusters().getImage("C3500LRE-mode.gif"),2, 10, this);

	g.drawImage(greenImage, spacing, extraSpacing, modeButton, panelCount, this);

        try {
            // The status LED image follows state: 1 is green, 2 amber, 5 blinking green, 6
            // blinking amber, and any other value off. Drawing errors are swallowed.
            if(state == 1) {
                g.drawImage(greenImage, portWidth, portHeight, modeButton, panelCount, this);
            }
            else if(state == 2) {
                g.drawImage(amberImage, portWidth, portHeight, modeButton, panelCount, this);
            }
            else if(state == 5) {
                g.drawImage(blinkGreenImage, portWidth, portHeight, modeButton, panelCount, this);
            }
            else if(state == 6) {
                g.drawImage(blinkAmberImage, portWidth, portHeight,modeButton, panelCount, this);
            }
            else {

                g.drawImage(offImage, portWidth, portHeight, modeButton, panelCount, this);
            }
        } catch(Exception ex) {
        }

	// All four mode LEDs are drawn off first, so the switch below only has to paint the current
	// mode's LED green over its own spot.
	g.drawImage(offImage, ledX, ledY, modeButton, panelCount, this);
	g.drawImage(offImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
	g.drawImage(offImage, ledWidth, ledHeight, modeButton, panelCount, this);
	g.drawImage(offImage, paddingY, rowIndex, modeButton, panelCount, this);

	g.drawImage (rj21Image, 340, 50, rj21Image.getWidth(this),
                   rj21Image.getHeight(this), this);

        switch(locked) {
            case 0:
	        g.drawImage(greenImage, ledX, ledY, modeButton, panelCount, this);
            break;

            case 1:
                g.drawImage(greenImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this);
            break;

            case 2:
                g.drawImage(greenImage, ledWidth, ledHeight, modeButton, panelCount, this);
            break;

            case 3:
                g.drawImage(greenImage, paddingY, rowIndex, modeButton, panelCount, this);
            break;
        }
    }

    // Hook to handle state changes
    public void applyState(PortStatus portStatus) {
        // The cast throws ClassCastException for any other PortStatus type, before the base class
        // sees the update.
        flags = ((PortStatusUpdate)portStatus).ledStates;
        super.applyState(portStatus);

	// Every port is repainted, but its mode only changes while mode 3 is shown. An error on one
	// port, such as flags being shorter than topPorts, is swallowed and the loop goes on.
	for (int i=0;i<topPorts.length;i++) {
            try {
                switch (locked) {
		    case 3: topPorts[i].setMode(flags[i]);
				break;
		}
		topPorts[i].repaint();
	    } catch (Exception e){}
    	}
    }



    /**
    * For LED mode switch.
    */
    public void actionPerformed(ActionEvent e) {
	if (!isInteractive((Component)e.getSource())) { return; }
	// The mode is read back from the device, so the cycle goes on from the value the device holds:
	// 0 to 1 to 2 to 3 and back to 0.
	locked = device.getLayoutMode();

	if (locked == 3) {
	    locked = 0;
	} else if(locked == 2) {
	    locked = 3;
	} else {
	    locked++;
	}
	device.setLayoutMode(locked);
	repaint();

	// Pushes the array for the new mode into every port widget; a port that fails is skipped.
	for (int i=0;i<topPorts.length;i++) {
            try {
                switch (locked) {
		    case 0: topPorts[i].setMode(states[i]);
			    topPorts[i].repaint();
		            break;
		    case 1: topPorts[i].setMode(levels[i]);
			    topPorts[i].repaint();
          		    break;
		    case 2: topPorts[i].setMode(altStates[i]);
			    topPorts[i].repaint();
			    break;
		    case 3: topPorts[i].setMode(flags[i]);
			    topPorts[i].repaint();
			    break;
		}
            } catch (Exception ee){}
        }
    }


}
