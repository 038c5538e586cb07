package unnamed;

/**
 *  Expansion slot holding a single blank port.
 */
public class ExpansionSlotOneAlt
		extends SlotModule {

	/**
	 *  Constructor for the ExpansionSlotOneAlt object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public ExpansionSlotOneAlt(String label, int slot, Device parent) {
		super(label, slot, parent);
		// The loop runs once, adding a single BlankPort numbered 1.
		for (int i = 1; i < 2; ++i)
			this.addPort(new BlankPort(parent, slot, i));
	}

	/**
	 *  Gets the helper panel, creating it on first use
	 *
	 * @return    the helper panel
	 */
	public ModulePanel2 getHelper() {
		// The panel is created once and reused on later calls.
		if (this.helper == null)
			this.helper = new AtmUtpPanel2(this);

		return this.helper;
	}
}
