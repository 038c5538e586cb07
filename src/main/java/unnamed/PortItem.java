package unnamed;

public class PortItem extends Transceiver {
    private String label;

    /**
     * Constructs a new Transceiver for the given port that uses
     * a CwdmPortIcon to draw a representation of it 
     */
    public PortItem(NetworkPort owner, String label) {

	super.port = owner;
	this.label = label;
    }//end constructor

    
    /**
     * The panel is stored on the port itself, so it is created only if the port has none. Any
     * panel already on the port is returned as it is.
     */
    public ModulePanel2 getInfo() {

	if (super.port.panel == null) {
	    super.port.panel = new CwdmPortIcon(super.port);
	}//end if
	return super.port.panel;
    }//end method getInfo

    public String toString() {

	return label;
    }//end method toString
}//end class PortItem
