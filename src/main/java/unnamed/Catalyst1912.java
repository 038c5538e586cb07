package unnamed;

import java.awt.Image;

/**
 *  Catalyst1912 represents the <b>WS-C1912</b> switch: 12 10BaseT ports,
 *  a 100BaseTX port and a slot port, like the WS-C1924
 */
public final class Catalyst1912
		extends Series1900Switch {

	public Catalyst1912(ClusterData cluster, HelpSession c) {
		super(cluster, c);
		typeName = "WS-C1912";
		firmware = "Catalyst WS-C1912";

		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		for (int i = 0; i < 12; ++i)
			fixedslot.addPort(new FastEthernetPort(this, 0, i + 1));

		fixedslot.addPort(new FastEthernetPort2(this, 0, 26));
		fixedslot.addPort(new SlotPort(this, 0, 27));

		modules.add(0, fixedslot);
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new FixedRowPanel(this);
		return painter;
	}

	public Image getImage() {
		return context.getHandler().loadImage("c2900.gif");
	}
}
