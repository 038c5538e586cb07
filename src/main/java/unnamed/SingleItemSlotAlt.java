package unnamed;

/**
 *  Expansion slot holding a single slot port.
 */
public class SingleItemSlotAlt
		extends SlotModule {

	/**
	 *  Constructor for the SingleItemSlotAlt object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public SingleItemSlotAlt(String label, int slot, Device parent) {
		super(label, slot, parent);
		// One SlotPort numbered -1 is the only port in this slot.
		this.addPort(new SlotPort(parent, slot, -1));
	}

	/**
	 *  Gets the helper panel, creating it on first use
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
