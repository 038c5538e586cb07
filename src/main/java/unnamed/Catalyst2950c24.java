package unnamed;

import java.awt.Image;

/**
 *  Catalyst2950c24 represents the <b>WS-C2950C-24</b> switch: 24 10/100
 *  ports and two 100BaseFX ports
 */
public final class Catalyst2950c24
		extends CommandSwitch {

	public Catalyst2950c24(ClusterData parment, HelpSession c) {
		super(parment, c);
		typeName = "WS-C2950C-24";
		firmware = "Catalyst 2950C-24";

		// create 1 fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		for (int i = 1; i <= 24; ++i) {
			fixedslot.addPort(new ModulePort(this, 0, i));
			fixedslot.getPort(i - 1).clearState(2);
		}

		// Add the two 100BaseFX ports.
		for (int i = 25; i <= 26; ++i) {
			fixedslot.addPort(new FastEthernetPort2(this, 0, i));
		}
		modules.add(0, fixedslot);
	}

	public ModulePanel2 getPainter() {
		if (painter == null)
			painter = new FastEthernetPanel(this);

		return painter;
	}

	public Image getImage() {
		return context.getHandler().loadImage("c2950.gif");
	}
}
