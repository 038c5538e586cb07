package unnamed;

/**
 *  Base class for the transceiver modules plugged into a port
 */
public abstract class Transceiver {

	/**
	 * port this transceiver lives in
	 */
	NetworkPort port;

	/**
	 *  Gets the info attribute of the Transceiver object
	 *
	 * @return    The info value
	 */
	public abstract ModulePanel2 getInfo();

	/**
	 *  Gets the transceiver attribute of the Transceiver class
	 *
	 * @param  code  transceiver internal code
	 * @param  p     port this transceiver resides in
	 * @return       The transceiver, or null for an unknown code
	 */
	public static Transceiver create(String code, NetworkPort p) {
		Transceiver result = null;
		// GBIC-SX is tested here first for GigabitPort2, so those ports get GbicCxType and other
		// ports reach the later GbicSx branch.
		if (code.equals("GBIC-SX") && p instanceof GigabitPort2)
			result = new GbicCxType(p);
		else if (code.equals("GBIC-CX_GIGASTACK"))
			result = new CopperGbic(p);
		else if (code.equals("GBIC-LX"))
			result = new GbicLxType(p);
		else if (code.equals("GBIC-SX"))
			result = new GbicSx(p);
		else if (code.equals("GBIC-ZX"))
			result = new GbicZx(p);
		else if (code.equals("GBIC-T"))
			result = new GbicTransceiverPort(p);
		else if (code.indexOf("CWDM-") != -1)
			result = new PortItem(p, code);

		// Any code containing "CWDM-" becomes a PortItem that keeps the code; unknown codes give
		// null, and a null code throws NullPointerException.
		return result;
	}
}
