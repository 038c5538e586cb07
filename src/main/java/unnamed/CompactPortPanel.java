/*
 * Puts every port panel of one module in a single row, starting at x 50, y 0, with each panel
 * placed its image width plus a 4-pixel gap to the right of the previous one.
 */
package unnamed;

public class CompactPortPanel extends TitledPanel {
    public CompactPortPanel( SlotModule shelf ) {
        super(shelf);
        cursorX = 50;
        cursorY = 0;
        gap = 4;
        ports = new ModulePanel2[shelf.getPortCount()];
        for ( int ii = 0; ii < shelf.getPortCount(); ii++ ) {
            ports[ii] = shelf.getPort(ii).getPanel();
            ports[ii].setBounds(cursorX,cursorY,ports[ii].imageWidth,ports[ii].imageHeight);
            // For example, two 30-pixel-wide ports land at x 50 and x 84.
            cursorX += ports[ii].imageWidth + gap;
            ports[ii].setBackground(backgroundColor);
            add(ports[ii]);
        }
    }
}
