package unnamed;

/**
 * A representation of the Gigabit port unit.
 */
public class GigabitPort
		extends NetworkPort {

	/**
	 * Constructor for a port named "GigabitEthernet" slot/port
	 * 
	 * @param nd
	 *            parent device
	 * @param slot
	 *            slot number
	 * @param port
	 *            port number
	 */
	public GigabitPort(Device nd, int slot, int port) {
		super(nd, slot, port);
		// Overrides the name after super, so slot 0, port 2 gives "GigabitEthernet0/2".
		name = "GigabitEthernet" + slot + "/" + port;
	} 

	/**
	 * Ask this adapter for a simple helper JPanel.
	 * 
	 * @return this port's helper panel
	 */
	public ModulePanel2 getPanel() {
		// The panel is created once and reused on later calls.
		if (panel == null)
			panel = new PortLedIcon(this);
		return panel;
	}

	/**
	 * Gigaport string representation
	 */
	public String toString() {
		// Returns a fixed connector label, not the port name.
		return "  (RJ45)";
	} 

}
