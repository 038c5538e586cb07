/*
 * Holds one device's port LED state as parallel byte arrays, one per LED category, together with
 * the device, a link flag and a description. parseColorCode turns a color name into the byte code
 * stored in those arrays, and compound "X-Y" names get their own codes. toString dumps every array
 * on its own labelled line, and ClusterLedData.toString joins these blocks. The fields are public
 * and nothing in this class assigns them.
 */
package unnamed;

/**
 *  Show port state
 */
public class PortStatus {
	protected static AbstractLogger LOG = AbstractLogger.getLogger(2);

	/**
	 * Each array may stay null. toString then prints only its label, so a partly filled status
	 * still prints.
	 */
	public byte[] speeds;
	public byte[] statuses;
	public byte[] duplexes;
	public byte[] razors;
	public byte[] modules;
	public byte[] rpsValues;
	public Device device;
	public boolean linkUp;
	public String description;


	/**
	 * 	Transform led color names into byte color codes; unknown names map to 4.
	 */
	public static byte parseColorCode(String code) {
		// Trimming happens first, so " amber " gives 2, and the matches ignore case. A null name
		// throws NullPointerException here.
		code = code.trim();
		if (code.equalsIgnoreCase("GREEN") || code.equalsIgnoreCase("Half Duplex")
			 || code.equalsIgnoreCase("Full Duplex") || code.equalsIgnoreCase("Auto-negotiate"))
			return 1;
		else if (code.equalsIgnoreCase("AMBER"))
			return 2;
		else if (code.equalsIgnoreCase("BROWN"))
			return 3;
		else if (code.equalsIgnoreCase("BLACK"))
			return 4;
		else if (code.equalsIgnoreCase("BLINKGREEN") || code.equalsIgnoreCase("ALT_GREEN_BLACK"))
			return 5;
		else if (code.equalsIgnoreCase("BLINKAMBER") || code.equalsIgnoreCase("ALT_AMBER_BLACK"))
			return 6;
		else if (code.equalsIgnoreCase("BLACK-BLACK"))
			return 7;
		else if (code.equalsIgnoreCase("BLACK-GREEN"))
			return 8;
		else if (code.equalsIgnoreCase("BLACK-BLINKGREEN"))
			return 9;
		else if (code.equalsIgnoreCase("BLACK-AMBER"))
			return 10;
		else if (code.equalsIgnoreCase("BLACK-BROWN"))
			return 11;
		else if (code.equalsIgnoreCase("GREEN-GREEN"))
			return 12;
		else if (code.equalsIgnoreCase("GREEN-BLINKGREEN"))
			return 13;
		else if (code.equalsIgnoreCase("GREEN-BLACK"))
			return 14;
		else if (code.equalsIgnoreCase("GREEN-AMBER"))
			return 15;
		else if (code.equalsIgnoreCase("GREEN-BROWN"))
			return 16;
		else if (code.equalsIgnoreCase("AMBER-GREEN"))
			return 17;
		else if (code.equalsIgnoreCase("AMBER-BLINKGREEN"))
			return 18;
		else if (code.equalsIgnoreCase("AMBER-BLACK"))
			return 19;
		else if (code.equalsIgnoreCase("AMBER-AMBER"))
			return 20;
		else if (code.equalsIgnoreCase("AMBER-BROWN"))
			return 21;
		else if (code.equalsIgnoreCase("BROWN-GREEN"))
			return 22;
		else if (code.equalsIgnoreCase("BROWN-BLINKGREEN"))
			return 23;
		else if (code.equalsIgnoreCase("BROWN-BLACK"))
			return 24;
		else if (code.equalsIgnoreCase("BROWN-AMBER"))
			return 25;
		else if (code.equalsIgnoreCase("BROWN-BROWN"))
			return 26;
		else if (code.equalsIgnoreCase("BLINKGREEN-GREEN"))
			return 27;
		else if (code.equalsIgnoreCase("BLINKGREEN-BLINKGREEN"))
			return 28;
		else if (code.equalsIgnoreCase("BLINKGREEN-BLACK"))
			return 29;
		else if (code.equalsIgnoreCase("BLINKGREEN-AMBER"))
			return 30;
		else if (code.equalsIgnoreCase("BLINKGREEN-BROWN"))
			return 31;

		// Any name not matched above falls back to 4, the same code as BLACK. For example, a
		// misspelled "GREN" is read as a dark LED instead of failing.
		return 4;
	}

	/**
	 *  Lists the device name and all led arrays
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("name: ");
		// The device must be set before printing, or this throws NullPointerException.
		buf.append(device.getName());
		buf.append("\n");
		buf.append("speed: ");
		// Each value is followed by a comma, so speeds {1,2} prints "speed: 1,2," with a trailing
		// comma.
		if (speeds != null)
			for (int i = 0; i < speeds.length; ++i) {
				buf.append(speeds[i]);
				buf.append(",");
			}
		buf.append("\n");
		buf.append("status: ");
		if (statuses != null)
			for (int i = 0; i < statuses.length; ++i) {
				buf.append(statuses[i]);
				buf.append(",");
			}
		buf.append("\n");
		buf.append("duplex: ");
		if (duplexes != null)
			for (int i = 0; i < duplexes.length; ++i) {
				buf.append(duplexes[i]);
				buf.append(",");
			}
		buf.append("\n");
		buf.append("razor: ");
		if (razors != null)
			for (int i = 0; i < razors.length; ++i) {
				buf.append(razors[i]);
				buf.append(",");
			}
		buf.append("\n");
		buf.append("module: ");
		if (modules != null)
			for (int i = 0; i < modules.length; ++i) {
				buf.append(modules[i]);
				buf.append(",");
			}
		buf.append("\n");
		buf.append("rps: ");
		if (rpsValues != null)
			for (int i = 0; i < rpsValues.length; ++i) {
				buf.append(rpsValues[i]);
				buf.append(",");
			}
		// The rps line gets no newline, so the "\n" that ClusterLedData.toString adds after each
		// entry ends the block.
		return buf.toString();
	}
}
