/*
 * Shows a switch front panel whose port widgets come from the device's first module, along with a
 * status LED, four mode LEDs and a connector picture. The constructor lays the ports out left to
 * right and starts in mode 3. actionPerformed advances the mode held in locked, using the device's
 * stored layout mode as the starting point. It then lights the matching LED and pushes that mode's
 * per-port values (states, levels, altStates or flags) to the widgets. applyState stores the new
 * flags on every call, but applies them to the ports only while mode 3 is active.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class C3500ModePanel
        extends PortPanelBase
{
    Image rj21Image;
    /**
     * Added to the width and height of each port's bounds and to the cursor step; these stay zero
     * for the first four ports and then become 12 and 15.
     */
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

        locked = 3;
        cursorX = 72;
        cursorY = 28;
        groupGap = 5;
        gap = 1;

        // Loaded once here rather than on each paint; paintComponent draws it at (340, 50) at its
        // own width and height.
        rj21Image = FrontPanelView.app.getImageLoader().getImage( "RJ-21.gif" );

        shelfList = device.getModules();
        shelfIterator = shelfList.iterator();
        // Only the first module of the device is laid out; any further modules are left unread.
        shelf = ( (SlotModule) shelfIterator.next() );
        topPorts = new PortWidget[ shelf.getPortCount() ];

        for( int index = 0; index < shelf.getPortCount(); index++ )
        {
            topPorts[ index ] = shelf.getPort( index ).getWidget();

            // The enlargement is switched on only after index 3 has been placed, so ports 0 to 3
            // keep their image size and the extra 12 by 15 pixels start at index 4.
            topPorts[ index ].setBounds( cursorX, cursorY, topPorts[ index ].imageWidth + extraWidth, topPorts[ index ].imageHeight + extraHeight );
            topPorts[ index ].anchorX = cursorX;
            topPorts[ index ].anchorY = cursorY;
            topPorts[ index ].setBackground( borderColor2 );
            // The next port starts one gap past this port's right edge; for example, a
            // 30-pixel-wide port at x=72 moves the cursor to 103.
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

        // The mode background is drawn first so that the LEDs painted afterwards land on top of
        // it.
        g.drawImage( device.getContext().getImageLoader().getImage( "C3500LRE-mode.gif" ), 2, 10, this );

        g.drawImage( greenImage, spacing, extraSpacing, modeButton, panelCount, this );
        try
        {
            // The status LED at (portWidth, portHeight) follows state: 1 is green, 2 amber, 5
            // blinking green, 6 blinking amber, and any other value off. An exception here is
            // swallowed so the rest of the panel still paints.
            if( state == 1 )
            {
                g.drawImage( greenImage, portWidth, portHeight, modeButton, panelCount, this );
            }
            else if( state == 2 )
            {
                g.drawImage( amberImage, portWidth, portHeight, modeButton, panelCount, this );
            }
            else if( state == 5 )
            {
                g.drawImage( blinkGreenImage, portWidth, portHeight, modeButton, panelCount, this );
            }
            else if( state == 6 )
            {
                g.drawImage( blinkAmberImage, portWidth, portHeight, modeButton, panelCount, this );
            }
            else
            {
                g.drawImage( offImage, portWidth, portHeight, modeButton, panelCount, this );
            }
        }
        catch( Exception e )
        {
            ;
        }

        // All four mode LEDs are painted off first, then the one chosen by locked (0 to 3) is
        // painted green over it; any other value of locked leaves all four off.
        g.drawImage( offImage, ledX, ledY, modeButton, panelCount, this );
        g.drawImage( offImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this );
        g.drawImage( offImage, ledWidth, ledHeight, modeButton, panelCount, this );
        g.drawImage( offImage, paddingY, rowIndex, modeButton, panelCount, this );
        g.drawImage( rj21Image, 340, 50, rj21Image.getWidth( this ), rj21Image.getHeight( this ), this );

        if( locked == 0 )
        {
            g.drawImage( greenImage, ledX, ledY, modeButton, panelCount, this );
        }
        else if( locked == 1 )
        {
            g.drawImage( greenImage, ledOffsetX, ledOffsetY, modeButton, panelCount, this );
        }
        else if( locked == 2 )
        {
            g.drawImage( greenImage, ledWidth, ledHeight, modeButton, panelCount, this );
        }
        else if( locked == 3 )
        {
            g.drawImage( greenImage, paddingY, rowIndex, modeButton, panelCount, this );
        }
    }

    public void applyState( PortStatus ps )
    {
        int index;
        // The cast throws ClassCastException for a status that is not a PortStatusUpdate, before
        // the base class ever sees it.
        flags = ( ( PortStatusUpdate) ps ).ledStates;
        super.applyState( ps );
        for( index = 0; index < topPorts.length; index++ )
        {
            // A failure for one port, such as flags being shorter than topPorts, skips only that
            // port and the loop carries on.
            try
            {
                // Only mode 3 shows the new flags; in the other modes the ports keep the values
                // set when that mode was chosen, although each port is still repainted.
                switch( locked )
                {
                    case 3:
                        topPorts[ index ].setMode( flags[ index ] );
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
        // Events from components that isInteractive rejects are ignored.
        if( isInteractive( (Component) ae.getSource() ) )
        {
            // The next mode is derived from the device's stored mode rather than the panel's copy.
            // 3 wraps to 0 and the others step up by one, giving the cycle 0, 1, 2, 3, 0. A value
            // outside 0 to 3 is simply incremented and matches no case below.
            locked = device.getLayoutMode();

            if( locked == 3 )
            {
                locked = 0;
            }
            else if( locked == 2 )
            {
                locked = 3;
            }
            else
            {
                locked++;
            }

            // Storing the mode back on the device lets the next click continue the cycle from
            // here.
            device.setLayoutMode( locked );
            repaint();
            int index;
            for( index = 0; index < topPorts.length; index++ )
            {
                try
                {
                    // Each mode maps to its own per-port array; if an index is missing from that
                    // array, the call throws and only that port is skipped.
                    switch( locked )
                    {
                        case 0:
                            topPorts[ index ].setMode( states[ index ] );
                            topPorts[index].repaint();
                            break;
                        case 1:
                            topPorts[ index ].setMode( levels[ index ] );
                            topPorts[index].repaint();
                            break;
                        case 2:
                            topPorts[ index ].setMode( altStates[ index ] );
                            topPorts[index].repaint();
                            break;
                        case 3:
                            topPorts[ index ].setMode( flags[ index ] );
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
