package unnamed;

import java.awt.Image;

/**
 *  Catalyst2912LreXlDevice represents the <b>Catalyst 2912-LRE-XL</b> switch
 *
 */
public class Catalyst2912LreXlDevice
		extends AbstractLedDevice {

	/**
	 *  Constructor for the Catalyst2912LreXlDevice object
	 *
	 * @param  nd      parent cluster
	 * @param  c       HelpSession context
	 */
	public Catalyst2912LreXlDevice(ClusterData nd, HelpSession c) {
		super(nd, c);
		menuItems.add(">Device>LRE Profiles...");
		menuItems.add("is_vdsl_switch");
		typeName = "WS-C2912-LRE-XL";
		firmware = "Catalyst 2912-LRE-XL";

		// create fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);

		// add 4 ethernet ports
		for (int i = 1; i <= 4; ++i) {
			fixedslot.addPort(new ModulePort(this, 0, i));
			// getPort is zero-based while port numbers start at 1, so index i - 1 is the port just
			// added.
			fixedslot.getPort(i - 1).clearState(2);
		}
		// create 12 LRE ports
		for (int i = 1; i <= 12; ++i) {
			NetworkPort m = new LongReachEthernetPort(this, 0, i);
			// LRE port i gets offset i + 3, so the offsets run from 4 to 15.
			m.setOffset(i + 3);
			fixedslot.addPort(m);
		}
		// Index 0 keeps the fixed slot first in the module list.
		modules.add(0, fixedslot);
	}

	/**
	 *  Gets the painter attribute of the Catalyst2912LreXlDevice object
	 *
	 * @return    The painter value
	 */
	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new C3500ModePanel(this);

		return painter;
	}

	/**
	 *  Gets the image attribute of the Catalyst2912LreXlDevice object
	 *
	 * @return    The image value
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c3500.gif");
	}

	/**
	 *  This switch has a customized LED array
	 * @param   state port state
	 */
	protected void initLedArrays(PortStatus state) {
		super.initLedArrays(state);
		((PortStatusUpdate) state).ledStates = new byte[16];
	}

	/**
	 *  This switch has a customized LED array
	 *
	 * @return    The portLeds value
	 */
	protected byte[] readPortLeds() {
		// Sized to match the 16 entries set in initLedArrays; every value is zero.
		byte[] vals = new byte[16];
		return vals;
	}
}
