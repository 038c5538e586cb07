/*
 * Lays out a module's port panels in a row starting 75 pixels in, each given its image width plus
 * 6 extra pixels of height, spaced by the inherited gap.
 */
package unnamed;

public class BorderedPortStrip extends TitledPanel {
    public BorderedPortStrip(SlotModule pModule) {
        super(pModule);
        cursorX = 75;
        cursorY = 0;

        ports = new ModulePanel2[pModule.getPortCount()];
        for( int i = 0;i < pModule.getPortCount();i++ ) {
            ports[i] = (pModule.getPort( i ).getPanel());
            ports[i].setBounds( cursorX, cursorY, ports[i].imageWidth, (ports[i].imageHeight+6) );
            cursorX +=(ports[i].imageWidth + gap);
            ports[i].setBackground(backgroundColor);
            add(ports[i]);
        }
    }

}
