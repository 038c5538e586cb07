/*
 * A network port named from its module and number, so module 0 port 3 is "LongReachEthernet0/3",
 * drawn by one lazily created LedPort.
 */
package unnamed;

public
class LongReachEthernetPort extends NetworkPort {

    public LongReachEthernetPort(Device	owner,
			      int	moduleIndex,
			      int	number) {
	super(owner, moduleIndex, number);
	name = "LongReachEthernet" + moduleIndex + "/" + number;
    }

    
    public ModulePanel2 getPanel() {
	
	if (panel == null) {
	    panel = new LedPort(this);
	}//end if
	return panel;
    }
}
