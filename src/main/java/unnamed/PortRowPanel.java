package unnamed;

public class PortRowPanel
        extends TitledPanel
{
    public PortRowPanel( SlotModule slot )
    {
		super( slot );
        offsetX = 50;
        offsetY = 0;
        panelGap = 5;

        panels = new ModulePanel2[ slot.getPortCount() ];

        for( int index = 0; index < slot.getPortCount(); index++ )
        {
            panels[ index ] = slot.getPort( index ).getWidget();
			panels[index].setBounds( offsetX, offsetY, panels[ index ].imageWidth, panels[ index ].imageHeight + 6 );

			offsetX += panels[ index ].imageWidth + panelGap;

			panels[ index ].setBackground( backgroundColor );
			add( panels[ index ] );
        }
    }

}
