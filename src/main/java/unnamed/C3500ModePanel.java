package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class C3500ModePanel
        extends PortPanelBase
{
    Image rj21Image;
    int extraHeight = 0;
    int extraWidth = 0;

    public C3500ModePanel( Device device )
    {
        super( device );
        paddingY = 44;

        rowIndex = 51;
        ledX = 43;
        ledY = 58;
        ledOffsetX = 42;
        ledOffsetY = 65;
        ledWidth = 41;
        ledHeight = 72;

        layoutMode = 3;
        cursorX = 72;
        cursorY = 28;
        groupGap = 5;
        gap = 1;

        rj21Image = wl.app.getImageLoader().getImage( "RJ-21.gif" );

        modules = device.getModules();
        iterator = modules.iterator();
        slot = ( (SlotModule) iterator.next() );
        topPorts = new PortWidget[ slot.getPortCount() ];

        for( int index = 0; index < slot.getPortCount(); index++ )
        {
            topPorts[ index ] = slot.getPort( index ).getWidget();

            topPorts[ index ].setBounds( cursorX, cursorY, topPorts[ index ].imageWidth + extraWidth, topPorts[ index ].imageHeight + extraHeight );
            topPorts[ index ].anchorX = cursorX;
            topPorts[ index ].anchorY = cursorY;
            topPorts[ index ].setBackground( backgroundColor );
            cursorX += topPorts[ index ].imageWidth + extraWidth + gap;
            add( topPorts[ index ] );

            // ports after the fourth are placed further right and drawn larger
            if( index == 3 )
            {
                cursorX = 180;
                extraWidth = 12;
                extraHeight = 15;
            }
        }
    }

    public void paintComponent( Graphics g )
    {
        super.paintComponent( g );

        g.drawImage( device.getContext().getImageLoader().getImage( "C3500LRE-mode.gif" ), 2, 10, this );

        g.drawImage( greenImage, spacing, extraSpacing, drawWidth, drawHeight, this );
        try
        {
            if( ledState == 1 )
            {
                g.drawImage( greenImage, portWidth, portHeight, drawWidth, drawHeight, this );
            }
            else if( ledState == 2 )
            {
                g.drawImage( amberImage, portWidth, portHeight, drawWidth, drawHeight, this );
            }
            else if( ledState == 5 )
            {
                g.drawImage( blinkGreenImage, portWidth, portHeight, drawWidth, drawHeight, this );
            }
            else if( ledState == 6 )
            {
                g.drawImage( blinkAmberImage, portWidth, portHeight, drawWidth, drawHeight, this );
            }
            else
            {
                g.drawImage( offImage, portWidth, portHeight, drawWidth, drawHeight, this );
            }
        }
        catch( Exception e )
        {
            ;
        }

        g.drawImage( offImage, ledX, ledY, drawWidth, drawHeight, this );
        g.drawImage( offImage, ledOffsetX, ledOffsetY, drawWidth, drawHeight, this );
        g.drawImage( offImage, ledWidth, ledHeight, drawWidth, drawHeight, this );
        g.drawImage( offImage, paddingY, rowIndex, drawWidth, drawHeight, this );
        g.drawImage( rj21Image, 340, 50, rj21Image.getWidth( this ), rj21Image.getHeight( this ), this );

        if( layoutMode == 0 )
        {
            g.drawImage( greenImage, ledX, ledY, drawWidth, drawHeight, this );
        }
        else if( layoutMode == 1 )
        {
            g.drawImage( greenImage, ledOffsetX, ledOffsetY, drawWidth, drawHeight, this );
        }
        else if( layoutMode == 2 )
        {
            g.drawImage( greenImage, ledWidth, ledHeight, drawWidth, drawHeight, this );
        }
        else if( layoutMode == 3 )
        {
            g.drawImage( greenImage, paddingY, rowIndex, drawWidth, drawHeight, this );
        }
    }

    public void applyState( PortStatus ps )
    {
        int index;
        mode3Leds = ( ( PortStatusUpdate) ps ).ledStates;
        super.applyState( ps );
        for( index = 0; index < topPorts.length; index++ )
        {
            try
            {
                switch( layoutMode )
                {
                    case 3:
                        topPorts[ index ].setMode( mode3Leds[ index ] );
                        break;
                    default:
                        break;
                }
                topPorts[ index ].repaint();
            }
            catch( Exception e )
            {
                continue;
            }
        }
    }

    public void actionPerformed( ActionEvent ae )
    {
        if( isInteractive( (Component) ae.getSource() ) )
        {
            layoutMode = device.getLayoutMode();

            if( layoutMode == 3 )
            {
                layoutMode = 0;
            }
            else if( layoutMode == 2 )
            {
                layoutMode = 3;
            }
            else
            {
                layoutMode++;
            }

            device.setLayoutMode( layoutMode );
            repaint();
            int index;
            for( index = 0; index < topPorts.length; index++ )
            {
                try
                {
                    switch( layoutMode )
                    {
                        case 0:
                            topPorts[ index ].setMode( mode0Leds[ index ] );
                            topPorts[index].repaint();
                            break;
                        case 1:
                            topPorts[ index ].setMode( mode1Leds[ index ] );
                            topPorts[index].repaint();
                            break;
                        case 2:
                            topPorts[ index ].setMode( mode2Leds[ index ] );
                            topPorts[index].repaint();
                            break;
                        case 3:
                            topPorts[ index ].setMode( mode3Leds[ index ] );
                            topPorts[index].repaint();
                            break;
                        default:
                            break;
                    }
                }

                catch( Exception e )
                {
                    continue;
                }
            }
        }
    }
}
