/*
 * Places a module's port panels in a row starting 5 pixels from the left with a 2-pixel gap, each
 * sized exactly to its image.
 */
package unnamed;

public class PortStrip extends LabelPanel2 {
	public PortStrip( SlotModule pModule ) {
	    super( pModule );
	    cursorX = 5;
	    cursorY = 0;
	    gap = 2;

	    ports = new ModulePanel2[pModule.getPortCount()];
	    for( int i = 0;i < pModule.getPortCount();i++ ) {
	        ports[i] = (pModule.getPort(i).getPanel());
	        ports[i].setBounds( cursorX, cursorY, ports[i].imageWidth, ports[i].imageHeight );
	        cursorX +=(ports[i].imageWidth + gap);
	        ports[i].setBackground(backgroundColor);
	        add(ports[i]);
	    }
    }
}
