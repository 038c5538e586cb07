/*
 * Models a switch whose single fixed slot holds 24 long-reach ports followed by two gigabit
 * uplinks. When the device is up and cluster-capable (or of switch type 8), updateFeatures asks
 * the device which transceiver sits in each uplink and attaches it to the port.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst2950Switch2 extends CommonSwitch {

	public Catalyst2950Switch2(ClusterData clusterData, HelpSession context) {
		super(clusterData, context);
		SlotModule fixed = null;
		typeName = "WS-C2950ST-24-LRE";
		firmware = "Catalyst 2950ST-24-LRE";
		fixed = SlotModule.create("Fixed", 0, this);
		for (int i = 1; i <= 24; i++)
			fixed.addPort(new LongReachEthernetPort(this, 0, i));

		for (int i = 1; i <= 2; i++) {
			NetworkPort port = new GigabitPort2(this, 0, i);
			// The uplinks follow the 24 long-reach ports: i = 1 gives offset 24 and i = 2 gives
			// offset 25.
			port.setOffset((24 + i) - 1);
			fixed.addPort(port);
		}

		modules.add(0, fixed);
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new RJ21Panel(this);
		return painter;
	}

	public Image getImage() {
		return context.getHandler().loadImage("c2950.gif");
	}

	public void updateFeatures() {
		super.updateFeatures();
		if (!isUp())
			return;
		if (isClusterCapable() || switchType == 8) {
			configureUplinkPorts();
			refreshStatusMessage();
		}
	}

	public void configureUplinkPorts() {
		for (int i = 1; i <= 2; i++) {
			// Reads the uplinks back at positions 24 and 25, which are the offsets set in the
			// constructor.
			GigabitPort2 port = (GigabitPort2) ((SlotModule) modules.get(0))
					.getPort((24 + i) - 1);
			// The command object is cast to LreCommands and queried for "GigabitEthernet0/1" and
			// then "GigabitEthernet0/2".
			port.setSource(Transceiver.create(((LreCommands) getCli())
					.getGbicType(ipAddress, (new StringBuffer()).append(
							"GigabitEthernet0/").append(i).toString()), port));
		}
	}
}
