package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Front panel of the Catalyst 2950SX-24: 24 10/100 ports in three groups of eight and the two
 * 1000BASE-SX uplink ports on the right.
 */
public class Catalyst2950SxPanel extends ChassisFaceLayout
{
	public Catalyst2950SxPanel( Device shelf)
	{
		super( shelf);
		cursorX = 72;
		cursorY = 33;
		gap   = 1;
		groupGap = 10;

		shelfList = shelf.getModules();
		shelfIterator = shelfList.iterator();
		this.shelf  = (SlotModule)shelfIterator.next();

		topPorts = new PortWidget[this.shelf.getPortCount()];
		for( int portCount = 0; portCount < this.shelf.getPortCount(); portCount++)
		{
			topPorts[portCount] = this.shelf.getPort( portCount).getPanel();
			topPorts[portCount].setBounds( cursorX, cursorY, topPorts[portCount].imageWidth, topPorts[portCount].imageHeight);
			topPorts[portCount].anchorX = cursorX;
			topPorts[portCount].anchorY = cursorY;
			cursorX += topPorts[portCount].imageWidth + gap;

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
	}

	public void paintComponent( Graphics g)
	{
		super.paintComponent( g);
		g.setFont( new Font( "Serif",Font.PLAIN,9));
		g.setColor( Color.yellow);
		g.drawString( "1000Base-SX", 640, 76);
		g.setColor( Color.white);
	}
}
