/*
 * Places every port widget of the slot in a single row starting at x=50, y=0, each 5 pixels after
 * the previous one's right edge and 6 pixels taller than its image, on backgroundColor.
 */
package unnamed;

public class PortRowPanel
        extends TitledPanel
{
    public PortRowPanel( SlotModule slot )
    {
		super( slot );
        cursorX = 50;
        cursorY = 0;
        gap = 5;

        ports = new ModulePanel2[ slot.getPortCount() ];

        for( int index = 0; index < slot.getPortCount(); index++ )
        {
            ports[ index ] = slot.getPort( index ).getWidget();
			ports[index].setBounds( cursorX, cursorY, ports[ index ].imageWidth, ports[ index ].imageHeight + 6 );

			cursorX += ports[ index ].imageWidth + gap;

			ports[ index ].setBackground( backgroundColor );
			add( ports[ index ] );
        }
    }

}
