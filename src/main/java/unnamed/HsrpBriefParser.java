/*
 * Builds HSRP entries from two command outputs. The brief table supplies each row's interface,
 * group, priority, preempt flag, state and three addresses. The long output then adds a name to
 * the matching entry. The brief output is read first, so the second pass can only attach names to
 * entries already created. The list is never cleared, so entries accumulate across parse calls.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class HsrpBriefParser {

	public HsrpBriefParser() {
		entries = new ArrayList();
	}

	public void parse(String briefInput, String longInput) throws ApiException {
		log.log((new StringBuffer())
				.append("HSRPInfo: brief input is:\n").append(briefInput)
				.toString());
		log.log((new StringBuffer()).append("HSRPInfo: long input is:\n")
				.append(longInput).toString());
		LineNumberReader briefReader = new LineNumberReader(
				new StringReader(briefInput));
		LineNumberReader longReader = new LineNumberReader(new StringReader(
				longInput));
		try {
			// The first three lines are treated as a header and discarded without checking their
			// content.
			for (int i = 0; i < 3; i++)
				briefReader.readLine();

		} catch (IOException e) {
			throw new ApiException((new StringBuffer()).append(
					"Invalid header for show standby brief output - ").append(
					e.toString()).toString());
		}
		try {
			String line;
			while ((line = briefReader.readLine()) != null) {
				log.log((new StringBuffer()).append("HSRPInfo: Current Line - ")
						.append(line).toString());
				StringTokenizer curr = new StringTokenizer(line);
				HsrpEntry entry = new HsrpEntry();
				try {
					entry.interfaceName = InterfaceParser
							.normalizeInterfaceName(curr.nextToken(), true);
					entry.group = curr.nextToken();
					entry.priority = curr.nextToken();
					String token = curr.nextToken();
					// A "P" token marks preemption and is followed by the state; otherwise the
					// token itself is the state. For example, "Fa0/1 1 100 P Active local A B"
					// gives interface FastEthernet0/1, preempt "Yes" and state "Active".
					if (token.equalsIgnoreCase("P")) {
						entry.preempt = "Yes";
						entry.state = curr.nextToken();
					} else {
						entry.preempt = "No";
						entry.state = token;
					}
					entry.activeAddress = curr.nextToken();
					entry.standbyAddress = curr.nextToken();
					entry.virtualAddress = curr.nextToken();
				} catch (NoSuchElementException e) {
					log.log((new StringBuffer()).append(
							"HSRPInfo: Error processing line - ").append(
							e.toString()).toString());
					// A row with too few tokens, including a blank line, is logged and skipped
					// rather than failing the whole parse.
					continue;
				}
				entries.add(entry);
				log.log((new StringBuffer()).append(
						"HSRPInfo: Added Enty - ").append(entry.toString())
						.toString());
			}
		} catch (IOException e) {
			throw new ApiException((new StringBuffer()).append(
					"Invalid result row for show standby brief - ").append(
					e.toString()).toString());
		}
		String interfaceName = "";
		String group = "";
		String groupMarker = new String(" - Group ");
		String macMarker = new String("Name is ");
		try {
			String line;
			while ((line = longReader.readLine()) != null) {
				log.log((new StringBuffer()).append("HSRPInfo: Current Line - ")
						.append(line).toString());
				int index;
				// A line such as "Fa0/1 - Group 1" sets the current interface to FastEthernet0/1
				// and the group to "1" for the lines that follow.
				if ((index = line.indexOf(groupMarker)) != -1) {
					interfaceName = InterfaceParser.normalizeInterfaceName(line
							.substring(0, line.indexOf(" ")), true);
					group = line.substring(index + groupMarker.length());
					log.log((new StringBuffer()).append(
							"HSRPInfo: current group - ").append(group)
							.toString());
				}
				String valueToSearchForInsensitive = macMarker.toLowerCase();
				HsrpEntry entry;
				// Both "Name is " and its lower-case form are searched. Lines with neither, or
				// with no entry for the current interface and group, are skipped, so names seen
				// before any group line are dropped.
				if ((index = line.indexOf(macMarker)) == -1
						&& (index = line.indexOf(valueToSearchForInsensitive)) == -1
						|| (entry = findByInterfaceAndGroup(interfaceName, group)) == null)
					continue;
				// The name is the rest of the line after the marker, with no trimming.
				entry.name = line.substring(index + macMarker.length());
				log.log((new StringBuffer()).append(
						"HSRPInfo: Current name - ").append(entry.name)
						.toString());
			}
		} catch (IOException e) {
			throw new ApiException((new StringBuffer()).append(
					"Invalid result row for show standby - ").append(
					e.toString()).toString());
		}
	}

	/**
	 * Returns the first entry whose interface matches, ignoring case, or null. On an interface
	 * with several groups, only the first one added is found.
	 */
	public HsrpEntry findByInterface(String name) {
		Iterator it = entries.iterator();
		HsrpEntry entry;
		do {
			if (!it.hasNext())
				break;
			entry = (HsrpEntry) it.next();
			if (entry.interfaceName.equalsIgnoreCase(name))
				return entry;
		} while (true);
		return null;
	}

	public HsrpEntry findByInterfaceAndGroup(String name, String group) {
		Iterator it = entries.iterator();
		HsrpEntry entry;
		do {
			if (!it.hasNext())
				break;
			entry = (HsrpEntry) it.next();
			if (entry.interfaceName.equalsIgnoreCase(name)
					&& entry.group.equalsIgnoreCase(group))
				return entry;
		} while (true);
		return null;
	}

	protected static AbstractLogger log = AbstractLogger.getLogger(2);
	protected List entries;

}
