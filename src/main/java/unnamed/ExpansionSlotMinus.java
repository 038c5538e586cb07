package unnamed;

/**
 *  Placeholder for an expansion slot.
 */
public class ExpansionSlotMinus
		extends SlotModule {

	/**
	 *  Constructor for the ExpansionSlotMinus object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public ExpansionSlotMinus(String label, int slot, Device parent) {
		super(label, slot, parent);
		// One SpacerPort numbered -1 is the only port in this slot.
		this.addPort(new SpacerPort(parent, slot, -1));
	}

	/**
	 *  Instantiate a SlotMinusPanel if one has not yet been created
	 *
	 * @return    the helper panel
	 */
	public ModulePanel2 getHelper() {
		// The panel is created once and reused on later calls.
		if (this.helper == null)
			this.helper = new ShelfPanel(this);

		return this.helper;
	}
}
