/*
 * Lays out the first module's ports. Ports 0 to 9 form one row starting at x=72, y=52, each at its
 * image size and 35 pixels apart. Ports 10 and 11 are stacked at x=645 (y=36 and y=74) with fixed
 * 47 by 38 bounds. applyState lets the base class update the panel, then gives each of ports 10
 * and 11 that is an LedPortPanel two consecutive bits values.
 */
package unnamed;

public class ModularPortPanel
        extends ModuleImagePanel
{
    public ModularPortPanel( Device device )
    {
        super( device );
        cursorX = 72;
        cursorY = 52;
        gap = 35;

        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        shelf = ( (SlotModule) shelfIterator.next() );
        topPorts = new PortWidget[ shelf.getPortCount() ];

        // The module must have at least twelve ports, because indices 0 to 11 are all filled.
        for( int index = 0; index < 10; index++ )
        {
            topPorts[ index ] = shelf.getPort( index ).getWidget();

			topPorts[index].setBounds( cursorX, cursorY, topPorts[ index ].imageWidth, topPorts[ index ].imageHeight );
            cursorX += topPorts[ index ].imageWidth + gap;

			topPorts[ index ].setBackground( borderColor2 );
			add( topPorts[ index ] );
        }

        cursorX = 645;
        cursorY = 36;

        topPorts[ 10 ] = shelf.getPort( 10 ).getWidget();
		topPorts[10].setBounds( cursorX, cursorY, 47, 38 );
		topPorts[ 10 ].setBackground( borderColor2 );
        add( topPorts[ 10 ] );

        cursorY = 74;

        topPorts[ 11 ] = shelf.getPort( 11 ).getWidget();
		topPorts[11].setBounds( cursorX, cursorY, 47, 38 );
		topPorts[ 11 ].setBackground( borderColor2 );
        add( topPorts[ 11 ] );
    }

    public void applyState( PortStatus ps )
    {
        super.applyState( ps );

        int index, uplinkPorts;
        uplinkPorts = 0;

        // uplinkPorts advances only for LED ports, so if port 10 is not one, port 11 reads bits[0]
        // and bits[1].
        for( index = 10; index < 12; index++ )
        {
            if( topPorts[ index ] instanceof LedPortPanel )
            {
                topPorts[ index ].setModes( bits[ uplinkPorts ], bits[ uplinkPorts + 1 ] );
                uplinkPorts += 2;
            }
        }
    }
}
