/*
 * Places the first module's 48 ports in pairs over two rows, then stacks port widgets 48 and 49 at
 * x 645 with shrunken images. applyState runs the superclass handling first. It then passes
 * consecutive pairs of the bits array to those two widgets when they are LED panels.
 */
package unnamed;

public class Port48Panel extends PortPanelBase
{
	public Port48Panel( Device shelf)
	{
		super( shelf);
		cursorX = 72;
		groupGap = 5;

		shelfList = shelf.getModules();
		shelfIterator = shelfList.iterator();
		this.shelf = (SlotModule)shelfIterator.next();

		topPorts = new PortWidget[this.shelf.getPortCount()];
		for( int portCount = 0; portCount < 48; portCount++)
		{
			topPorts[portCount] = this.shelf.getPort( portCount).getPanel();

			// Even indices go on the top row at y 23 and odd ones on the bottom row at y 48. x
			// only advances after an odd index, so ports 0 and 1 share a column.
			if( portCount % 2 == 0)
			{
				cursorY = 23;
			} else
			{
				cursorY = 48;
			}

			topPorts[portCount].anchorX = cursorX;
			topPorts[portCount].anchorY = cursorY;

			topPorts[portCount].setBounds( cursorX, cursorY, topPorts[portCount].imageWidth, topPorts[portCount].imageHeight + 10);
			topPorts[portCount].setBackground( borderColor2);
			add( topPorts[portCount]);
			if( portCount % 2 != 0)
			{
				cursorX += topPorts[portCount].imageWidth + gap;
				// An extra five pixels after indices 15 and 31 split the 24 columns into three
				// groups of eight.
				if( (portCount == 15) || (portCount == 31))
				{
					cursorX += groupGap;
				}
			}
		} // for

		// Leds
		cursorX = 645;
		cursorY = 23;
		for( int portCount = 48; portCount < 50; portCount++)
		{
			topPorts[portCount] = this.shelf.getPort( portCount).getPanel();
			topPorts[portCount].anchorX = cursorX;
			topPorts[portCount].anchorY = cursorY;

			// Stores 80% of the image width and 65% of its height, so a 50x40 image gives 40x26.
			// The bounds are fixed at 45x26 regardless.
			topPorts[portCount].imageWidth  = (int)(topPorts[portCount].image.getWidth( this)*0.8);
			topPorts[portCount].imageHeight = (int)(topPorts[portCount].image.getHeight( this)*0.65);
			topPorts[portCount].labelX = 5;
			topPorts[portCount].labelY = 25;

			topPorts[portCount].setBounds( cursorX, cursorY, 45, 26);
			topPorts[portCount].setBackground( borderColor2);
			add( topPorts[portCount]);
			cursorY += 27;
		}
	} // Port48Panel

	public void applyState( PortStatus state)
	{
		super.applyState( state);

		int index = 0;
		for( int portIndex = 48; portIndex < 50; portIndex++)
		{
			if( topPorts[portIndex] instanceof LedPortPanel)
			{
				// index only moves on for LED panels, so the first one found gets bits[0] and
				// bits[1] and the second gets bits[2] and bits[3].
				topPorts[portIndex].setModes( bits[index], bits[index+1]);
				index += 2;
			}
		} // for
	}
} // Port48Panel
