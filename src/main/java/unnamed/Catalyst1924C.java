package unnamed;

import java.awt.Image;

/**
 *  Catalyst1924C represents the <b>WS-C1924C</b> switch: 24 10BaseT ports
 *  and two uplink ports, like the WS-C1912C
 */
public final class Catalyst1924C
		extends Series1900Switch {

	public Catalyst1924C(ClusterData cluster, HelpSession c) {
		super(cluster, c);
		typeName = "WS-C1924C";
		firmware = "Catalyst WS-C1924C";

		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		for (int i = 0; i < 24; ++i)
			fixedslot.addPort(new FastEthernetPort(this, 0, i + 1));

		fixedslot.addPort(new UplinkPort(this, 0, 26));
		fixedslot.addPort(new SecondaryUplinkPort(this, 0, 27));

		modules.add(0, fixedslot);
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new ButtonRowPanel(this);
		return painter;
	}

	public Image getImage() {
		return context.getHandler().loadImage("c2900.gif");
	}
}
