package unnamed;

import java.awt.Image;

/**
 *  Catalyst2916mXlDevice represents the <b>Catalyst 2916M-XL</b> switch
 *
 */
public final class Catalyst2916mXlDevice
		extends Series2900XLSwitch {

	/**
	 *  Constructor for the Catalyst2916mXlDevice object
	 *
	 * @param  parment  parent cluster
	 * @param  c        HelpSession context
	 */
	public Catalyst2916mXlDevice(ClusterData parment, HelpSession c) {
		super(parment, c);
		typeName = "WS-C2916M-XL";
		firmware = "Catalyst 2916M-XL";
		portCount = 4;

		// create 1 fixed unit slot
		SlotModule fixedslot = SlotModule.create("Fixed", 0, this);
		for (int i = 0; i < 16; ++i) {
			fixedslot.addPort(new ModulePort(this, 0, i + 1));
			// Index i and port number i + 1 name the same port, the one just added.
			fixedslot.getPort(i).clearState(2);
		}
		// Index 0 keeps the fixed slot first in the module list.
		modules.add(0, fixedslot);
	}

	/**
	 *  Gets the painter attribute of the Catalyst2916mXlDevice object
	 *
	 * @return    The painter value
	 */
	public ModulePanel2 getPainter() {
		if (painter == null) {
			// The painter is created once and reused on later calls.
			painter = new ModuleLedShelfView(this);
		} 

		return painter;
	}

	/**
	 *  Gets the image attribute of the Catalyst2916mXlDevice object
	 *
	 * @return    The image value
	 */
	public Image getImage() {
		return context.getHandler().loadImage("c2900m.gif");
	}
}
