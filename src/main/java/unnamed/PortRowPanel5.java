/*
 * Places every port of the device's first module in one row at y 33, one pixel apart, and records
 * each position as the port's anchor.
 */
package unnamed;

public class PortRowPanel5 extends ChassisFaceLayout {

	public PortRowPanel5( Device switchHardware ) {
		super( switchHardware );
		cursorX = 72;
		cursorY = 33;
		gap = 1;
		groupGap = 10;
		shelfList = switchHardware.getModules();
		shelfIterator = shelfList.iterator();
		shelf = (SlotModule) shelfIterator.next(); // only one shelf
		topPorts = new PortWidget[ shelf.getPortCount() ];
		for ( int ii = 0; ii < shelf.getPortCount(); ii++ ) {
			topPorts[ii] = shelf.getPort(ii).getPanel();
			topPorts[ii].setBounds(cursorX,cursorY,topPorts[ii].imageWidth,topPorts[ii].imageHeight);
			topPorts[ii].anchorX = cursorX;
			topPorts[ii].anchorY = cursorY;
			cursorX += topPorts[ii].imageWidth + gap;
			// Only after port 7 is the groupGap of 10 added, so the first eight ports form a block
			// set apart from the rest.
			if ( ii == 7) cursorX += groupGap;
			topPorts[ii].setBackground(borderColor2);
			add(topPorts[ii]);
		}
	}
}
