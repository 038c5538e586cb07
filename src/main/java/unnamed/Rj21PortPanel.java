/*
 * Lays out a console-style face with eight ports in one row from x 110, two more ports at the
 * right from x 590, and an RJ-21 image drawn at x 272, y 50.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class Rj21PortPanel extends ConsolePanel {

	Image image4;
	public Rj21PortPanel( Device switchHardware ) {
		super( switchHardware );
		cursorX = 110;
		cursorY = 28;
		groupGap = 5;
		gap = 1;
		image4 = FrontPanelView.app.getImages().getImage("RJ-21.gif");
		shelfList = switchHardware.getModules();
		shelfIterator = shelfList.iterator();
		shelf = (SlotModule) shelfIterator.next();
		topPorts = new PortWidget[ shelf.getPortCount() ];
		// Here lastState and lastMode serve as 12 pixels of extra width and 15 of extra height
		// added to each of the first eight port boxes.
		lastState = 12;
		lastMode = 15;
		for ( int ii = 0; ii < 8; ii++ ) {
			topPorts[ii] = shelf.getPort(ii).getPanel();
			topPorts[ii].anchorX = cursorX;
			topPorts[ii].anchorY = cursorY;
			topPorts[ii].setBounds(cursorX,cursorY,topPorts[ii].imageWidth+lastState,topPorts[ii].imageHeight+lastMode);
			topPorts[ii].setBackground(borderColor2);
			// The step is image width plus 12 plus the 1-pixel gap, so a 20-wide image moves the
			// cursor 33 pixels.
			cursorX += topPorts[ii].imageWidth + lastState + gap;
			add(topPorts[ii]);
			if ( ii == 11) cursorX += 20;
		}
		cursorX = 590;
		cursorY = 27;
		for ( int ii = 8; ii <= 9; ii++ ) {
			topPorts[ii] = shelf.getPort(ii).getPanel();
			topPorts[ii].anchorX = cursorX;
			topPorts[ii].anchorY = cursorY;
			// Ports 8 and 9 are resized to 90 percent of their image and given a 24 by 48 box, 45
			// pixels apart.
			topPorts[ii].imageWidth = (int)(0.9 * topPorts[ii].image.getWidth(this));
			topPorts[ii].imageHeight = (int)(0.9 * topPorts[ii].image.getHeight(this));
			topPorts[ii].labelX = 5;
			topPorts[ii].labelY = 25;
			topPorts[ii].setBounds(cursorX,cursorY,24,48);
			topPorts[ii].setBackground(borderColor2);
			add(topPorts[ii]);
			cursorX += 45;
		}
	}
	public void paintComponent( Graphics g ) {
		super.paintComponent(g);
		g.drawImage(image4,272,50,image4.getWidth(this),image4.getHeight(this),this);
	}
}
