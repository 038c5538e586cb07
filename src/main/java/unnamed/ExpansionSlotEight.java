package unnamed;

/**
 *  Expansion module with eight ports
 */
public class ExpansionSlotEight
		extends SlotModule {

	/**
	 *  Constructor for the ExpansionSlotEight object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public ExpansionSlotEight(String label, int slot, Device parent) {
		super(label, slot, parent);
		// Eight SlotPorts numbered 1 to 8; they belong to the parent device and carry this
		// module's slot number.
		for (int i = 0; i < 8; ++i)
			this.addPort(new SlotPort(parent, slot, i + 1));
	}

	/**
	 *  Gets the helper panel, creating it on first use
	 *
	 * @return    the helper panel
	 */
	public ModulePanel2 getHelper() {
		// The panel is created once and reused on later calls.
		if (this.helper == null)
			this.helper = new PortStrip(this);

		return this.helper;
	}
}
