package unnamed;

/**
 *  Module containing four ports
 */
public class ExpansionSlotFour
		extends SlotModule {

	/**
	 *  Constructor for the ExpansionSlotFour object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public ExpansionSlotFour(String label, int slot, Device parent) {
		super(label, slot, parent);
		// Ports 1 to 4; getPort(i - 1) is the port just added, because indexes start at 0.
		for (int i = 1; i < 5; ++i) {
			addPort(new ModulePort(parent, slot, i));
			getPort(i - 1).clearState(2);
		} 

	} 

	/**
	 *  Gets the helper panel, creating it on first use
	 *
	 * @return    the helper panel
	 */
	public ModulePanel2 getHelper() {
		// The panel is created once and reused on later calls.
		if (this.helper == null)
			helper = new CompactPortPanel(this);

		return this.helper;
	}
}
