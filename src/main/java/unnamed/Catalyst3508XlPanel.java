package unnamed;

/**
 * Front panel of the Catalyst 3508G-XL: eight GBIC slots in one row.
 */
public class Catalyst3508XlPanel
        extends ModuleImagePanel
{
    public Catalyst3508XlPanel( Device device )
    {
        super( device );
        cursorX = 72;
        cursorY = 52;
        gap = 35;

        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        shelf = ( (SlotModule) shelfIterator.next() );
        topPorts = new PortWidget[ shelf.getPortCount() ];

        for( int index = 0; index < shelf.getPortCount(); index++ )
        {
            topPorts[ index ] = shelf.getPort( index ).getWidget();
            topPorts[ index ].setBounds( cursorX, cursorY, 47, 38 );
            cursorX += 47 + gap;
            topPorts[ index ].setBackground( borderColor2 );
            add( topPorts[ index ] );
        }
    }

    public void applyState( PortStatus ps )
    {
        super.applyState( ps );

        // GigaStack GBICs show the link LEDs of both of their ports
        int uplinkPorts = 0;
        for( int index = 0; index < topPorts.length; index++ )
        {
            if( topPorts[ index ] instanceof LedPortPanel )
            {
                topPorts[ index ].setModes( bits[ uplinkPorts ], bits[ uplinkPorts + 1 ] );
                uplinkPorts += 2;
            }
        }
    }
}
