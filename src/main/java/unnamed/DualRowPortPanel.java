/*
 * Arranges the first module's ports on a switch face: ports 0 to 23 fill two rows in pairs, and
 * ports 24 and 25 sit further right with a fixed 47 by 38 size. applyState then gives the two
 * right-hand ports their modes when they are LED panels.
 */
package unnamed;

public class DualRowPortPanel extends PortPanelBase {

    public DualRowPortPanel( Device switchHardware ) {
        super( switchHardware );
        cursorX = 72;
        shelfList = switchHardware.getModules();
        shelfIterator = shelfList.iterator();
        shelf = (SlotModule) shelfIterator.next(); // only one shelf
        // The loops below fill indexes 0 to 25, so the module must report at least 26 ports.
        topPorts = new PortWidget[ shelf.getPortCount() ];
        for ( int ii = 0; ii < 24; ii++ ) {
            topPorts[ii] = shelf.getPort(ii).getPanel();
            // Even indexes go in the row at y 23 and odd ones in the row at y 48, so each pair
            // shares a column.
            if ( ( ii % 2 ) == 0 )
                    cursorY = 23;
            else
                cursorY = 48;
            topPorts[ii].anchorX = cursorX;
            topPorts[ii].anchorY = cursorY;
            topPorts[ii].setBounds(cursorX,cursorY,topPorts[ii].imageWidth,topPorts[ii].imageHeight+10);
            topPorts[ii].setBackground(borderColor2);
            add(topPorts[ii]);
            // The column advances only after the odd port of a pair, and after port 11 an extra
            // groupGap splits the 24 ports into two blocks of six columns.
            if ( ( ii % 2 ) != 0 ) {
                cursorX += topPorts[ii].imageWidth + gap;
                if ( ii ==11) cursorX += groupGap;
            }
        }
        cursorX = 471;
        cursorY = 33;
        for ( int ii = 24; ii < 26; ii++ ) {
            topPorts[ii] = shelf.getPort(ii).getPanel();
            topPorts[ii].anchorX = cursorX;
            topPorts[ii].anchorY = cursorY;
            topPorts[ii].setBounds(cursorX,cursorY,47,38);
            topPorts[ii].setBackground(borderColor2);
            add(topPorts[ii]);
            cursorX += 130;
        }
    }

    public void applyState( PortStatus portStates ) {
        super.applyState( portStates );
        int lstateIndex = 0;
        for ( int ii = 24; ii < 26; ii++ ) {
            if ( topPorts[ii] instanceof LedPortPanel ) {
                // Each LED panel takes the next two entries of bits, so if only port 25 is one it
                // reads bits[0] and bits[1].
                topPorts[ii].setModes(bits[lstateIndex],bits[lstateIndex+1]);
                lstateIndex += 2;
            }
        }
    }
}
