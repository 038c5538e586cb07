package unnamed;

import java.awt.Image;

/**
 *  Catalyst2950Sx24Device represents the
 *  <b>WS-C2950SX-24</b> switch
 */
public final class Catalyst2950Sx24Device
		extends CommandSwitch {

	/**
	 *  Constructor for a Catalyst 2950Sx24
	 *
	 * @param  parment  parent cluster
	 * @param  c        HelpSession context
	 */
	public Catalyst2950Sx24Device(ClusterData parment, HelpSession c) {
		super(parment, c);
		typeName = "WS-C2950SX-24";
		firmware = "Catalyst 2950SX-24";

		// create 1 fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		for (int i = 1; i <= 24; ++i) {
			fixedslot.addPort(new ModulePort(this, 0, i));
			// Indexes start at 0 while port numbers start at 1, hence i - 1.
			fixedslot.getPort(i - 1).clearState(2);
		}
		for (int i = 1; i <= 2; ++i) {
			// add the uplink port with its transceiver
			GigabitEthernetPort2 uplink = new GigabitEthernetPort2(this, 0, i);
			// Uplinks 1 and 2 take offsets 24 and 25, which are also their indexes in the slot
			// after the 24 ModulePorts.
			uplink.setOffset(23 + i);
			// The transceiver is fixed at construction, with a separate instance bound to each
			// uplink.
			uplink.setTransceiver(new GbicSxTransceiver(uplink));
			fixedslot.addPort(uplink);
		}
		modules.add(0, fixedslot);
	}

	/**
	 *  Gets the painter attribute of the Catalyst2950Sx24Device object
	 *
	 * @return    The painter value
	 */
	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new Catalyst2950SxPanel(this);

		return painter;
	}

	/**
	 *  Gets the image attribute of the Catalyst2950Sx24Device object
	 *
	 * @return    The image value
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c2950.gif");
	}
}
