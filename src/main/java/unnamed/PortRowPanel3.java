/*
 * Places every port of a device's first module in one row at y 33, one pixel apart, and records
 * each port's position as its anchor.
 */
package unnamed;

public class PortRowPanel3 extends ChassisFaceLayout
{
	public PortRowPanel3( Device shelf)
	{
		super( shelf);
		cursorX = 72;
		cursorY = 33;
		gap   = 1;
		groupGap = 10;

		shelfList = shelf.getModules();
		shelfIterator = shelfList.iterator();
		this.shelf = (SlotModule)shelfIterator.next();

		topPorts = new PortWidget[this.shelf.getPortCount()];
		for( int portCount = 0; portCount < this.shelf.getPortCount(); portCount++)
		{
			topPorts[portCount] = this.shelf.getPort( portCount).getPanel();
			topPorts[portCount].setBounds( cursorX, cursorY, topPorts[portCount].imageWidth, topPorts[portCount].imageHeight);
			topPorts[portCount].anchorX = cursorX;
			topPorts[portCount].anchorY = cursorY;

			cursorX += topPorts[portCount].imageWidth + gap;
			// Ten extra pixels after indices 7 and 15 split the first 24 ports into groups of
			// eight; ports after those continue with no further gap.
			if( (portCount == 7) || (portCount == 15))
			{
				cursorX += groupGap;
			}

			topPorts[portCount].setBackground( borderColor2);
			add( topPorts[portCount]);

		}
	} // PortRowPanel3
} // PortRowPanel3
