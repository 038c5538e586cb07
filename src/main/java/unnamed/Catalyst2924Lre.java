package unnamed;

/**
 *  Catalyst2924Lre represents the <b>Catalyst 2924-LRE-XL</b> switch:
 *  4 10/100 ports and 24 LRE ports
 */
public final class Catalyst2924Lre
		extends Catalyst2912LreXlDevice {

	public Catalyst2924Lre(ClusterData nd, HelpSession c) {
		super(nd, c);
		typeName = "WS-C2924-LRE-XL";
		firmware = "Catalyst 2924-LRE-XL";

		// the fixed unit slot has 12 LRE ports: add LRE ports 13 to 24
		SlotModule fixedslot = (SlotModule) modules.get(0);
		for (int i = 13; i <= 24; ++i) {
			NetworkPort m = new LongReachEthernetPort(this, 0, i);
			m.setOffset(i + 3);
			fixedslot.addPort(m);
		}
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new ChassisFacePanel(this);

		return painter;
	}

	/**
	 *  This switch has a customized LED array
	 * @param   state port state
	 */
	protected void initLedArrays(PortStatus state) {
		super.initLedArrays(state);
		((PortStatusUpdate) state).ledStates = new byte[28];
	}

	/**
	 *  This switch has a customized LED array
	 *
	 * @return    The portLeds value
	 */
	protected byte[] readPortLeds() {
		byte[] vals = new byte[28];
		return vals;
	}
}
