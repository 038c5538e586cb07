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

        modules = device.getModules();
        iterator = modules.iterator();
        slot = ( (SlotModule) iterator.next() );
        topPorts = new PortWidget[ slot.getPortCount() ];

        for( int index = 0; index < 10; index++ )
        {
            topPorts[ index ] = slot.getPort( index ).getWidget();

			topPorts[index].setBounds( cursorX, cursorY, topPorts[ index ].imageWidth, topPorts[ index ].imageHeight );
            cursorX += topPorts[ index ].imageWidth + gap;

			topPorts[ index ].setBackground( backgroundColor );
			add( topPorts[ index ] );
        }

        cursorX = 645;
        cursorY = 36;

        topPorts[ 10 ] = slot.getPort( 10 ).getWidget();
		topPorts[10].setBounds( cursorX, cursorY, 47, 38 );
		topPorts[ 10 ].setBackground( backgroundColor );
        add( topPorts[ 10 ] );

        cursorY = 74;

        topPorts[ 11 ] = slot.getPort( 11 ).getWidget();
		topPorts[11].setBounds( cursorX, cursorY, 47, 38 );
		topPorts[ 11 ].setBackground( backgroundColor );
        add( topPorts[ 11 ] );
    }

    public void applyState( PortStatus ps )
    {
        super.applyState( ps );

        int index, uplinkPorts;
        uplinkPorts = 0;

        for( index = 10; index < 12; index++ )
        {
            if( topPorts[ index ] instanceof LedPortPanel )
            {
                topPorts[ index ].setModes( ledModes[ uplinkPorts ], ledModes[ uplinkPorts + 1 ] );
                uplinkPorts += 2;
            }
        }
    }
}
