/*
 * Lays out the first module's ports: ports 0 to 11 as six two-port columns from x=72, and ports 12
 * and 13 as uplinks with fixed 47 by 38 bounds at y=33, x=471 and x=601. applyState updates the
 * panel through the base class, then gives each uplink that is an LedPortPanel a pair of bits
 * values.
 */
package unnamed;

public class PortPanelWithUplinks
        extends PortPanelBase
{
    public PortPanelWithUplinks( Device device )
    {
        super( device );
        cursorX = 72;
        shelfList = device.getModules();

        shelfIterator = shelfList.iterator();
        shelf = ( (SlotModule) shelfIterator.next() );
        // The module needs at least fourteen ports, because indices 0 to 13 are all filled.
        topPorts = new PortWidget[ shelf.getPortCount() ];

        // the first twelve ports are laid out in two rows
        for( int index = 0; index < 12; index++ )
        {
            topPorts[ index ] = shelf.getPort( index ).getWidget();
            // Even indices go in the top row (y=23) and odd indices in the bottom row (y=48). The
            // cursor moves right only after an odd index, so ports 0 and 1 share x=72 and ports 2
            // and 3 sit one image width plus gap further right.
            if( ( index % 2 ) == 0 )
            {
                cursorY = 23;
            }
            else
            {
                cursorY = 48;
            }

            topPorts[ index ].anchorX = cursorX;
            topPorts[ index ].anchorY = cursorY;

			topPorts[index].setBounds( cursorX, cursorY, topPorts[ index ].imageWidth, topPorts[ index ].imageHeight + 10 );

			topPorts[ index ].setBackground( borderColor2 );
            add( topPorts[ index ] );

            if( ( index % 2 ) != 0 )
            {
                cursorX += topPorts[ index ].imageWidth + gap;
            }
        }

        cursorX = 471;
        cursorY = 33;
        for( int index = 12; index < 14; index++ )
        {
            topPorts[ index ] = shelf.getPort( index ).getWidget();
            topPorts[ index ].anchorX = cursorX;
            topPorts[ index ].anchorY = cursorY;

            topPorts[ index ].setBounds( cursorX, cursorY, 47, 38 );

            topPorts[ index ].setBackground( borderColor2 );
            add( topPorts[ index ] );
            cursorX += 130;
        }
    }

    /**
     Also sets the LED modes of the uplink ports. */
    public void applyState( PortStatus ps )
    {
        super.applyState( ps );

        int index, uplinkPorts;
        uplinkPorts = 0;

        // Pairs are consumed only by LED uplinks: when both are LED ports, port 12 gets bits[0]
        // and bits[1], and port 13 gets bits[2] and bits[3].
        for( index = 12; index < 14; index++ )
        {
            if( topPorts[ index ] instanceof LedPortPanel )
            {
                topPorts[ index ].setModes( bits[ uplinkPorts ], bits[ uplinkPorts + 1 ] );
                uplinkPorts += 2;
            }
        }
    }

}
