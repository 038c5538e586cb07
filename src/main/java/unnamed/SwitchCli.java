/*
 * Wraps device CLI commands. Each method builds a slash-separated command path ending in "/CR",
 * sends it with executeFirst, and parses the first element of the reply into colours, lists,
 * numbers or port settings. Interfaces are named either through BaseCliEngine.encodeUrl or as
 * type, number, "%5c/" and number. A missing reply usually shows as a null first element, and a
 * rejected command as text containing "Invalid input". Several methods keep the raw reply in the
 * shared response field, and setPortVlanMode hands modes other than trunk and empty to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public final class SwitchCli extends CiscoSwitchCommands {

	/**
	 * Holds the last raw reply stored by getPlaceholderText, getPortConfig, getPortIndex or
	 * getUnusedInfo; each of those calls overwrites it.
	 */
	String[] response;
	private String[] buffer = new String[1];

	public SwitchCli(final String host, final int wait, final String name) {
		super(host, wait, name);
	}

	public SwitchCli(final String host, final int outToSwitch,
			final String userInfoName, final Device ww) {
		super(host, outToSwitch, userInfoName, ww);
	}

	/**
	 * Maps the first line of the RPS status reply to an LED colour name: ACTIVATED gives
	 * BLINKAMBER, DEACTIVATED gives GREEN, FAULTY gives AMBER and NOT AVAILABLE gives BLINKGREEN.
	 * A null reply or any other text gives BLACK; matching is exact, so added whitespace also ends
	 * in BLACK.
	 */
	public String getPlaceholderText(final String args) {
		response = executeFirst(args, "/exec/show/rps/CR");
		if (response[0] == null) {
			return "BLACK";
		} else if (response[0].equals("ACTIVATED")) {
			return "BLINKAMBER";
		} else if (response[0].equals("DEACTIVATED")) {
			return "GREEN";
		} else if (response[0].equals("FAULTY")) {
			return "AMBER";
		} else if (response[0].equals("NOT AVAILABLE")) {
			return "BLINKGREEN";
		} else {
			return "BLACK";
		}
	}

	/**
	 * Runs the mac-addr command for the given table type, interface and VLAN, then collects the
	 * first word after each '>' in the reply lines. An "Invalid input" reply comes back as a
	 * one-element list holding that text, and type "static" returns the raw lines unchanged.
	 */
	public ArrayList getSpanningTreeInfo(final String args,
			final String objectName, final String sortDirection,
			final int cycleIndex, final int secondsToWaitp,
			final String regionstate) {
		// position of the last '<' found; the next search for '>' starts
		// there, restarting at the beginning of each line
		int limit = 0;
		int labelErrorPosition = 0;
		int elementsInTextarea = 0;
		int blockStartPos = 0;
		String[] statesHere;
		final String[] textarea = executeFirst(args, "/exec/show/mac-addr/"
				+ objectName + "/int/" + sortDirection + cycleIndex + "%5c/"
				+ secondsToWaitp + "/vlan/" + regionstate + "/CR");

		// With no reply, elementsInTextarea is still 0, so the result is an empty list.
		if (textarea[0] == null) {
			statesHere = new String[elementsInTextarea];
		} else if ((textarea[0].indexOf("Invalid input")) != -1) {
			final String response = textarea[0];
			final ArrayList responseVector = new ArrayList();
			responseVector.add(response);
			return responseVector;
		} else if (objectName.equals("static")) {
			return new ArrayList(Arrays.asList(textarea));
		} else {
			// The first pass counts the '>' characters over all lines to size statesHere. After
			// each line blockStartPos is -1, so the next line is searched from index 0.
			for (int i = 0; i < textarea.length; i++) {
				blockStartPos = textarea[i].indexOf('>', blockStartPos + 1);
				while (blockStartPos >= 0) {
					elementsInTextarea++;
					blockStartPos = textarea[i].indexOf('>', blockStartPos + 1);
				}
			}
			statesHere = new String[elementsInTextarea];
		}

		if (textarea[0] != null) {
			int pointer;
			if ((textarea != null) && (textarea.length > 0)) {
				for (int i = 0; i < textarea.length; i++) {
					textarea[i].trim();
					limit = 0;
					while (true) {
						// Each '>' opens a value that runs to the next '<', and the search then
						// resumes at that '<'. Only the first whitespace-separated word is kept,
						// so ">Gi0/1 <" yields "Gi0/1". With no later '<' the value runs to the
						// end of the line and the line is finished.
						pointer = textarea[i].indexOf('>', limit);
						limit = textarea[i].indexOf('<', pointer);
						if (pointer < 0) {
							break;
						}
						if (limit > 0) {
							statesHere[labelErrorPosition] = textarea[i]
									.substring((pointer + 1), limit);
							statesHere[labelErrorPosition] = new StringTokenizer(
									statesHere[labelErrorPosition])
									.nextToken();
							labelErrorPosition++;
						} else {
							statesHere[labelErrorPosition] = textarea[i]
									.substring((pointer + 1),
											textarea[i].length());
							statesHere[labelErrorPosition] = new StringTokenizer(
									statesHere[labelErrorPosition])
									.nextToken();
							labelErrorPosition++;
							break;
						}
					}
				}
			}
		}
		return new ArrayList(Arrays.asList(statesHere));
	}

	/**
	 * Returns the first reply element of the spanning-tree state query for one interface in the
	 * given VLAN, unparsed, or null when there is none.
	 */
	public String getSpanningTreeState(
			final String neighborControllerPortNumber,
			final String modulePositionAndType, final String tunnelId,
			final int cycleIndex, final int secondsToWaitp) {
		final String[] rebalance = executeFirst(
				neighborControllerPortNumber, "/exec/show/spanning-tree/vlan/"
						+ modulePositionAndType + "/interface/" + tunnelId
						+ cycleIndex + "%5c/" + secondsToWaitp + "/state"
						+ "/CR");
		if (rebalance[0] != null) {
			final String kickUserList = rebalance[0];
			return kickUserList;
		}
		return null;
	}

	/**
	 * Pairs each line of the port-name list with a Boolean that is true when that name appears
	 * among the tokens kept from the protected-port output. If either reply is missing or contains
	 * "Invalid input", one {"Invalid input", "Invalid input"} row is returned instead.
	 */
	public List getPortList(final String formattedNumber) {
		final String[] textarea = executeFirst(formattedNumber,
				"/exec/show/html/port/l2/names");
		final String[] listTokens = executeFirst(formattedNumber,
				"/exec/show/port/protected/CR");
		final Vector listTokens2 = new Vector();

		if ((textarea[0] == null) || (listTokens[0] == null)
				|| (textarea[0].indexOf("Invalid input") != -1)
				|| (listTokens[0].indexOf("Invalid input") != -1)) {
			final Object[] errArray = { "Invalid input", "Invalid input" };
			final List responseVector = new Vector();
			responseVector.add(errArray);
			return responseVector;
		} else {
			final List data = new Vector();
			StringTokenizer t;

			if (listTokens.length > 0) {
				t = new StringTokenizer(listTokens[0]);
				int idx = 0;
				while (t.hasMoreTokens()) {
					final String token = t.nextToken();
					// Keeps tokens 0, 7, 14 and so on; a name only counts as protected if it
					// equals one of these exactly after trimming.
					if ((idx++ % 7) == 0) {
						listTokens2.add(token.trim());
					}
				}
			}

			for (int i = 0; i < textarea.length; i++) {
				final Object[] row = new Object[2];
				row[0] = textarea[i];
				row[1] = new Boolean(listTokens2.contains(textarea[i].trim()));
				data.add(row);
			}
			return data;
		}
	}

	/**
	 * Turns protected mode on for the interface when status is true and off with the "no" form
	 * otherwise; the reply is ignored and null is always returned.
	 */
	public String getPortStatusFlag(final String equipName,
			final String extendedStorageStates, final boolean status) {
		if (status) {
			executeFirst(
					equipName,
					"/interface/" + BaseCliEngine.encodeUrl(extendedStorageStates)
							+ "/port/protected/CR");
		} else {
			executeFirst(
					equipName,
					"/interface/" + BaseCliEngine.encodeUrl(extendedStorageStates)
							+ "/no/port/protected/CR");
		}
		return null;
	}

	/**
	 * Reads the numbers after "Priority Queue :" in the cos-map output into an array of eight,
	 * leaving zeros where fewer are given. prioQueue > 0 means a label at index 0 is not used. The
	 * three nextToken calls step over "Priority", "Queue" and ":".
	 */
	public int[] getVlanPortIds(final String instanceNumber,
			final String shortId) {
		final String[] textarea = executeFirst(instanceNumber,
				"/exec/show/wrr-queue/cos-map/CR");
		final int[] numbers = new int[8];
		int prioQueue = textarea[0].indexOf("Priority Queue :");
		if (prioQueue > 0) {
			prioQueue = textarea[0].indexOf("Priority Queue :");
			final String queues = textarea[0].substring(prioQueue);
			final StringTokenizer tokens = new StringTokenizer(queues);
			tokens.nextToken();
			tokens.nextToken();
			tokens.nextToken();
			int idx = 0;
			while (tokens.hasMoreTokens()) {
				numbers[idx++] = Integer.parseInt(tokens.nextToken());
			}
		}
		return numbers;
	}

	/**
	 * Sends one cos-map configure command per non-null entry, giving the entry's value and then
	 * its array index; for example, content[3] = 2 sends ".../cos-map/2/3/CR". Replies are not
	 * checked, and true is returned.
	 */
	public boolean collectPorts(final String shelfAndSlot,
			final Integer[] content,
			final List confirmAvailability)
			throws ApiException {
		final String msg = "/configure/wrr-queue/cos-map/";

		for (int i = 0; i < content.length; i++) {
			if (content[i] != null) {
				executeFirst(shelfAndSlot, msg + content[i].toString()
						+ "/" + String.valueOf(i) + "/CR");
			}
		}
		return true;
	}

	/**
	 * When selected is true, the wrr-queue bandwidth setting is removed; when it is false, four
	 * equal weights of 25 are set.
	 */
	public void applyPortList(final String portId, final boolean selected,
			final List includeVlans) throws ApiException {
		String msg;
		if (selected) {
			msg = "/configure/no/wrr-queue/bandwidth/CR";
		} else {
			msg = "/configure/wrr-queue/bandwidth/25/25/25/25/CR";
		}
		executeFirst(portId, msg);
	}

	/**
	 * Returns a two-element Vector holding the four bandwidth weights and then a Boolean that is
	 * true when they were read from the device. A reply ending in "disabled" gives 25 for each
	 * weight and false.
	 */
	public Vector getPortVector(final String maternal) throws ApiException {
		final Vector responseList = new Vector();
		final int[] vector = new int[4];
		responseList.add(vector);

		final String[] qos = executeFirst(maternal, "/exec/show/wrr-queue/bandwidth/CR");
		Boolean qosEnabled = null;

		if (qos[0].trim().endsWith("disabled")) {
			vector[0] = 25;
			vector[1] = 25;
			vector[2] = 25;
			vector[3] = 25;
			qosEnabled = new Boolean(false);
			responseList.add(qosEnabled);
			return responseList;
		} else {
			int position = 0;
			final String identifier = "Bandwidth  :";
			position = qos[0].indexOf(identifier);
			// Parses the words after "Bandwidth  :" (with two spaces) as integers. The first
			// non-number stops parsing and sets the last slot to -1, so "10 20 x" gives {10, 20,
			// 0, -1}.
			final String weights = qos[0].substring(position + identifier.length());
			final StringTokenizer attrs = new StringTokenizer(weights);
			int idx = 0;
			while (attrs.hasMoreTokens()) {
				try {
					vector[idx++] = Integer.parseInt(attrs.nextToken());
				} catch (final NumberFormatException e) {
					vector[3] = -1; // signifies invalid format
					break;
				}
			}
			qosEnabled = new Boolean(true);
			responseList.add(qosEnabled);

			return responseList;
		}
	}

	/**
	 * Sends the first four entries of vlans, in order, as the wrr-queue bandwidth weights, so the
	 * array needs at least four elements.
	 */
	public void applyPorts(final String pathAndUrl, final int[] vlans,
			final List finalPorts, final boolean makeVisible)
			throws ApiException {
		executeFirst(pathAndUrl, "/configure/wrr-queue/bandwidth/"
				+ vlans[0] + "/" + vlans[1] + "/" + vlans[2] + "/" + vlans[3]
				+ "/CR");
	}

	/**
	 * Adds up every "5 minute input rate" and "5 minute output rate" figure in the interface
	 * listing. It returns the total divided by 1000 using integer division, so 1500 + 2700 gives
	 * 4.
	 */
	public int getControllerCount(final String value) {
		int offset = 0;
		int offset2 = 0;
		String direction = null;
		int totalLength = 0;
		String text = null;
		int result = 0;
		final String[] rest = executeFirst(value, "/exec/show/interface/CR");
		if (rest != null) {
			text = rest[0];
			while (offset2 >= 0) {
				// offset2 moves past each match, and the loop ends when indexOf returns -1. If the
				// word after "5 minute " is neither input nor output, continue searches again from
				// that word.
				offset2 = text.indexOf("5 minute", offset2);
				if (offset2 > 0) {
					offset2 = offset2 + "5 minute ".length();
					direction = text.substring(offset2,
							text.indexOf(' ', offset2)).trim();
					if (direction.equals("output")) {
						offset2 = offset2 + "output rate ".length();
					} else if (direction.equals("input")) {
						offset2 = offset2 + "input rate ".length();
					} else {
						continue;
					}
					totalLength = text.indexOf(' ', offset2);
					final String flow = text.substring(offset2, totalLength)
							.trim();
					offset = Integer.parseInt(flow);
					result = result + offset;
				}
			}
		}
		return result / 1000;
	}

	/**
	 * Splits the ethernet-controller output into one block per "Transmit and Receive" heading. A
	 * block runs from startIndex to just before the next "Transmit" that follows the heading's
	 * own, and the last block takes the rest of the text. Each trimmed block becomes an
	 * EthernetCounters.
	 */
	public DeviceInfo[] getEthernetControllers(final String neName) {
		final String[] textarea = executeFirst(neName,
				"/exec/show/controllers/ethernet-controller/CR");
		final Vector vec = new Vector();
		int startIndex = 0;
		int stopIndex = 0;
		int duration = 0;
		String interactionId = null;
		if ((textarea != null) && (textarea[0] != null)) {
			while (startIndex != -1) {
				stopIndex = textarea[0].indexOf("Transmit and Receive",
						startIndex);
				if (stopIndex == -1) {
					break;
				}
				duration = textarea[0].indexOf("Transmit",
						stopIndex + "Transmit".length());
				if (duration != -1) {
					interactionId = textarea[0].substring(startIndex,
							duration - 1);
				} else {
					interactionId = textarea[0].substring(startIndex);
				}
				vec.add(new EthernetCounters(interactionId.trim()));
				startIndex = duration;
				duration = -1;
			}
		}
		// The array is empty when the reply is missing or contains no heading.
		final DeviceInfo[] counters = new DeviceInfo[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			counters[i] = (EthernetCounters) vec.get(i);
		}
		return counters;
	}

	/**
	 * Returns a fixed list of three table-type names without sending any command.
	 */
	public ArrayList getAllPorts() {
		final ArrayList vlans = new ArrayList();
		vlans.add(new String("Dynamic"));
		vlans.add(new String("Static"));
		vlans.add(new String("Secure"));
		return vlans;
	}

	/**
	 * Finds the "Vlans allowed and active in management domain" line in the trunk output and skips
	 * the first word after it. The next word is read as a comma list with ranges expanded, so
	 * "1,10-12" gives "1", "10", "11", "12". With no reply, null is returned.
	 */
	protected ArrayList getTrunkVlans(final String spanTreePorts, final String vlanId,
			final int on, final int off) {
		final String[] status = executeFirst(spanTreePorts,
				"/exec/show/interfaces/" + vlanId + on + "%5c/" + off + "/trunk/CR");
		if (status[0] == null) {
			return null;
		}
		final String header = "Vlans allowed and active in management domain\n";
		final ArrayList list = new ArrayList();
		final int number = status[0].indexOf(header) + header.length();
		final StringTokenizer str2 = new StringTokenizer(status[0]
				.substring(number));
		str2.nextToken();
		final String vlanIds = str2.nextToken();
		StringTokenizer vlanIdStr = new StringTokenizer(vlanIds, ",");
		String token;
		while (vlanIdStr.hasMoreTokens()) {
			token = vlanIdStr.nextToken();
			// The test is > 0, so a token that begins with '-' is added as it stands rather than
			// expanded.
			if (token.indexOf("-") > 0) {
				final int startId = Integer.parseInt(token.substring(0, token
						.indexOf("-")));
				final int endId = Integer.parseInt(token.substring(token
						.indexOf("-") + 1));
				for (int i = startId; i <= endId; i++) {
					list.add(Integer.toString(i));
				}
			} else {
				list.add(token);
			}
		}
		return list;
	}

	/**
	 * Treats the text from "Port" onwards as a header line followed by a data line, skipping a
	 * following line that starts with '-'. The Vlan, Duplex and Speed values are cut from the data
	 * line at the header's column positions, so they rely on the data lining up under the
	 * headings. An Error is thrown if more lines follow, and null is returned when there is no
	 * reply.
	 */
	public PortSettings getSpanningTreeEntry(final String recordId,
			final String address, final int number, final int delay) {
		final String[] status = executeFirst(recordId,
				"/exec/show/interfaces/" + address + number + "%5c/" + delay
						+ "/status/CR");
		if (status[0] == null) {
			return null;
		}
		StringTokenizer str2 = new StringTokenizer(status[0].substring(status[0]
				.indexOf("Port")), "\n");
		final String header = str2.nextToken();
		String interfaceId = str2.nextToken();
		if (interfaceId.charAt(0) == '-') {
			interfaceId = str2.nextToken();
		}
		if (str2.hasMoreTokens()) {
			throw new Error("getPortInformation should not have more tokens");
		}
		final PortSettings pi = new PortSettings();
		String vlanId = interfaceId.substring(header.indexOf("Vlan"),
				header.indexOf("Duplex") - 1).trim();
		// A VLAN column reading "trunk" is replaced by the list from getTrunkVlans, which sends a
		// second command.
		if (vlanId.toLowerCase().equals("trunk")) {
			pi.vlanIds = getTrunkVlans(recordId, address, number, delay);
		} else {
			pi.vlanIds = new ArrayList();
			pi.vlanIds.add(vlanId);
		}
		pi.duplex = interfaceId.substring(header.indexOf("Duplex"),
				header.indexOf("Speed") - 1).trim();
		// Keeps only the part after the first '-', so "a-full" becomes "full"; values with no '-'
		// or starting with one stay as read.
		int t = pi.duplex.indexOf("-");
		if (t > 0) {
			pi.duplex = pi.duplex.substring(t + 1);
		}
		pi.speed = interfaceId.substring(header.indexOf("Speed"),
				header.indexOf("Type") - 1).trim();
		t = pi.speed.indexOf("-");
		if (t > 0) {
			pi.speed = pi.speed.substring(t + 1);
		}
		return pi;
	}

	/**
	 * Returns the counter row that StatsParser.parseRowByType builds with type 1 from the
	 * controller output for one interface.
	 */
	public GraphCounters getPortConfig(final String objectType, final String modulesString) {
		response = executeFirst(objectType, "/exec/show/controller/ethernet-controller/"
				+ BaseCliEngine.encodeUrl(modulesString) + "/CR");
		return StatsParser.parseRowByType(1, response[0]);

	}

	/**
	 * Returns what StatsParser.parseCountByType yields with type 1 for the interface's status
	 * output.
	 */
	public int getPortIndex(final String newName, final String object) {
		response = executeFirst(newName, "/exec/show/interface/"
				+ BaseCliEngine.encodeUrl(object) + "/status" + "/CR");
		return StatsParser.parseCountByType(1, response[0]);
	}

	/**
	 * Lists the names of interfaces whose parsed status is 1, each followed by a space. Returns
	 * null when the reply is missing or InterfaceStatus.parse throws.
	 */
	public String getUnusedInfo(final String predicate) {
		response = executeFirst(predicate,
				"/exec/show/interface/status/CR");
		if ((response != null) && (response[0] != null)) {
			final StringBuffer names = new StringBuffer();
			try {
				final List result = InterfaceStatus.parse(response[0]);
				for (int i = 0; i < result.size(); i++) {
					final InterfaceStatus st = (InterfaceStatus) result.get(i);
					if (st.status == 1) {
						names.append(st.portName + " ");
					}
				}
			} catch (final ApiException e) {
				return null;
			}
			return names.toString();
		}
		return null;
	}

	public int getMaxPortNameLength() {
		return 6;
	}

	/**
	 * For "802.1Q Trunk", sends the sw mode trunk command. It returns the reply when it is empty
	 * or reports that the access VLAN is being created, and throws any other reply as an
	 * ApiException. An empty mode returns "" without sending anything; every other mode goes to
	 * the superclass.
	 */
	public String setPortVlanMode(final String msg, final String correctValue, final String s, final String imageName) throws ApiException {
		String[] r = null;
		final String path = "/interface/" + BaseCliEngine.encodeUrl(correctValue);
		if (s.equals("802.1Q Trunk")) {
			final String q = path + "/sw/mode" + "/trunk" + "/CR";
			r = executeFirst(msg, q);
			if (r[0].equals("")
					|| (r[0].indexOf("Access VLAN does not exist. Creating vlan") != -1)) {
				return r[0];
			} else {
				throw new ApiException(r[0]);
			}
		} else if (s.equals("")) {
			return "";
		} else {
			return super.setPortVlanMode(msg, correctValue, s, imageName);
		}
	}

}
