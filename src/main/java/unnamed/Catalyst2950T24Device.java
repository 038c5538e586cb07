package unnamed;

import java.awt.Image;

/**
 *  Catalyst2950T24Device represents the
 *  <b>WS-C2950T-24</b> switch
 */
public final class Catalyst2950T24Device
		extends CommandSwitch {

	/**
	 *  Constructor for the Catalyst2950T24Device object
	 *
	 * @param  parment  parent cluster
	 * @param  c        HelpSession context
	 */
	public Catalyst2950T24Device(ClusterData parment, HelpSession c) {
		super(parment, c);
		typeName = "WS-C2950T-24";
		firmware = "Catalyst 2950T-24";

		// create 1 fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		for (int i = 1; i <= 24; ++i) {
			fixedslot.addPort(new ModulePort(this, 0, i));
			// Indexes start at 0 while port numbers start at 1, hence i - 1.
			fixedslot.getPort(i - 1).clearState(2);
		}

		// Add the two GigabitEthernet ports.
		for (int i = 1; i <= 2; ++i) {
			NetworkPort m = new GigabitPort(this, 0, i);
			// Offsets 24 and 25 match the ports' indexes after the 24 copper ports, while their
			// names restart at GigabitEthernet0/1.
			m.setOffset(24 + i - 1);
			fixedslot.addPort(m);
		}
		modules.add(0, fixedslot);
	}

	/**
	 *  Gets the painter attribute of the Catalyst2950T24Device object
	 *
	 * @return    The painter value
	 */
	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new CopperPortPanel(this);

		return painter;
	}

	/**
	 *  Gets the image attribute of the Catalyst2950T24Device object
	 *
	 * @return    The image value
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c2950.gif");
	}
}
