package unnamed;

import java.awt.Image;

/**
 *  Catalyst2912MfXlDevice represents the <b>Catalyst 2912MF-XL</b> switch
 *
 */
public final class Catalyst2912MfXlDevice
		extends Series2900XLSwitch {

	/**
	 *  Constructor for the Catalyst2912MfXlDevice object
	 *
	 * @param  parment  parent cluster
	 * @param  c        HelpSession context
	 */
	public Catalyst2912MfXlDevice(ClusterData parment, HelpSession c) {
		super(parment, c);
		typeName = "WS-C2912MF-XL";
		firmware = "Catalyst 2912MF-XL";

		// create a single fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		// Twelve FastEthernetPort2 ports numbered 1 to 12, all in slot 0.
		for (int i = 0; i < 12; ++i)
			fixedslot.addPort(new FastEthernetPort2(this, 0, i + 1));
		// Adding at index 0 puts the fixed slot ahead of any module already in the list.
		modules.add(0, fixedslot);
	}

	/**
	 *  Gets the painter attribute of the Catalyst2912MfXlDevice object
	 *
	 * @return    The painter value
	 */
	public ModulePanel2 getPainter() {
		// The painter is created once and reused on later calls.
		if (painter == null)
			painter = new HeaderRowPanel(this);

		return painter;
	}

	/**
	 *  Gets the image attribute of the Catalyst2912MfXlDevice object
	 *
	 * @return    The image value
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c2900m.gif");
	}
}
