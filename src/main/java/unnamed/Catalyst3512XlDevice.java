package unnamed;

import java.awt.Image;

/**
 *  Catalyst3512XlDevice represents the <b>WS3512-XL</b> switch
 */
public final class Catalyst3512XlDevice
		extends WorkgroupSwitch {

	/**
	 *  Constructor for a Catalyst 3512-XL
	 *
	 * @param  parment  parent cluster
	 * @param  c        HelpSession context
	 */
	public Catalyst3512XlDevice(ClusterData parment, HelpSession c) {
		super(parment, c);
		typeName = "WS3512-XL";
		firmware = "Catalyst 3512-XL";
		portCount = 8;

		// create 1 fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		// Ports are added in pairs: odd port numbers get clearState(0) and even ones
		// clearState(1), and i is the zero-based index of the odd port.
		for (int i = 0; i < 12; i += 2) {
			fixedslot.addPort(new ModulePort(this, 0, i + 1));
			fixedslot.getPort(i).clearState(0);
			fixedslot.addPort(new ModulePort(this, 0, i + 2));
			fixedslot.getPort(i + 1).clearState(1);
		}
		for (int i = 0; i < 2; ++i) {
			NetworkPort m = new GigabitEthernetPort2(this, 0, i + 1);
			// The gigabit ports sit at indexes and offsets 12 and 13; readPortTypes casts exactly
			// these indexes.
			m.setOffset(12 + i);
			fixedslot.addPort(m);
		}

		modules.add(0, fixedslot);
	}

	/**
	 *  Update internal device LED state
	 */
	public void updateFeatures() {
		super.updateFeatures();
		// Port types are read only when the device is up and is either cluster capable or has
		// switchType 8.
		if (!isUp()) {
			return;
		}

		if (!isClusterCapable() && switchType != 8) {
			return;
		}

		readPortTypes();

	}

	/**
	 *  Version-specific port type check
	 */
	public void readPortTypes() {
		String[] types =
			getCli().parseResponses(this.ipAddress, 0);
		// At least 15 entries are needed, since port index i takes entry i + 1 and indexes 12 and
		// 13 read entries 13 and 14.
		if (types.length < 15) {
			log.error("WSC3512XL_Switch: expected 14 port types, received " + types.length + " types.");
			return;
		} 

		SlotModule fixedslot = (SlotModule) modules.get(0);
		for (int i = 12; i < 14; ++i) {
			// The cast holds because the constructor put GigabitEthernetPort2 at indexes 12 and
			// 13.
			GigabitEthernetPort2 p = (GigabitEthernetPort2) fixedslot.getPort(i);
			Transceiver transType = Transceiver.create(types[i + 1], p);
			p.setTransceiver(transType);
		} 
	} 


	/**
	 *  Gets the painter attribute of the Catalyst3512XlDevice object
	 *
	 * @return    The painter value
	 */
	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new PortPanelWithUplinks(this);

		return painter;
	}

	/**
	 *  Gets the image attribute of the Catalyst3512XlDevice object
	 *
	 * @return    The image value
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c3500.gif");
	}
}
