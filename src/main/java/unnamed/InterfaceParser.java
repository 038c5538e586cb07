/*
 * Reads interface status output line by line and builds InterfaceRecord objects. A line containing
 * "line protocol" starts a record, and later description and address lines fill it in. A record
 * enters entries, and also upEntries when up, only when its address line arrives, after which the
 * parser starts afresh. A record with no address line never reaches entries. The static normalize
 * methods turn abbreviated port names into long or short forms, and HsrpBriefParser uses them as
 * well.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class InterfaceParser {

	public InterfaceParser() {
		linePrefix = new String("line protocol");
		upMarker = new String("up,");
		upLineText = new String("line protocol is up");
		descriptionPrefix = new String("Description: ");
		addressPrefix = new String("Internet address is ");
		swappedOutText = new String("swapped out");
		routedText = new String("routed");
		generalEntries = new ArrayList();
		entries = new ArrayList();
		upEntries = new ArrayList();
	}

	public void parse(String input) throws ApiException {
		LineNumberReader reader = new LineNumberReader(new StringReader(input));
		InterfaceRecord entry = null;
		try {
			String line;
			while ((line = reader.readLine()) != null)
				try {
					// The name is the text before the first space. The record counts as up only
					// when the line holds both "up," and "line protocol is up".
					if (line.indexOf(linePrefix) != -1) {
						entry = new InterfaceRecord();
						entry.name = line.substring(0, line.indexOf(" "));
						if (line.indexOf(upMarker) != -1
								&& line.indexOf(upLineText) != -1)
							entry.up = true;
					} else if (line.indexOf(descriptionPrefix) != -1) {
						// A description or address line before any header throws ApiException. The
						// per-line catch does not handle it, so the whole parse aborts.
						if (entry != null)
							entry.description = line.substring(descriptionPrefix
									.length() + 1);
						else
							throw new ApiException(
									"Invalid result rows for show interfaces");
					} else if (line.indexOf(addressPrefix) != -1) {
						if (entry != null) {
							// The address ends at the "/" when a prefix length follows, otherwise
							// at the last space, and it is trimmed.
							entry.address = line.substring(addressPrefix
									.length() + 1, line.indexOf("/") > 0 ? line
									.indexOf("/") : line.lastIndexOf(" ")).trim();
							if (line.indexOf("/") > 0)
								entry.mask = masks[Integer
										.parseInt(line.substring(line
												.indexOf("/") + 1, line
												.length()))];
							else
								entry.mask = line.substring(line.lastIndexOf(" ") + 1,
										line.length());
							entries.add(entry);
							log.log((new StringBuffer())
									.append("InterfaceInfo: Added Enty - [")
									.append(entry.toString()).append("]")
									.toString());
							if (entry.up) {
								upEntries.add(entry);
							}
							// Clearing entry means a later description or address line with no new
							// header throws ApiException.
							entry = null;
						} else {
							throw new ApiException(
									"Invalid result rows for show interfaces");
						}
					} else if (line.indexOf(swappedOutText) != -1) {
						// A "swapped out" line adds the current record to generalEntries without
						// ending it. The same record can still reach entries through a later
						// address line.
						if (entry != null) {
							generalEntries.add(entry);
							log.log((new StringBuffer())
									.append("InterfaceInfo: Added General Entry - [")
									.append(entry.toString()).append("]")
									.toString());
						}
					}
				} catch (NoSuchElementException e) {
					log.log((new StringBuffer())
							.append("InterfaceInfo: Error processing line - ")
							.append(e.toString()).toString());
				}
		} catch (IOException e) {
			throw new ApiException((new StringBuffer()).append(
					"Invalid result row for show interfaces - ").append(
					e.toString()).toString());
		}
	}

	/**
	 * Combines a type prefix with the text starting one character before the last "/". For
	 * example, "Gi0/1" gives "GigabitEthernet0/1" in long form or "Gi0/1" in short form. Null
	 * input gives null.
	 */
	public static String normalizeInterfaceName(String input,
			boolean bLongText) {
		StringBuffer sb = new StringBuffer("");
		int index = 0;
		if (input == null)
			return null;
		String interfaceName = input.trim();
		// The prefix checks run in order. An unrecognised prefix appends nothing, so only the
		// numeric tail is kept.
		if (interfaceName.startsWith("Et"))
			if (bLongText)
				sb.append("Ethernet");
			else
				sb.append("Et");
		else if (interfaceName.startsWith("Fa"))
			if (bLongText)
				sb.append("FastEthernet");
			else
				sb.append("Fa");
		else if (interfaceName.startsWith("Gi"))
			if (bLongText)
				sb.append("GigabitEthernet");
			else
				sb.append("Gi");
		else if (interfaceName.startsWith("FDDI"))
			sb.append("FDDI");
		else if (interfaceName.startsWith("Vl"))
			if (bLongText)
				sb.append("VLAN");
			else
				sb.append("Vl");
		else if (interfaceName.startsWith("Lo"))
			if (bLongText)
				sb.append("LongReachEthernet");
			else
				sb.append("Lo");
		else if (interfaceName.startsWith("ATM"))
			sb.append("ATM");
		// Without a "/", "Vlan10" uses index 5 and keeps "10", giving "VLAN10" in long form.
		// "Vl10" uses index 3 the same way. Any other name goes to normalizeShortName.
		if ((index = interfaceName.lastIndexOf('/')) == -1)
			if (interfaceName.startsWith("Vlan")
					|| interfaceName.startsWith("VLAN"))
				index = 5;
			else if (interfaceName.startsWith("Vl")
					|| interfaceName.startsWith("VL"))
				index = 3;
			else
				return normalizeShortName(interfaceName, bLongText);
		else
			try {
				// The character just before the last "/" must be a digit, the slot number.
				// Otherwise the name is logged as invalid and null is returned.
				Integer.parseInt(interfaceName.substring(index - 1, index));
			} catch (NumberFormatException e) {
				log
						.error((new StringBuffer())
								.append(
										"CommonSwitch: Could not find CommonPort because [")
								.append(interfaceName).append(
										"] is an invalid port name - ").append(
										"invalid slot number.").toString());
				return null;
			}
		sb.append(interfaceName.substring(index - 1));
		return sb.toString();
	}

	/**
	 * Handles names without a slash. "A" and "B" map to ports 26 and 27. A plain number such as
	 * "5" becomes "Ethernet0/5" or "Et0/5". Text that fails Integer.parseInt is returned
	 * unchanged.
	 */
	public static String normalizeShortName(String shortName, boolean bLongText) {
		int index = 0;
		if (shortName.equalsIgnoreCase("A"))
			return bLongText ? "FastEthernet0/26" : "Fa0/26";
		if (shortName.equalsIgnoreCase("B"))
			return bLongText ? "FastEthernet0/27" : "Fa0/27";
		if ((index = shortName.indexOf("_")) != -1)
			return (new StringBuffer()).append(
					shortName.substring(0, index - 2)).append(
					shortName.substring(index - 1)).append("/1").toString();
		try {
			Integer.parseInt(shortName);
			return bLongText ? (new StringBuffer()).append(
					"Ethernet0/").append(shortName).toString() : (new StringBuffer())
					.append("Et0/").append(shortName).toString();
		} catch (Exception e) {
			return shortName;
		}
	}

	/**
	 * Returns a read-only view of entries, which still reflects records added by later parse
	 * calls.
	 */
	public List getEntries() {
		return Collections.unmodifiableList(entries);
	}

	protected final String linePrefix;
	protected final String upMarker;
	protected final String upLineText;
	protected final String descriptionPrefix;
	protected final String addressPrefix;
	protected final String swappedOutText;
	protected final String routedText;
	/**
	 * Index n holds the dotted mask with n leading one bits, from 0 to 32, so a prefix length can
	 * index it directly.
	 */
	protected final String masks[] = { "0.0.0.0", "128.0.0.0", "192.0.0.0",
			"224.0.0.0", "240.0.0.0", "248.0.0.0", "252.0.0.0", "254.0.0.0",
			"255.0.0.0", "255.128.0.0", "255.192.0.0", "255.224.0.0",
			"255.240.0.0", "255.248.0.0", "255.252.0.0", "255.254.0.0",
			"255.255.0.0", "255.255.128.0", "255.255.192.0",
			"255.255.224.0", "255.255.240.0", "255.255.248.0",
			"255.255.252.0", "255.255.254.0", "255.255.255.0",
			"255.255.255.128", "255.255.255.192", "255.255.255.224",
			"255.255.255.240", "255.255.255.248", "255.255.255.252",
			"255.255.255.254", "255.255.255.255" };
	protected static AbstractLogger log = AbstractLogger.getLogger(2);
	protected List generalEntries;
	protected List entries;
	protected List upEntries;

}
