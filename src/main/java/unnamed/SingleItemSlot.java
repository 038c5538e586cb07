package unnamed;

/**
 *  Expansion slot holding a single blank port.
 */
public class SingleItemSlot
		extends SlotModule {

	/**
	 *  Constructor for the SingleItemSlot object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public SingleItemSlot(String label, int slot, Device parent) {
		super(label, slot, parent);
		// One BlankPort numbered -1 is the only port in this slot.
		this.addPort(new BlankPort(parent, slot, -1));
	}

	/**
	 *  Gets the helper panel, creating it on first use
	 *
	 * @return    the helper panel
	 */
	public ModulePanel2 getHelper() {
		// The panel is created once and reused on later calls.
		if (this.helper == null)
			this.helper = new AtmUtpPanel(this);

		return this.helper;
	}
}
