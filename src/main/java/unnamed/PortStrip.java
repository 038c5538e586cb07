package unnamed;

public class PortStrip extends LabelPanel2 {
	public PortStrip( SlotModule pModule ) {
	    super( pModule );
	    cursorX = 5;
	    cursorY = 0;
	    cursorIncrement = 2;

	    portWidgets = new ModulePanel2[pModule.getPortCount()];
	    for( int i = 0;i < pModule.getPortCount();i++ ) {
	        portWidgets[i] = (pModule.getPort(i).getPanel());
	        portWidgets[i].setBounds( cursorX, cursorY, portWidgets[i].imageWidth, portWidgets[i].imageHeight );
	        cursorX +=(portWidgets[i].imageWidth + cursorIncrement);
	        portWidgets[i].setBackground(backgroundColor);
	        add(portWidgets[i]);
	    }
    }
}
