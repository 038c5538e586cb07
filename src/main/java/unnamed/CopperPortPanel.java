/*
 * Builds the face of a device from its first module only. That module's ports sit in one row at y
 * 33, one pixel apart, with their positions stored as anchors. paintComponent then writes the
 * uplink media text in yellow at x 620.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class CopperPortPanel extends ChassisFaceLayout
{
	// the media of the uplink ports, written below them
	protected String uplinkMedia = "10/100/1000Base-T";
	protected int uplinkMediaX = 620;

	public CopperPortPanel( Device shelf)
	{
		super( shelf);
		cursorX = 72;
		cursorY = 33;
		gap   = 1;
		groupGap = 10;

		shelfList = shelf.getModules();
		shelfIterator = shelfList.iterator();
		// Only the first module from the device's list is used; any further modules are ignored.
		this.shelf  = (SlotModule)shelfIterator.next();

		topPorts = new PortWidget[this.shelf.getPortCount()];
		for( int portCount = 0; portCount < this.shelf.getPortCount(); portCount++)
		{
			topPorts[portCount] = this.shelf.getPort( portCount).getPanel();
			topPorts[portCount].setBounds( cursorX, cursorY, topPorts[portCount].imageWidth, topPorts[portCount].imageHeight);
			topPorts[portCount].anchorX = cursorX;
			topPorts[portCount].anchorY = cursorY;
			cursorX += topPorts[portCount].imageWidth + gap;

			// Adds ten extra pixels after indices 7 and 15, so the first 24 ports form three
			// groups of eight. After index 23, x jumps to a fixed 640 for every remaining port.
			if( (portCount == 7) || (portCount == 15))
			{
				cursorX += groupGap;
			} else if( portCount == 23)
			{
				cursorX = 640;
			}

			topPorts[portCount].setBackground( borderColor2);
			add( topPorts[portCount]);

		}
	} // CopperPortPanel

	public void paintComponent( Graphics g)
	{
		super.paintComponent( g);
		g.setFont( new Font( "Serif",Font.PLAIN,9));
		g.setColor( Color.yellow);
		g.drawString( uplinkMedia, uplinkMediaX, 76);
		g.setColor( Color.white);

	}
} // CopperPortPanel
