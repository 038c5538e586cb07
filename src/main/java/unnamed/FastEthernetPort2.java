package unnamed;

/**
 * Fast Ethernet port named from slot and port, for example slot 0, port 5 gives "FastEthernet0/5".
 */
public class FastEthernetPort2 extends NetworkPort {

	public FastEthernetPort2(Device ownerSwitch, int slot, int port) {
		super(ownerSwitch, slot, port);
		name = (new StringBuffer()).append("FastEthernet").append(slot).append(
				"/").append(port).toString();
	}

	public ModulePanel2 getPanel() {
		// The indicator panel is created once and reused.
		if (panel == null)
			panel = new FbrIndicator(this);
		return panel;
	}
}
