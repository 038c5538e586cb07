package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

/**
* Chassis panel with an RJ-21 connector and four LED modes.
*/
public class ChassisFacePanel extends LargePortGroupBase {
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

        mode = 3;
        cursorX = 72;
        cursorY = 28;

        groupGap = 5;
        gap = 1;

	rj21Image = wl.app.getLabeledClusters().getImage("RJ-21.gif");
	this.shelfList = device.getSlotModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule) shelfIterator.next();

        topPorts = new PortWidget[shelf.getPortCount()];

        for (int i = 0; i < shelf.getPortCount(); i++) {
            topPorts[i] =shelf.getPort(i).getWidget();  // Gets a PortWidget.

            topPorts[i].setBounds(cursorX, cursorY, topPorts[i].imageWidth + widthOffset,
                topPorts[i].imageHeight + heightOffset);

	    topPorts[i].originX = cursorX;
	    topPorts[i].originY = cursorY;
	    topPorts[i].setBackground(borderColor);
            cursorX = cursorX + topPorts[i].imageWidth + widthOffset + gap;
            add(topPorts[i]);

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

	g.drawImage(ledGreen, spacing, extraSpacing, iconWidth, iconHeight, this);

        try {
            if(ledState == 1) {
                g.drawImage(ledGreen, portWidth, portHeight, iconWidth, iconHeight, this);
            }
            else if(ledState == 2) {
                g.drawImage(ledAmber, portWidth, portHeight, iconWidth, iconHeight, this);
            }
            else if(ledState == 5) {
                g.drawImage(ledBlinkGreen, portWidth, portHeight, iconWidth, iconHeight, this);
            }
            else if(ledState == 6) {
                g.drawImage(ledBlinkAmber, portWidth, portHeight,iconWidth, iconHeight, this);
            }
            else {

                g.drawImage(ledOff, portWidth, portHeight, iconWidth, iconHeight, this);
            }
        } catch(Exception ex) {
        }

	g.drawImage(ledOff, ledX, ledY, iconWidth, iconHeight, this);
	g.drawImage(ledOff, ledOffsetX, ledOffsetY, iconWidth, iconHeight, this);
	g.drawImage(ledOff, ledWidth, ledHeight, iconWidth, iconHeight, this);
	g.drawImage(ledOff, paddingY, rowIndex, iconWidth, iconHeight, this);

	g.drawImage (rj21Image, 340, 50, rj21Image.getWidth(this),
                   rj21Image.getHeight(this), this);

        switch(mode) {
            case 0:
	        g.drawImage(ledGreen, ledX, ledY, iconWidth, iconHeight, this);
            break;

            case 1:
                g.drawImage(ledGreen, ledOffsetX, ledOffsetY, iconWidth, iconHeight, this);
            break;

            case 2:
                g.drawImage(ledGreen, ledWidth, ledHeight, iconWidth, iconHeight, this);
            break;

            case 3:
                g.drawImage(ledGreen, paddingY, rowIndex, iconWidth, iconHeight, this);
            break;
        }
    }

    // Hook to handle state changes
    public void applyState(PortStatus portStatus) {
        levelsMode3 = ((PortStatusUpdate)portStatus).levels;
        super.applyState(portStatus);

	for (int i=0;i<topPorts.length;i++) {
            try {
                switch (mode) {
		    case 3: topPorts[i].setMode(levelsMode3[i]);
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
	mode = device.getLayoutMode();

	if (mode == 3) {
	    mode = 0;
	} else if(mode == 2) {
	    mode = 3;
	} else {
	    mode++;
	}
	device.setLayoutMode(mode);
	repaint();

	for (int i=0;i<topPorts.length;i++) {
            try {
                switch (mode) {
		    case 0: topPorts[i].setMode(levelsMode0[i]);
			    topPorts[i].repaint();
		            break;
		    case 1: topPorts[i].setMode(levelsMode1[i]);
			    topPorts[i].repaint();
          		    break;
		    case 2: topPorts[i].setMode(levelsMode2[i]);
			    topPorts[i].repaint();
			    break;
		    case 3: topPorts[i].setMode(levelsMode3[i]);
			    topPorts[i].repaint();
			    break;
		}
            } catch (Exception ee){}
        }
    }


}
