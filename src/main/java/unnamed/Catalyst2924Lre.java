package unnamed;

import java.awt.Image;

/**
 *  Catalyst2924Lre represents the <b>Catalyst 2924-LRE-XL</b> switch:
 *  4 10/100 ports and 24 LRE ports
 */
public final class Catalyst2924Lre
		extends AbstractLedDevice {

	public Catalyst2924Lre(ClusterData nd, HelpSession c) {
		super(nd, c);
		menuItems.add(">Device>LRE Profiles...");
		menuItems.add("is_vdsl_switch");
		typeName = "WS-C2924-LRE-XL";
		firmware = "Catalyst 2924-LRE-XL";

		// create fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);

		// add 4 ethernet ports
		for (int i = 1; i <= 4; ++i) {
			fixedslot.addPort(new ModulePort(this, 0, i));
			fixedslot.getPort(i - 1).clearState(2);
		}
		// create 24 LRE ports
		for (int i = 1; i <= 24; ++i) {
			NetworkPort m = new LongReachEthernetPort(this, 0, i);
			m.setOffset(i + 3);
			fixedslot.addPort(m);
		}
		modules.add(0, fixedslot);
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new ChassisFacePanel(this);

		return painter;
	}

	public Image getImage() {
		return context.getHandler().loadImage("c3500.gif");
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
