/*
 * Models a fixed 24-port Fast Ethernet switch on top of Series1900Switch. The constructor fills
 * slot 0 with ports numbered 1 to 24. getCli, getSnmp and getPainter each build their helper on
 * the first call and reuse it after that. addModule inserts further slot modules by type name.
 */
package unnamed;

import java.awt.Image;

public class Catalyst2828Switch extends Series1900Switch {

	public Catalyst2828Switch(ClusterData clusterData, HelpSession context) {
		super(clusterData, context);
		menuItems.add("modular_slots");
		SlotModule module1 = null;
		typeName = "WS-C2828";
		firmware = "Catalyst WS-C2820";
		module1 = SlotModule.create("Fixed", 0, this);
		for (int i = 0; i < 24; i++)
			module1.addPort(new FastEthernetPort(this, 0, i + 1));

		modules.add(0, module1);
	}

	public CiscoSwitchCommands getCli() {
		// Without a label, no command object is built and null is returned. A later call tries
		// again, so callers must check for null.
		if (cli == null) {
			if (label == null || label.equals(""))
				return null;
			cli = new SwitchDevice(label, port, hostKey, this);
		}
		return cli;
	}

	public ClusterCommandCLI getSnmp() {
		if (snmp == null) {
			if (label == null || label.equals(""))
				return null;
			snmp = new ClusterCommandCLI(label, port, hostKey);
		}
		return snmp;
	}

	public void addModule(int position, String type) throws SlotException {
		SlotModule slot = SlotModule.create(type, position, this);
		// SlotModule.create returns null for a type it does not know, and that becomes a
		// SlotException here rather than a null slot in the list.
		if (slot == null) {
			throw new SlotException((new StringBuffer()).append(
					"Slot type [").append(type).append(
					"] is not recognized.").toString());
		} else {
			modules.add(position, slot);
			return;
		}
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new ModuleShelfView(this);
		return painter;
	}

	public Image getImage() {
		return context.getHandler().loadImage("c2900m.gif");
	}

	private SwitchDevice cli = null;

}
