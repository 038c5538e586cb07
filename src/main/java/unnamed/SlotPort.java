package unnamed;

/**
 * A 100BaseTX port of a Catalyst 1900/2820 (the B uplink of the 1924, the
 * ports of the 2820 expansion modules); a module's single port has the
 * number -1 and is named after the slot only.
 */
public class SlotPort extends NetworkPort {

	public SlotPort(Device ownerSwitch, int slot, int port) {
		super(ownerSwitch, slot, port);
		if (port == -1) {
			name = "FastEthernet" + slot;
		} else {
			name = "FastEthernet" + slot + "/" + port;
		}
	}

	public ModulePanel2 getPanel() {
		if (panel == null)
			panel = new FddPortLed(this);
		return panel;
	}
}
