package unnamed;

/**
 *  Convenience class: <b>no</b> expansion slot
 */
public class NullSlot
		extends SlotModule {

	/**
	 *  Constructor for the NullSlot object
	 *
	 * @param  label   device host label
	 * @param  slot    this module's slot number
	 * @param  parent  parent device
	 */
	public NullSlot(String label, int slot, Device parent) {
		// No ports are added, so this slot stays empty.
		super(label, slot, parent);
	}

	/**
	 *  Null slots don't have a helper panel, and if asked for one, return null
	 *
	 * @return    null
	 */
	public ModulePanel2 getHelper() {
		return null;
	}
}
