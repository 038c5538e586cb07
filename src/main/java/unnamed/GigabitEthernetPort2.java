package unnamed;

/**
 * Gigabit port whose picture and label depend on the installed transceiver, if any.
 */
public class GigabitEthernetPort2 extends NetworkPort {

	public GigabitEthernetPort2(Device ownerSwitch, int slotNumber,
			int portNumber) {
		super(ownerSwitch, slotNumber, portNumber);
		transceiver = null;
		super.name = (new StringBuffer()).append("GigabitEthernet").append(
				slotNumber).append("/").append(portNumber).toString();
	}

	public void setTransceiver(Transceiver transceiver1) {
		transceiver = transceiver1;
	}

	public Transceiver getTransceiver() {
		return transceiver;
	}

	protected Transceiver transceiver;

	public ModulePanel2 getPanel() {
		// An installed transceiver takes precedence. The empty-slot panel is only used while none
		// is set.
		if (transceiver != null)
			return transceiver.getInfo();
		if (panel == null)
			panel = new EmptySlotPanel(this);
		return panel;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		// The port label gets a suffix, " (empty)" or the transceiver label, for example "
		// (GBIC-T)".
		if (transceiver == null)
			sb.append(" (empty)");
		else
			sb.append((new StringBuffer()).append(" (").append(
					transceiver.toString()).append(")").toString());
		return sb.toString();
	}
}
