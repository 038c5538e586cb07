/*
 * Turns switch management operations into slash-separated CLI command paths and passes each one to
 * executeFirst, or executeAll, inherited from BaseCliEngine. The returned text comes back to
 * callers as strings, arrays, lists or parsed objects. Paths start with /exec for show and clear
 * commands, or with /configure, /interface, /vlan or /line for configuration, and end in /CR.
 * Names and values are usually run through encodeUrl before they are spliced in. Most methods are
 * independent request/reply pairs that read only the first element of the result array, while the
 * /exec/show/html/port/l2 paths are read as one element per port. Shared state is small: the
 * optional feature table picks between command variants, and getArpInterfaces fills cachedPorts
 * and arpTimeouts, which convertArpTimeouts then rewrites in place.
 */
package unnamed;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class CiscoSwitchCommands extends BaseCliEngine
{
	/**
	 * Feature table queried through accepts() to choose between command variants. It is null when
	 * the three-argument constructor is used, and only getStpRootBrief, getStpBridgeBrief and
	 * getStpVlanDetail test it for null before calling it.
	 */
	protected Device features;
	public String address;
	public String deviceName;
	/**
	 * Interface names collected by the latest getArpInterfaces call, index-aligned with
	 * arpTimeouts.
	 */
	String [] cachedPorts;
	/**
	 * Raw 'ARP Timeout' lines from the same getArpInterfaces call, rewritten in place by
	 * convertArpTimeouts into second counts prefixed with a space.
	 */
	String [] arpTimeouts;

	/**
	 * Creates a new CiscoSwitchCommands object with the supplied hostname,
	 * port number, and SchemeName
	 */
	public CiscoSwitchCommands(String hostname, int port, String schemeName) {
		// Passes a null feature table, so methods that call features.accepts without a null check
		// need an object built with the four-argument form.
		this(hostname, port, schemeName, null);
	}

	/**
	 * Creates a new CiscoSwitchCommands object with the supplied hostname,
	 * port number, and SchemeName, associated with a table of features.
	 */
	public CiscoSwitchCommands(String hostname, int port, String schemeName,
		Device feat)
	{
		// The connection details go to BaseCliEngine, which supplies executeFirst and executeAll
		// for the command methods below.
		super(hostname, port, schemeName);
		this.features = feat;
	}

	/**
	 * Runs one CLI command; same as executeFirst(partialPath, command).
	 */
	protected String[] runCommand(String partialPath, String command)
	{
		return executeFirst(partialPath, command);
	}

	/**
	 * Sends one CLI command; same as executeFirst(partialPath, command).
	 */
	protected String[] sendCommand(String partialPath, String command)
	{
		return executeFirst(partialPath, command);
	}

	/**
	 * Returns the first comma-separated token of the device port info.
	 */
	public String getPortInfoToken(String hostname)
	{
		// Keeps only the text before the first comma of the first reply element. A reply with no
		// comma is returned whole, and an empty reply makes nextToken throw
		// NoSuchElementException.
		String s[] = executeFirst(hostname,
			"/exec/show/device/portinfo/CR");
		StringTokenizer st = new StringTokenizer(s[0], ",");
		String token = st.nextToken();
		return token;
	}

	/**
	 * Returns the value of the connector type for this slot.
	 */
	public String [] parseResponses(String hostname, int slot)
	{
		// The whole result array is returned unparsed, so the caller reads the connector type from
		// it.
		String s[] = executeFirst(hostname,
			"/exec/show/slot/" + slot + "/connector-type/CR");
		return s;

	}

	/**
	 * Returns the type of slot.
	 */
	public String getSlotType(String hostname, int slot)
	{
		String s[] = executeFirst(hostname,
			"/exec/show/slot/" + slot + "/type/CR");
		return s[0];
	}

	/**
	 * Returns the slot color state.
	 */
	public String getSlotStateColor(String hostname, int slot)
	{
		String s[] = executeFirst(hostname,
			"/exec/show/slot/" + slot + "/state/CR");
			// A null state, or a state that matches no keyword below, yields BLACK.
			if (s[0]== null)
				return "BLACK";

			// Keywords are matched as case-insensitive substrings in order, so 'up' wins over
			// 'faulty' and 'maint'. For example, 'Up (maint)' lowercases to 'up (maint)' and
			// returns GREEN, while 'faulty' alone returns AMBER.
			if (s[0].toLowerCase().indexOf("up") != -1)
				return "GREEN";
			else if (s[0].toLowerCase().indexOf("faulty") != -1 ||
				s[0].toLowerCase().indexOf("maint") != -1)
				return "AMBER";
			else
				return "BLACK";
	}

	/**
	 * Returns a placeholder text.
	 */
	public String getPlaceholderText(String hostname)
	{
		return "Don't use me";
	}

	/**
	 * Returns a placeholder text.
	 */
	public String getPlaceholderLabel(String hostname)
	{
		return "Don't use me";
	}

	/**
	 * Gets the LED status of the given port.
	 */
	public String [] getPortLedStatus(String hostname, String hpPort,
		String label)
	{
		// The port identifier is appended unencoded after the literal $port segment, and the full
		// result array goes back to the caller.
		String s[] = executeFirst(hostname,
	    "/exec/show/html/port/l2/command/show/port/led/$port/" + hpPort + "/CR");
			return s;
	}

	/**
	 * Returns placeholder values.
	 */
	public String [] getPlaceholderValues(String hostname, int row, int column)
	{
		String [] values = new String[1];
		values[0] = "Don't use me";
		return values;
	}

	/**
	 * Gets the SNMP system info pertaining to contact and location info.
	 */
	public String [] getSnmpSysInfo(String hostname)
	{
		// Slot 0 receives the contact text and slot 1 the location; either stays null when its
		// line is absent.
		String [] cliData = new String[2];
		String [] s = executeFirst(hostname,
		"/exec/show/snmp/CR");
		String line = null;

		try {
		// The reply is read line by line. A null first element makes the StringReader constructor
		// throw NullPointerException, which the empty catch absorbs, so both slots stay null.
		LineNumberReader in = new LineNumberReader(new StringReader(s[0]));

		while ((line = in.readLine()) != null) {
			// substring(8) and substring(9) strip the lengths of 'Contact:' and 'Location:', which
			// assumes each label starts its line. For example, 'Contact: ops desk' yields 'ops
			// desk'. Scanning stops at the packet-counter line so later text cannot match.
			if (line.indexOf("Contact:") != -1)
				cliData[0] = line.substring(8).trim();
			else if (line.indexOf("Location:") != -1)
				cliData[1] = line.substring(9).trim();
			else if (line.indexOf("SNMP packets input") != -1)
				break;
		}

		} catch (Exception e) {
		}
		return(cliData);
	}

	/**
	 * Sets the hostname of this device.
	 */
	public String getHostname(String hostname, String value)
	{
		// Sends /configure/hostname with the encoded value and returns the device's reply text.
		String s[] = executeFirst(hostname,
		    "/configure/hostname/" + BaseCliEngine.encodeUrl(value) + "/CR");
		return s[0];
	}

	/**
	 * Sets or clears the Snmp contact info
	 */
	public String getSnmpContact(String hostname, String value)
	{
		String encodedValue = "";
		String[] s = null;

		// Splits the value on whitespace and encodes each word separately, joining the words with
		// '/' so each becomes its own path segment. For example, 'Rack 4 Room' becomes
		// 'Rack/4/Room/' before CR is appended.
		StringTokenizer st = new StringTokenizer(value);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			token = BaseCliEngine.encodeUrl(token);
			encodedValue += token + "/";
		}

		// An empty or all-whitespace value produces no tokens, so the no form clears the contact
		// instead of setting it.
		if (encodedValue.equals(""))
			s = executeFirst(hostname,
		    "/configure/no/snmp-server/contact/CR");
		else
			s = executeFirst(hostname,
		    "/configure/snmp-server/contact/" + encodedValue + "CR");

		return s[0];
	}

	/**
	 * Sets or clears the Snmp location info
	 */
	public String getSnmpLocation(String hostname, String value)
	{
		String encodedValue = "";
		String[] s = null;

		// Uses the same word-by-word encoding as getSnmpContact: a blank value clears the
		// location, and otherwise each word becomes a path segment.
		StringTokenizer st = new StringTokenizer(value);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			token = BaseCliEngine.encodeUrl(token);
			encodedValue += token + "/";
		}

		if (encodedValue.equals(""))
			s = executeFirst(hostname,
		    "/configure/no/snmp-server/location/CR");
		else
			s = executeFirst(hostname,
		    "/configure/snmp-server/location/" + encodedValue + "CR");

		return s[0];
	}

	/**
	 * For getting the actual speed of this interface.
	 */
	public String getInterfaceSpeed(String hostname, String type, int slot,
		int port)
	{
		// The interface segment is type, slot, '%5c/' and port joined together. For example, type
		// 'fa', slot 0 and port 5 give 'fa0%5c/5', the same slash form the other port commands
		// build.
		String s[] = executeFirst(hostname,
			"/exec/show/interface/" + type + slot + "%5c/" +
			port + "/speed/actual/CR");
		return s[0];
	}

	/**
	 * For getting the actual duplex of this interface.
	 */
	public String getInterfaceDuplex(String hostname, String type, int slot,
		int port)
	{
		// Built the same way as getInterfaceSpeed but asks for the actual duplex; only the first
		// element is returned.
		String s[] = executeFirst(hostname,
			"/exec/show/interface/" + type + slot + "%5c/" +
			port + "/duplex/actual/CR");
		return s[0];
	}

	/**
	 * Enables or disables the spanning tree stack-port setting of the
	 * interface.
	 */
	public String getStackPortSpanningTree(String hostname, String name,
		String state)
	{
		String s[] = null;

		// Only the exact string 'Enabled' turns the setting on. Any other state, including
		// 'enabled', sends the no form.
		if (state.equals("Enabled"))
	    s = executeFirst(hostname,
				"/interface/" + BaseCliEngine.encodeUrl(name) +
				"/spanning-tree/stack-port/CR");
		else
	    s = executeFirst(hostname,
				"/interface/" + BaseCliEngine.encodeUrl(name) +
				"/no/spanning-tree/stack-port/CR");

    return s[0];
	}

	/**
	 * For getting the names of all the Vlan IDS.
	 */
	public String [] getVlanIds(String hostname)
	{
		// The array is returned unparsed; getVlanSummaries treats each element as one VLAN ID.
		String s[] = executeFirst(hostname, "/exec/show/vlan/vlanids/CR");
		return s;
	}

	/**
	 * For getting the membership type and Vlan ID associated with the port.
	 */
	public String getVlanMembership(String hostname, String type, int slot,
		int port)
	{
		// Uses the same interface-segment form as getInterfaceSpeed; for example, 'fa', 1 and 3
		// give 'fa1%5c/3'.
		String s[] = executeFirst(hostname,
			"/exec/show/vlan/vlan-membership/" + type +
			slot + "%5c/" + port + "/CR");
		return s[0];
	}

	/**
	 * Gets the VLAN membership of a port given as type, slot, '/' and port.
	 */
	public String getVlanMembershipByPort(String hostname, String port)
		throws ApiException
	{
		String type;
		int slot = -1;
		int hpPort = -1;
		// The port string is split around its first '/': the type is everything before the
		// character preceding the slash, and the slot is that single character.
		int indx = port.indexOf('/');

		// For example, 'fa0/12' gives indx 3, type 'fa', slot 0 and port 12. Only a single-digit
		// slot is read. A string with no '/' makes indx -1, and substring then throws
		// StringIndexOutOfBoundsException rather than ApiException.
		type = port.substring(0, indx - 1);

		try {
			slot = Integer.parseInt(port.substring(indx - 1, indx));
			hpPort = Integer.parseInt(port.substring(indx + 1));
		} catch (NumberFormatException e) {
			// Non-numeric slot or port text is rethrown as ApiException carrying the parser's
			// message.
			throw new ApiException(e.getMessage());
		}
		return getVlanMembership(hostname, type, slot, hpPort);
	}

        /**
         * Gets a summary line for each VLAN ID.
         */
	public String [] getVlanSummaries(String hostname)
	{
		// One further show command is sent for each VLAN returned here, so the cost grows with the
		// number of VLANs.
		String [] vlans = getVlanIds(hostname);
		String [] vlanTypes = new String[vlans.length];

		for (int i = 0; i < vlans.length; i++) {
			String [] s = null;
			s = executeFirst(hostname, "/exec/show/vlan/id/" +
				vlans[i] + "/CR");
			// Each summary starts with the ID and a space, followed by the first two words of the
			// text extractBetween returns between the ID plus two spaces and 'VLAN Type'. For
			// example, 'ACTIVE enet' there gives '10 ACTIVE enet '. Fewer than two words makes
			// nextToken throw NoSuchElementException.
			vlanTypes[i] = vlans[i] +" ";
			String st1 = extractBetween(s[0], vlans[i] + "  ",
				"VLAN Type");

			StringTokenizer st = new StringTokenizer(st1);
			for (int j = 0; j < 2; j++) {
				String temp = st.nextToken();
	    		vlanTypes[i] += temp +" ";
			}
		}
		return vlanTypes;
	}

	/**
	 * Gets information for all the VLANs.
	 */
	public List getVlans(String hostname) throws ApiException
	{
		// A null reply or null first element leaves list null, so callers must handle a null
		// return as well as an empty list.
		String [] s = executeFirst(hostname, "/exec/show/vlan/CR");
		List list = null;

		if (s != null && s[0] != null) {
			// VlanInfo.parse builds a map, whose values are copied into a list and sorted by
			// ItemComparator. The order returned therefore comes from that comparator, not from
			// the device output.
			Map vlans = VlanInfo.parse(s[0]);
			list = new ArrayList(vlans.values());
			Collections.sort(list,
				new ItemComparator(this));
		}
		return list;
	}

	/**
	 * Gets a vector of SNMP trap types supported by this device.
	 */
	public Vector getSnmpTrapTypes(String hostname)
	{
	    // Sends the traps path with a '?' segment and collects each entry that the reply lists
	    // after the path prefix.
	    Vector list = new Vector();
	    String [] s = executeFirst(hostname,
			"/configure/snmp-server/enable/traps/?/");

	    String source = s[0];
		String targetBegin = "configure/snmp-server/enable/traps/";
		int pos;

    	// Each pass finds the next prefix, cuts the source just after it and takes the text up to
    	// the next '>' as one trap type. For example, '.../traps/snmp>' adds 'snmp'. The CR entry
    	// is skipped. A remainder with no '>' makes end -1, and substring then throws.
    	while( (pos = source.indexOf( targetBegin ) ) != -1 ) {
			pos += targetBegin.length();
			if (pos > source.length())
				break;
        	source = source.substring( pos );
			int end = source.indexOf(">");
			String target = source.substring(0, end);
			if (!target.equals("CR"))
	    		list.add(target);
    	}

		return list;
	}

	/**
	 * For getting the enabled/disabled status of the SNMP Agent.
	 */
	public boolean isSnmpEnabled(String hostname)
	{
	    // Returns true only when the whole first element equals 'checked', ignoring case; any
	    // surrounding whitespace makes it false.
	    String [] s = executeFirst(hostname, "/exec/sh/snmp/run/CR");
	    return (s[0].equalsIgnoreCase("checked"));
	}

	/**
	 * Gets the SNMP communities supported by this device.
	 */
	public String [] getSnmpCommunities(String hostname)
	{
		String [] s = executeFirst(hostname, "/exec/sh/snmp/community/CR");
		List communities = new ArrayList();

		// A rejected command returns the raw reply, so callers get the device error text instead
		// of a community list.
		if (s[0].indexOf("Invalid input") != -1)
	    	return s;
		else {
	    	// The code expects the '<option>' markers to come back as tokens, and takes the
	    	// trimmed token after each marker as one community name.
	    	for(OptionTokenizer st = new OptionTokenizer( s[0],
				"<option>", true );
				st.hasMoreTokens(); ) {
				String tok = st.nextToken();
				if (tok.indexOf("<option>") != -1) {
		    		tok = st.nextToken();
		    		tok = tok.trim();
		    		communities.add(tok);
				}
	    }
		}
		// The array is sized to the communities found; none found gives an empty array.
		return (String[])communities.toArray(new String[communities.size()]);
	}

	/**
	 * Gets the SNMP Host entries and the version.
	 */
	public Vector getSnmpHosts(String hostname)
	{
		TrapConfig info;
		Vector result = new Vector();
		String [] s = executeFirst(hostname, "/exec/sh/snmp/host/CR");

		// On rejection the vector holds the error string instead of TrapConfig objects, so callers
		// must check the element type.
		if (s[0].indexOf("Invalid input") != -1) {
	    result.add(s[0]);
    } else {
	 	 	// The reply is split on '<'. In each chunk, the first word minus its first seven
	 	 	// characters becomes the host, and the next word, if any, becomes the version.
	 	 	for (StringTokenizer strtoken = new StringTokenizer( s[0], "<");
				strtoken.hasMoreTokens();) {
				String version = "";
				StringTokenizer st1 = new StringTokenizer(strtoken.nextToken(),
					" \n");
				// A first word of seven characters or fewer leaves an empty or invalid substring;
				// fewer than seven throws StringIndexOutOfBoundsException.
				String host = st1.nextToken().substring(7);
				if (st1.hasMoreTokens())
		   		version = st1.nextToken();
				info = new TrapConfig(host, version);
				result.add(info);
		}
    }
		return result;
	}

	/**
	 * For setting up the SNMP Community string and the privilege.
	 */
	public String setSnmpCommunity(String hostname, boolean addItem,
		String data)
	{
		String [] s = null;

		// Adding appends data without encoding. Removal sends /configure/no/snmp-server with no
		// data segment.
		if (addItem)
	    s = executeFirst(hostname,
				"/configure/snmp-server/community/" + data + "/CR");
		else
	    s = executeFirst(hostname, "/configure/no/snmp-server/CR");
		return s[0];
	}

	/**
	 * For updating the SNMP community string and the privilege.
	 */
	public String updateSnmpCommunity(String hostname, String community,
		String privilege, String methodName)
	{
		String [] msg = null;
		String [] s = null;

		// Only 'add' and 'delete' are recognised. Any other methodName leaves s null, and the
		// final s[0] throws NullPointerException.
		if (methodName.equals("add")) {
			msg = executeFirst(hostname,
				"/configure/snmp-server/community/" + community +
				"/" + privilege + "/CR");
			s = msg;
		} else if (methodName.equals("delete")) {
			msg = executeFirst(hostname,
				"/configure/no/snmp-server/community/" + community +
				"/" + privilege + "/CR");
			s = msg;
			// A 'Cannot find community' reply is turned into null for the caller.
			if (s[0].startsWith("Cannot find community"))
				s[0] = null;
		}
		return s[0];
	}

	/**
	 * For setting up the SNMP trap receivers associated with this device.
	 */
	public String setSnmpHost(String hostname, String host, String msg,
		String [] ver, boolean addItem)
	{
		String versn = "";
		String [] s = null;

		if (addItem) {
	    // Each version element becomes its own path segment; for example, {'version','2c'} gives
	    // '/version/2c'. An empty array adds nothing.
	    for(int i = 0; i < ver.length; i++)
				versn += "/" + ver[i];

	    s = executeFirst(hostname, "/configure/snmp-server/host/" + host +
				"/" + msg +  versn + "/CR");
		} else
	    s = executeFirst(hostname, "/configure/no/snmp-server/host/" + host +
				"/" + msg + "/CR");
		return s[0];
	}

	/**
	 * Do a "copy run startup".
	 *
	 * @return The error message generated by this command or an empty
	 *         String in case of no error.
	 */
	public String saveConfig(String hostname)
	{
			// An ApiException from copyConfig becomes its message, so only an empty string signals
			// success.
			try {
				copyConfig(hostname, "running-config", "startup-config");
			} catch (ApiException e) {
				return e.getMessage();
			}
			return "";
	}

	/**
	 * Do a "copy source-config destination-config"
	 */
	public void copyConfig(String hostname, String sourceConfig,
		String destinationConfig) throws ApiException
	{
    // The source and destination names go into the path unencoded, between /exec/copy/ and /CR.
    StringBuffer msg = new StringBuffer();
    msg.append("/exec/copy/");
    msg.append(sourceConfig);
    msg.append("/");
    msg.append(destinationConfig);
    msg.append("/CR");
    String [] s = executeFirst(hostname, msg.toString());
    String successMsg;

    // The success marker depends on the destination: a destination starting with tftp must report
    // 'bytes copied in', and anything else 'Building configuration'. Both checks ignore case.
    if (StringUtil.startsWithIgnoreCase(destinationConfig, "tftp"))
    	successMsg = "bytes copied in";
    else
    	successMsg = "Building configuration";
    // A null reply counts as success. Any reply without the marker is raised as ApiException
    // carrying the device text.
    if (s[0]== null || StringUtil.indexOfIgnoreCase(s[0], successMsg) > -1)
     return;
    else
     throw new ApiException(s[0]);
	}

	/**
	 * Makes a copy of a specific file on a device.
	 */
	public void copyFile(String hostname, String sourceFile,
		String destinationFile) throws ApiException
	{
	    StringBuffer msg = new StringBuffer();
	    msg.append("/exec/copy/");
	    msg.append(sourceFile);
	    msg.append("/");
	    msg.append(destinationFile);
	    msg.append("/CR");
	    String [] s = executeFirst(hostname, msg.toString());
	    // File copies always look for the byte-count marker, with the same rule as copyConfig that
	    // a null reply means success.
	    String successMsg = "bytes copied in";
	    if (s[0]== null || StringUtil.indexOfIgnoreCase(s[0], successMsg) > -1)
	      return;
	    else
	      throw new ApiException(s[0]);
	}

	/**
	 * Schedules a reload of the switch in the given number of minutes.
	 */
	public String scheduleReload(String hostname, int minutes)
	{
		// The minute count becomes a decimal path segment, and the device reply is returned
		// unchecked.
		String[] s = executeFirst(hostname, "/exec/reload/in/" +
    		minutes + "/CR");
    	return s[0];
	}

	/**
	 * Gets the system image file.
	 */
	public String getSystemImageFile(String hostname)
	{
		String s = executeFirst(hostname, "/exec/show/version/CR")[0];
		// The image path is what extractBetween returns between 'System image file is "' and the
		// next quote.
		return extractBetween( s, "System image file is \"", "\"");
	}

	/**
	 * Gets the boot filename
	 */
	public String getBootFile(String hostname)
	{
		String s = executeFirst(hostname, "/exec/show/boot/CR")[0];
	    // The boot path is the trimmed text between the two labels. A leading 'flash:/' is tested
	    // before 'flash:', so 'flash:/x.bin' gives 'x.bin' rather than '/x.bin'.
	    String filename = extractBetween(s, "BOOT path-list:", "Config file:").trim();
	    if (filename.startsWith("flash:/"))
	    	filename = filename.substring(7);
	    else if (filename.startsWith("flash:"))
	    	filename = filename.substring(6);
		return filename;
	}

	/**
	 * Extracts a tar file from the remote host into the specific directory
	 * in the flash memory.
	 */
	public String extractTarFromTftp(String hostname, String tftpServerIpAddr,
		String remoteFileName, String destDirectory, String localFileName)
	{
	    // A null directory adds nothing. Otherwise it becomes '%5c/dir%5c/'; for example, 'html'
	    // gives '%5c/html%5c/'.
	    if (destDirectory == null)
				destDirectory = "";
	    else
				destDirectory = "%5c/" + destDirectory + "%5c/";
		// The tftp source is the server address and remote name separated by '%5c/'. It is
		// followed by 'flash:/', the directory form, '/', and the local name.
		String[] s = executeFirst(hostname,"/exec/tar/%5c/x/tftp:%5c/%5c/" +
			tftpServerIpAddr + "%5c/" + remoteFileName + "/flash:/" +
			destDirectory + "/" + localFileName + "/CR");
		return s[0];
	}

	/**
	 * Extracts a tar file from the remote host into the given flash
	 * directory.
	 */
	public String extractTarToFlash(String hostname, String ip,
		String file, String destDirectory)
	{
	    // Wraps the directory the same way as extractTarFromTftp, but the directory follows
	    // 'flash:' directly and no local file name is added.
	    if (destDirectory == null)
				destDirectory = "";
	    else
				destDirectory = "%5c/" + destDirectory + "%5c/";

		String[] s = executeFirst(hostname,"/exec/tar/%5c/x/tftp:%5c/%5c/" +
			ip + "%5c/" + file + "/flash:" + destDirectory + "/CR");
		return s[0];
	}

	/**
	 * Gets the image name, the image file size, the minimum dram, and the
	 * tar file size.
	 */
	public String[] getImageInfo(String hostname)
	{
		String[] imageRec = new String[4];
		// The code expects the info preference file to list four labels in this order. Each value
		// is the trimmed text from the end of its label to the start of the next label.
		String s = getClusterPreferenceFile(hostname, "info");
		int index1 = s.indexOf("image_name: ");
		int index2 = s.indexOf("image_file_size: ");
		int index3 = s.indexOf("image_min_dram: ");
		int index4 = s.indexOf("tar_file_size_k: ");
		int index5 = s.indexOf("lre_tar_file_size_k");

		// A field is filled only when both its own label and the next one are found, and is empty
		// otherwise. For example, 'image_name: x.bin image_file_size: 4096' gives 'x.bin' in slot
		// 0. Labels out of order make substring throw.
		if (index1 != -1 && index2 != -1)
	    imageRec[0] = s.substring(index1 + 12, index2).trim();
		else
	    imageRec[0] = "";

		if (index2 != -1 && index3 != -1)
	    imageRec[1] = s.substring(index2 + 17, index3).trim();
		else
	    imageRec[1] = "";

		if (index3 != -1 && index4 != -1)
	    imageRec[2] = s.substring(index3 + 16, index4).trim();
		else
	    imageRec[2] = "";

		// The tar size runs to the end of the text unless an lre_tar_file_size_k label follows, in
		// which case it stops there. The offsets 12, 17, 16 and 17 equal the lengths of the four
		// labels.
		if (index5 == -1)
			if (index4 != -1)
		    imageRec[3] = s.substring(index4 + 17,
					s.length()).trim();
			else
		    imageRec[3] = "";
		else
			if (index4 != -1)
		    imageRec[3] = s.substring(index4 + 17,
					index5).trim();
			else
		    imageRec[3] = "";

		return imageRec;
	}

	/**
	 * Gets the content of the given cluster preference file.
	 */
	public String getClusterPreferenceFile(String hostname, String fileName)
	{
		// The file name is appended straight after 'flash:', with no separator or encoding.
		String [] s = executeFirst(hostname,
			"/exec/cluster/pref/file/flash:" + fileName + "/CR");
		return s[0];
	}

	/**
	 * Gets the size of the flash memory.
	 */
	public int getFlashSize(String hostname)
	{
		String [] s = executeFirst(hostname, "/exec/dir/flash:/CR");

		// -1 means there was no reply or the listing timed out.
		if (s == null || s[0] == null)
			return -1;

		if (s[0].indexOf("Operation timed out") != -1)
			return -1;

		// The total is the text from the start of the last line to 'bytes total'. For example, a
		// final line '7741440 bytes total (3524608 bytes free)' gives 7741440. If either marker is
		// missing, size stays '-1'. A trailing newline puts val1 after val2 and makes substring
		// throw.
		int val1 = s[0].lastIndexOf("\n");
		int val2 = s[0].lastIndexOf("bytes total");
		String size = "-1";
		if (val1 != -1 && val2 != -1)
			size = s[0].substring(val1 + 1, val2).trim();
		// Non-numeric text between the markers makes the Integer constructor throw
		// NumberFormatException.
		return(new Integer(size)).intValue();
	}

	/**
	 * Gets the size of this particular file.
	 */
	public int getFileSize(String hostname, String filename)
	{
		String [] s = executeFirst(hostname,
			"/exec/dir/" + BaseCliEngine.encodeUrl(filename) + "/CR");

		// A 'No such file' reply yields 0 rather than an error.
		if (s[0].indexOf("No such file") != -1)
			return 0;

		// Skips the text up to and including the first occurrence of the file name, then skips two
		// whitespace tokens and parses the third as the size. Too few tokens makes nextToken throw
		// NoSuchElementException.
		int pos = s[0].indexOf(filename);
		String str = s[0].substring(pos + filename.length());
		StringTokenizer st = new StringTokenizer(str);

		for (int i = 1; i < 3; i++)
	    st.nextToken();

		String val = st.nextToken();
		return Integer.parseInt(val);
	}

	/**
	 * Deletes this particular file on the flash.
	 */
	public String deleteFlashFile(String hostname, String folder,
		String filename)
	{
		// A null folder means the flash root. Otherwise the folder is wrapped as '%5c/folder%5c/',
		// the same form the tar methods use.
		String s = folder;
		if (folder == null)
			s = "";
		else
			s = "%5c/" + folder +"%5c/";

		String [] str = executeFirst(hostname,
			"/exec/delete/flash:" + s + filename + "/CR");
		return str[0];
	}

	/**
	 * Gets the number of free bytes in the flash memory.
	 */
	public int splitCommand(String hostname)
	{
		// Reads the same listing as getFlashSize, but takes the free count between the last '('
		// and 'bytes free'. For example, '(3524608 bytes free)' gives 3524608. -1 covers a missing
		// reply, a timeout and missing markers.
		String [] s = executeFirst(hostname, "/exec/dir/flash:/CR");
		if (s == null || s[0] == null)
			return -1;

		if (s[0].indexOf("Operation timed out") != -1)
			return -1;

		int val1 = s[0].lastIndexOf("(");
		int val2 = s[0].lastIndexOf("bytes free");
		String size = "-1";
		if (val1 != -1 && val2 != -1)
			size = s[0].substring(val1 + 1, val2).trim();

		return(new Integer(size)).intValue();
	}

	/**
	 * Renames the filename and its extension.
	 */
	public String renameFlashFile(String hostname, String filename,
		String newFilename)
	{
		// Both names are appended after 'flash:' without encoding, and the reply is returned raw.
		String [] s = executeFirst(hostname,
			"/exec/rename/flash:" + filename + "/flash:" + newFilename + "/CR");
		return s[0];
	}

	/**
	 * Sets up the boot system image to be used when this device boots the
	 * next time.
	 */
	public String setBootSystemImage(String hostname, String filename)
	{
		// The image name follows 'flash:' unencoded, and the reply is returned without checking.
		String [] s = executeFirst(hostname,
			"/configure/boot/system/flash:" + filename + "/CR");
		return s[0];
	}

	/**
	 * Always returns null.
	 */
	public String getUnavailableValue(String hostname, String hpPort,
		String label)
	{
		return null;
	}

	/**
	 * Returns a list of IpAddress objects
	 */
	public List getIpAddresses(String hostname) throws ApiException
	{
		// The alias listing is the source of the addresses.
		String [] s = executeFirst(hostname, "/exec/show/ip/alias/CR");

		// A null first element becomes ApiException; reading the alias lines is left to
		// IpAddressParser.
		if (s[0] == null)
			throw new ApiException("Unable to determine ip addresses.");

		IpAddressParser parser = new IpAddressParser();
		parser.parseAliasOutput(s[0]);

		return parser.getAddresses();
	}

	/**
	 * Get Memory Size.
	 */
	public int getMemorySizeMb(String hostname) throws ApiException
	{
		String[] s;

		s = this.executeFirst(hostname, "/exec/show/version/CR");
		// The size comes only from the literal markers 16384K and 8192K, tested in that order. Any
		// other version text reports 4.
		if (s[0] == null)
			throw new ApiException("Unable to determine memory size.");
		else if (s[0].indexOf("16384K") != -1)
			return 16;
		else if (s[0].indexOf("8192K") != -1)
			return 8;
		else
			return 4;
	}

	/*********************************************************
	 * This function returns a list of all of the names of the ports on the
	 * switch.
	 *********************************************************/
	public String [] getPortNames(String hostname)
	{
		String response[] = executeFirst(hostname,
			"/exec/show/html/port/l2/names/CR");
		return response;
	}

	/*********************************************************
	 * This function returns a list of all of the VlanModes of the ports on the
	 * switch.
	 *********************************************************/
	public String [] getPortVlanModes(String hostname)
	{
		String response[] = executeFirst(hostname,
			"/exec/show/html/port/l2/command/show/vlan/mode/$port/CR");
		return response;
	}


	/*********************************************************
	 * This function returns a list of all of the VlanMemberships of the
	 * ports on the switch.
	 *********************************************************/
	public String [] getPortVlanMembers(String hostname)
	{
		String response[] = executeFirst(hostname,
			"/exec/show/html/port/l2/command/show/vlan/" +
				"vlan-membership/$port/CR");
		return response;
	}

	/**
	 * extract port info for all ports and create Interface objects
	 * returns empty list or a list with one item that has a Name
	 * of "Not Supported"
	 */
	public List getPortSwitchports(String hostname)
	{
		String name = null;
		String adminMode = null;
		String priority = null;
		String tagPriority = null;
		String voiceVlan = null;
		String trust = null;
		int startIndex = 0;
		int endIndex = 0;
		int keySz = 0;
		List portInfo = new ArrayList();

		String[] monitor = null;

		// The per-port switchport command is read as one text block per array element, and each
		// block is scanned for the labels below.
		monitor = executeFirst( hostname,
			"/exec/show/html/port/l2/command/show/interface/$port/" +
			    "switchport/CR");

		// A rejected command yields a one-element list whose name is 'Not Supported'.
		if (monitor[0].indexOf("Invalid input") != -1) {
			// switchport output is not supported, return
			portInfo.add(new Interface("Not Supported", "", "", "", "", ""));
			return portInfo;
		}

		// each value starts one character (a space) after its key
		if (monitor != null) {
			for (int i = 0; i < monitor.length; i++) {
				String result = monitor[i];
				String key = "Name:";
				String key2 = "Administrative mode:";
				// The name runs from one character after 'Name:' to the end of its line and is
				// expanded by normalizeInterfaceName; for example, 'Name: Fa0/1' gives
				// 'FastEthernet0/1'.
				if ((startIndex = result.indexOf(key, 0)) != -1) {
					keySz = key.length() + 1;
					startIndex += keySz;
					endIndex = result.indexOf("\n", startIndex);
					name = result.substring(startIndex, endIndex);
					name = normalizeInterfaceName(name);
					// Each later label is searched from the position of the value before it, so
					// the labels must appear in this order: administrative mode, untagged
					// priority, tag override, voice VLAN, appliance trust. The trunking
					// encapsulation is searched only for trunk modes.
					if ((startIndex = result.indexOf(key2, startIndex))
						!= -1) {
						startIndex += key2.length() + 1;
						endIndex = result.indexOf("\n", startIndex);
						adminMode = result.substring(startIndex, endIndex);
						// Trunk modes are relabelled from the encapsulation line: dot1q becomes
						// '802.1Q Trunk' and isl becomes 'ISL Trunk'. Any other encapsulation
						// keeps the raw mode text.
						if (adminMode.indexOf("trunk") != -1) {
							String encapType = "";
							int i2;
							String key3 = "Administrative Trunking " +
								"Encapsulation:";
							if ((i2 = result.indexOf(key3, startIndex)) !=
								-1) {
								i2 += key3.length() + 1;
								int posit = result.indexOf("\n", i2);
								encapType = result.substring(i2, posit);
							}

							if (encapType.equals("dot1q"))
								adminMode = "802.1Q Trunk";
							else if (encapType.equals("isl"))
								adminMode = "ISL Trunk";

						} else if (adminMode.equalsIgnoreCase(
							"static access")) {
							adminMode = "Static Access";
						}

						int i3;
						String key5 = "Priority for untagged frames:";
						if ((i3 = result.indexOf(key5, startIndex)) !=
							-1) {
							i3 += key5.length() + 1;
							int posit = result.indexOf("\n", i3);
							priority = result.substring(i3, posit);

							int i4;
							String key6 = "Override vlan tag priority:";
							if ((i4 = result.indexOf(key6, i3)) != -1) {
								i4 += key6.length() + 1;
								int posit2 = result.indexOf("\n", i4);
								tagPriority = result.substring(i4, posit2);

								int i5;
								String key7 = "Voice VLAN:";
								if ((i5 = result.indexOf(key7, i4))
									!= -1) {
									i5 += key7.length() + 1;
									int posit5 = result.indexOf("\n", i5);
									voiceVlan = result.substring(i5, posit5);

									// Voice VLAN values none, dot1p and untagged are mapped to
									// display labels. Any other value, such as a VLAN number, is
									// kept as read.
									if (voiceVlan.equalsIgnoreCase("none"))
										voiceVlan = "None";
									else if (voiceVlan.equalsIgnoreCase(
										"dot1p"))
										voiceVlan = "Native VLAN";
									else if (voiceVlan.equalsIgnoreCase(
										"untagged"))
										voiceVlan =
											"Untagged";

									int i6;
									String key8 = "Appliance trust:";
									if ((i6 = result.indexOf(key8, i5)) !=
										-1) {
										i6 += key8.length() + 1;

										int posit6;
										// When no newline follows the trust label, the value runs
										// to the end of the block.
										if (result.indexOf("\n", i6) !=
											-1)
											posit6 = result.indexOf("\n",
												i6);
										else
											posit6 = result.length();

										trust =
											result.substring(i6,
											posit6);

										// 'none' becomes 'None', and any value containing 'trust'
										// becomes 'Trust'.
										if (trust.equalsIgnoreCase("none"))
											trust = "None";
										else if (trust.indexOf(
											"trust") != -1)
											trust = "Trust";

										// An entry is added only when every label from Name to
										// Appliance trust was found; a block missing any label
										// adds nothing.
										portInfo.add(new Interface(name,
											voiceVlan, trust, priority,
											tagPriority, adminMode));
									}
								}
							}
						}
					}
				}
			}
		}
		return portInfo;
	}

    public String getVoiceVlan(String ipAddress, String portName, String voiceVlan) {
        String response[];
        // The port name is split at its first '/' and %5c is inserted before the slash, so 'Fa0/3'
        // becomes 'Fa0%5c/3'. A name without '/' makes substring(0, -1) throw.
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + "/switchport/voice/vlan/"
                + voiceVlan + "/CR");
        // Returns null when there is no reply, otherwise the device text.
        if (response != null && response[0] != null) {
            return (response[0]);
        } else {
            return (null);
        }
    }

    public String getPriorityExtend(String ipAddress, String portName, String priorityVlan) {
        // Values other than none and trust, compared in lowercase, are prefixed with 'cos/'. For
        // example, '5' sends '.../priority/extend/cos/5'.
        priorityVlan = priorityVlan.toLowerCase();
        if (!priorityVlan.equals("none") && !priorityVlan.equals("trust")) { 
            priorityVlan = "cos/" + priorityVlan;
        }
        String response[];
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + "/switchport/priority/extend/"
                + priorityVlan + "/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        } else {
            return (null);
        }
    }

    public String[] getPortApplication(String ipAddress) {
        // The whole per-port array is returned without a null check.
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/application/$port/CR");
        return (response);
    }

    //
    // Ports methods
    //
    public String[] getSpanConfig(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/port/span/CR");
        return (response);
    }

    public String setPortVlanMode(String ipAddress, String portName, String vlanMode, String allowedVlans) throws ApiException {
        String response[] = null;
        // Here the port name goes through encodeUrl, not the manual %5c form that getVoiceVlan
        // builds.
        String portAddress = "/interface/" + encodeUrl(portName);
        // Each mode sends one or two commands. The second runs only when the first returned an
        // empty reply, which this method treats as success.
        if (vlanMode.equals("Static Access")) {
            response = runCommand(ipAddress, portAddress + "/sw/mode/access/CR");
            // Static Access and Multi-VLAN assign VLANs only when allowedVlans is non-empty, while
            // Dynamic Access always sets the dynamic VLAN.
            if (response[0].equals("") && allowedVlans != null && !allowedVlans.equals("")) {
                response = runCommand(ipAddress, portAddress + "/sw/access/vlan/" + allowedVlans + "/CR");
            }
        } else if (vlanMode.equals("Dynamic Access")) {
            response = runCommand(ipAddress, portAddress + "/sw/mode/access/CR");
            if (response[0].equals("")) {
                response = runCommand(ipAddress, portAddress + "/sw/access/vlan/dynamic/CR");
            }
        } else if (vlanMode.equals("Multi-VLAN")) {
            response = runCommand(ipAddress, portAddress + "/sw/mode/multi/CR");
            if (response[0].equals("") && allowedVlans != null && !allowedVlans.equals("")) {
                response = runCommand(ipAddress, portAddress + "/sw/multi/vlan/" + allowedVlans + "/CR");
            }
        } else if (vlanMode.equals("ISL Trunk")) {
            // For both trunk types the encapsulation is set before the trunk mode. The mode
            // command is skipped if setting the encapsulation returned any text.
            response = runCommand(ipAddress, portAddress + "/sw/trunk/encapsulation/isl/CR");
            if (response[0].equals("")) {
                response = runCommand(ipAddress, portAddress + "/sw/mode/trunk/CR");
            }
        } else if (vlanMode.equals("802.1Q Trunk")) {
            response = runCommand(ipAddress, portAddress + "/sw/trunk/encapsulation/dot1q/CR");
            if (response[0].equals("")) {
                response = runCommand(ipAddress, portAddress + "/sw/mode/trunk/CR");
            }
        } else if (vlanMode.equals("Trunk Desirable")) {
            // Dynamic desirable and auto modes need only the single mode command.
            response = runCommand(ipAddress, portAddress + "/sw/mode/dynamic/desirable/CR");
        } else if (vlanMode.equals("Trunk Auto")) {
            response = runCommand(ipAddress, portAddress + "/sw/mode/dynamic/auto/CR");
        } else if (vlanMode.equals("")) {
            // An empty mode removes the dynamic access VLAN.
            response = runCommand(ipAddress, portAddress + "/no/sw/access/vlan/dynamic/CR");
        } else {
            if (!vlanMode.equals("")) {
                // An unrecognised non-empty mode raises ApiException without sending a command.
                throw new ApiException("setPortVlanMode: Un supported VLAN mode: " + vlanMode);
            }
            response = runCommand(ipAddress, portAddress + "/no/sw/trunk/encapsulation/dot1q/CR");
        }
        //
        // need to add trunk vlans
        //
        if (SwitchportInfo.isTrunkMode(vlanMode)) {
            if (response[0].equals("") && allowedVlans != null && !allowedVlans.equals("")) {
                getAllowedVlans(ipAddress, portName, allowedVlans);
            }
        }

        // An empty reply, or the notice that an access VLAN is being created, counts as success
        // and is returned. Any other text becomes ApiException.
        if (response[0].equals("") || response[0].indexOf("Access VLAN does not exist. Creating vlan") != -1) {
            return (response[0]);
        } else {
            throw new ApiException(response[0]);
        }
    }

    public String setTrunkEncapsulation(String ipAddress, String portName, String txtEncapsulationType) throws ApiException {
        String response[] = null;
        String pruneMethod = null;
        // Display names are mapped to CLI keywords. Any other text leaves pruneMethod null, which
        // string concatenation writes as the literal 'null'.
        if (txtEncapsulationType.equals("Native")) {
            pruneMethod = "native";
        } else if (txtEncapsulationType.equals("ISL")) {
            pruneMethod = "isl";
        } else if (txtEncapsulationType.equals("802.1Q")) {
            pruneMethod = "dot1q";
        } else if (txtEncapsulationType.equals("Negotiate")) {
            pruneMethod = "negotiate";
        }

        String portAddress = "/interface/" + encodeUrl(portName);
        response = runCommand(ipAddress, portAddress + "/sw/trunk/encapsulation/" + pruneMethod + "/CR");
        // Here any non-empty reply is raised as an error.
        if (!response[0].equals("")) {
            throw new ApiException(response[0]);
        } else {
            return (response[0]);
        }
    }

    public String getNativeVlan(String ipAddress, String portName, String nativeVlan) {
        // The native VLAN value is inserted unencoded, and the reply is returned without checking.
        String response[] = runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/native/vlan/"
                + nativeVlan + "/CR");
        return (response[0]);
    }

    public String getAllowedVlans(String ipAddress, String portName, String allowedVlans) {
        // Sends the allowed VLAN list as given; setPortVlanMode calls this for trunk modes.
        String response[] = runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/allowed/vlan/"
                + allowedVlans + "/CR");
        return (response[0]);
    }

    public String setPruningVlan(String ipAddress, String portName, String lowestVlan) {
        String response[] = null;
        // Any value other than 'none' first clears pruning and then sets the new VLAN, and only
        // the second reply is returned.
        if (lowestVlan.equals("none")) {
            response = runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/pruning/vlan/none/CR");
        } else {
            runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/pruning/vlan/none/CR");
            response = runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/pruning/vlan/" + lowestVlan
                    + "/CR");
        }
        return (response[0]);
    }

    // Port Security
    public String[] getPortSecurity(String ipAddress) {
        // Each per-port value becomes 'Enabled' when it equals 'checked' exactly (case-sensitive,
        // unlike mapCheckedValues) and 'Disabled' otherwise. A null element throws
        // NullPointerException.
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/security/$port/CR");
        for (int i = 0; i < response.length; i++) {
            if (response[i].equals("checked")) {
                response[i] = "Enabled";
            } else {
                response[i] = "Disabled";
            }
        }
        return (response);
    }

    public String setPortSecurity(String ipAddress, String portName, String txtEnablePortSecurity) {
        String response[] = null;
        String no = null;
        // Only 'Disabled' adds the no segment; every other value enables port security.
        if (txtEnablePortSecurity.equals("Disabled")) {
            no = "/no";
        } else {
            no = "";
        }
        // The port name uses the split-at-slash %5c form shown in getVoiceVlan.
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + no + "/port/security/CR");
        return (response[0]);
    }

    public String[] getSecurityActionTrap(String ipAddress) {
        // Uses the same case-sensitive checked mapping as getPortSecurity, for the trap action.
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/security/$port/action/trap/CR");
        for (int i = 0; i < response.length; i++) {
            if (response[i].equals("checked")) {
                response[i] = "Enabled";
            } else {
                response[i] = "Disabled";
            }
        }
        return (response);
    }

    public String setSecurityActionTrap(String ipAddress, String portName, String txtEnableActTrap) {
        String response[] = null;
        String no = null;
        // Uses the same Disabled-only negation and %5c port form as setPortSecurity.
        if (txtEnableActTrap.equals("Disabled")) {
            no = "/no";
        } else {
            no = "";
        }
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + no + "/port/security/action/trap/CR");
        return (response[0]);
    }

    public String[] getSecurityShutdown(String ipAddress) {
        // Uses the same checked-to-Enabled mapping, for the shutdown action.
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/security/$port/action/shutdown/CR");
        for (int i = 0; i < response.length; i++) {
            if (response[i].equals("checked")) {
                response[i] = "Enabled";
            } else {
                response[i] = "Disabled";
            }
        }
        return (response);
    }

    public String setSecurityShutdown(String ipAddress, String portName, String txtEnablePortShutdown) {
        String response[] = null;
        String no = null;
        // Only 'Disabled' adds the no segment for the shutdown action.
        if (txtEnablePortShutdown.equals("Disabled")) {
            no = "/no";
        } else {
            no = "";
        }
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + no
                + "/port/security/action/shutdown/CR");
        return (response[0]);
    }

    public String[] getSecureCurrentCount(String ipAddress) {
        // The per-port counts are returned raw, with no conversion.
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/security/$port/cur-sec-cnt/CR");
        return (response);
    }

    public String[] getSecureMaxCount(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/security/$port/max-sec-cnt/CR");
        return (response);
    }

    public String setMaxMacCount(String ipAddress, String portName, int macCount, boolean enable) {
        String response[] = null;
        String no = "";
        // Disabling still sends the count segment after the no form.
        if (!enable) {
            no = "/no";
        }
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + no + "/port/security/max-mac-count/"
                + macCount + "/CR");
        return (response[0]);
    }

    public String[] getSecureRejectCount(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/html/port/l2/command/show/port/security/$port/sec-rej-cnt/CR");
        return (response);
    }

    public String getVersion(String ipAddress) {
        // Returns 'unknown' when there is no reply. Otherwise returns what extractBetween gives
        // between 'Version ' and the next comma; getLineSpeed relies on this value.
        String version = "unknown";
        String response[] = runCommand(ipAddress, "/exec/show/version/CR");
        if (response != null && response[0] != null) {
            version = extractBetween(response[0], "Version ", ",");
        }
        return (version);
    }

    public String getClock(String ipAddress) {
        String clock = "";
        // Returns an empty string, not null, when there is no reply.
        String response[] = runCommand(ipAddress, "/exec/show/clock/CR");
        if (response != null && response[0] != null) {
            clock = response[0];
        }
        return (clock);
    }

    public String getTimezone(String ipAddress) {
        String timezone = "";
        String response[] = runCommand(ipAddress, "/exec/show/clock/internal/timezone/CR");
        if (response != null && response[0] != null) {
            timezone = response[0];
        }
        return (timezone);
    }

    public String setClock(String ipAddress, String hour, String minute, String second, String day, String month, String year) {
        // The fields are joined as H:M:S/day/month/year, without encoding or range checks.
        String response[] = runCommand(ipAddress, "/exec/clock/set/" + hour + ":" + minute + ":" + second + "/" + day
                + "/" + month + "/" + year + "/CR");
        return (response[0]);
    }

    public String setTimezone(String ipAddress, String timezone, String hourOffset, String minuteOffset) {
        // The time zone name and both offsets are inserted as given.
        String response[] = runCommand(ipAddress, "/configure/clock/timezone/" + timezone + "/" + hourOffset + "/"
                + minuteOffset + "/CR");
        return (response[0]);
    }

    public boolean isNtpAuthenticated(String ipAddress) {
        // Any reply without 'Disable' counts as authenticated, and so does a missing reply.
        String response[] = runCommand(ipAddress, "/exec/show/ntp/internal/authenticate/CR");
        if (response != null && response[0] != null) {
            if (response[0].indexOf("Disable") == -1) {
                return (true);
            } else {
                return (false);
            }
        }
        return (true);
    }

    public boolean isNtpBroadcastClientEnabled(String ipAddress) {
        // The management address reply is spliced into the VLAN path as read.
        String vlanIp = getManagementAddress(ipAddress);
        String response[] = runCommand(ipAddress, "/exec/show/ntp/internal/broadcast/client/vlan/" + vlanIp + "/CR");
        // A missing reply defaults to true, as in isNtpAuthenticated.
        if (response != null && response[0] != null) {
            if (response[0].indexOf("Disable") == -1) {
                return (true);
            } else {
                return (false);
            }
        }
        return (true);
    }

    /**
     * The NTP getters below each return the raw reply, or null when there is none.
     */
    public String getNtpBroadcastDelay(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/ntp/internal/broadcastdelay/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getNtpServers(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/ntp/internal/servers/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getNtpKey(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/ntp/internal/key/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String removeNtpServer(String ipAddress, String serverIp) {
        // The server address is inserted unencoded.
        String response[] = runCommand(ipAddress, "/configure/no/ntp/server/" + serverIp + "/CR");
        return (response[0]);
    }

    public String setNtpServer(String ipAddress, String serverIp,String version, String keyNum, boolean prefer) {
        String response[] = null;
        if (prefer) {
            // prefer adds a trailing prefer segment. The version and key number are always
            // included, unencoded.
            response = runCommand(ipAddress, "/configure/ntp/server/" + serverIp + "/version/" + version +"/key/"+ keyNum+ "/prefer/CR");
        } else {
            response = runCommand(ipAddress, "/configure/ntp/server/" + serverIp + "/version/" + version + "/key/" + keyNum + "/CR");
        }
        return (response[0]);
    }

    public String removeNtpKey(String ipAddress, String keyNum) {
        String response[] = runCommand(ipAddress, "/configure/no/ntp/authentication-key/" + keyNum + "/CR");
        return (response[0]);
    }

    public String setNtpKey(String ipAddress, String keyNum, String password, String modifier, boolean trusted) {
        String key = "";
        // A non-empty modifier goes between the encoded password and CR.
        if (modifier != null && modifier.length() > 0) {
            key = "/" + modifier;
        }
        String response[] = runCommand(ipAddress, "/configure/ntp/authentication-key/" + keyNum + "/md5/"
                + encodeUrl(password) + key + "/CR");
        // When trusted, the key is also marked trusted, and only that second reply is returned.
        if (trusted) {
            response = runCommand(ipAddress, "/configure/ntp/trusted-key/" + keyNum + "/CR");
        }
        return (response[0]);
    }

    public String enableNtpAuthenticate(String ipAddress) {
        String response[] = runCommand(ipAddress, "/configure/ntp/authenticate/CR");
        return (response[0]);
    }

    public String disableNtpAuthenticate(String ipAddress) {
        String response[] = runCommand(ipAddress, "/configure/no/ntp/authenticate/CR");
        return (response[0]);
    }

    public String enableNtpBroadcastClient(String ipAddress) {
        String vlanIp = getManagementAddress(ipAddress);
        // The management address is appended straight after 'VLAN' to form the interface name.
        String response[] = runCommand(ipAddress, "/interface/VLAN" + vlanIp + "/ntp/broadcast/client/CR");
        return (response[0]);
    }

    public String disableNtpBroadcastClient(String ipAddress) {
        String vlanIp = getManagementAddress(ipAddress);
        String response[] = runCommand(ipAddress, "/interface/VLAN" + vlanIp + "/no/ntp/broadcast/client/CR");
        return (response[0]);
    }

    public String setNtpBroadcastDelay(String ipAddress, String delay) {
        String response[] = runCommand(ipAddress, "/configure/ntp/broadcastdelay/" + delay + "/CR");
        return (response[0]);
    }

    public String getClockSummerTime(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/clock/internal/summer/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setSummerTimeDate(String ipAddress, String timeZone, String startYear, String startMonth,
            String startDay, String startHour, String startMinute, String endYear, String endMonth, String endDay,
            String endHour, String endMinute, String offsetMinute) {
        String command = "";
        // An offset of exactly '00' removes summer time; any other offset sends the full date
        // rule.
        if (offsetMinute.equals("00")) {
            command = "/configure/no/clock/summer-time/CR";
        } else {
            // Both start and end use month/day/year order with H:M times, followed by the offset.
            command = "/configure/clock/summer-time/" + timeZone + "/date/" + startMonth + "/" + startDay + "/"
                    + startYear + "/" + startHour + ":" + startMinute + "/" + endMonth + "/" + endDay + "/" + endYear
                    + "/" + endHour + ":" + endMinute + "/" + offsetMinute + "/CR";
        }

        String response[] = runCommand(ipAddress, command);
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setSummerTimeRecurring(String ipAddress, String timeZone, String startYear, String startMonth,
            String startDay, String startHour, String startMinute, String endYear, String endMonth, String endDay,
            String endHour, String endMinute, String offsetMinute) {
        String command = "";
        if (offsetMinute.equals("00")) {
            command = "/configure/no/clock/summer-time/CR";
        } else {
            // Same layout as setSummerTimeDate, with the recurring keyword in place of date.
            command = "/configure/clock/summer-time/" + timeZone + "/recurring/" + startMonth + "/" + startDay + "/"
                    + startYear + "/" + startHour + ":" + startMinute + "/" + endMonth + "/" + endDay + "/" + endYear
                    + "/" + endHour + ":" + endMinute + "/" + offsetMinute + "/CR";
        }

        String response[] = runCommand(ipAddress, command);
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    /**
     * The VTP status getters below each read one field and return null when there is no reply.
     */
    public String getVtpMaxVlans(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/max-vlans/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpConfigRevision(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/config-rev/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpCurrentVlans(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/curr-vlans/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpVersion(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/version/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpLastModified(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/last-modified/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpDomainName(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/domain-name/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpDomain(String ipAddress, String domain) {
        // The domain is inserted unencoded under /vlan/vtp/.
        String response[] = runCommand(ipAddress, "/vlan/vtp/domain/" + domain + "/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpPassword(String ipAddress, String password) {
        String response[] = null;
        // A blank or whitespace-only password removes it. Otherwise the password is sent
        // unencoded.
        if (password.trim().length() != 0) {
            response = runCommand(ipAddress, "/vlan/vtp/password/" + password + "/CR");
        } else {
            response = runCommand(ipAddress, "/vlan/no/vtp/password/CR");
        }
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpV2Mode(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/status/v2mode/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpV2Mode(String ipAddress, String action) {
        String response[] = null;
        // 'enabled' in any letter case turns version 2 mode on; anything else turns it off.
        if (action.toLowerCase().equals("enabled")) {
            response = runCommand(ipAddress, "/exec/vtp/v2-mode/CR");
        } else {
            response = runCommand(ipAddress, "/exec/no/vtp/v2-mode/CR");
        }

        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpMode(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/mode/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpParameter(String ipAddress, String mode) {
        // The mode is inserted as given after /vlan/vtp/.
        String response[] = runCommand(ipAddress, "/vlan/vtp/" + mode + "/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String getVtpPruningMode(String ipAddress) {
        String response[] = runCommand(ipAddress, "/exec/show/vtp/pruning-mode/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpPruningMute(String ipAddress, String mode) {
        String response[] = null;
        // 'enabled' in any letter case turns pruning on; anything else sends the no form.
        if (mode.toLowerCase().equals("enabled")) {
            response = runCommand(ipAddress, "/exec/vtp/pruning/mute/CR");
        } else {
            response = runCommand(ipAddress, "/exec/no/vtp/pruning/mute/CR");
        }
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String[] getVtpVlanEntries(String ipAddress) {
        // The whole entry array is returned when the first element is present.
        String response[] = runCommand(ipAddress, "/exec/show/vtp/vlan-entries/CR");
        if (response != null && response[0] != null) {
            return (response);
        }
        return (null);
    }

    public String getVtpVlanMute(String ipAddress, String vlan) {
        String response[] = null;
        // extended-range VLANs are not handled through VTP
        if (Integer.parseInt(vlan) > 1005) {
            return removeVlan(ipAddress, vlan);
        } else {
            response = runCommand(ipAddress, "/exec/no/vtp/vlan/" + vlan + "/mute/CR");
        }
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpVlan(String ipAddress, String vlanId, String vlanName, String d, String mtu, String parentVlan, String tbVlan, String stpType)
            throws ApiException {
        String response[] = null;
        // extended-range VLANs are not handled through VTP
        if (Integer.parseInt(vlanId) > 1005) {
            // IDs above 1005 go to setVlan with only the MTU, so name, d and the other fields are
            // not sent for them.
            return setVlan(ipAddress, vlanId, mtu);
        } else {
            response = runCommand(ipAddress, "/exec/vtp/vlan/" + vlanId + "/name/" + vlanName + "/said/" + d + "/mtu/"
                    + mtu + "/tb-vlan1/" + parentVlan + "/tb-vlan2/" + tbVlan + "/state/" + stpType + "/CR");
        }
        // Success is an empty reply or one not starting with 'error' in any letter case; other
        // replies raise ApiException.
        if (response[0].equals("") || !response[0].toLowerCase().startsWith("error")) {
            return (response[0]);
        } else {
            throw new ApiException(response[0]);
        }
    }

    public String setVtpVlanFddi(String ipAddress, String vlanId, String vlanName, String d, String mtu, String ring,
            String bridgeId, String parentVlan, String tbVlan, String stpType) throws ApiException {
        // The ring and bridgeId segments are added only when they are non-empty.
        String extra = "/exec/vtp/vlan/" + vlanId + "/name/" + vlanName + "/said/" + d + "/mtu/" + mtu;
        if (ring != null && !ring.equals("")) {
            extra = extra + "/ring/" + ring;
        }

        if (bridgeId != null && !bridgeId.equals("")) {
            extra = extra + "/parent/" + bridgeId;
        }
        String response[] = runCommand(ipAddress, extra + "/tb-vlan1/" + parentVlan + "/tb-vlan2/" + tbVlan + "/state/"
                + stpType + "/media/fddi/" + "/mute/CR");
        // Uses the same error rule as setVtpVlan: only a reply starting with 'error' is raised.
        if (response[0].equals("") || !response[0].toLowerCase().startsWith("error")) {
            return (response[0]);
        } else {
            throw new ApiException(response[0]);
        }
    }

	// VLAN, VMPS, port, interface and address commands: each method builds a CLI command path,
	// runs it on the host and returns the result.
    public String configureTokenRingVlan(String host, String vlan, String name, String said,
                                         String mtu, String ring, String parent, String tb1, String tb2,
                                         String state) throws ApiException {

        // Every value is encoded on its own; ring and parent are optional.
        String command = "/exec/vtp/vlan/" + BaseCliEngine.encodeUrl(vlan) + "/media/tokenring/";

        command += "/name/" + BaseCliEngine.encodeUrl(name) + "/said/" + BaseCliEngine.encodeUrl(said)
            + "/mtu/" + BaseCliEngine.encodeUrl(mtu);

        if (ring != null && !ring.equals("")) {
            command += "/ring/" + BaseCliEngine.encodeUrl(ring);
        }

        if (parent != null && !parent.equals("")) {
            command += "/parent/" + BaseCliEngine.encodeUrl(parent);
        }


        command += "/tb-vlan1/" + BaseCliEngine.encodeUrl(tb1) + "/tb-vlan2/" + BaseCliEngine.encodeUrl(tb2)
            + "/state/" + BaseCliEngine.encodeUrl(state) + "/CR";

        String[] results = runCommand(host, command);

        // Errors are recognised only by a leading 'error' in any letter case; other text is
        // returned as success.
        if (!results[0].equals("") && results[0].toLowerCase().startsWith("error")) {
            throw new ApiException(results[0]);
        }

        return results[0];
    }

    public String configureTokenRingVlanExtended(String host, String vlan, String name, String said,
                                         String mtu, String ring, String parent, String tb1, String tb2,
                                         String state, String bridgetype, String arehops, String stehops,
                                         String backupcrf) throws ApiException {

        String command = "/exec/vtp/vlan/" + BaseCliEngine.encodeUrl(vlan) + "/media/tokenring/";

        command += "/name/" + BaseCliEngine.encodeUrl(name) + "/said/" + BaseCliEngine.encodeUrl(said)
            + "/mtu/" + BaseCliEngine.encodeUrl(mtu);

        if (ring != null && !ring.equals("")) {
            command += "/ring/" + BaseCliEngine.encodeUrl(ring);
        }

        if (parent != null && !parent.equals("")) {
            command += "/parent/" + BaseCliEngine.encodeUrl(parent);
        }


        command += "/tb-vlan1/" + BaseCliEngine.encodeUrl(tb1) + "/tb-vlan2/" + BaseCliEngine.encodeUrl(tb2)
            + "/state/" + BaseCliEngine.encodeUrl(state);

        // The extended form adds bridge type, hop counts and backup CRF after the state.
        command += "/bridge/type/" + BaseCliEngine.encodeUrl(bridgetype);

        command += "/are/" + BaseCliEngine.encodeUrl(arehops) + "/ste/" + BaseCliEngine.encodeUrl(stehops);

        command += "/backupcrf/" + BaseCliEngine.encodeUrl(backupcrf) + "/CR";

        String[] results = runCommand(host, command);

        if (!results[0].equals("") && results[0].toLowerCase().startsWith("error")) {
            throw new ApiException(results[0]);
        }

        return results[0];
    }

    public String configureFddiVlan(String host, String vlan,
        String name, String said, String mtu, String tb1, String tb2,
        String state, String bridge, String stptype) throws ApiException {

        // fd-net media takes an optional bridge and a required STP type, and every value is
        // encoded.
        String command = "/exec/vtp/vlan/" + BaseCliEngine.encodeUrl(vlan) + "/media/fd-net/";

        command += "/name/" + BaseCliEngine.encodeUrl(name) + "/said/" + BaseCliEngine.encodeUrl(said)
            + "/mtu/" + BaseCliEngine.encodeUrl(mtu);

        if (bridge != null && !bridge.equals("")) {
            command += "/bridge/" + BaseCliEngine.encodeUrl(bridge);
        }

        command += "/stp/type/" + BaseCliEngine.encodeUrl(stptype) + "/tb-vlan1/" + BaseCliEngine.encodeUrl(tb1)
            + "/tb-vlan2/" + BaseCliEngine.encodeUrl(tb2) + "/state/" + BaseCliEngine.encodeUrl(state) + "/CR";

        String[] results = runCommand(host, command);

        if (!results[0].equals("") &&  results[0].toLowerCase().startsWith("error")) {
            throw new ApiException(results[0]);
        }

        return results[0];
    }

    public String configureTrNetVlan(String host, String vlan,
        String name, String said, String mtu, String tb1,
        String tb2, String state, String bridge, String stptype)
            throws ApiException {

        // Same layout as configureFddiVlan, with tr-net media.
        String command = "/exec/vtp/vlan/" + BaseCliEngine.encodeUrl(vlan) + "/media/tr-net/";

        command += "/name/" + BaseCliEngine.encodeUrl(name) + "/said/" + BaseCliEngine.encodeUrl(said)
            + "/mtu/" + BaseCliEngine.encodeUrl(mtu);

        if (bridge != null && !bridge.equals("")) {
            command += "/bridge/" + BaseCliEngine.encodeUrl(bridge);
        }

        command += "/stp/type/" + BaseCliEngine.encodeUrl(stptype) + "/tb-vlan1/" + BaseCliEngine.encodeUrl(tb1)
            + "/tb-vlan2/" + BaseCliEngine.encodeUrl(tb2) + "/state/" + BaseCliEngine.encodeUrl(state) + "/CR";

        String[] results = runCommand(host, command);

        if (!results[0].equals("") && results[0].toLowerCase().startsWith("error")) {
            throw new ApiException(results[0]);
        }

        return results[0];
    }

    public String removeVlan(String host, String vlan) {
        String[] results = null;

        // Removal uses the /configure/-/ path form it shares with setVlan.
        results = runCommand(host, "/configure/-/no/vlan/" + BaseCliEngine.encodeUrl(vlan) + "/CR");

        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String setVlan(String host, String vlan, String mtu) throws ApiException {
        String[] results = null;

        results = runCommand(host, "/configure/-/vlan/" + BaseCliEngine.encodeUrl(vlan) + "/CR");

        if (results != null && results[0] != null ) {
            // An 'Extended VLANs not allowed' reply is cut from that phrase to the next '<' and
            // raised. If no '<' follows, end is -1 and substring throws.
            int offset = results[0].indexOf("Extended VLANs not allowed");

            if (offset != -1) {
                int end = results[0].indexOf("<", offset);

                String msg = results[0].substring(offset, end);

                throw new ApiException(msg);
            }

            // Any MTU other than the string '1500' triggers a second command, whose reply replaces
            // the creation reply.
            if (!mtu.equals("1500")) {
                return setVlanMtu(host, vlan, mtu);
            } else {
                return results[0];
            }
        } else {
            return null;
        }
    }

    public String setVlanMtu(String host, String vlan, String mtu) {
        // The MTU goes through the config-vlan path form with encoded values.
        String results[] = runCommand(host, "/config-vlan/" + BaseCliEngine.encodeUrl(vlan) +
            "/-/mtu/" + BaseCliEngine.encodeUrl(mtu) + "/CR");

        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    /**
     * The VMPS getters below each return the raw reply, or null when there is none.
     */
    public String getVmpsVersion(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/version/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String getVmpsCurrentServer(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/current-vmps/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String getVmpsPrimaryServer(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/primary-vmps/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String getVmpsRetryCount(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/retry-count/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String getVmpsReconfirmInterval(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/reconfirm-interval/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String getVmpsReconfirmStatus(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/reconfirm-status/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    /**
     * Returns the whole server array, not just the first element.
     */
    public String[] getVmpsServers(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/vmps/servers/CR");
        if (results != null && results[0] != null) {
            return results;
        } else {
            return null;
        }
    }

    public String setVmpsServer(String host, String name) {
        String[] results = null;

        // The server name is encoded; the primary variant adds a primary segment.
        results = runCommand(host, "/configure/vmps/server/" + BaseCliEngine.encodeUrl(name) + "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String setVmpsPrimaryServer(String host, String name) {
        String[] results = null;

        results = runCommand(host, "/configure/vmps/server/" + BaseCliEngine.encodeUrl(name) + "/primary/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String removeVmpsServer(String host, String name) {
        String[] results = null;

        // 'all' removes every VMPS server with the bare no form; any other name is encoded.
        if (name.equals("all")) {
            results = runCommand(host, "/configure/no/vmps/server/CR");
        } else {
            results = runCommand(host, "/configure/no/vmps/server/" + BaseCliEngine.encodeUrl(name) + "/CR");
        }

        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String setVmpsReconfirm(String host, String val) {
        String[] results = null;

        // The reconfirm and retry values are encoded, and the reply is returned or null.
        results = runCommand(host, "/configure/vmps/reconfirm/" + BaseCliEngine.encodeUrl(val) + "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String setVmpsRetry(String host, String val) {
        String[] results = null;

        results = runCommand(host, "/configure/vmps/retry/" + BaseCliEngine.encodeUrl(val) + "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String[] getL2PortNames(String host) {
       // The raw port-name array is returned with no null check; getPortNames2, getPortNameList
       // and getInterfaceNames build on it.
       return runCommand(host, "/exec/show/html/port/l2/names/CR");
    }

    public String[] getPortInfo(String host) {
        throw new UnsupportedOperationException();
    }

    public String[] getPortCounters(String host) {
        throw new UnsupportedOperationException();
    }

    public String[] getPortNames2(String host) {
        return this.getL2PortNames(host);
    }

    public String[] getPortNameList(String host) {
        return this.getL2PortNames(host);
    }

    public int getMaxPortNameLength() {
        return 12;
    }

    public String getVlanMode(String host, String vlan) {
        String[] results = null;

        String encodedVlan = BaseCliEngine.encodeUrl(vlan);

        // The VLAN is encoded, and the reply is returned or null.
        results = runCommand(host, "/exec/show/vlan/mode/" + encodedVlan +
            "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String getPortApplication(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/port/application/" +
            encodedPort + "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String[] getL2PortNamesChecked(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/names/CR");
        // Same command as getL2PortNames, but returns null when the first element is missing.
        if (results != null && results[0] != null) {
            return results;
        } else {
            return null;
        }
    }

    public String[] getPortSpanStatus(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/port/span/CR");
        if (results != null && results[0] != null) {
            return results;
        } else {
            return null;
        }
    }

    public String setPortMonitor(String host, String port, String vlan) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);
        String encodedVlan = BaseCliEngine.encodeUrl(vlan);

        // Port and VLAN are encoded; removePortMonitor sends the same path with a no segment.
        results = runCommand(host, "/interface/" + encodedPort +
            "/port/monitor/" + encodedVlan + "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public String removePortMonitor(String host, String port, String vlan) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);
        String encodedVlan = BaseCliEngine.encodeUrl(vlan);

        results = runCommand(host, "/interface/" + encodedPort +
            "/no/port/monitor/" + encodedVlan + "/CR");
        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

    public boolean isEnterpriseEdition(String host) {
        String[] results = null;

        boolean enterpriseEdition = false;

        // Edition checks are substring tests on the version output.
        results = runCommand(host, "/exec/show/version/CR");

        if (results != null && results[0] != null) {
            if (results[0].indexOf("Enterprise Edition") != -1) {
                enterpriseEdition = true;
            }
        }
        return enterpriseEdition;
    }

    public boolean isK2Software(String host) {
        String[] results = runCommand(host, "/exec/show/version/CR");
        // The software name is what extractBetween returns between 'Software (' and '),'. 'K2'
        // anywhere in it returns true.
        results[0] = extractBetween(results[0], "Software (", "),");

        if (results[0].indexOf("K2") != -1) {
            return true;
        }

        return false;
    }

    public boolean isStandardEdition(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/version/CR");
        if (results != null && results[0] != null) {
            if (results[0].indexOf("Standard Edition") >= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * The single-port getters below encode the port and return the first element without a null
     * check, while the $port variants return the whole per-port array.
     */
    public String getInterfaceDescription(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/description/CR");

        return results[0];
    }

    public String getInterfaceEnabled(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/enabled/CR");

        return results[0];
    }

    public String[] getPortEnabledStates(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/enabled/CR");

        return results;
    }

    public String getInterfaceState(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/state/CR");

        return results[0];
    }

    public String[] getPortStates(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/state/CR");

        return results;
    }

    public String[] getPortStateList(String host) {
        return this.getPortStates(host);
    }

    public String getInterfaceDuplex(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/duplex/CR");

        return results[0];
    }

    public String[] getPortDuplexes(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/duplex/CR");

        return results;
    }

    public String[] getPortActualDuplexes(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/duplex/actual/CR");

        return results;
    }

    public String getInterfaceSpeed(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/speed/CR");

        return results[0];
    }

    public String[] getPortSpeeds(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/speed/CR");

        return results;
    }

    public String[] getPortActualSpeeds(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/speed/actual/CR");

        return results;
    }

    public String getPortfastStatus(String host, String lowerPort) {
        String[] results=null;
        String tmp=null;

        // The code reads the filtered running configuration as interface lines, each optionally
        // followed by a portfast line.
        results=runCommand(host, "/exec/show/running-config/|/include/%5einterface/|/portfast/CR");

        // A rejected filter reports 'Not Available'.
        if (results[0].indexOf("Invalid input") != -1)
        {
            return "Not Available";
        }
        StringTokenizer st=new StringTokenizer(results[0], "\n");

        while (st.hasMoreTokens())
        {
            tmp=st.nextToken();

            // lowerPort is matched against the lowercased line, so callers pass a lowercase name.
            // The first matching interface decides the answer.
            if (tmp.toLowerCase().indexOf(lowerPort) != -1)
            {
                // The line after the match is examined. If there is no following line, tmp stays
                // the interface line itself.
                if (st.hasMoreTokens())
                {
                    tmp=st.nextToken();
                }
                if (tmp.indexOf("portfast") != -1)
                {
                    // Devices with the portfast_trunk feature tell trunk portfast from the plain
                    // form, which they report as 'Enable when Static Access'. Other devices report
                    // plain 'Enable'.
                    if (features.accepts("portfast_trunk"))
                    {
                        if (tmp.indexOf("trunk") != -1)
                        {
                            tmp="Enable";
                        }
                        else
                        {
                            tmp="Enable when Static Access";
                        }
                    }
                    else
                    {
                        tmp="Enable";
                    }
                }
                else
                {
                    tmp="Disable";
                }
                return tmp;
            }
        }
        // Returns null when no interface line matches.
        return null;
    }

    public String[] getPortfastStates(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/running-config/|/include/%5einterface/|/portfast/CR");

        // Results are index-aligned with the port-name list; each line that is not a portfast line
        // is taken as the next port.
        String names[] = getL2PortNames(host);

        if (names == null) {
            return null;
        }

        String resultStrings[] = new String[names.length];

        // A rejected filter marks every port 'Not Available'.
        if (results[0].indexOf("Invalid input") != -1) {
            for (int i = 0; i < resultStrings.length; ++i) {
                resultStrings[i] = "Not Available";
            }

            return resultStrings;
        }

        int idx = -1;

        StringTokenizer strtok = new StringTokenizer(results[0], "\n");

        boolean skipString = false;
        String token = null;

        while (strtok.hasMoreTokens()) {
            token = strtok.nextToken();

            // Port-channel and VLAN interface lines set a skip flag. The portfast line after them,
            // if any, is ignored, and no slot is used up.
            if (token.indexOf("Port-channel") != -1 || token.indexOf("Vlan") != -1 ||
                token.indexOf("VLAN") != -1) {
                skipString = true;
                continue;
            }

            // A portfast line marks the current slot. With portfast_trunk, a trunk line gives
            // 'checked' and a plain one 'checked(static)'. A portfast line before any interface
            // line (idx -1) is ignored.
            if (token.indexOf("portfast") != -1) {
                if (!skipString) {
                    if (features.accepts("portfast_trunk")) {
                        if (idx != -1) {
                            if (token.indexOf("trunk") != -1) {
                                resultStrings[idx] = "checked";
                            } else {
                                resultStrings[idx] = "checked(static)";
                            }
                        }
                    } else if (idx != -1) {
                        resultStrings[idx] = "checked";
                    }
                }
            } else {
                // Any other line counts as the next physical interface: it clears the skip flag
                // and advances idx, defaulting that slot to 'unchecked'. A line beyond the number
                // of names ends the loop.
                skipString = false;
                if (idx + 1 < names.length) {
                    resultStrings[++idx] = "unchecked";
                } else {
                    break;
                }
            }
        }

        // Slots past the last interface line stay null.
        return resultStrings;
    }

    public String[] getPortDescriptions(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/description/CR");

        return results;
    }

    public String getInterfaceFlowControl(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/flow-control/CR");

        return results[0];
    }

    public String[] getPortFlowControls(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/flow-control/CR");

        return results;
    }

    public String getInterfacePriority(String host, String port) {
        String[] results = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/exec/show/interface/" + encodedPort +
            "/switchport/priority/default/CR");

        return results[0];
    }

    public String[] getPortPriorities(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/html/port/l2/command/" +
            "show/interface/$port/switchport/priority/default/CR");

        return results;
    }

    public String setInterfaceEnabled(String host, String port,
    String enabled) {
        String results[] = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        // Only 'disable' in any letter case shuts the port; every other value sends no shutdown.
        if (enabled.toLowerCase().equals("disable")) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/shutdown/CR");
        } else {
            results = runCommand(host, "/interface/" + encodedPort +
                "/no/shutdown/CR");
        }

        return results[0];
    }

    public String setInterfaceDuplex(String host, String port, String dup) {
        String results[] = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        // Duplex values that mention flow are not sent; the method returns 'NA' for them.
        if (dup.toLowerCase().indexOf("flow") != -1)
            return "NA";
        else
            results = runCommand(host, "/interface/" + encodedPort +
                "/duplex/" + BaseCliEngine.encodeUrl(dup) + "/CR");

        return results[0];
    }

    public String setInterfaceSpeed(String host, String port, String speed) {
        String results[] = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        results = runCommand(host, "/interface/" + encodedPort + "/speed/" +
            BaseCliEngine.encodeUrl(speed) + "/CR");

        return results[0];
    }

    public String setPortfast(String host, String port, String mode) {
        String results[] = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        // A mode containing 'Trunk' enables trunk portfast, 'disabled' in any letter case removes
        // portfast, and anything else enables the plain form.
        if (mode.indexOf("Trunk") != -1) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/spanning-tree/portfast/trunk/CR");
        } else if (mode.equalsIgnoreCase("disabled")) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/no/spanning-tree/portfast/CR");
        } else {
            results = runCommand(host, "/interface/" + encodedPort +
                "/spanning-tree/portfast/CR");
        }
        return results[0];
    }

    public String setFlowControl(String host, String port, String fcmode) {
        String results[] = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        // Only the four listed modes are handled. Any other fcmode leaves results null, and the
        // final results[0] throws NullPointerException.
        if (fcmode.equalsIgnoreCase("none")) {
            results =runCommand(host, "/interface/" + encodedPort +
                "/no/flowcontrol/CR");
        } else if (fcmode.equalsIgnoreCase("symmetric")) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/flowcontrol/symmetric/CR");
        } else if (fcmode.equalsIgnoreCase("asymmetric")) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/flowcontrol/asymmetric/CR");
        } else if (fcmode.equalsIgnoreCase("any")) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/flowcontrol/CR");
        }
        return results[0];
    }

    public String setPortPriority(String host, String port, String priority) {
        String results[] = null;

        String encodedPort = BaseCliEngine.encodeUrl(port);

        // The priority is encoded and the reply is returned raw.
        results = runCommand(host, "/interface/" + encodedPort +
            "/switchport/priority/default/" + BaseCliEngine.encodeUrl(priority) + "/CR");

        return results[0];
    }

    public String setInterfaceDescription(String host,
    String port, String description) {
        String results[] = null;


        String encodedPort = BaseCliEngine.encodeUrl(port);
        String encodedDescription = BaseCliEngine.encodeUrl(description);

        // Replace spaces with slashes.
        encodedDescription = encodedDescription.replace(' ', '/');

        // An empty encoded description removes the description instead of setting an empty one.
        if (encodedDescription.equals("")) {
            results = runCommand(host, "/interface/" + encodedPort +
                "/no/description/CR");
        } else {
            results = runCommand(host, "/interface/" + encodedPort +
                "/description/" + encodedDescription + "/CR");
        }
        return results[0];
    }

    public String getManagementAddress(String host) {
        String results[] = null;

        results = runCommand(host, "/exec/show/ip/management/CR");

        return results[0];
    }

    public void sanitizeResult(String results[])    {
        if (results==null) return;
        if (results[0]==null) return;
        if (results[0].trim().equals("0.0.0.0") ||
            (results[0].indexOf("Invalid input detected")!=-1))
            {
            results[0]="";
            }
    }

    public String getUnusedInfo(String host) {
        throw new UnsupportedOperationException();
    }

    public String configureUnsupported(String host, boolean add,
                                       String configinfo) {
        throw new UnsupportedOperationException();
    }

    public String setInterfaceIpAddress(String host, boolean add,
        String interfaceName, String address, String mask,
        String configinfo) {

        String[] results = null;
        String remove = "";
        // When add is false, /no goes before the ip address segment.
        if (!add) remove = "/no";

        results = runCommand(host, "/interface/" +
            BaseCliEngine.encodeUrl(interfaceName) + remove + "/ip/address/" +
            BaseCliEngine.encodeUrl(address) + "/" + BaseCliEngine.encodeUrl(mask) + "/CR");

        String message = "";
        if (results!=null && results[0]!=null) {
            message = results[0].trim();

            // Known device errors are replaced by short messages, and other text is returned
            // trimmed. A null reply returns an empty string after printing a note to standard
            // output.
            if (message.indexOf("Invalid input detected") != -1) {
                message = "Invalid IP address or netmask.";
            } else if (message.indexOf("Incomplete command") != -1) {
                message = "Incomplete netmask.";
            } else if (message.indexOf("Bad mask") != -1) {
                message = "Bad mask for address.";
            }
        }
        else {
            System.out.println("result is null ");
        }

        return message;
    }

    public String getDefaultGateway(String host) {
        String results[] = null;

        results = runCommand(host, "/exec/show/ip/default-gateway/CR");

        // sanitizeResult turns an unset or rejected gateway into an empty string before it is
        // returned.
        sanitizeResult(results);

        return results[0];
    }

    public String setDefaultGateway(String host, boolean add,
    String address) {
        String results[] = null;

        String op = "";

        // When add is false, /no goes straight after /configure.
        if (!add) op = "/no";

        results = runCommand(host, "/configure" + op +
            "/ip/default-gateway/" + BaseCliEngine.encodeUrl(address) + "/CR");

        String message = results[0].trim();

        // The reply is trimmed, and two error phrases are replaced by plainer messages; no
        // exception is raised.
        if (message.indexOf("Invalid input detected") != -1) {
            message = "Invalid default gateway address.";
        } else if (message.indexOf("Incomplete command") != -1) {
            message = "Incomplete default gateway address.";
        }

        return message;
    }

    public String getDomainName(String host) {
        String results[] = null;

        results = runCommand(host, "/exec/show/ip/domain-name/CR");

        return results[0];
    }

    public String setDomainName(String host, boolean add, String name) {
        String results[] = null;

        String op = "";

        if (!add) op = "/no";

        results = runCommand(host, "/configure" + op +
            "/ip/domain-name/" + BaseCliEngine.encodeUrl(name) + "/CR");

        String message = results[0].trim();

        // A FileNotFound fragment in the reply is reported as a bad name format.
        if (message.indexOf("FileNotFound") != -1) {
            message = "Invalid domain name format.";
        }

        return message;
    }

/***
 * Container class for Cisco Switches.
 *
 */
    public String[] getNameServers(String sid) {
        String[] raw = sendCommand(sid, "/exec/show/ip/name-servers/CR");

        // remove the html tags
        StringTokenizer st = new StringTokenizer(raw[0], "<>");
        Vector v = new Vector();
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.equalsIgnoreCase("option")) { // ignore html tag
            }
            else {
                v.addElement(s.trim());
            }
        }
        String[] str = new String[v.size()];
        v.copyInto(str);
        return str;
    }


    public String getNameServer(String sid, boolean activate, String ip) {
        // When activate is false, the no form removes the server.
        String neg = "";
        if (!activate) {
            neg = "/no";
        }

        return sendCommand(sid, "/configure"+neg+"/ip/name-server/"+
                BaseCliEngine.encodeUrl(ip)+"/CR")[0];
    }

    public List getArpTable(String sid) {
        // Each row has six columns. Tokens come from splitting on '<', '>' and space, so markup
        // names appear among them.
        final int NUM_COLS = 6;
        String[] arpTable;
        int intf_begin = 0;

        arpTable = sendCommand(sid, "/exec/show/arp/CR");

        List list = new Vector();

        StringTokenizer st = new StringTokenizer(arpTable[0], "<> ");
        while(st.hasMoreTokens()) {

            // When the previous row did not end on an 'option' token, the first token of the new
            // row is dropped as its leading tag.
            if( intf_begin == 0 ) {
                st.nextToken(); // ignore tag <option> at line begining
            }
            Object[] row = new Object[NUM_COLS];

            int col = 0;
            while( col < NUM_COLS ) {
                // get the tokens and ignore tags
                try {
                    // Missing tokens at the end pad the row with empty strings.
                    row[col] = st.nextToken().trim();
                } catch (NoSuchElementException nsex) {
                    row[col] = "";
                }
                col++;
            }

            // is this token last of row or start of next row ?
            int lastColIndex = NUM_COLS - 1;
            // A sixth token of 'option' belongs to the next row's tag, so it is blanked and the
            // next row drops no token.
            if( ((String)row[lastColIndex]).equalsIgnoreCase("option") ) {
                row[lastColIndex] = ""; // ignore last token for this row
                intf_begin = 1; // set flag for begin of new row
            }
            else {
                intf_begin = 0;
            }

            // Rows are added even when padded, so the last row may be partly empty.
            list.add(row);
        }

        return list;
    }

    public List getArpInterfaces(String sid) {

        String[] buf = null;
        List rows = new Vector();

        LineNumberReader lreader;

        // Interface names come from the first word of lines containing 'line protocol', and
        // timeouts from lines containing 'ARP Timeout'. The two lists are paired by position.
        buf = sendCommand(sid, "/exec/show/interface/CR");
        String line;

        List<String> l = new Vector<String>();
        List<String> t = new Vector<String>();

        try {
            lreader = new LineNumberReader(new StringReader(buf[0]));
            while( (line = lreader.readLine()) != null ) {
                if( line.indexOf("line protocol") != -1) {
                    l.add(new StringTokenizer(line).nextToken());
                }
                else if( line.indexOf("ARP Timeout") != -1 ) {
                    t.add(line);
                }
            }
        } catch (IOException ioex) {
            return null;
        } catch (NoSuchElementException ex) {
            return null;
        }

        // Both fields are set before convertArpTimeouts runs, because that method reads and
        // rewrites the arpTimeouts field rather than its argument.
        cachedPorts = l.toArray(new String[l.size()]);
        arpTimeouts = t.toArray(new String[t.size()]);
        // Convert values for arp timeouts
        convertArpTimeouts(arpTimeouts, cachedPorts);

        // Each interface is paired with the converted timeout at the same index. Fewer timeout
        // lines than interfaces makes arpTimeouts[i] throw ArrayIndexOutOfBoundsException.
        for(int i = 0; i < cachedPorts.length; i++) {
            Object[] arpIntf = new Object[2];
            arpIntf[0] = cachedPorts[i];
            arpIntf[1] = arpTimeouts[i];
            rows.add(arpIntf);
        }

        return rows;
    }

    /***
     * This method converts the ARP timeout values pulled out of the switches into seconds,
     * writing the results back into the arpTimeouts field.
     * The values pulled out are in one of the following formats
     * hh:mm:ss
     * #w#d (weeks and days)
     * #d#h (days and hours)
     * @param timeouts String Array with the ARP timeout lines; its length gives the number of entries.
     * @param ports String Array that has the names of all the ARP Interfaces.
     */
    public void convertArpTimeouts(String[] timeouts, String[] ports) {
        // Loops over the parameter's length but reads and writes the arpTimeouts field, so the two
        // must be the same array, as they are when getArpInterfaces calls it.
        for(int i = 0; i < timeouts.length; i++) {
            // We know that the format will have Timeout preceding the values
            OptionTokenizer tokenizer = new OptionTokenizer(arpTimeouts[i], "Timeout ");
            tokenizer.nextOption();  // We got the first part.
            String num = tokenizer.nextOption();  // This is the actual number
            //00:00
            if(num.charAt(2) == ':') {
                StringTokenizer temp = new StringTokenizer(num, ":");
                while(temp.hasMoreElements()) {
                    int item = Integer.parseInt(temp.nextToken());
                    int item2 = Integer.parseInt(temp.nextToken());
                    int item3 = Integer.parseInt(temp.nextToken());
                    item = item * (60 * 60) + item2 * (60) + item3;
                    arpTimeouts[i] = " " + item;
                }
            }
            else {
                // An empty value ends the whole method, leaving this entry and all later ones
                // unconverted.
                if(num.length() == 0) {
                    return;
                }
                // The first two characters hold a one-digit count and its unit letter, and the
                // rest holds the second count and unit. A first count of two or more digits does
                // not fit this split.
                String item_ = num.substring(0,2);
                String item2_ = num.substring(2, num.length());

                // We have two formats this value could be in the "d" and "w" format.
                // d format will be #d#h
                // w format will be #w#d
                if(item_.charAt(1) == 'w') { // we have the week format
                    String item = item_.substring(0,1);
                    String item2 = item2_.substring(0,1);
                    int a_item = Integer.parseInt(item);
                    int b_item = Integer.parseInt(item2);
                    a_item = a_item * (7*24*60*60) + b_item * (24*60*60);
                    arpTimeouts[i] = " " + a_item;
                }
                else {
                    String item = item_.substring(0,1);
                    String item2 = item2_.substring(0, item2_.length()-1);
                    int a_item = Integer.parseInt(item);
                    int b_item = Integer.parseInt(item2);
                    a_item = a_item * (24*60*60) + b_item * (60*60);
                    arpTimeouts[i] = " " + a_item;

                }
            }
                
        }
    }

    public String getArpTimeout(String sid, String intfName, String timeout)
    {
        // The interface and timeout are encoded, and the reply is returned as is.
        return sendCommand(sid,
                "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                "/arp/timeout/"+BaseCliEngine.encodeUrl(timeout)+"/CR") [0];
    }

    public String clearArpCache(String sid) {
        return sendCommand(sid, "/exec/clear/arp-cache/CR")[0];
    }

    public void mapCheckedValues(String[] strings, String active,
                                 String inactive) {
        // The test ignores case: 'checked' in any form becomes active and every other value
        // inactive. The array is changed in place.
        for(int i = 0; i < strings.length; i++) {
            if (strings[i].equalsIgnoreCase("checked")) {
                strings[i] = active; 
            } else {
                strings[i] = inactive;
            }
        }
    }

    public Boolean[] toBooleanChecked(String[] strings, Boolean active,
                                 Boolean inactive) {
        // Builds a parallel Boolean array with the same rule as mapCheckedValues, leaving the
        // input untouched.
        Boolean[] b = new Boolean[strings.length];
        for(int i = 0; i < strings.length; i++) {
            if (strings[i].equalsIgnoreCase("checked")) {
                b[i] = active;
            } else {
                b[i] = inactive;
            }
        }
        return b;
    }


    public void normalizeActions(String[] strings, String inactive, boolean trap) {
        // Without trap, values are checked flags: 'checked' becomes 'Filter' and anything else
        // becomes inactive.
        if (!trap) {
            mapCheckedValues(strings, "Filter", inactive);
        }
        else {
            // With trap, values are action names: an empty value becomes inactive, filter and
            // shutdown get capitalised, and anything else is kept.
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals("")) {
                    strings[i] = inactive;
                }
                else if (strings[i].equalsIgnoreCase("filter")) {
                    strings[i] = "Filter";
                }
                else if (strings[i].equalsIgnoreCase("shutdown")) {
                    strings[i] = "Shutdown";
                }
            }
        }
    }

    public void normalizeStpStates(String[] strings, boolean trap) {
        // Empty values become 'Disabled' in both modes. Only without trap are Forwarding and
        // Blocking relabelled Inactive and Active.
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals("")) {
                strings[i] = "Disabled";
            }
            else {
                if (!trap) {
                    if (strings[i].equalsIgnoreCase("Forwarding")) {
                        strings[i] = "Inactive";
                    }
                    else if (strings[i].equalsIgnoreCase("Blocking")) {
                        strings[i] = "Active";
                    }
                }
            }
        }
    }

    private boolean containsInvalidInput(String[] s) {
        boolean b = false;
        // Only the first element is tested, by substring search.
        if (s[0].indexOf("Invalid input detected") > 0) { b= true; }
        return b;
    }

    public boolean isStormControlSupported(String sid) {
        String[] s = sendCommand(sid,
                "/exec/show/port/storm-control/unicast/rising-threshold/CR");

        // Support is probed by running one show command and checking its reply for the
        // invalid-input phrase.
        return !containsInvalidInput(s);
    }

    public String[][] unsupportedResult(String sid, String Xpath) {
        // Returns a one-by-one array holding the not-supported marker whatever the arguments.
        String[][] test = new String[1][1];
        test[0][0] = "command not-supported";
        return test;
    }

    public String stormControlPath(String cast, boolean trap) {
        // Trap queries default to the broadcast path when no cast is given; for example, ('',
        // true) gives '.../storm-control/broadcast/$port'.
        if (trap && cast.equals("")) {
            cast = "/broadcast";
        }

        return  ("/exec/show/html/port/l2/command/show/port/storm-control"+cast+
                 "/$port");
    }

    public String actionOrFilterKeyword(boolean trap) {
        String b;
        if (trap) {
            b = "/action";
        }
        else {
            b = "/filter";
        }
        return b;
    }

    public String[] getStormControlState(String sid, String cast,
                                         boolean trap) {
        String path = stormControlPath(cast,trap);
        String kw = actionOrFilterKeyword(trap);
        // The state path is the base path plus '/action' or '/filter' plus '-state'. For example,
        // trap with an empty cast gives '.../storm-control/broadcast/$port/action-state/CR'.
        String[] s = sendCommand(sid, path+kw+"-state/CR");
        normalizeActions(s, "Disabled", trap);
        return s;
    }


    public String[] getStormControlStatus(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        String kw = actionOrFilterKeyword(trap);
        // The status path is built the same way with '-status', and states are then relabelled by
        // normalizeStpStates.
        String[] s = sendCommand(sid, path+kw+"-status/CR");
        normalizeStpStates(s, trap);
        return s;
    }


    public String[] getTrapState(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        String[] s = sendCommand(sid, path+"/trap-state/CR");
        // A rejected command returns the raw reply; otherwise the values are mapped in place to
        // Enabled and Disabled.
        if (s[0].indexOf("Invalid input") != -1) {
            return s;
        }
        else {
            mapCheckedValues(s, "Enabled", "Disabled");
            return s;
        }
    }

    public String[] getTrapStatus(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        // Trap status, thresholds, current rate and traps-sent all reuse stormControlPath and
        // return the raw per-port arrays.
        return sendCommand(sid, path+"/trap-status/CR");
    }

    public String[] getRisingThreshold(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/rising-threshold/CR");
    }

    public String[] getFallingThreshold(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/falling-threshold/CR");
    }

    public String[] getCurrentRate(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/current-rate/CR");
    }

    public String[] getTrapsSent(String sid, String cast, boolean trap) {
        String path = stormControlPath(cast,trap);
        return sendCommand(sid, path+"/traps-sent/CR");
    }

    public String setStormControl(String sid, String cast, boolean trap,
                                   String intfName, String kw1, String kw2) {

        String neg = "";
        String filterStr;
        
        // A kw1 of 'Disabled' sends the no form with kw2 as the keyword to negate; otherwise kw1
        // is the keyword.
        if (kw1.equals("Disabled")) {
            neg = "/no";
            filterStr = "/"+kw2;
        }
        else {
            filterStr = "/"+kw1;
        }

        String cast_extra = "";
        // Trap settings default to broadcast and add an /action segment, matching stormControlPath
        // and actionOrFilterKeyword.
        if (trap) {
            if (cast.equals("")) cast = "/broadcast";
            cast_extra = "/action";
        }

        return
                sendCommand(sid,
                    "/interface/"+ BaseCliEngine.encodeUrl(intfName)+neg+
                    "/port/storm-control"+cast+cast_extra+filterStr+"/CR")[0];
    }

    public String setStormControlTrap(String sid, String cast, String intfName,
                                      boolean enable) {
        String neg = "";
        if (!enable) {
            neg = "/no";
        }

        // When enable is false, the no segment goes before the storm-control path.
        return
                sendCommand(sid,
                    "/interface/"+ BaseCliEngine.encodeUrl(intfName)+neg+
                    "/port/storm-control"+cast+"/trap/CR")[0];
    }

    public String setStormControlThreshold(String sid, String cast, String pName,
                                  String rise, String fall) {
        String[] str =
                sendCommand(sid,
                    "/interface/"+BaseCliEngine.encodeUrl(pName)+
                    "/port/storm-control"+cast+
                    "/threshold"+
                    "/rising/"+BaseCliEngine.encodeUrl(rise)+
                    "/falling/"+BaseCliEngine.encodeUrl(fall)+
                    "/CR");

        // An invalid-input reply is replaced by a fixed EtherChannel message; any other reply is
        // returned unchanged.
        if (str[0].indexOf("Invalid input detected") >= 0)
            return "Cannot configure Storm Control since the port is in an EtherChannel group.";
        return str[0];
    }


    public Boolean[] getUnicastBlocked(String sid) {
        // Per-port 'checked' values in any letter case become TRUE, and all others FALSE.
        return toBooleanChecked(
               sendCommand(sid, "/exec/show/html/port/l2/command/show/port/block/unicast/$port/CR"),
               Boolean.TRUE, Boolean.FALSE);
    }

    public Boolean[] getMulticastBlocked(String sid) {
            return toBooleanChecked(
                    sendCommand(sid, "/exec/show/html/port/l2/command/show/port/block/multicast/$port/CR"),
                    Boolean.TRUE, Boolean.FALSE);
    }

    public String setUnicastBlock(String sid, String pName, boolean enable) {
        String neg = "";
        if(!enable) {
            neg = "/no";
        }

        // When enable is false, the no segment goes before the block path; the multicast setter
        // works the same way.
        return
                sendCommand(sid,
                    "/interface/"+BaseCliEngine.encodeUrl(pName)+neg+
                    "/port/block/unicast/CR")[0];
    }

    public String setMulticastBlock(String sid, String pName, boolean enable) {
        String neg = "";
        if(!enable) {
            neg = "/no";
        }

        return
                sendCommand(sid,
                    "/interface/"+BaseCliEngine.encodeUrl(pName)+neg+
                    "/port/block/multicast/CR")[0];
    }

    // Get the configured Baud Rate from the device
    public String getConsoleBaudRate(String sid) {
            String bitsPerSec = null;
            String[] ret = sendCommand(sid, "/exec/show/line/console/0/CR");
            try
            {
                // Any parse failure is caught, printed, and leaves bitsPerSec null.
                bitsPerSec = parseBaudRate(ret);
            }
            catch(Exception e)
            {
                System.out.println("No Data Available");
            }
            return bitsPerSec;
    }

    // Parse out the baud rate information from the ret string
    public String parseBaudRate(String[] ret){
        String speed = null;
        // The text after 'Baud rate' is split on spaces and commas and the third token is taken.
        // If that token contains '/', the part after the last '/' is returned; for example, a
        // third token '9600/9600' gives '9600'.
        OptionTokenizer st = new OptionTokenizer(ret[0], "Baud rate");
        st.nextOption();
        StringTokenizer temp = new StringTokenizer(st.nextOption(), " ,,");
        // No tokens returns null. One or two tokens makes nextToken throw, which
        // getConsoleBaudRate catches.
        if (temp.countTokens() == 0)
            return null;
        for(int i = 0; i < 3; i++)
        {
            speed = temp.nextToken();
        }

        temp = new StringTokenizer(speed, "/");
        while(temp.hasMoreTokens())
            speed = temp.nextToken();
        return speed;
    }

    public String getLineSpeed(String sid, String dir) {
        String version = getVersion(sid);

        String[] speed;
        // Versions starting with 12.1 and containing EA use the '/line/0/0' path; all others use
        // '/line/0'.
        if (version.startsWith("12.1") && version.indexOf("EA") > -1) {
            speed = sendCommand(sid, "/line/0/0/speed/"+BaseCliEngine.encodeUrl(dir)+"/CR");
        }
        else {
            speed = sendCommand(sid, "/line/0/speed/"+BaseCliEngine.encodeUrl(dir)+"/CR");
        }
        return speed[0];
    }


    /**
     * The spanning-tree setters below encode every value and discard the reply.
     */
    public void setVlanSpanningTree(String sid, String vlan, boolean enable) {
        if (enable) {
            sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+"/CR");
        }
        else {
            sendCommand(sid, "/configure/no/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+"/CR");
        }
    }

    public void setVlanProtocol(String sid, String vlan, String protocol) {
        sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                 "/protocol/"+BaseCliEngine.encodeUrl(protocol)+
                 "/CR");
    }

    public void setVlanPriority(String sid, String vlan, String priority) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/priority/"+BaseCliEngine.encodeUrl(priority)+
                       "/CR");
    }

    public void setVlanMaxAge(String sid, String vlan, String maxAge) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/max-age/"+BaseCliEngine.encodeUrl(maxAge)+
                       "/CR");
    }

    public void setVlanHelloTime(String sid, String vlan, String helloTime) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/hello-time/"+BaseCliEngine.encodeUrl(helloTime)+
                       "/CR");
    }

    public void setVlanForwardTime(String sid, String vlan, String forwardTime) {
         sendCommand(sid, "/configure/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                       "/forward-time/"+BaseCliEngine.encodeUrl(forwardTime)+
                       "/CR");
    }


    /**
     * This boolean overload only toggles plain portfast; the string-mode version above also
     * handles trunk portfast.
     */
    public void setPortfast(String sid, String intfName, boolean enable) {
        if (enable) {
            sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/spanning-tree/portfast/CR");
        }
        else {
            sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/no/spanning-tree/portfast/CR");
        }
    }

    public void setPortCost(String sid, String intfName, String vlan, 
            String cost) {
        // Port cost and port priority are set per VLAN on the encoded interface.
        sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                    "/cost/"+BaseCliEngine.encodeUrl(cost)+
                     "/CR");
    }

    public void setPortPriority(String sid, String intfName, String vlan,
                                String priority) {
        sendCommand(sid, "/interface/"+BaseCliEngine.encodeUrl(intfName)+
                    "/spanning-tree/vlan/"+BaseCliEngine.encodeUrl(vlan)+
                    "/port-priority/"+BaseCliEngine.encodeUrl(priority)+
                     "/CR");
    }


    public String getUplinkFast(String sid) {
        String[] b = sendCommand(sid, "/exec/show/spanning-tree/uplinkfast/CR");
        // Only 'Invalid input.' with its period is read as unsupported; otherwise the raw reply is
        // returned.
        if (b[0].indexOf("Invalid input.") != -1)
            return "Not Supported";
        return  b[0];
    }

    // Returns the text after "Stack port is " up to the end of that line, or null if absent
    public String getStackPort(String sid)
     {
        String stackPort = null;
        String[] t = sendCommand(sid, "/exec/show/spanning-tree/CR");
        // The value starts 14 characters after the label start, which is the label's length, and
        // ends at the next newline. No newline after it makes substring throw.
        int a = t[0].indexOf("Stack port is ");
        if(a != -1)
        {
            int b = t[0].indexOf('\n', a);
            stackPort = t[0].substring(14 + a, b);
        }
        return stackPort; 
     }

    public void setUplinkFast(String sid, boolean enable) {
        if (enable) {
            sendCommand(sid, "/configure/spanning-tree/uplinkfast/CR");
        }
        else {
             sendCommand(sid, "/configure/no/spanning-tree/uplinkfast/CR");
        }
    }

    public String getUplinkFastMaxUpdateRate(String sid) {
        return sendCommand(sid, "/exec/show/spanning-tree/uplinkfast/max-update-rate/CR")[0];
     }


    public void setUplinkFastMaxUpdateRate(String sid, String updateRate) {
        sendCommand(sid, "/configure/spanning-tree/uplinkfast/max-update-rate/"+
              BaseCliEngine.encodeUrl(updateRate)+"/CR");
    }

    // "BackboneFast is enabled" line of the spanning-tree summary
    public boolean isBackboneFastEnabled(String sid) {
        // Returns true only when the filtered summary contains that exact phrase.
        return sendCommand(sid, "/exec/show/spanning-tree/summary/|/i/BackboneFast/CR")[0]
                .indexOf("BackboneFast is enabled") != -1;
    }

    public String setBackboneFast(String sid, boolean enable) {
        return sendCommand(sid, enable ? "/configure/spanning-tree/backbonefast/CR"
                                       : "/configure/no/spanning-tree/backbonefast/CR")[0];
    }

    // Devices with the "stp_budu_not_in_summary" feature are checked via the running config
    // instead of the spanning-tree summary.
    public boolean isBpduGuardEnabled(String sid)
    {   
        boolean enable = false;
        // With the stp_budu_not_in_summary feature, any matching running-config line means
        // enabled. Otherwise the summary is enabled unless it contains 'disabled', so an empty
        // reply also counts as enabled.
        if(features.accepts("stp_budu_not_in_summary"))
        {
            String[] bpduIndication = sendCommand(sid, "/exec/show/running-config/|/i/^spanning-tree/portfast/bpduguard/CR"); 
            if(bpduIndication[0].length() > 0)
                enable = true;
        }
        else
        {
            String[] bpduIndication = sendCommand(sid, "/exec/show/spanning-tree/summary/|/i/PortFast/BPDU/Guard/CR");
            if(bpduIndication[0].indexOf("disabled") == -1)
                enable = true; 
        }   
        return enable;
    }
     
    public String setBpduGuard(String sid, boolean enabled) 
    {
        String[] bpduGuard = sendCommand(sid, enabled ? 
                             "/configure/spanning-tree/portfast/bpduguard/CR" : 
                             "/configure/no/spanning-tree/portfast/bpduguard/CR");  
        return (bpduGuard == null || bpduGuard[0] == null) ? null : bpduGuard[0];
    }
    //Lists the ports of the given VLAN from the interface status output,
    //together with the trunk and routed ports, and the dynamic ports if requested.
    public List getPortsForVlan(String pid, String vlanNum, boolean dynamicASaccess) throws ApiException {

        List row = new ArrayList();
        HashMap ports = new HashMap();
        String[] linse = sendCommand(pid, "/exec/show/interfaces/status/CR");
        if ((linse == null) || linse[0] == null)
            throw new ApiException("Error Occurred: No response from device");
        else 
        {
            StringTokenizer interface_tokens = new StringTokenizer(linse[0], "\n");
            // The first line is a header, and dashed separator lines are skipped.
            interface_tokens.nextToken();    //Take away Header Information
            while(interface_tokens.hasMoreTokens())
            {
                String tempStr = interface_tokens.nextToken();
                if(tempStr.indexOf("----") != -1)
                    continue;
                StringTokenizer tempTokens = new StringTokenizer(tempStr);
                // Each row needs at least a name, status and VLAN column; fewer words raise
                // ApiException.
                if(tempTokens.countTokens() < 3)
                    throw new ApiException("Unexpected CLI output");
                String pName = tempTokens.nextToken();
                // A row whose name starts with 'Po' ends the scan, so rows after it are ignored.
                if(pName.startsWith("Po"))
                    break;
                String status = tempTokens.nextToken();
                String tmpVlan = tempTokens.nextToken();
                List portsForVlan = null;
                // Ports are grouped by the third column; for example, 'Fa0/1 connected 10' adds
                // FastEthernet0/1 to group '10'.
                if((portsForVlan = (List)ports.get(tmpVlan)) == null)
                {
                    portsForVlan = new ArrayList();
                    portsForVlan.add(normalizeInterfaceName(pName));
                    ports.put(tmpVlan, portsForVlan);
                }
                else
                    portsForVlan.add(normalizeInterfaceName(pName));
            }

            // Result order is the requested VLAN's ports, then the 'trunk' group, then 'routed',
            // then 'dynamic' when dynamicASaccess is set. Ports in other VLANs are left out.
            List myVlans = (List)ports.get(vlanNum),
                 trunks = (List)ports.get("trunk"),
                 nonConnects = (List)ports.get("routed"),
                 dynamicPorts = (List)ports.get("dynamic");

            if(myVlans != null)
                row.addAll(myVlans);
            if(trunks != null)
                row.addAll(trunks);
            if(nonConnects != null)
                row.addAll(nonConnects);
            if(dynamicASaccess && dynamicPorts != null)
                row.addAll(dynamicPorts);
        }
        return row;
    }

        /**
     * Get a list of entries from the MAC address table.
     * @param pid Device id (cookie) of the device.
     * @param searchType Type of search to perform; "static" entries carry an extra field.
     * @param hash Counts of entries per VLAN, updated for each entry found.
     * @return List
     * @throws ApiException
     */
    public List getMacAddressTable2(String pid, String searchType, HashMap hash) throws ApiException
    {
        List entries = new ArrayList();
        String[] lines = sendCommand(pid, "/exec/show/mac-address-table/" +
                BaseCliEngine.encodeUrl(searchType) + "/CR");

        if (lines == null || lines[0] == null)
            throw new ApiException("Error Occurred");

        //Devices that reject the command get a single placeholder entry.
        if (lines[0].indexOf("Invalid input") != -1) {
            // A rejected command yields one placeholder entry, using the four-argument
            // LabeledEntry form for static searches to match their extra field.
            if (searchType.equals("static")) {
                entries.add(new LabeledEntry("0000.0000.0000", "", "", new ArrayList()));
            }else {
                entries.add(new LabeledEntry("0000.0000.0000", "", new ArrayList()));
            }
            return entries;
        }

        // Each option chunk is one entry; a chunk with fewer than three words raises ApiException.
        OptionTokenizer st = new OptionTokenizer(lines[0], "<option>");

        while (st.hasMoreOptions()) {
            StringTokenizer tokenizer = new StringTokenizer(st.nextOption());
            if (tokenizer.countTokens() < 3)
                throw new ApiException("Error: Unexpected Output Format");
            // Static rows hold VLAN, MAC, a third field passed through normalizeInterfaceName,
            // then interfaces. Rows with no interfaces are skipped and not counted.
            if (searchType.equals("static")) {
                String vlan = tokenizer.nextToken();
                String macaddr = tokenizer.nextToken();
                String type = normalizeInterfaceName(tokenizer.nextToken());
                List ints = new ArrayList();
                while (tokenizer.hasMoreTokens())
                    ints.add(normalizeInterfaceName(tokenizer.nextToken()));
                if (!ints.isEmpty()) {
                    entries.add(new LabeledEntry(vlan, macaddr, type, ints));
                    incrementCount(hash, vlan);
                }
            } else {
                // Other rows hold VLAN, MAC, then interfaces. Each row is counted under its VLAN
                // in hash even when it lists no interfaces.
                String vlan = tokenizer.nextToken();
                String macaddr = tokenizer.nextToken();
                List ints = new ArrayList();
                while (tokenizer.hasMoreTokens())
                    ints.add(normalizeInterfaceName(tokenizer.nextToken()));
                entries.add(new LabeledEntry(vlan, macaddr, ints));
                incrementCount(hash, vlan);
            }
        }
        return entries;
    }

/**
 * Gets the MAC address table for Cisco switches.
 * @param ip the device IP address
 * @param type the desired mode ("static" or "dynamic")
 * @param macList tally of MAC addresses seen; may be null.
 */
public List getMacAddressTable(String ip, String type, HashMap macList)throws ApiException 
{
	List results = new ArrayList();
	
	// The type is inserted unencoded, unlike getMacAddressTable2.
	String output[] = this.executeFirst(ip, "/exec/show/mac-address-table/"+type+"/CR");
	if(output == null || output[0]==null)
		throw new ApiException("Error Occurred");
	if(output[0].indexOf("Invalid input")!=-1)
	{
		if(type.equals("static"))
			results.add(new LabeledEntry("0000.0000.0000", "", "", new ArrayList()));
		else
			results.add(new LabeledEntry("0000.0000.0000", "", new ArrayList()));
		return results;
	}
	// The table body is taken to start after the last '-' in the reply, so the header must end
	// with a dashed rule; no '-' at all raises ApiException.
	int i = output[0].lastIndexOf("-");
	if(i<0)
		throw new ApiException("Error: Unexpected Output Format");
	
	String macs = output[0].substring(i+1, output[0].length()).trim();
	StringTokenizer st1 = new StringTokenizer(macs, "\n");
	while(st1.hasMoreTokens())
	{
		String line = st1.nextToken();
		// Lines ending with CPU and lines starting with Total are skipped; every other line needs
		// at least four words.
		if(!line.endsWith("CPU") && !line.startsWith("Total"))
		{
			StringTokenizer st2 = new StringTokenizer(line);
			if(st2.countTokens()<4)
				throw new ApiException("Error: Unexpected Output Format");
			String vlan = st2.nextToken();
			String address = st2.nextToken();
			// The third word is skipped and the remaining words are ports. Entries are built as
			// (address, vlan, ports), address first unlike getMacAddressTable2, and the tally is
			// keyed by address.
			st2.nextToken();
			List m = new ArrayList();
			while(st2.hasMoreTokens())
			{
				String port = normalizeInterfaceName(st2.nextToken());
				m.add(port);
			}
			results.add(new LabeledEntry(address, vlan, m));
			incrementCount(macList, address);
		}
	}
	return results;
}
    /**
	  * Increments the specified MAC address's entry on the MAC address tally.
	  */
	 public static void incrementCount(HashMap hashmap, String s)
	 {
	     // A null map turns counting off. Otherwise the count for s starts at 1 and grows by one
	     // on each repeat.
	     if(hashmap != null)
	     {
	         Integer integer = (Integer)hashmap.get(s);
	         if(integer == null)
	             hashmap.put(s, new Integer(1));
	         else
	             hashmap.put(s, new Integer(integer.intValue() + 1));
	     }
	 }
/**
 * Gets the Aging Time for MAC Addresses.
 * @param ip the IP address to perform the command on
 * @return the raw CLI output of the aging-time command
 */
public String getAgingTime(String ip)
{
	String[] output = executeFirst(ip, "/exec/show/mac-address-table/aging-time/CR");
	// The raw reply is returned; parseAgingTime extracts the number from the same command.
	return output[0];
}

public String parseAgingTime(String ip)
{
	String output[] = executeFirst(ip, "/exec/show/mac-address-table/aging-time/CR");
	// A null reply returns an error message rather than null, and fewer than three lines returns
	// '-1'.
	if(output[0]==null) return "Error occurred: CLI returned null result.";
	StringTokenizer st1 = new StringTokenizer(output[0], "\n");
	if(st1.countTokens()<3) return "-1";
	//Skip first two.
	st1.nextToken();
	st1.nextToken();
	// The aging time is the second word of the third line; for example, a line '10  300' returns
	// '300'.
	StringTokenizer st2 = new StringTokenizer(st1.nextToken());
	if(st2.countTokens()<2) return "Error occurred: CLI returned unrecognized output format.";
	st2.nextToken();
	return st2.nextToken();
}
/**
 * Sets the Aging Time for MAC Addresses.
 * @param ip the IP address to perform the command on
 * @param agingTime the aging time to set
 */
public void setAgingTime(String ip, String agingTime)
{
	// The aging time and type are inserted unencoded, and the replies are discarded.
	String url = "/configure/mac-address-table/aging-time/"+agingTime+"/CR";
	executeFirst(ip, url);
}
/**
 * Clears entries of the given kind from the MAC address table.
 */
public void clearMacAddressTable(String ip, String type)
{
	String url = "/exec/clear/mac-address-table/"+type+"/CR";
	executeFirst(ip, url);
}

/*
 * Adds a secure mac address to the table.
 *  @throws ApiException if the CLI reports an error
 */
public String addSecureMacAddress(String ip, String mac, List ports, String vlan)
throws ApiException
{
	StringBuffer url = new StringBuffer("");
	Iterator i = ports.iterator();
	// Only the first port in the list is sent. An empty list sends an empty command path.
	if(i.hasNext())
	{
		String firstItem = (String)i.next();
		url.append("/configure/mac-address-table/secure/").append(mac);
		url.append("/").append(BaseCliEngine.encodeUrl(firstItem));
		url.append("/vlan/").append(vlan).append("/CR");
	}
	String output[] = executeFirst(ip, url.toString());
	// isErrorOutput decides failure; a null reply makes it throw NullPointerException.
	if(isErrorOutput(output[0]))
		throw new ApiException(output[0]);	
	return output[0];
}
public String removeSecureMacAddress(String ip, String mac, String vlan, List ports)
throws ApiException
{
	// Removal is keyed only by MAC and VLAN.
	String output[] = executeFirst(ip, "/configure/no/mac-address-table/secure/"+mac+"/vlan/"+vlan+"/CR");
	if(isErrorOutput(output[0]))
		throw new ApiException(output[0]);	
	return output[0];
}
/*
 * Adds a static mac address to the table, or removes it when remove is true.
 *  @throws ApiException if the CLI reports an error
 */
public String setStaticMacAddress(String ip, String mac, String vlan, String port1, List ports, boolean remove)
throws ApiException
{
	StringBuffer url = new StringBuffer("");
	// port1 is always written first, then each list port as a further encoded segment, then the
	// VLAN.
	Iterator i = ports.iterator();
		url.append("/configure");
		if(remove)url.append("/no");
		url.append("/mac-address-table/static/").append(mac);
		url.append("/").append(BaseCliEngine.encodeUrl(port1));
	while(i.hasNext())
	{
		String nextItem = (String)i.next();
		url.append("/").append(BaseCliEngine.encodeUrl(nextItem));
	}
	url.append("/vlan/").append(vlan).append("/CR");
	String output[] = executeFirst(ip, url.toString());
	if(isErrorOutput(output[0]))
		throw new ApiException(output[0]);	
	return output[0];
}
/*
 * Adds a static mac address on each of the given interfaces, or removes it when remove is true.
 */
public String setStaticMacAddressForInterfaces(String ip, String mac, String vlan1, String vlan2, List ports, boolean remove)
throws ApiException
{
	StringBuffer url = new StringBuffer("");
	Iterator i = ports.iterator();
	if(i.hasNext())
	{
		String firstItem = (String)i.next();
	url.append("/configure");
	if(remove)url.append("/no");
	url.append("/mac-address-table/static/").append(mac);
	url.append("/interface/").append(BaseCliEngine.encodeUrl(firstItem));
	url.append("/vlan/").append(vlan1).append("/CR");
	}
	while(i.hasNext())
	{
		String nextItem = (String)i.next();
		url.append("/*");
		if(remove)url.append("/no");
		url.append("/mac-address-table/static/").append(mac);
		url.append("/interface/").append(BaseCliEngine.encodeUrl(nextItem));
	url.append("/vlan/").append(vlan1).append("/CR");
	}
	String[][] output = executeAll(ip, url.toString());
	// Any command's error text raises ApiException; otherwise the first command's reply is
	// returned.
	for(int j=0; j<output.length; j++)
		if(isErrorOutput(output[j][0]))
			throw new ApiException(output[j][0]);	
	return output[0][0];
}
public String clearStaticMacAddress(String ip, String mac, String vlan)
throws ApiException
{
	String url = "/exec/clear/mac-address-table/static/address/"+mac+"/vlan/"+vlan+"/CR";
	// Clearing uses the exec clear path, while removeStaticMacAddress below uses the configure no
	// form; both apply the same error test.
	String output[] = executeFirst(ip, url);
	if(isErrorOutput(output[0]))
		throw new ApiException(output[0]);	
	return output[0];
}
public String removeStaticMacAddress(String ip, String mac, String vlan)
throws ApiException
{
	String url = "/configure/no/mac-address-table/static/"+mac+"/vlan/"+vlan+"/CR";
	String output[] = executeFirst(ip, url);
	if(isErrorOutput(output[0]))
		throw new ApiException(output[0]);	
	return output[0];
}
/**
 * Checks CLI output for occurences of errors.
 */
boolean isErrorOutput(String output)
{
	// The tests are case-sensitive substrings, with 'nvalid' covering both Invalid and invalid. A
	// null output throws NullPointerException.
	if(output.indexOf("Error")>-1 || output.indexOf("fail")>-1 || output.indexOf("nvalid")>-1
			|| output.indexOf("reject")>-1 || output.indexOf("not found")>-1 || output.indexOf("can't")>-1)
		return true;
	else return false;
}


/**
 * Returns a list of SwitchportInfo objects, one for each port, describing the trunking state of all ports.
 */
public List getSwitchportInfo(String ipAddress)
throws ApiException
{
	// Standard edition images read three per-port lists and pair them by index; other images parse
	// the switchport blocks instead.
	if(isStandardEdition(ipAddress) == true)
	{
		String names[] = getPortNames2(ipAddress);
		String operModes[] = getPortVlanModes(ipAddress);
		String adminModes[] = getPortVlanMembers(ipAddress);
		
		// If the names command is rejected, one Invalid input entry is returned. Otherwise both
		// mode arrays are indexed as if they were at least as long as names.
		if(names[0].indexOf("Invalid input")!=-1)
		{
			List results1 = new ArrayList(names.length);
				results1.add(new SwitchportInfo("Invalid input", "Invalid input", "Invalid input"));
			return results1;
		}
		List results = new ArrayList(names.length);
		for(int i=0; i<names.length; i++)
			results.add(new SwitchportInfo(names[i], operModes[i], adminModes[i]));
		return results;
	}
	String result[] = executeFirst(ipAddress, "/exec/show/html/port/l2/command/show/interface/$port/switchport/CR");
	if(result[0].indexOf("Invalid input")!=-1)
	{
		List results = new ArrayList(result.length);
			results.add(new SwitchportInfo("Invalid input", "Invalid input", "Invalid input"));
		return results;
	}
	// SwitchportInfo.parse reads the blocks. Multi-VLAN ports then take their admin mode and
	// access VLAN from the per-port membership list at the same index.
	List swInfoItems = SwitchportInfo.parse(result);
	String[] adminModes = getPortVlanMembers(ipAddress);
	for(int i = 0; i<swInfoItems.size(); i++)
	{
		SwitchportInfo swinfo = (SwitchportInfo)swInfoItems.get(i);
		if(swinfo.operMode == "Multi-VLAN")
		{
			swinfo.adminMode = "Multi-VLAN";
			swinfo.accessVlan = adminModes[i];
		}
	}
	return swInfoItems;
}
/**
 * Gets the port interface names.
 */
public String[] getPortNames3(String ipAddress)
{
	return this.executeFirst(ipAddress, "/exec/show/html/port/l2/names/CR");
}
    
/**
 * Gets the global CGMP state.
 * @return "Enabled", "Not Supported" or "Disabled".
 */
public String getCgmpState(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/show/cgmp/state/run/CR");
	// 'checked' anywhere is tested before the invalid-input phrase; otherwise the state is
	// Disabled.
	if(output[0].indexOf("checked")!=-1) return "Enabled";
	if(output[0].indexOf("Invalid input")!=-1) return "Not Supported";
	else return "Disabled";
}
/**
 * Gets the global CGMP leave state.
 * @return true if CGMP leave processing is enabled.
 */
public boolean isCgmpLeaveEnabled(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/show/cgmp/state/leave/CR");
	if(output == null || output[0] == null) return false;
	// Requires the reply to be exactly 'checked' including its double quotes.
	if(output[0].equals("\"checked\""))
		return true;
	else return false;
}
/**
 * Gets the global CGMP holdtime.
 * @return Returns the CGMP holdtime or null if an error occurred.
 */
public String getCgmpHoldtime(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/show/cgmp/holdtime/CR");
	if(output == null || output[0] == null) return null;
	return output[0];
}
/**
 * Gets the device's CGMP group table information, parsed into a 2-d array.
 */
public String[][] getCgmpGroups(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/show/cgmp/group/CR");
	if(output == null || output[0] == null) return null;
	// The first pass counts '<'-separated chunks to size the table, one row per chunk.
	StringTokenizer tokenizer = new StringTokenizer(output[0], "<");
	int tokenCount = 0;
	//Keep stepping past the tokens, to count the number of fields.
	//Used to create container of appropriate size later on.
	while(tokenizer.hasMoreTokens())
	{
		tokenizer.nextToken();
		tokenCount++;
	}
	if(tokenCount == 0) return null;
	String[][] resultItems = new String[tokenCount][3];
	// The second pass splits on tag characters, spaces and newlines. The first token is dropped,
	// and each 'option' token ends a row.
	tokenizer = new StringTokenizer(output[0], "<> \n");
	String str = null;
	if(!tokenizer.hasMoreTokens()) return null;
	//Skip the first token.
	tokenizer.nextToken();
	for(int j = 0; j < tokenCount && tokenizer.hasMoreTokens(); j++)
	{
		int k = 0;
		while(tokenizer.hasMoreTokens())
		{
			str = tokenizer.nextToken();
			if(str.equals("option"))
				break;
			//Tokens beyond the third field are appended to it.
			if(k == 3)
				resultItems[j][k - 1] = (new StringBuffer()).append(resultItems[j][k - 1]).append(", ").append(str).toString();
			else
				resultItems[j][k++] = str;
		}

	}

	return resultItems;
}
/**
 * Gets the device's CGMP router table information, parsed into a 2-d array.
 */
public String[][] getCgmpRouters(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/show/cgmp/router/CR");
	if(output == null || output[0] == null) return null;
	StringTokenizer tokenizer = new StringTokenizer(output[0], "<");
	int count = 0;
	while(tokenizer.hasMoreTokens())
	{
		tokenizer.nextToken();
		count++;
	}
	// Rows have four columns. Of up to six tokens per row, tokens 0 and 4 are dropped, tokens 1 to
	// 3 fill columns 0 to 2, and token 5 fills column 3.
	String[][] routers = new String[count][4];
	tokenizer = new StringTokenizer(output[0], "<> \n");
	String str = null;
	for(int j = 0; j < count && tokenizer.hasMoreTokens(); j++)
	{
		int i = 0;
		for(; i < 6 && tokenizer.hasMoreTokens(); i++)
		{
			str = tokenizer.nextToken();
			if(i == 0 || i >= 4)
			{
				if(i == 5)
					routers[j][3] = str;
			} else
			{
				routers[j][i - 1] = str;
			}
		}

	}

	return routers;
}
/**
 * Sets the global CGMP state to enabled or disabled.
 * @param enable true to enable, false to disable.
 * @return The CLI output, or an empty string if there was none.
 */
public String setCgmp(String ipAddress, boolean enable)
{
	String[] output;
	if(enable)
		output = executeFirst(ipAddress, "/configure/cgmp/CR");
	else
		output = executeFirst(ipAddress, "/configure/no/cgmp/CR");
	// A missing reply is returned as an empty string.
	if(output == null || output[0] == null) return "";
	return output[0];
}
/**
 * Sets the global CGMP leave-processing to enabled or disabled.
 * @param enable true to enable, false to disable.
 * @return The CLI output, or an empty string if there was none.
 */
public String setCgmpLeaveProcessing(String ipAddress, boolean enable)
{
	String output[];
	if(enable)
		output = executeFirst(ipAddress, "/configure/cgmp/leave-processing/CR");
	else
		output = executeFirst(ipAddress, "/configure/no/cgmp/leave-processing/CR");
	if(output == null || output[0] == null) return "";
	return output[0];
}
/**
 * Sets the global CGMP holdtime.
 * @return The CLI output, or an empty string if there was none.
 */
public String setCgmpHoldtime(String ipAddress, String holdtime)
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/configure/cgmp/holdtime/").append(holdtime).append("/CR").toString());
	if(output == null || output[0] == null) return "";
	return output[0];
}
/**
 * Clears the specified CGMP VLAN/Group pair.
 * @return The CLI output, or null if there was none.
 */
public String clearCgmpVlanGroup(String ipAddress, String vlan, String group)
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/exec/clear/cgmp/vlan/").append(vlan).append("/group/").append(group).append("/CR").toString());
	// Unlike the setters, the clear methods return the first element as read, which may be null.
	if(output != null)
		return output[0];
	else
		return null;
}
/**
 * Clears the CGMP group table.
 * @return The CLI output, or null if there was none.
 */
public String clearCgmpGroup(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/clear/cgmp/group/CR");
	if(output != null)
		return output[0];
	return null;
}
/**
 * Clears the specified CGMP VLAN/Router pair.
 * @return The CLI output, or null if there was none.
 */
public String clearCgmpVlanRouter(String ipAddress, String vlan, String macAddress)
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/exec/clear/cgmp/vlan/").append(vlan).append("/router/").append(macAddress).append("/CR").toString());
	if(output != null)
		return output[0];
	else
		return null;
}
/**
 * Clears the CGMP routers table.
 * @return The CLI output, or null if there was none.
 */
public String clearCgmpRouter(String ipAddress)
{
	String output[] = executeFirst(ipAddress, "/exec/clear/cgmp/router/CR");
	if(output != null)
		return output[0];
	else
		return null;
}
public String getClusterManagementVlan(String ipAddress)
{
	String str = (new StringBuffer()).append("/configure/cluster/management-vlan/").append(ipAddress).append("/CR").toString();
	// Sent with a null host; ipAddress is a path segment here, not the target.
	return executeFirst((String)null, str)[0];
}
/**
 * Runs the management command on the given VLAN interface and returns the output.
 */
public String getManagementVlan(String ipAddress, String commanderIp)
{
	// The commander address follows 'vlan' directly in the interface name, and the reply is
	// returned raw.
	return executeFirst(ipAddress, (new StringBuffer()).append("/interface/vlan").append(commanderIp).append("/management/CR").toString())[0];
}
public final void addHsrpGroup(Device mapDevice, String interfaceName, String hsrpName, String groupId, String nextIp, String priority, boolean preempt)
throws ApiException
{
	// Every HSRP step goes through the mapped device's own CLI object and address, not through
	// this instance's host.
	BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Adding HSRP group [").append(hsrpName).append("], [").append(groupId).append("], ").append(nextIp).append("] for device [").append(mapDevice.getName()).append("].").toString());
	String encodedInterfaceName = BaseCliEngine.encodeUrl(interfaceName);
	try
	{
		// Priority is set first; setStandbyPriority also adds a preempt segment to its command.
		mapDevice.getCli().setStandbyPriority(mapDevice.getIpAddress(), encodedInterfaceName, groupId, priority);
		BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Set group priority for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception)
	{
		// Each step wraps its failure with the device name and ends the sequence, so later steps
		// are not attempted.
		throw new ApiException(new StringBuffer().append("Unable to set group priority for device [").append(mapDevice.getName()).append("] - ").append(exception.getMessage()).toString());
	}
	try
	{
		// An empty name skips the naming step.
		if(!hsrpName.equals(""))
		{
			mapDevice.getCli().setStandbyName(mapDevice.getIpAddress(), encodedInterfaceName, groupId, hsrpName);
			BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Set group name for device [").append(mapDevice.getName()).append("]").toString());
		}
	}
	catch(ApiException exception)
	{
		throw new ApiException(new StringBuffer().append("Unable set group name for device [").append(mapDevice.getName()).append("] - ").append(exception.getMessage()).toString());
	}
	try
	{
		// preempt picks between enabling and disabling preempt, so the group's preempt state
		// follows the flag.
		if(preempt)
			mapDevice.getCli().setStandbyPreempt(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		else
			mapDevice.getCli().disableStandbyPreempt(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Set preempt for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception)
	{
		throw new ApiException(new StringBuffer().append("Unable to set preempt for device [").append(mapDevice.getName()).append("] - ").append(exception.getMessage()).toString());
	}
	try
	{
		// The literal 'unknown' removes the virtual IP through this instance's
		// removeStandbyVirtualIp rather than the mapped device's CLI; any other value sets it.
		if(nextIp.equals("unknown"))
			removeStandbyVirtualIp(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		else
			mapDevice.getCli().setStandbyIp(mapDevice.getIpAddress(), encodedInterfaceName, groupId, nextIp);
		BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Set virtual IP for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception)
	{
		throw new ApiException(new StringBuffer().append("Unable to set virtual IP for device [").append(mapDevice.getName()).append("] - ").append(exception.getMessage()).toString());
	}
	return;
}
public final void removeHsrpGroup(Device mapDevice, String interfaceName, String groupId)
throws ApiException
{
	// Removal attempts every step even after a failure, logs each one, and raises a single summary
	// exception at the end if any step failed.
	boolean failFlag = false;
	String encodedInterfaceName = BaseCliEngine.encodeUrl(interfaceName);
	try
	{
		mapDevice.getCli().removeStandbyVirtualIp(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		BaseCliEngine.logger.debug(new StringBuffer().append("removeHSRP: Removed virtual IP from HSRP group for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception)
	{
		failFlag = true;
		BaseCliEngine.logger.error(new StringBuffer().append("removeHSRP: Failed to remove virtual IP from HSRP for device [").append(mapDevice.getName()).append("] - ").append(exception.getMessage()).toString());
	}
	try
	{
		mapDevice.getCli().removeStandbyName(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		BaseCliEngine.logger.debug(new StringBuffer().append("removeHSRP: Removed name from HSRP group for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception1)
	{
		failFlag = true;
		BaseCliEngine.logger.error(new StringBuffer().append("removeHSRP: Failed to remove HSRP group name for device [").append(mapDevice.getName()).append("] - ").append(exception1.getMessage()).toString());
	}
	try
	{
		mapDevice.getCli().removeStandbyPriority(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		BaseCliEngine.logger.debug(new StringBuffer().append("removeHSRP: Removed priority from HSRP group for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception2)
	{
		failFlag = true;
		BaseCliEngine.logger.error(new StringBuffer().append("removeHSRP: Failed to remove HSRP group priority for device [").append(mapDevice.getName()).append("] - ").append(exception2.getMessage()).toString());
	}
	try
	{
		mapDevice.getCli().disableStandbyPreempt(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		BaseCliEngine.logger.debug(new StringBuffer().append("removeHSRP: Removed preempt from HSRP group for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception3)
	{
		failFlag = true;
		BaseCliEngine.logger.error(new StringBuffer().append("removeHSRP: Failed to remove HSRP group preempt for device [").append(mapDevice.getName()).append("] - ").append(exception3.getMessage()).toString());
	}
	try
	{
		mapDevice.getCli().removeStandbyName(mapDevice.getIpAddress(), encodedInterfaceName, groupId);
		BaseCliEngine.logger.debug(new StringBuffer().append("removeHSRP: Removed group name from HSRP group for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception4)
	{
		failFlag = true;
		BaseCliEngine.logger.debug(new StringBuffer().append("removeHSRP: Failed to remove HSRP group name for device [").append(mapDevice.getName()).append("] - ").append(exception4.getMessage()).toString());
	}
	if(failFlag)
		throw new ApiException(new StringBuffer().append("Unable to fully remove HSRP group from device [").append(mapDevice.getName()).append("]").toString());
	else
		return;
}

public HsrpBriefParser getStandbyInfo(String ipAddress)
throws ApiException
{
	HsrpBriefParser hsrpBriefParser = new HsrpBriefParser();
	// The brief and full standby outputs are both read and handed to HsrpBriefParser together.
	String output1[] = executeFirst(ipAddress, "/exec/show/standby/brief/CR");
	String output2[] = executeFirst(ipAddress, "/exec/show/standby/CR");
	hsrpBriefParser.parse(output1[0], output2[0]);
	return hsrpBriefParser;
}
public void setStandbyIp(String ipAddress, String interfaceNameEnc, String groupId, String virtualAddress)
throws ApiException
{
	// These standby setters treat any non-empty reply as an error and raise it as ApiException.
	// Interface names must already be encoded by the caller, as addHsrpGroup does.
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceNameEnc).append("/standby/").append(groupId).append("/ip/").append(virtualAddress).append("/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void setStandbyPriority(String ipAddress, String interfaceNameEnc, String groupId, String priority)
throws ApiException
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceNameEnc).append("/standby/").append(groupId).append("/priority/").append(priority).append("/preempt/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void setStandbyPreempt(String ipAddress, String interfaceNameEnc, String groupId)
throws ApiException
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceNameEnc).append("/standby/").append(groupId).append("/preempt/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void setStandbyName(String ipAddress, String interfaceNameEnc, String groupId, String virtualName)
throws ApiException
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceNameEnc).append("/standby/").append(groupId).append("/name/").append(virtualName).append("/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void setClusterStandbyGroup(String standbyGroup)
throws ApiException
{
	// The cluster standby group commands run with a null host.
	String output[] = executeFirst((String)null, (new StringBuffer()).append("/configure/cluster/standby-group/").append(standbyGroup).append("/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void removeClusterStandbyGroup()
throws ApiException
{
	String output[] = executeFirst((String)null, "/configure/no/cluster/standby-group/CR");
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void removeStandbyVirtualIp(String ipAddress, String interfaceName, String groupId)
		throws ApiException
{
	// The standby removers build the interface path from the name as given and raise on any
	// non-empty reply.
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceName).append("/no/standby/").append(groupId).append("/ip/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void removeStandbyPriority(String ipAddress, String interfaceName, String groupId)
		throws ApiException
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceName).append("/no/standby/").append(groupId).append("/priority/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}
public void removeStandbyName(String ipAddress, String interfaceName, String groupId)
		throws ApiException
{
	String output[] = executeFirst(ipAddress, (new StringBuffer()).append("/interface/").append(interfaceName).append("/no/standby/").append(groupId).append("/name/CR").toString());
	if(output[0] != null && output[0].length() != 0)
		throw new ApiException(output[0]);
	else
		return;
}

    public String[] getRootGuardStatus(String sessionId, String[] ports) {
        // This is the default root-guard marker; devices with STP_Root_Guard_Status use the 'Root
        // guard is enabled' phrase instead.
        String pattern = "ROOT-INCONSISTENT";
        String portNotFound = "Interface ";
        String end = "\n\n";

        String[] bpduGuardStatus = new String[ports.length];
        String[] response;

        //check the image support
        if (features.accepts("STP_Root_Guard_Status")) {
            pattern = "Root guard is enabled";
        }

        // Port states are read from the feature table's address, not from sessionId, and paired
        // with ports by index. Ports whose state lacks 'UP' are marked down, and the rest start as
        // Disabled.
        String status[] = getPortStateList(features.getIpAddress());
        for (int i = 0; i < ports.length; i++) {
            if (status[i].toUpperCase().indexOf("UP") == -1) {
                bpduGuardStatus[i] = "NA-line protocol is down";
            } else {
                bpduGuardStatus[i] = "Disabled";
            }
        }

        response = executeFirst(sessionId, "/exec/show/spanning-tree/CR");
        // If the marker appears nowhere in the reply, the initial statuses are returned without
        // per-port parsing.
        if (response[0].indexOf(pattern) == -1) {
            return bpduGuardStatus;
        }

        for (int j = 0; j < ports.length; j++) {
            int index;
            // Each port's block starts at 'Interface ' plus the abbreviated name and a space, and
            // runs to the next blank line or the end. For example, 'FastEthernet0/1' is looked up
            // as 'Interface Fa0/1 '.
            index = response[0].indexOf(portNotFound + abbreviateInterface(ports[j]) + " ");

            if (index != -1) {
                int ind1 = response[0].indexOf(end, index);
                String tempStr = null;
                if (ind1 >= 0) {
                    //here we are retriving all the interesting lines between
                    //Interface and the \n\n which will be the end od informaton
                    tempStr = response[0].substring(index
                            , index + (ind1 - index));
                } else {
                    //here we are retriving all the interesting lines between
                    //Interface and the end of the file

                    tempStr = response[0].substring(index);
                }
                if (tempStr != null) {
                    // The marker inside a port's block marks it Enabled; ports without it keep
                    // their initial status.
                    if ((tempStr.indexOf(pattern) != -1)) {
                        //it has a root guard configured
                        bpduGuardStatus[j] = "Enabled";
                    }

                } // end of if tempStr not null


            }//end of if(index != -1) 

        }// end for
        return bpduGuardStatus;

    }// end of function

    public String setRootGuard(String sessionId, String interfaceName, String status) {
        String response[];

        // Exactly 'Enabled' turns root guard on; any other status removes it.
        if (status.equals("Enabled")) {
            response = executeFirst(sessionId, "/interface/"
                    + BaseCliEngine.encodeUrl(interfaceName)
                    + "/spanning-tree/rootguard/CR");

        } else {
            response = executeFirst(sessionId, "/interface/"
                    + BaseCliEngine.encodeUrl(interfaceName)
                    + "/no/spanning-tree/rootguard/CR");


        }
        return response[0];
    }

    public String abbreviateInterface(String ifName) {

        // Keeps the first two letters and everything from the character before the first '/'; for
        // example, 'GigabitEthernet0/2' becomes 'Gi0/2'. Only one character before the slash is
        // kept, and names without '/' are unchanged.
        int index = ifName.indexOf("/");
        if (index > -1) {
            ifName = ifName.substring(0, 2) + ifName.substring(index - 1);
        }
        return ifName;
    }

    public String getLogging(String sessionId, String filter) {

        String command = "/exec/show/logging";

        // A null filter returns the whole log; otherwise the output is filtered with include on
        // the encoded text.
        if (filter != null) {
            command += "/|/include/" + BaseCliEngine.encodeUrl(filter);
        }

        String response[] = executeFirst(sessionId, command + "/CR");

        return response[0];
    }

    public String getLoggingFrom(String sessionId, String fromDate) {
        String response[];
        response = executeFirst(sessionId, "/exec/show/logging"
                + "/|/begin/" + BaseCliEngine.encodeUrl(fromDate)
                + "/CR");

        // An empty filtered reply falls back to the whole log.
        if (response[0].length() == 0) {
            /// looks like we can't find a matching value/date
            // get them all
            return getLogging(sessionId, null);
        }

        return response[0];

    }

    public void setSequenceNumbers(String sessionId) {
        // The sequence-number and timestamp settings discard their replies.
        String response[] = executeFirst(sessionId, "/configure/service/sequence-numbers/CR");

    }

    public void setTimestamps(String sessionId) {
        String response[] = executeFirst(sessionId, "/configure/service/timestamps/log/datetime/CR");
    }

    public String getSyslogConfig() {
        // The syslog preference file is read with a null host and returned raw.
        String response[] = executeFirst(
                (String) null,
                "/exec/cluster/preferences/file/flash:syslog.conf/CR");
        return response[0];
    }

    public List getStpRootBrief(String sessionId) {

        List vlans = null;

        String response[];

        // Devices with the feature use the plain root command, and others add brief. Both start
        // the output at the first 'Vlan' line before VlanEntry.parseVlans reads it.
        if (features != null && features.accepts("STP_root_brief_by_default")) {
            response = executeFirst(sessionId, "/exec/show/spanning-tree/root/"
                    + "|/begin/Vlan/CR");
        } else {
            response = executeFirst(sessionId, "/exec/show/spanning-tree/root/"
                    + "brief/|/begin/Vlan/CR");

        }

        vlans = VlanEntry.parseVlans(response[0]);

        return vlans;
    }

    public List getStpBridgeBrief(String sesison) {
        List ports = null;

        String response[];

        // Uses the same feature switch as getStpRootBrief, for the bridge listing parsed by
        // PortEntry.parsePorts.
        if (features != null && features.accepts("STP_bridge_brief_by_default")) {
            response = executeFirst(sesison, "/exec/show/spanning-tree/bridge/|/begin/Vlan/CR");
        } else {
            response = executeFirst(sesison, "/exec/show/spanning-tree/bridge/brief/|/begin/Vlan/CR");
        }

        ports = PortEntry.parsePorts(response[0]);

        return ports;
    }

    /**
     * get the stp data for vlans on wich this switch is involved in
     */
    public List getStpRootVlans(String sessionId) {

        String response = executeFirst(sessionId, "/exec/show/spanning-tree"
                + "/root/|/inc/VLAN/CR")[0];

        // An unsupported device gets a one-element list holding 'Not Supported' instead of VLAN
        // numbers.
        if (response.indexOf("Invalid input") != -1) {
            // ok looks like this switch doesnt support this command
            List vlans = new ArrayList();
            vlans.add("Not Supported");
            return vlans;
        }

        List vlans = new ArrayList();

        LineNumberReader r = null;
        String line;

        try {
            r = new LineNumberReader(new StringReader(response));

            while ((line = r.readLine()) != null) {
                if (line.startsWith("VLAN")) {
                    StringTokenizer st = new StringTokenizer(line);
                    // For lines starting with VLAN, the first word minus its four-letter prefix is
                    // parsed and reformatted, so 'VLAN0010' becomes '10'. A non-numeric rest
                    // throws NumberFormatException, which is not caught.
                    vlans.add(Integer.toString(Integer.parseInt(st.nextToken().substring(4).trim())));
                }
            }
        } catch (IOException ex) {
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
            } catch (IOException ex) {
            }
        }

        return vlans;

    }

    public SpanningTree getStpVlanDetail(String sessionId, String vlanNo) {

        String response[];

        // STP_vla_detail devices need the detail keyword; others use the plain vlan command.
        if (features != null && features.accepts("STP_vla_detail")) {
            response = executeFirst(sessionId, "/exec/show/spanning-tree"
                    + "/vlan/" + BaseCliEngine.encodeUrl(vlanNo) + "/detail/CR");
        } else {
            response = executeFirst(sessionId, "/exec/show/spanning-tree"
                    + "/vlan/" + BaseCliEngine.encodeUrl(vlanNo) + "/CR");
        }
        String vlanDetail = response[0];

        // A rejected command goes to SpanningTree.parse with 'Not Supported' as the name and no
        // detail text.
        if (response[0].indexOf("Invalid input") != -1) {
            return SpanningTree.parse("Not Supported", null);
        } else {
            return SpanningTree.parse(vlanNo, vlanDetail);
        }
    }

    /**
     * get the 802.1X port details
     */
    public List getDot1xPortDetails(String sessionId) {
        List dot1xPortDetailsList = new ArrayList();
        String[] response = executeFirst(sessionId, "/exec/show/dot1x/CR");
        if (response != null && response[0] != null) {
            int end = -1;
            int start = -1;
            StringBuffer dot1xPortDetails = new StringBuffer();
            // The first list element is a comma-joined record of five global values, each read
            // from after its keyword to the end of that line. A missing keyword leaves an empty
            // field, and the offsets 14, 13, 12, 9 and 7 are the keyword lengths.
            end = response[0].indexOf("reauth-enabled");
            start = end;
            if (end != -1) {
                start = end + 14;
                dot1xPortDetails.append(response[0].substring(
                        start, response[0].indexOf("\n", start)).trim());
            } //else dot1x enabled entry is not set
            dot1xPortDetails.append(",");

            // Each later keyword is searched from the previous value's position. When the previous
            // keyword was missing, start is -1, which indexOf treats as 0. For example,
            // 'reauth-period   3600' yields '3600'.
            end = response[0].indexOf("reauth-period", start);
            start = end;
            if (end != -1) {
                start = end + 13;
                dot1xPortDetails.append(response[0].substring(
                        start, response[0].indexOf("\n", start)).trim());
            } //else reauth period entry is not set
            dot1xPortDetails.append(",");

            end = response[0].indexOf("quiet-period", start);
            start = end;
            if (end != -1) {
                start = end + 12;
                dot1xPortDetails.append(response[0].substring(
                        start, response[0].indexOf("\n", start)).trim());
            } //else quiet period entry is not set
            dot1xPortDetails.append(",");

            end = response[0].indexOf("tx-period", start);
            start = end;
            if (end != -1) {
                start = end + 9;
                dot1xPortDetails.append(response[0].substring(
                        start, response[0].indexOf("\n", start)).trim());
            } //else tx period entry is not set
            dot1xPortDetails.append(",");

            end = response[0].indexOf("max-req", start);
            start = end;
            if (end != -1) {
                start = end + 7;
                dot1xPortDetails.append(response[0].substring(
                        start, response[0].indexOf("\n", start)).trim());
            } //else max req entry is not set

            dot1xPortDetailsList.add(dot1xPortDetails.toString());

            // Per-port records follow the '802.1X Port Details' heading, whose length is 19.
            end = response[0].indexOf("802.1X Port Details", start);
            if (end != -1) {
                start = end + 19;
                StringTokenizer strtoken = new StringTokenizer(
                        response[0].substring(start), "\n");
                while (strtoken.hasMoreTokens()) {
                    String tempStr = strtoken.nextToken().trim();
                    // A line containing '802.1X is' starts a port record, whose first field is
                    // that line's last word.
                    if (!tempStr.equals("") && tempStr.indexOf("802.1X is") != -1) {
                        dot1xPortDetails.delete(0, dot1xPortDetails.length());
                        end = tempStr.lastIndexOf(" ");
                        if (end != -1) {
                            dot1xPortDetails.append(tempStr.substring(end).trim());
                            dot1xPortDetails.append(",");
                            // Enabled ports read Status, Port-control, Supplicant and Multiple
                            // Hosts from the next four lines, in that order, with a comma after
                            // each but the last. A line without its label leaves that field empty.
                            if (tempStr.indexOf("enabled") != -1) {
                                if (strtoken.hasMoreTokens()) {
                                    tempStr = strtoken.nextToken();
                                    end = tempStr.indexOf("Status");
                                    if (end != -1) {
                                        dot1xPortDetails.append(tempStr.substring(
                                                end + 6).trim());
                                    } //else status not set
                                    dot1xPortDetails.append(",");
                                } //else status not set
                                if (strtoken.hasMoreTokens()) {
                                    tempStr = strtoken.nextToken();
                                    end = tempStr.indexOf("Port-control");
                                    if (end != -1) {
                                        dot1xPortDetails.append(tempStr.substring(
                                                end + 12).trim());
                                    } //else port-control not set
                                    dot1xPortDetails.append(",");
                                } //else port-control not set
                                if (strtoken.hasMoreTokens()) {
                                    tempStr = strtoken.nextToken();
                                    end = tempStr.indexOf("Supplicant");
                                    if (end != -1) {
                                        dot1xPortDetails.append(tempStr.substring(
                                                end + 10).trim());
                                    } //else supplicant not set
                                    dot1xPortDetails.append(",");
                                } //else supplicant not set
                                if (strtoken.hasMoreTokens()) {
                                    tempStr = strtoken.nextToken();
                                    end = tempStr.indexOf("Multiple Hosts");
                                    if (end != -1) {
                                        dot1xPortDetails.append(tempStr.substring(
                                                end + 14).trim());
                                    }//else multiple hosts not set
                                }//else multiple hosts not set
                            } else { //else dot1x is disabled on this port
                                // Disabled ports get fixed defaults for the four fields.
                                dot1xPortDetails.append("Authorized,"
                                        + "Force-authorized,Not set,Disallowed");
                            }
                            dot1xPortDetailsList.add(dot1xPortDetails.toString());
                        }
                    } //else dot1x not configured for this port
                }
            } //else no port data
        }
        return dot1xPortDetailsList;
    }

    /**
     * set the 802.1X defaults
     */
    public String getDot1xDefault(String sessionId) {
        String[] response = executeFirst(sessionId, "/configure/dot1x/default/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * set the 802.1X quiet-period
     */
    public String getDot1xQuietPeriod(String sessionId, long seconds) {
        // The seconds value is formatted in decimal, and the reply is returned, or null when there
        // is none.
        String[] response = executeFirst(sessionId,
                "/configure/dot1x/timeout/quiet-period/"
                + String.valueOf(seconds) + "/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * set the 802.1X tx-period
     */
    public String getDot1xTxPeriod(String sessionId, long seconds) {
        String[] response = executeFirst(sessionId,
                "/configure/dot1x/timeout/tx-period/"
                + String.valueOf(seconds) + "/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * set the 802.1X reauth-period
     */
    public String getDot1xReauthPeriod(String sessionId, long seconds) {
        // The reauth timeout uses the re-authperiod keyword.
        String[] response = executeFirst(sessionId,
                "/configure/dot1x/timeout/re-authperiod/"
                + String.valueOf(seconds) + "/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * set the 802.1X max-req
     */
    public String getDot1xMaxReq(String sessionId, long maxreq) {
        String[] response = executeFirst(sessionId, "/configure/dot1x/max-req/"
                + String.valueOf(maxreq) + "/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * set the 802.1X re-authentication status of the device
     *
     * status to enabled/disabled
     */
    public String setDot1xReauthentication(String sessionId, boolean status) {
        String temp = "";
        // When status is false, 'no/' goes straight after /configure/.
        if (!status) {
            temp = "no/";
        }
        String[] response = executeFirst(sessionId, "/configure/" + temp
                + "dot1x/re-authentication/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * set the port control of the specified port
     */
    public String getPortControl(String sessionId, String port, String control) {
        //interface/FastEthernet%5c5/dot1x/port-control/force-authorized/CR
        String[] response = executeFirst(sessionId, "/interface/"
                + port.substring(0, port.indexOf("/"))
                + "%5c" + port.substring(port.indexOf("/"))
                + "/dot1x/port-control/" + BaseCliEngine.encodeUrl(control) + "/CR");
        // Returns null when there is no reply; the port uses the split-at-slash %5c form shown in
        // the example above.
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * enable or disable multiple hosts on the specified port
     */
    public String setMultipleHosts(String sessionId, String port, boolean status) {
        //disable - interface/FastEthernet%5c5/no/dot1x/multiple-hosts/CR
        // enable - interface/FastEthernet%5c5/dot1x/multiple-hosts/CR
        String temp = "";
        // When status is false, /no goes before the multiple-hosts segment.
        if (!status) {
            temp = "/no";
        }
        String[] response = executeFirst(sessionId, "/interface/"
                + port.substring(0, port.indexOf("/"))
                + "%5c" + port.substring(port.indexOf("/"))
                + temp + "/dot1x/multiple-hosts/CR");
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    /**
     * re-authenticate 802.1X on the specified port
     */
    public String reauthenticateInterface(String sessionId, String port) {
        //  /exec/dot1x/re-authenticate/interface/FastEthernet%5c5/CR
        String[] response = executeFirst(sessionId, "/exec/dot1x/re-authenticate/"
                + "interface/"
                + port.substring(0, port.indexOf("/"))
                + "%5c" + port.substring(port.indexOf("/"))
                + "/CR");
        // Re-authentication uses the same %5c port form under the exec path.
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    public String getNativeVlan2(String sessionId, String portName, String vlanId) {
        String response[] = null;

        // Sends the same native VLAN setting as getNativeVlan, through the switchport keyword with
        // encoded values.
        response = executeFirst((sessionId), "/interface/"
                + BaseCliEngine.encodeUrl(portName) + "/switchport/"
                + "trunk/native/vlan/" + BaseCliEngine.encodeUrl(vlanId) + "/CR");
        if (response != null && response[0] != null) {
            return response[0];
        } else {
            return null;
        }
    }

    public String[] getLreCpeNone(String sessionId) {
        return null;
    }

    public String getPortSettingNone(String sessionId, String port, String speed, boolean getOnly) {
        return null;
    }

    public String[] getLreCpeInfo(String sessionId) {

        String[] response = executeFirst(sessionId,
                "/exec/show/controller/lre/cpe/info/CR");

        String lreInterfaces[] = null;

        // check if the command returned a response

        if (response == null || response[0] == null) {
            // Returns null, not an empty array, when there is no reply or no line qualifies.
            return lreInterfaces;
        }

        StringTokenizer s = new StringTokenizer(response[0], "\n");
        String line;
        StringTokenizer st;
        ArrayList tmplreInterfaces = new ArrayList();

        while (s.hasMoreTokens()) {

            line = s.nextToken();

            line = line.trim();

            st = new StringTokenizer(line, " \n");
            // each line holds the interface name, its state, the PHY mode and the MAC mode
            if (st.countTokens() < 4) {
                continue;
            }

            String primaryIntfName = st.nextToken();
            primaryIntfName = primaryIntfName.trim();

            // Only names starting with 'Lo' are kept, then expanded by normalizeInterfaceName; for
            // example, 'Lo0/3' becomes 'LongReachEthernet0/3'.
            if (!primaryIntfName.startsWith("Lo")) {
                continue;
            }
            primaryIntfName = normalizeInterfaceName(primaryIntfName);

            String primaryInt_State = st.nextToken();
            primaryInt_State = primaryInt_State.trim();

            // Ports whose state is NA are skipped.
            if (primaryInt_State.equalsIgnoreCase("NA")) {
                continue;
            }

            String tempStr = primaryIntfName + "," + primaryInt_State;

            String primaryInt_PHYMode = st.nextToken();
            primaryInt_PHYMode = primaryInt_PHYMode.trim();
            // Only lines whose third field contains CERTIFIED are recorded, as
            // 'name,state,phy,mac'.
            if (primaryInt_PHYMode.indexOf("CERTIFIED") != -1) {
                tempStr = tempStr + "," + primaryInt_PHYMode;
                String primaryInt_MACMode = st.nextToken().trim();
                tempStr = tempStr + "," + primaryInt_MACMode;
                tmplreInterfaces.add(tempStr);
            }

        }//end of enumerating tokens of strings

        if (!tmplreInterfaces.isEmpty()) {
            lreInterfaces = new String[tmplreInterfaces.size()];

            for (int i = 0; i < tmplreInterfaces.size(); i++) {
                lreInterfaces[i] = (String) tmplreInterfaces.get(i);
            }
        }

        return lreInterfaces;

    }

    public List getLreSupportedModes(String sessionId) {
        String lrePorts[] = getLreCpeInfo(sessionId);
        TableRow tr = null;

        ArrayList ports = new ArrayList();

        // A null record array gives an empty list.
        if (lrePorts != null && lrePorts[0] != null) {
            String port = null;
            String phy = null;
            for (int l = 0; l < lrePorts.length; l++) {
                // Each record is split by TableRow. Cell 3 is compared with four accepted values,
                // ignoring case, and cell 0 supplies the port.
                tr = new TableRow(lrePorts[l]);
                phy = tr.getCell(3);
                if (phy.equalsIgnoreCase("CISCO585-LRE")
                        || phy.equalsIgnoreCase("SUPPORTED-PHY-MODE")
                        || phy.equalsIgnoreCase("UNSUPPORTED-PHY-MODE")
                        || phy.equalsIgnoreCase("UNSUPPORTED-MAC-MODE")) {
                    port = tr.getCell(0);
                    ports.add(port);
                }
            }
        }

        return ports;
    }

    public String getInterfaceStatus(String sessionId, String interfaceName) {
        // /exec/show/interface/fastethernet%5c9/|/i/administratively/down/CR
        String response[] = executeFirst(sessionId, "/exec/show/interface/"
                + BaseCliEngine.encodeUrl(interfaceName) + "/|/i/administratively/" + "down/CR");
        // Any non-empty reply to the administratively/down filter reports 'down'; an empty or
        // missing reply reports 'up'.
        if (response != null && response[0] != null && response[0].length() != 0) {
            return "down";
        } else {
            return "up";
        }
    }

    public String getCdpNeighborDetail(String sessionId) {
        String[] response = executeFirst(sessionId, "/exec/show/cdp/neighbor/detail/CR");
        return response[0];
    }

    public String getHttpAuthConfig(String sessionId) {
        // The filtered running configuration is returned raw for the caller to parse.
        String[] response = executeFirst(sessionId,
                "/exec/show/running-config"
                + "/|/include/%5eip/http/authentication|%5eusername|%5eenable"
                + "/secret|%5eline|%5e/password|%5e/privilege/CR");
        return response[0];
    }

    public String getLinePassword(String sessionId, String lineName) {

        String[] resonse = null;

        if (lineName.indexOf("Console") == -1) {
            String lineNumbers = lineName.substring(4, lineName.length());

            StringTokenizer st = new StringTokenizer(lineNumbers, "-");

            int begin, end;

            begin = end = Integer.parseInt(st.nextToken());

            begin++;
            end++;

            if (st.hasMoreTokens()) {
                end = Integer.parseInt(st.nextToken());
                end++;
            }//end of if(st.hasMoreTokens()) 


            for (int i = begin; i <= end; i++) {
                resonse = executeFirst(sessionId, "/line/"
                        + i + "/no/password/CR");
            }

        } else {
            // for console here

            resonse = executeFirst(sessionId, "/line/0/no/password/CR");

        } //end of else for not console

        return resonse[0];
    }

    public String setLinePassword(String sessionId, String lineName, String password) {

        String[] resonse = null;

        if (lineName.indexOf("Console") == -1) {
            // Expands line ranges the same way as getLinePassword; the password is encoded.
            String lineNumbers = lineName.substring(4, lineName.length());

            StringTokenizer st = new StringTokenizer(lineNumbers, "-");

            int begin, end;

            begin = end = Integer.parseInt(st.nextToken());

            begin++;
            end++;

            if (st.hasMoreTokens()) {
                end = Integer.parseInt(st.nextToken());
                end++;
            }//end of if(st.hasMoreTokens()) 


            for (int i = begin; i <= end; i++) {
                resonse = executeFirst(sessionId, "/line/"
                        + i + "/password/" + BaseCliEngine.encodeUrl(password) + "/CR");
            }

        } else {
            // for console here

            resonse = executeFirst(sessionId, "/line/0/" + BaseCliEngine.encodeUrl(lineName)
                    + "/password/" + BaseCliEngine.encodeUrl(password) + "/CR");

        } //end of else for not console

        return resonse[0];
    }

    public String setLinePrivilegeLevel(String sessionId, String lineName, String privilegeLevel) {

        String[] resonse = null;

        if (lineName.indexOf("Console") == -1) {
            // Expands line ranges the same way as getLinePassword, and sends one privilege command
            // per line.
            String lineNumbers = lineName.substring(4, lineName.length());

            StringTokenizer st = new StringTokenizer(lineNumbers, "-");

            int begin, end;

            begin = end = Integer.parseInt(st.nextToken());

            begin++;
            end++;

            if (st.hasMoreTokens()) {
                end = Integer.parseInt(st.nextToken());
                end++;
            }//end of if(st.hasMoreTokens()) 


            for (int i = begin; i <= end; i++) {
                resonse = executeFirst(sessionId, "/line/"
                        + i + "/privilege/" + "level/"
                        + BaseCliEngine.encodeUrl(privilegeLevel) + "/CR");
            }

        } else {
            // for console here

            resonse = executeFirst(sessionId, "/line/" + BaseCliEngine.encodeUrl(lineName)
                    + "/privilege/level/" + BaseCliEngine.encodeUrl(privilegeLevel) + "/CR");

        } //end of else for not console

        return resonse[0];

    }

    public String getHttpAuthentication(String sessionId, String mode) {

        String auth = "";

        // 'Local' anywhere selects local authentication; anything else selects enable.
        if (mode.indexOf("Local") != -1) {
            auth = "local";
        } else {
            auth = "enable";
        }

        String resonse[] = executeFirst(sessionId, "/configure/ip/http/"
                + "authentication/" + auth + "/CR");

        return resonse[0];

    }

    public String removeEnableSecret(String sessionId, String level) {
        // The level is encoded, and setEnableSecret also encodes the password.
        String response[] = executeFirst(sessionId, "/configure/no/enable/"
                + "secret/level/" + BaseCliEngine.encodeUrl(level) + "/CR");

        return response[0];
    }

    public String setEnableSecret(String sessionId, String level, String password) {
        String response[] = executeFirst(sessionId, "/configure/enable/"
                + "secret/level/" + BaseCliEngine.encodeUrl(level) + "/"
                + BaseCliEngine.encodeUrl(password) + "/CR");

        return response[0];
    }

    public String removeUsername(String sessionId, String username) {

        String response[] = executeFirst(sessionId, "/configure/no/username/"
                + BaseCliEngine.encodeUrl(username) + "/CR");
        return response[0];
    }

    public String setUsernameWithPassword(String sessionId, String username,
            String password, String level) {

        // The privilege segment comes before the password in the command.
        String response[] = executeFirst(sessionId, "/configure/username/"
                + BaseCliEngine.encodeUrl(username) + "/privilege/"
                + BaseCliEngine.encodeUrl(level) + "/password/"
                + BaseCliEngine.encodeUrl(password) + "/CR");
        return response[0];
    }

    public String setUsernamePrivilege(String sessionId, String username, String level) {

        String response[] = executeFirst(sessionId, "/configure/username/"
                + BaseCliEngine.encodeUrl(username) + "/privilege/"
                + BaseCliEngine.encodeUrl(level) + "/CR");
        return response[0];
    }

    public List getSnmpUsers(String sessionId) {
        List snmpUsers = new ArrayList();
        String[] response = executeFirst(sessionId, "/exec/show/snmp/user/CR");

        if (response != null && response[0] != null) {
            // Users are blocks running from 'User name:' to the next blank line or the end of the
            // reply; the 10 skips past the label.
            int i = response[0].indexOf("User name:");
            int j = -1;
            if (i != -1) {
                j = response[0].indexOf("\n\n", i + 10);
                if (j == -1) {
                    j = response[0].length();
                }//else its technically an error, hopefully wont happen
            }//else no records of snmpv3 exist

            while (i != -1) {
                String tempStr = response[0].substring(i, j).trim();
                int ind1 = tempStr.indexOf("User name:");
                int ind2 = tempStr.indexOf("\n", ind1);
                // Within a block the code reads the name after 'User name:', an optional
                // access-list, the authentication protocol (emptied when it starts with None) and
                // the group name from 'Group-name:' to the block end. The offsets 10, 12, 24 and
                // 11 equal the label lengths.
                String userName = tempStr.substring(ind1 + 10, ind2).trim();
                int ind3 = tempStr.indexOf("access-list:", ind2);
                String aclName = "";
                if (ind3 != -1) {
                    aclName = tempStr.substring(ind3 + 12, tempStr
                            .indexOf("\n", ind3)).trim();
                }
                ind3 = tempStr.indexOf("Authentication Protocol:");
                String authProtocol = tempStr.substring(ind3 + 24, tempStr
                        .indexOf("\n", ind3)).trim();
                if (authProtocol.startsWith("None")) {
                    authProtocol = "";
                }
                ind1 = tempStr.indexOf("Group-name:");
                String groupName = tempStr.substring(ind1 + 11).trim();
                SnmpHost host = new SnmpHost(userName, groupName, "v3", authProtocol, aclName, "", "");
                snmpUsers.add(host);
                // The next block is searched from the current block's end.
                i = response[0].indexOf("User name:", j);
                if (i != -1) {
                    j = response[0].indexOf("\n\n", i + 10);
                    if (j == -1) {
                        j = response[0].length();
                    }
                }
            }
        }
        return snmpUsers;
    }

  public String showSnmpUser(String accessKey, SnmpHost sh) {
    // hostname and address follow /user/, community and port follow /auth/, location follows
    // /priv/des56/, and version follows /access/, all encoded.
    String cmdString = "/configure/snmp-server/user/" + encodeUrl(sh.getHostname()) + "/" +
        encodeUrl(sh.getAddress()) + "/v3";
    // The auth part is added only when port is non-empty. The privacy part is added within it only
    // when the crypto_image feature is present and location is non-empty.
    if (sh.getPort() != null && !sh.getPort().equals("")) { //auth-key are present
      cmdString += "/auth/" + encodeUrl(sh.getCommunity()) + "/" + encodeUrl(sh.getPort());

      if (features.accepts("crypto_image") &&
          (sh.getLocation() != null && !sh.getLocation().equals(""))) { //priv-key are present
        cmdString += "/priv/des56/" + encodeUrl(sh.getLocation());
      }
    }
    if (sh.getVersion() != null && !sh.getVersion().equals("")) { //group name is present
      cmdString += "/access/" + encodeUrl(sh.getVersion());
    }
    cmdString += "/CR";
    String ret[] = executeFirst(accessKey, cmdString);
    if (ret != null && ret[0] != null) {
      return ret[0];
    }
    else {
      return null;
    }
  }

  public String removeSnmpUser(String accessKey, SnmpHost sh) {
    // Removal needs only the two names after /user/ and the v3 segment.
    String cmdString = "/configure/no/snmp-server/user/" + encodeUrl(sh.getHostname()) + "/" +
        encodeUrl(sh.getAddress()) + "/v3/CR";
    String ret[] = executeFirst(accessKey, cmdString);
    if (ret != null && ret[0] != null) {
      return ret[0];
    }
    else {
      return null;
    }
  }

  public List listSnmpGroups(String accessKey) {
    List ret = new ArrayList();
    String cmd = "/exec/show/snmp/group/CR";
    String list[] = executeFirst(accessKey, cmd);
    if (list == null || list[0] == null) {
      return ret;
    }
    SnmpUser nk = null;
    String str = list[0];
    int delim = 0;
    int end = 0;
    int next = -1;
    // Groups are blocks from 'groupname:' to the next blank line. The next block's bounds are
    // found before the current one is parsed, so skipping a block with continue still moves the
    // loop forward.
    int infoidx = str.indexOf("groupname:");
    if (infoidx != -1) {
      next = str.indexOf("\n\n", infoidx);
      if (next == -1) {
        next = str.length();
      }
    }
    while (infoidx != -1) {
      String s = str.substring(infoidx, next).trim();
      infoidx = str.indexOf("groupname:", next);
      if (infoidx != -1) {
        next = str.indexOf("\n\n", infoidx);
        if (next == -1) {
          next = str.length();
        }
      }
      // Only v3 groups are kept.
      if (s.indexOf("security model:v3") == -1) {
        continue;
      }
      delim = s.indexOf("groupname:");
      end = s.indexOf("security model:");
      String nm = s.substring(delim + "groupname:".length(), end).trim();

      delim = end;
      end = s.indexOf("readview :", delim);
      String lev = s.substring(delim + "security model:".length(), end);

      String name = null;
      lev = lev.trim();
      // The security model text looks like 'v3 auth': the first two characters give the model and
      // the text from the fourth character gives the level. noauth maps to None, auth to
      // Authenticate, and anything else to Privacy.
      name = lev.substring(3);
      String smodel = lev.substring(0, 2);
      if (name.equalsIgnoreCase("noauth")) {
        name = "None";
      }
      else if (name.equalsIgnoreCase("auth")) {
        name = "Authenticate";
      }
      else {
        name = "Privacy";
      }
      delim = end;
      end = s.indexOf("writeview:", delim);
      String rd = s.substring(delim + "readview :".length(), end);

      rd = rd.trim();
      // The '<no ... specified>' placeholders for each view become empty strings.
      if (rd.equalsIgnoreCase("<no readview specified>")) {
        rd = "";
      }
      delim = end;
      end = s.indexOf("notifyview:", delim);
      String wr = s.substring(delim + "writeview:".length(), end);

      wr = wr.trim();
      if (wr.equalsIgnoreCase("<no writeview specified>")) {
        wr = "";
      }
      delim = end;
      end = s.indexOf("row status:", delim);
      String sno = s.substring(delim + "notifyview:".length(), end);

      String notifyval = sno.trim();
      if (notifyval.equalsIgnoreCase("<no notifyview specified>")) {
        notifyval = "";
      }
      String acl = null;
      // The access list is optional and runs to the end of the block.
      int aclIdx = s.indexOf("access-list:", end);
      if (aclIdx != -1) {
        acl = s.substring(aclIdx + "access-list:".length()).trim();
      }
      nk = new SnmpUser(nm, smodel, name, acl, rd, wr, notifyval);
      ret.add(nk);
    }
    return ret;
  }

  public String createSnmpGroup(String accessKey, SnmpUser nk) {
    // The SnmpUser getters fill the group command: the security flag after v3, AuthPassword after
    // /read/, PrivPassword after /write/, PrivProtocol after /notify/ and AuthProtocol after
    // /access/.
    String cmdString = "/configure/snmp-server/group/" + encodeUrl(nk.getUserName()) + "/v3/" + nk.getSecurityFlag();

    if (!nk.getAuthPassword().equals("")) {
      cmdString += "/read/" + encodeUrl(nk.getAuthPassword());
    }
    if (!nk.getPrivPassword().equals("")) {
      cmdString += "/write/" + encodeUrl(nk.getPrivPassword());
    }
    if (!nk.getPrivProtocol().equals("")) {
      cmdString += "/notify/" + encodeUrl(nk.getPrivProtocol());
    }
    if (nk.getAuthProtocol() != null && !nk.getAuthProtocol().equals("")) { //access list is present
      cmdString += "/access/" + encodeUrl(nk.getAuthProtocol());
    }
    cmdString += "/CR";
    String ret[] = executeFirst(accessKey, cmdString);
    if (ret != null && ret[0] != null) {
      return ret[0];
    }
    else {
      return null;
    }
  }

  public String removeSnmpGroup(String accessKey, SnmpUser nk) {
    String cmdString = "/configure/no/snmp-server/group/" + encodeUrl(nk.getUserName()) + "/v3/" +
        nk.getSecurityFlag() + "/CR";
    // The reply is discarded and the method returns null.
    executeFirst(accessKey, cmdString);
    return null;
  }

  public List listSnmpViews(String accessKey) {
    List ret = new ArrayList();
    String cmd = "/exec/show/snmp/view/CR";
    String list[] = executeFirst(accessKey, cmd);
    if (list == null || list[0] == null) {
      return ret;
    }
    String str = list[0];
    String name = null;
    NamedGroup nk = null;
    List included = new ArrayList();
    List excluded = new ArrayList();
    StringTokenizer st = new StringTokenizer(str, "\n");
    while (st.hasMoreTokens()) {
      // Lines with fewer than four words are skipped. The words are read as view name, OID, a type
      // word and included or excluded.
      StringTokenizer leaf = new StringTokenizer(st.nextToken(), " \n");
      if (leaf.countTokens() < 4) {
        continue;
      }
      String vname = leaf.nextToken();
      // Consecutive lines with the same view name build one NamedGroup. A new name closes the
      // previous group, and the last group is added after the loop.
      if (!vname.equals(name)) {
        if (nk != null) {
          ret.add(nk);
        }
        included = new ArrayList();
        excluded = new ArrayList();
        nk = new NamedGroup(vname, included, excluded);
        name = vname;
      }
      String oid = leaf.nextToken();
      leaf.nextToken(); // type
      String value = leaf.nextToken();
      // Anything other than 'included' (any letter case) is filed as excluded.
      if (value.equalsIgnoreCase("included")) {
        included.add(new NameKey(oid));
      }
      else {
        excluded.add(new NameKey(oid));
      }
    }
    if (nk != null) {
      ret.add(nk);
    }
    return ret;
  }

  public String createSnmpView(String accessKey, NamedGroup nk) {
    final int MAX_URL_LENGTH = 240;
    String vurl = "/snmp-server/view/" + encodeUrl(nk.getName()) + "/";
    String cmd = "";
    int vlen;
    // members are batched into one request, separated by "/*", until the URL limit is reached
    for (Iterator i = nk.getMembers().iterator(); i.hasNext(); ) {
      NameKey included = (NameKey) i.next();
      String s = vurl + encodeUrl(included.getValue()) + "/included/CR";
      vlen = cmd.length() + s.length();
      if (cmd.length() == 0) {
        cmd = "/configure" + s;
      }
      else if (vlen <= MAX_URL_LENGTH) {
        cmd = cmd + "/*" + s;
      }
      // When adding a member would pass the limit, the batch so far is sent without it and that
      // member starts the next batch. If the last member overflows, it is sent on its own. Replies
      // are ignored and null is returned.
      if (vlen > MAX_URL_LENGTH || !i.hasNext()) {
        executeFirst(accessKey, cmd);

        cmd = "/configure" + s;
        if (i.hasNext() == false && vlen > MAX_URL_LENGTH) {
          executeFirst(accessKey, cmd);
        }
      }
    }
    return null;
  }

  public String removeSnmpView(String accessKey, NamedGroup nk) {
    String cmdString = "/configure/no/snmp-server/view/" + encodeUrl(nk.getName()) + "/CR";
    String ret[] = executeFirst(accessKey, cmdString);
    if (ret != null && ret[0] != null) {
      return ret[0];
    }
    else {
      return null;
    }
  }

  public List listMibs(String accessKey) {
    List ret = new ArrayList();
    String cmd = "/exec/show/snmp/mib/CR";
    String list[] = executeFirst(accessKey, cmd);
    if (list == null || list[0] == null) {
      return ret;
    }
    String str = list[0];
    // Every whitespace-separated word in the reply becomes one NameKey.
    StringTokenizer st = new StringTokenizer(str);
    while (st.hasMoreTokens()) {
      String mib = st.nextToken();
      ret.add(new NameKey(mib));
    }
    return ret;
  }

  public void updatePortfastStatus(String accessKey, SpanningTree st) {
    // Labels are set in place on the SpanningTree's port items; an empty port list returns without
    // contacting the device.
    List vlanList = st.ports;
    if (vlanList.size() == 0) {
      return;
    }
    String s = "/exec/show/running-config/|/include/%5einterface/|/portfast/CR";
    String ret[] = executeFirst(accessKey, s);
    // An unsupported device gets every item marked 'Not Available'.
    if (ret[0].indexOf("Invalid input") != -1) {
      // Not Supported...
      for (Iterator i = vlanList.iterator(); i.hasNext(); ) {
        Item item = (Item) i.next();
        item.label = "Not Available";
      }
      return;
    }
    int j = 0;
    StringTokenizer params = new StringTokenizer(ret[0], "\n");
    // The reply lines are walked alongside the item list: lines are skipped until one contains the
    // current item's name, then the following line decides that item's label. Items must be in the
    // same order as the configuration.
    String line = params.nextToken();
    while (params.hasMoreTokens()) {
      Item item = (Item) vlanList.get(j);
      if (line.indexOf(item.name) == -1) {
        line = params.nextToken();
        continue;
      }
      line = params.nextToken();
      // A portfast line labels the item as getPortfastStatus does, but with 'Enabled', and is
      // consumed. A line without portfast marks the item Disabled and stays as the next candidate
      // line.
      if (line.indexOf("portfast") != -1) { //Portfast is enabled
        if (features.accepts("portfast_trunk")) {
          if (line.indexOf("trunk") != -1) {
            item.label = "Enabled";
          }
          else {
            item.label = "Enable when Static Access";
          }
        }
        else {
          item.label = "Enabled";
        }
        if (!params.hasMoreTokens()) {
          break;
        }
        line = params.nextToken();
      }
      else {
        item.label = "Disabled";
      }
      j++;
      if (j >= vlanList.size()) {
        break;
      }
    }
  }

// =============================================================================
//  SPEED PROFILE SECTION
// =============================================================================

  public List listLreSequences(String accessKey) {
    String cmd = "/exec/show/controller/lre/sequence/CR";
    String list[] = executeFirst(accessKey, cmd);
    // Parsing of the sequence listing is left to SwitchOutputParser.
    return SwitchOutputParser.parseSequences(list[0]);
  }

  public String applyProfileSequence(String accessKey, PortGroup seq) {
    String cmdString;
    String ret[];
    // Each profile in the group is sent as its own command, in member order. The first non-blank
    // reply stops the loop and is returned, leaving earlier profiles applied. An empty string
    // means every command succeeded.
    for (Iterator i = seq.getMembers().iterator(); i.hasNext(); ) {
      SpeedProfile prof = (SpeedProfile) i.next();
      cmdString = "/sequence/" + encodeUrl(seq.getName()) + "/profile/" +
          prof.toString() + "/CR";
      System.out.println("Executing : " + cmdString);
      ret = executeFirst(accessKey, cmdString);
      if (ret[0] != null && !ret[0].trim().equals("")) {
        System.out.println("Error : " + ret[0]);
        return ret[0];
      }
    }
    return "";
  }

  public String removeLreSequence(String accessKey, PortGroup seq) {
    String cmdString = "/configure/no/lre/sequence/" + encodeUrl(seq.getName()) + "/CR";
    String ret[] = executeFirst(accessKey, cmdString);
    return ret[0];
  }

  public String getLreSequenceGlobal(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/sequence/|/include/Global/CR");
    System.out.println(ret[0]);
    // Returns the text after the colon of the Global line, as SwitchOutputParser.valueAfterColon
    // extracts it.
    return SwitchOutputParser.valueAfterColon(ret[0]);
  }

  public List listLreStatus(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/status/sequence/detail/CR");
    return SwitchOutputParser.parseInterfaces(ret[0]);
  }

  public String setRateSelection(String accessKey, String name) {
    String ret[];
    // 'None' removes rate selection; any other name selects that encoded sequence.
    if (name.equals("None")) {
      ret = executeFirst(accessKey, "/configure/no/lre/rate/CR");
    }
    else {
      ret = executeFirst(accessKey, "/configure/lre/rate/selection/sequence/" + encodeUrl(name) +
                         "/CR");
    }
    return ret[0];
  }

  public String setDownstreamMargin(String accessKey, String port, String margin) {
    String cmdString = "/interface/" + encodeUrl(port) + "/margin/downstream/" + encodeUrl(margin.trim()) + "/CR";
    System.out.println("Executing " + cmdString);
    String ret[] = executeFirst(accessKey, cmdString);
    // Both branches return the same reply; the check only controls the extra logging.
    if (ret[0] == null || ret[0].trim().equals("")) {
      return ret[0];
    }
    System.out.println("Result is " + ret[0]);
    return ret[0];
  }

  public String setInterfaceRateSequence(String accessKey, String port, String name) {
    System.out.println("Sequence is " + name);
    String ret[];
    if (name.equals("None")) {
      // 'None' removes the port's sequence. A blank or null reply becomes an empty string, meaning
      // success.
      ret = executeFirst(accessKey, "/interface/" + encodeUrl(port) + "/no/rate/selection/sequence/CR");
    }
    else {
      ret = executeFirst(accessKey, "/interface/" + encodeUrl(port) + "/rate/selection/sequence/" +
                         encodeUrl(name.trim()) + "/CR");
    }
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

  public String setInterfaceRateSelection(String accessKey, String port) {
    String cmdString = "/interface/" + encodeUrl(port) + "/rate/selection/CR";
    System.out.println("Executing " + cmdString);
    String ret[] = executeFirst(accessKey, cmdString);
    // A blank or null reply is normalised to an empty string; any other text is logged and
    // returned.
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

  public String clearInterfaceRateSelection(String accessKey, String port) {
    String cmdString = "/interface/" + encodeUrl(port) + "/no/rate/selection/CR";
    System.out.println("Executing " + cmdString);
    String ret[] = executeFirst(accessKey, cmdString);
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

  public String setRateProfileLock(String accessKey, String port, boolean lock) {
    String cmdString;
    // lock picks between setting and removing the profile lock on the encoded port.
    if (lock) {
      cmdString = "/interface/" + encodeUrl(port) + "/rate/selection/profile/lock/CR";
    }
    else {
      cmdString = "/interface/" + encodeUrl(port) + "/no/rate/selection/profile/lock/CR";
    }
    String ret[] = executeFirst(accessKey, cmdString);
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

  public String clearRateSelection(String accessKey, boolean lock) {
    String ret[];
    // lock picks the clear command that also covers locked selections.
    if (lock) {
      ret = executeFirst(accessKey, "/exec/clear/lre/rate/selection/lock/CR");
    }
    else {
      ret = executeFirst(accessKey, "/exec/clear/lre/rate/selection/CR");
    }
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

// =============================================================================
//  SPEED PROFILE SECTION
// =============================================================================

  public List listProfileDetails(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/profile/details/CR");
    // Profile details, mapping and global profile are parsed by SwitchOutputParser helpers.
    return SwitchOutputParser.parseLocalLines(ret[0]);
  }

  public String getProfileMapping(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/profile/mapping/|/i/Global/profile/CR");
    return SwitchOutputParser.thirdToken(ret[0]);
  }

  public String setGlobalProfile(String accessKey, String name) {
    String ret[];
    // 'None' removes the global profile. Blank replies become an empty string, as in the other LRE
    // setters.
    if (name.equals("None")) {
      ret = executeFirst(accessKey, "/configure/no/lre/profile/global/CR");
    }
    else {
      ret = executeFirst(accessKey, "/configure/lre/profile/global/" +
                         encodeUrl(name) + "/CR");
    }
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

  public String getProfileDetails(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/profile/details/|/i/Global/Profile/CR");
    return SwitchOutputParser.secondTokenValue(ret[0]);
  }

  public String setLreProfile(String accessKey, String name) {
    String ret[];
    // 'None' removes the LRE profile; any other name is encoded and set.
    if (name.equals("None")) {
      ret = executeFirst(accessKey, "/configure/no/lre/profile/CR");
    }
    else {
      System.out.println("ProfileName : " + name);
      ret = executeFirst(accessKey, "/configure/lre/profile/" + encodeUrl(name) + "/CR");
    }
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];
  }

  public String setInterfaceProfile(String accessKey, String port, String name) {
    StringBuffer sb = new StringBuffer();
    String port_enc = encodeUrl(port);
    sb.append("/interface/");
    // 'None' sends the no form for the port; any other name sets the encoded profile.
    if (name.equals("None")) {
      sb.append(port_enc);
      sb.append("/no/lre/profile/");
      sb.append("/CR");
    }
    else {
      sb.append(port_enc);
      sb.append("/lre/profile/");
      sb.append(encodeUrl(name));
      sb.append("/CR");
    }
    String ret[] = executeFirst(accessKey, sb.toString());
    if (ret[0] == null || ret[0].trim().equals("")) {
      ret[0] = "";
    }
    else {
      System.out.println("Result is " + ret[0]);
    }
    return ret[0];

  }

// =============================================================================
//  LRE UPGRADE SECTION 
// =============================================================================

  public List listUpgradeVersions(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/lre/upgrade/version/CR");
    // Version and status listings are parsed by SwitchOutputParser.
    return SwitchOutputParser.parseLoopbacks(ret[0]);
  }

  public List listUpgradeStatus(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/lre/upgrade/status/CR");
    return SwitchOutputParser.parseLoopbackStatus(ret[0]);
  }

  public String forceRemoteUpgrade(String accessKey, String fileName) {
    // The upgrade targets slot 1 with the encoded file name, and a blank reply is returned as an
    // empty string.
    String ret[] = executeFirst(accessKey, "/exec/hw-module/slot/1/upgrade/lre/force/remote/" +
                                encodeUrl(fileName) + "/CR");

    if (ret[0] == null || ret[0].trim().equals("")) {
      return "";
    }

    return ret[0];
  }

  public String forceLocalUpgrade(String accessKey, String fileName) {
    String ret[] = executeFirst(accessKey, "/exec/hw-module/slot/1/upgrade/lre/force/local/" +
                                "LongReachEthernet/" +
                                encodeUrl(fileName) + "/CR");

    if (ret[0] == null || ret[0].trim().equals("")) {
      return "";
    }

    return ret[0];
  }

  /**
   * Disable HSRP preempt - "no standby preempt"
   * @param host the host inet address string
   * @param interface_ Interface - example : "vlan1"
   * @param groupid group id - example : "1"
   * @throws ApiException if the device reports an error
   */
  public void disableStandbyPreempt(String host, String interface_, String groupid) throws ApiException {
    String[] value = executeFirst(host, new StringBuffer().
      append("/interface/").
      append(interface_).
      append("/no/standby/").
      append(groupid).
      append("/preempt/CR").toString());

    // Any non-empty reply is raised as an error, and a missing reply counts as success.
    if ( (value != null) &&
      (value[0] != null) &&
      (value[0].length() != 0) ) {
      throw new ApiException(value[0]);
    }
  }

  /**
   * Retrieve - "show ip igmp snooping"
   * @param host the host inet address string
   * @return true if IGMP snooping is reported as globally enabled in the VLAN #1 section
   */
  public boolean isIgmpSnoopingEnabled(String host) {

    int VLAN_NUMBER = 1;

    String[] result = executeFirst(host, "/exec/show/ip/igmp/snooping/CR");
    // The reply is lowercased, then cut from 'vlan 1' up to 'vlan 2', or to the end if 'vlan 2' is
    // absent. A reply without 'vlan 1' makes p -1, and substring throws.
    result[0] = result[0].toLowerCase();

    int p = result[0].indexOf(new StringBuffer().
      append("vlan ").
      append(VLAN_NUMBER).toString());

    int sp = result[0].indexOf(new StringBuffer().
      append("vlan ").
      append(VLAN_NUMBER + 1).toString());

    result[0] = (sp < 0 ? result[0].substring(p) :
      result[0].substring(p, sp));

    // The test uses > 0 because the slice starts with 'vlan 1' itself, so the phrase cannot sit at
    // position 0.
    return result[0].indexOf("igmp snooping is globally enabled") > 0;
  }

  /**
   * Retrieve - "show ip igmp snooping"
   * @param host the host inet address string
   * @return igmp snooping status for each VLAN
   * - return format is [][4]
   * - { vlanid, igmp status, igmp immediate leave status , mrouter learn mode }
   * - all[][0] is vlan id
   * - all[][1] string for the igmp status - Enabled | Disabled
   * - all[][2] string for the igmp immediate leave status - Enabled | Disabled
   * - all[][3] string for the igmp mrouter learn mode - cgmp | pim-dvmrp | empty
   */
  public String[][] getIgmpSnoopingVlans(String host) {

    int VLAN_NUMBER = 1;

    String[] result = executeFirst(host, "/exec/show/ip/igmp/snooping/CR");

    result[0] = result[0].toLowerCase();

    Vector all = new Vector();

    String VLAN_PATTERN = "vlan ";
    // Each VLAN section runs from 'vlan ' to the next line starting with 'vlan ', or to the end of
    // the text.
    int p = result[0].indexOf(VLAN_PATTERN);

    while (p >= 0) {

      int sp = result[0].indexOf("\n" + VLAN_PATTERN, p + 1);

      if (sp == -1) {
        sp = result[0].length();
      }

      String vlan_data = (sp < 0 ? result[0].substring(p) : // not found
          result[0].substring(p, sp));

      String[] info = new String[4];
      // The VLAN id is the rest of the section's first line. If it does not parse, the previous
      // id, initially 1, is reused.
      String vlan = vlan_data.substring("vlan ".length(),
          vlan_data.indexOf("\n"));

      try {
        VLAN_NUMBER = Integer.parseInt(vlan);
      } catch (Exception e) {
      }

      info[0] = "" + VLAN_NUMBER;

      // igmp status
      int endIndex = vlan_data.indexOf("igmp snooping is enabled on this vlan");
      // Flags default to Disabled and the learn mode to empty; each is set only when its exact
      // lowercase phrase appears.
      info[1] = "Disabled";

      if (endIndex >= 0) {
        info[1] = "Enabled";
      }

      // igmp immediate leave status
      endIndex = vlan_data.indexOf("igmp snooping immediate-leave is enabled on this vlan");
      info[2] = "Disabled";

      if (endIndex >= 0) {
        info[2] = "Enabled";
      }

      // igmp mrouter learn mode
      String dvmrp = "igmp snooping mrouter learn mode is pim-dvmrp on this vlan";
      endIndex = vlan_data.indexOf(dvmrp);

      info[3] = "";

      if (endIndex >= 0) {
        info[3] = "pim-dvmrp";
      } else {
        String cgmp = "igmp snooping mrouter learn mode is cgmp on this vlan";
        endIndex = vlan_data.indexOf(cgmp);

        if (endIndex >= 0) {
          info[3] = "cgmp";
        }
      }

      all.addElement(info);

      // p moves to the start of the next 'vlan ' line, and reaching the end of the text stops the
      // loop.
      p = sp + 1;

      if (sp == result[0].length()) {
        break;
      }
    }

    // Convert the Vector of String[4] to a String[][4] for call simplicity.
    String[][] rmon_events = new String[all.size()][4];

    for (int i = 0; i < all.size(); i++) {
      rmon_events[i] = (String[]) all.elementAt(i);
    }

    return rmon_events;
  }

  /**
   * Set igmp snooping immediate-leave on a per-VLAN basis.
   * @param host the host inet address string
   * @param vlanid
   * @param igmpceState
   * <pre>
   * (config)# ip igmp snooping vlan 201 immediate-leave
   * (config)# no ip igmp snooping vlan 201 immediate-leave
   * </pre>
   * @return result
   */
  public boolean setIgmpImmediateLeave(String host, String vlanid, boolean igmpceState) {
    String[] value = null;

    // The reply is not checked, and the method returns true.
    if (igmpceState) {
      value = executeFirst(host, new StringBuffer().
        append("/configure/ip/igmp/snooping/vlan/").
        append(vlanid).
        append("/immediate-leave/CR").toString());
    } else {
      value = executeFirst(host, new StringBuffer().
        append("/configure/no/ip/igmp/snooping/vlan/").
        append(vlanid).
        append("/immediate-leave/CR").toString());
    }
    return true;
  }

  /**
   * Set igmp snooping mrouter learn mode for a VLAN.
   * @param host the host inet address string
   * @param vlanid
   * @param dvmrp dvmrp protocol
   * @return result
   */
  public boolean setIgmpMrouterLearnMode(String host, String vlanid, String dvmrp) {

    // The learn-mode keyword goes after /mroute/learn/ unencoded, and true is returned whatever
    // the reply.
    String value[] = executeFirst(host, new StringBuffer().
      append("/configure/ip/igmp/snooping/vlan/").
      append(vlanid).
      append("/mroute/learn/").
      append(dvmrp).
      append("/CR").toString());

    return true;
  }

  /**
   * Retrieve - "show mac-address-table multicast"
   * @param host the host inet address string
   * @return Multicast MAC address table
   * String[][0] VLAN
   * String[][1] Mac Addresses
   * String[][2] Type
   * String[][3] Ports
   */
  public String[][] getMulticastMacTable(String host) {
    String[] value = executeFirst(host, "/exec/show/mac-address-table/multicast/CR");

    // A rejected command gives a one-by-one table holding 'Not Supported'.
    if (value[0].indexOf("Invalid input") != -1) {
      String[][] multicasttable = new String[1][1];
      multicasttable[0][0] = "Not Supported";
      return multicasttable;
    }

    value[0] = value[0].trim();

    StringTokenizer lines = new StringTokenizer(value[0], "\n");

    // check for header line1
    if (!lines.hasMoreTokens()) {
      return null;
    }

    String line = lines.nextToken();

    // check for header line2
    if (!lines.hasMoreTokens()) {
      return null;
    }

    line = lines.nextToken();

    // check for no entries
    if (!lines.hasMoreTokens()) {
      return new String[0][0];
    }

    // get multicast address count
    int count = 0;
    // Rows are sized by counting the literal '0100.5e' in the whole reply, and only lines
    // containing it are parsed.
    for (int index = value[0].indexOf("0100.5e"); index != -1; index = value[0].indexOf("0100.5e", index + 5)) {
      count++;
    }

    // create multicast address array
    String[][] multicasttable = new String[count][4];

    // read multicast address data
    int i = 0;

    while ((i < count) && lines.hasMoreTokens()) {
      // get next token
      line = lines.nextToken().trim();

      // some hidden ports may be a problem
      // if a line is not a multicast address just skip it
      if (line.indexOf("0100.5e") == -1) {
        continue;
      }

      // check for split lines: When a non-multicast line breaks the list
      // on a multicast address, make sure to re-combine the broken address
      while (line.endsWith(",") && lines.hasMoreTokens()) {
        // append the next line
        line += lines.nextToken().trim();
      }

      StringTokenizer multicast = new StringTokenizer(line, " \t\n");

      multicasttable[i] = new String[4];

      // check for partial line, in case it is a hidden port
      if (multicast.countTokens() < 3) {
        continue;
      }

      // fill vlan info
      multicasttable[i][0] = multicast.nextToken();

      // fill mac address
      multicasttable[i][1] = multicast.nextToken();

      // fill type
      multicasttable[i][2] = multicast.nextToken();

      // fill port names
      // this data needs to be read from string
      multicasttable[i][3] = "";
      // Ports are the text after the type word, split on commas, spaces and tabs and then
      // expanded. For example, '1 0100.5e00.0001 IGMP Fa0/1, Gi0/1' gives
      // 'FastEthernet0/1,GigabitEthernet0/1'.
      int p = line.indexOf(multicasttable[i][2]);
      String s = line.substring(p + multicasttable[i][2].length());
      multicast = new StringTokenizer(s.trim(), ", \t");

      while (multicast.hasMoreTokens()) {
        multicasttable[i][3] += "," + expandInterfaceName(multicast.nextToken());
      }

      if (!multicasttable[i][3].equals("")) {
        multicasttable[i][3] = multicasttable[i][3].substring(1);
      }

      i++;
    }

    return multicasttable;
  }

  public String expandInterfaceName(String interface_) {
    // Two-letter prefixes are matched ignoring case and replaced by the full type name, keeping
    // the rest; for example, 'gi1/1' gives 'GigabitEthernet1/1'. Unknown prefixes come back
    // unchanged, and a name shorter than two characters throws.
    String ethPrefix = interface_.substring(0, 2).toLowerCase();

    if (ethPrefix.equalsIgnoreCase("fa")) {
      interface_ = new StringBuffer().
        append("FastEthernet").
        append(interface_.substring(2)).toString();
    } else if (ethPrefix.equalsIgnoreCase("Gi")) {
      if (interface_.equals(null)) {
        return null;
      }

      interface_ = new StringBuffer().
        append("GigabitEthernet").
        append(interface_.substring(2)).toString();
    } else if (ethPrefix.equalsIgnoreCase("Po")) {
      interface_ = new StringBuffer().
        append("Port-channel").
        append(interface_.substring(2)).toString();
    } else if (ethPrefix.equalsIgnoreCase("Lo")) {
      interface_ = new StringBuffer().
        append("LongReachEthernet").
        append(interface_.substring(2)).toString();
    } else if (ethPrefix.equalsIgnoreCase("AT")) {
      interface_ = new StringBuffer().
        append("ATM").
        append(interface_.substring(2)).toString();
    }

    return interface_;
  }

  // return vlan - port string
  /**
   * Retrieve - "show ip igmp snooping mrouter"
   * @param host the host inet address string
   * @return igmp snooping mrouter ports for all VLANs - [][.0..1]
   * <pre>
   * Vlan        ports
   * ----        -----
   * 100        fa1/12,fa1/14,gi1/1(dynamic)
   * </pre>
   */
  public String[][] getIgmpMrouterPorts(String host) {
    String[] result = null;
    result = executeFirst(host, "/exec/show/ip/igmp/snooping/mrouter/CR");
    result[0] = result[0].trim();

    Vector all = new Vector();

    int index = 0;

    // The table starts at the first digit in the reply. A reply with no digits gives an empty
    // table only when it is exactly the bare header, and null otherwise.
    for (index = 0; index < result[0].length(); index++) {
      char ch = result[0].charAt(index);

      if ((ch >= '0') && (ch <= '9')) {
        break;
      }
    }

    if (index == result[0].length()) {
      if (result[0].equalsIgnoreCase("Vlan\tports\n" +
          "----\t-----")) {
        return new String[0][0];
      }

      return null;
    }

    // Tokens alternate between a VLAN number and its ports, and an all-digit token starts the next
    // VLAN. For example, '100 fa1/12,gi1/1' gives {'100', 'FastEthernet1/12,GigabitEthernet1/1'}.
    StringTokenizer tokenizer = new StringTokenizer(result[0].substring(index), " \t\n,");
    String token = tokenizer.nextToken();

    while (tokenizer.hasMoreElements()) {
      int vlan = -1;

      try {
        // A non-numeric token where a VLAN number is expected makes the whole result null.
        vlan = Integer.parseInt(token);
      } catch (NumberFormatException nfe) {
        return null;
      }

      StringBuffer ports = new StringBuffer();

      while (tokenizer.hasMoreElements()) {
        token = tokenizer.nextToken();

        if (isAllDigits(token)) {
          break;
        }

        ports.append(expandInterfaceName(token)).append(',');
      }

      String[] tmp = new String[2];
      tmp[0] = "" + vlan;
      tmp[1] = ports.toString();
      // Drops the trailing comma the loop adds after the last port.
      tmp[1] = tmp[1].substring(0, tmp[1].length() - 1);
      all.addElement(tmp);
    }

    // Convert igmp snooping mrouters query results to a Vector of String[2]
    // to a String[][2] for call simplicity.
    String[][] mrouters = new String[all.size()][2];

    for (int i = 0; i < all.size(); i++) {
      mrouters[i] = (String[]) all.elementAt(i);
    }

    return mrouters;
  }

  /**
   * Enabling the selected VLAN
   * @param host the host inet address string
   * @param vlanid vlanid#
   * @param vlanState state
   * @return return true if running command was successfull or false otherwise
   */
  public boolean setIgmpSnoopingVlan(String host, String vlanid, boolean vlanState) {
    String[] inputbuffer;

    if (vlanState) {
      inputbuffer = executeFirst(host, new StringBuffer().append("/configure/ip/igmp/snooping/vlan/").append(vlanid).append("/CR").toString());
    } else {
      inputbuffer = executeFirst(host, new StringBuffer().append("/configure/no/ip/igmp/snooping/vlan/").append(vlanid).append("/CR").toString());
    }

    // Any non-blank reply counts as failure here, whereas setIgmpSnooping returns true whatever
    // the reply.
    if ((inputbuffer[0] != null) && (inputbuffer[0].trim().length() > 0)) {
      return false;
    }

    return true;
  }

  /**
   * Enabling IGMP snooping for the entire switch
   * @param host the host inet address string
   * @param snoopingState snooping state
   */
  public boolean setIgmpSnooping(String host, boolean snoopingState) {
    String value[];

    if (snoopingState) {
      value = executeFirst(host, "/configure/ip/igmp/snooping/CR");
    } else {
      value = executeFirst(host, "/configure/no/ip/igmp/snooping/CR");
    }

    return true;
  }


  public boolean addIgmpStaticGroup(String host, String vlanid, String group, String interface_) {
    String[] inputbuffer;
    // The static-group and mrouter commands encode only the interface, and return true whatever
    // the reply.
    inputbuffer = executeFirst(host, new StringBuffer().
      append("/configure/ip/igmp/snooping/vlan/").
      append(vlanid).
      append("/static/").
      append(group).
      append("/interface/").
      append(BaseCliEngine.encodeUrl(interface_)).
      append("/CR").toString());

    return true;
  }

  public boolean removeIgmpStaticGroup(String host, String vlanid, String group, String interface_) {
    String[] inputbuffer;

    inputbuffer = executeFirst(host, new StringBuffer().
      append("/configure/no/ip/igmp/snooping/vlan/").
      append(vlanid).
      append("/static/").
      append(group).
      append("/interface/").
      append(BaseCliEngine.encodeUrl(interface_)).
      append("/CR").toString());

    return true;
  }

  public boolean addIgmpMrouterInterface(String host, String interface_, String vlanid) {
    String[] inputbuffer;
    inputbuffer = executeFirst(host, new StringBuffer().
      append("/configure/ip/igmp/snooping/vlan/").
      append(vlanid).
      append("/mrouter/interface/").
      append(BaseCliEngine.encodeUrl(interface_)).
      append("/CR").toString());

    return true;
  }

  public boolean removeIgmpMrouterInterface(String host, String interface_, String vlanid) {
    String[] inputbuffer;
    inputbuffer = executeFirst(host, new StringBuffer().
      append("/configure/no/ip/igmp/snooping/vlan/").
      append(vlanid).
      append("/mrouter/interface/").
      append(BaseCliEngine.encodeUrl(interface_)).
      append("/CR").toString());

    return true;
  }

  private boolean isAllDigits(String token) {
    for (int i = 0; i < token.length(); i++) {
      char ch = token.charAt(i);

      // Any character outside '0' to '9' ends the check; an empty token counts as all digits.
      if ((ch < '0') || (ch > '9')) {
        return false;
      }
    }

    return true;
  }

  public String getLayout() {
    // Layout files are read from flash with a null host, and the first element is returned.
    return (executeFirst((String) null, "/exec/cluster/preferences/file/flash:html%5c/layout.text/CR")[0]);
  }

  public String getLayoutFor(String deviceClass) {
    return (executeFirst((String) null, new StringBuffer().
      append("/exec/cluster/preferences/file/flash:html%5c/layout.text/").
      append(deviceClass).
      append("/CR").toString())[0]);
  }

  public String getAppendedLayout(String image) {
    return (executeFirst((String) null, new StringBuffer().
      append("/exec/cluster/preferences/file/append/flash:html%5c/layout.text/").
      append(BaseCliEngine.encodeUrl(image)).
      append("/CR").toString())[0]);
  }

  /**
   * PowerInline for configuration
   * @param host the host inet address string
   * @return the command output
   */
  public String[] getPowerInlineConfigured(String host) {
    String[] result;

    // The per-port power arrays are returned raw.
    result = executeFirst(host, "/exec/show/html/port/l2/command/show/power/inline/$port/configured/CR");

    return result;
  }

  /**
   * PowerInline Actual
   * @param host the host inet address string
   * @return the command output
   */
  public String[] getPowerInlineActual(String host) {
    String[] result;

    result = executeFirst(host, "/exec/show/html/port/l2/command/show/power/inline/$port/actual/CR");

    return result;
  }

  /**
   * Get Configured Port Power
   * @param portId  portId example Fa1/1
   * @param host the host inet address string
   */
  public String getPortPowerConfigured(String host, String portId) {
    String result;

    // The port id is split at its first '/' with %5c inserted, so 'Fa1/1' becomes 'Fa1%5c/1'; an
    // id without '/' throws.
    result = executeFirst(host, new StringBuffer().
      append("/exec/show/power/inline/").
      append(portId.substring(0, portId.indexOf("/"))).
      append("%5c").
      append(portId.substring(portId.indexOf("/"))).
      append("/configured/CR").toString())[0];

    return result;
  }

  /**
   * Configure PoE status for a given port
   * @param host the host inet address string
   * @param portId port id
   */
  public String getPortPowerInline(String host, String portId, String deviceClass) {
    String result;

    // The device class is the power inline keyword and is appended unencoded.
    result = executeFirst(host, new StringBuffer().
      append("/interface/").
      append(portId.substring(0, portId.indexOf("/"))).
      append("%5c").
      append(portId.substring(portId.indexOf("/"))).
      append("/power/inline/").
      append(deviceClass).
      append("/CR").toString())[0];

    return result;
  }

  public String getEnvironmentStatus(String host) {
    String value[] = executeFirst(host, "/exec/show/env/all/CR");

    if ((value == null) || (value[0] == null)) {
      return (null);
    }

    String result = "";
    int pos = 0;

    // Status words are counted in order of appearance, case-insensitively and as substrings: each
    // 'ok' adds OK and each 'faulty' adds FAULTY. For example, 'fan is ok, temp faulty' gives
    // 'OK,FAULTY'.
    value[0] = value[0].toLowerCase();

    while (true) {
      int ok = value[0].indexOf("ok", pos);
      int faulty = value[0].indexOf("faulty", pos);

      if ((ok == -1) && (faulty == -1)) {
        break;
      }

      // Whichever marker comes first is taken, and the scan resumes just after it.
      if (((faulty == -1) && (ok != -1)) ||
          (ok < faulty)) {
        result += ",OK";
        pos = ok + 2;
      } else {
        result += ",FAULTY";
        pos = faulty + 6;
      }
    }

    if (result.length() != 0) {
      // The leading comma is removed; a reply with no markers gives an empty string.
      result = result.substring(1, result.length());
    }

    return (result);
  }

  // PORT COMMANDS

  // helpers

  public int[] getPortIds(String host) {
    throw new UnsupportedOperationException();
  }

  public int[] getVlanPortIds(String host, String vlan) {
    throw new UnsupportedOperationException();
  }

  // ports

  public boolean collectPorts(String host, Integer ids[], List all) throws ApiException {
    throw new UnsupportedOperationException();
  }

  private boolean collectPortStates(String host, ArrayList allPorts[],
                                    String portType, String specialType) throws ApiException {
    throw new UnsupportedOperationException();
  }

  private ArrayList[] createPortLists(Integer[] portIds, int index) {
    throw new UnsupportedOperationException();
  }

  public Vector getPortVector(String host) throws ApiException {
    throw new UnsupportedOperationException();
  }

  public void applyPorts(String host, int[] portIds, List newPorts, boolean qosEnabled) throws ApiException {
    throw new UnsupportedOperationException();
  }

  public void applyPortList(String host, boolean qosEnabled, List all) throws ApiException {
    throw new UnsupportedOperationException();
  }

  public GraphCounters getPortConfig(String host, String portId) {
    throw new UnsupportedOperationException();
  }

  public int getPortIndex(String host, String port) {
    throw new UnsupportedOperationException();
  }

  public PortChannelParser getPortGroup(String host) throws ApiException {
    // Port-group output is parsed by PortChannelParser.parseNeighbors, and a missing reply raises
    // ApiException.
    PortChannelParser portChannelParser = new PortChannelParser();
    String[] s = executeFirst(host, "/exec/show/port/group/CR");

    if ((s == null) || (s[0] == null)) {
      throw new ApiException("null data");
    }

    portChannelParser.parseNeighbors(s[0]);

    return portChannelParser;
  }

  public String configurePortGroup(String host, boolean newgroup, String groupid,
                                   String ifname, String mode, String transmode, String method) {
    String[] result;

    // A new group sends the group number with its distribution method; otherwise the port is
    // removed from the group.
    if (newgroup) {
      result = executeFirst(host, new StringBuffer().
        append("/interface/").
        append(BaseCliEngine.encodeUrl(ifname)).
        append("/port/group/").
        append(groupid).
        append("/distribution/").
        append(method).
        append("/CR").toString());
    } else {
      result = executeFirst(host, new StringBuffer().
        append("/interface/").
        append(BaseCliEngine.encodeUrl(ifname)).
        append("/no/port/group/").
        append(groupid).
        append("/CR").toString());
    }

    return result[0];
  }

  public String getPortDescription(String host, String port) {
    return "";
  }

  public String getPortAlias(String port) {
    return "";
  }

  public String getPortStatus(String host, String port) {
    return "";
  }

  /**
   * SNMP traps status
   * @param host the host inet address string
   */
  public boolean isSnmpTrapsEnabled(String host) throws ApiException {
    String result = null;
    String[] value = executeFirst(host, "/exec/show/snmp/CR");

    if ((value == null) || (value[0] == null)) {
      throw new ApiException("CLI failure.");
    }

    String str = value[0];
    String search_str = "SNMP global trap: ";
    // Returns true when the text after 'SNMP global trap: ' starts with 'enabled'.
    int p = str.indexOf(search_str);

    result = str.substring(p + search_str.length());

    return (result.startsWith("enabled"));
  }

  public boolean[] getPortFlags(String host) {
    return null;
  }

  public void setInterfaceFlag(String host, String port, boolean flag) {
  }

  /**
   * snmp-server enable traps [notification-type]
   * It enables all the MIBs.
   * @param host the host inet address string
   */
  public void enableSnmpTraps(String host) throws ApiException {
    // Only a missing reply counts as failure; device error text is not examined.
    String[] value = executeFirst(host, "/configure/snmp-server/enable/traps/CR");

    if ((value == null) || (value[0] == null)) {
      throw new ApiException("CLI failure.");
    }

// if here, then it succeeded
  }

  /**
   * no snmp-server enable traps [notification-type]
   * It disables all the MIBs
   * @param host the host inet address string
   */
  public void disableSnmpTraps(String host) throws ApiException {
    // Uses the same missing-reply test as enableSnmpTraps, for the no form.
    String[] value = executeFirst(host, "/configure/no/snmp-server/enable/traps/CR");

    if ((value == null) || (value[0] == null)) {
      throw new ApiException("CLI failure.");
    }

// if here, then it succeeded
  }

  // Protected ports: each port with whether "show port protected" lists it (every 7th word is a
  // port name), as SwitchCli and SwitchCli2 read them; the EA command set uses these.
  public List getPortList(String host) {
    String[] names = executeFirst(host, "/exec/show/html/port/l2/names");
    String[] protectedPorts = executeFirst(host, "/exec/show/port/protected/CR");
    List list = new Vector();
    if (names[0] == null || protectedPorts[0] == null || names[0].indexOf("Invalid input") != -1 || protectedPorts[0].indexOf("Invalid input") != -1) {
      list.add(new Object[] { "Invalid input", "Invalid input" });
      return list;
    }
    List listed = new Vector();
    StringTokenizer st = new StringTokenizer(protectedPorts[0]);
    for (int i = 0; st.hasMoreTokens(); i++) {
      String word = st.nextToken();
      if (i % 7 == 0)
        listed.add(word.trim());
    }
    // Each name is paired with TRUE when its trimmed form is among the collected words.
    for (int i = 0; i < names.length; i++)
      list.add(new Object[] { names[i], Boolean.valueOf(listed.contains(names[i].trim())) });
    return list;
  }

  public String getPortStatusFlag(String host, String port, boolean admin) {
    // admin true enables protection, and false sends the no form.
    return executeFirst(host, "/interface/" + BaseCliEngine.encodeUrl(port) + (admin ? "" : "/no") + "/port/protected/CR")[0];
  }

  public String getSpanningTreeState(String host,
                                     String portSlot, String portType, int portId, int subportId) {
    // Port type, id, '%5c/' and subport form the interface; the reply is lowercased, or null when
    // missing.
    String[] result = executeFirst(host, new StringBuffer().
      append("/exec/show/spanning-tree/vlan/").
      append(portSlot).
      append("/interface/").
      append(portType).
      append(portId).
      append("%5c/").
      append(subportId).
      append("/state").
      append("/CR").toString());

    return (result[0] != null ? result[0].toLowerCase() : null);
  }

  public ArrayList getSpanningTreeInfo(String host,
                                       String portSlot, String portType, int portId, int subportId,
                                       String vlanName) {
    throw new UnsupportedOperationException();
  }

  public ArrayList getAllPorts() {
    throw new UnsupportedOperationException();
  }

  public PortSettings getSpanningTreeEntry(String host,
                                           String portType, int portId, int subportId) {
    throw new UnsupportedOperationException();
  }

  public String getDetail(String host, String port, String vlan, boolean admin) {
    return "";
  }

  public String getPortName(String port) {
    return "";
  }

  public String getTraceInfo(String host, boolean truncated) {
    return "";
  }


  // MISC

  public InterfaceParser getInterfaceInfo(String host) throws ApiException {
    InterfaceParser interfaceParser = new InterfaceParser();

    // The full interfaces listing is handed to InterfaceParser.parse.
    interfaceParser.parse(executeFirst(host, "/exec/show/interfaces/CR")[0]);

    return interfaceParser;
  }

  public String normalizeInterfaceName(String intfc) {
    // Only names shorter than eight characters that contain '/' are expanded, so 'Fa0/1' becomes
    // 'FastEthernet0/1' while 'FastEthernet0/1' passes through. Gi, Fa and Lo prefixes are
    // recognised in the two letter cases shown.
    if ((intfc.indexOf("/") > -1) &&
        (intfc.length() < 8)) {
      if ((intfc.startsWith("Gi")) || (intfc.startsWith("gi"))) {
        intfc = new String("GigabitEthernet" + intfc.substring(2));
      } else if ((intfc.startsWith("Fa")) || (intfc.startsWith("fa"))) {
        intfc = new String("FastEthernet" + intfc.substring(2));
      } else if ((intfc.startsWith("Lo")) || (intfc.startsWith("lo"))) {
        intfc = new String("LongReachEthernet" + intfc.substring(2));
      }
    }

    return intfc;
  }

  public String[] getVdslLinkState(String host) {
    // The VDSL getters return raw per-port arrays for link state, SNR, rates and error counts.
    String[] state = executeFirst(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/link/CR");

    return state;
  }

  public String[] getVdslSnr(String host) {
    String[] state = executeFirst(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/snr/CR");

    return state;
  }

  public String[] getVdslUpstreamRate(String host) {
    String[] state = executeFirst(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/admin/usrate/CR");

    return state;
  }

  public String[] getVdslDownstreamRate(String host) {
    String[] state = executeFirst(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/admin/dsrate/CR");

    return state;
  }

  public String[] getVdslUpstreamErrors(String host) {
    String[] state = executeFirst(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/usrserrs/CR");

    return state;
  }

  public String[] getVdslDownstreamErrors(String host) {
    String[] state = executeFirst(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/dsrserrs/CR");

    return state;
  }


  /**
   * Clear frame counters
   * @param host the host inet address string
   */
  public void clearEthernetControllerCounters(String host) {
    // Counters are cleared and the reply is discarded.
    executeFirst(host, "/exec/clear/controller/ethernet-controller/CR");
  }


  public int getControllerCount(String host) {
    throw new UnsupportedOperationException();
  }

  public DeviceInfo[] getEthernetControllers(String host) {
    String[] controllerdetails = executeFirst(host, "/exec/show/controllers/ethernet-controller/CR");
    Vector dev = new Vector();
    int position = 0;

    if ((controllerdetails != null) &&
        (controllerdetails[0] != null)) {
      // Controller sections are delimited by 'Transmit'. Each section runs from the current
      // position to just before the next 'Transmit' found at least eight characters on (the
      // marker's length), or to the end.
      while (position != -1) {
        //transmit signifies where a controller ends, and so no more data for that controller
        int findtransmit = (controllerdetails[0]).indexOf("Transmit", (position + 8));

        String controller;

        if (findtransmit != -1) {
          // findtransmit - 1 drops the character just before the next marker.
          controller = controllerdetails[0].substring(position, (findtransmit - 1)).trim();
        } else {
          controller = controllerdetails[0].substring(position).trim();
        }

        FrameCounters2 frameCounters = new FrameCounters2(controller);
        dev.add(frameCounters);
        // The next section starts at that marker, and -1 ends the loop after the final section.
        position = findtransmit;
      }
    }

    DeviceInfo[] framecounter = new DeviceInfo[dev.size()];

    for (int x = 0; x < dev.size(); x++) {
      framecounter[x] = (FrameCounters2) dev.get(x);
    }

    return framecounter;
  }


  /**
   * Enable clustering - "cluster enable"
   * @param host the host inet address string
   * @param networkMask
   * @param numClusterMembers
   */

  public String getClusterConfig(String host, String networkMask, long numClusterMembers) {
    String result[];
    // The mask and member count are inserted as given.
    result = executeFirst(host, new StringBuffer().append("/configure/cluster/enable/").
      append(networkMask).append("/").append(numClusterMembers).append("/CR").toString());
    return result[0];
  }

  public String disableCluster(String host, String networkMask) {
    String result[];
    // Disabling repeats the mask after the no form.
    result = executeFirst(host, new StringBuffer().append("/configure/no/cluster/enable/").
      append(networkMask).append("/CR").toString());
    return result[0];
  }

  /**
   * Call this method to make sure you're in management mode
   * @return true if a management cluster member or false otherwise
   */
  public boolean isManagementClusterMember() {
    String response[] = executeFirst((String) null, "/exec/show/cluster/CR");
    // Runs with a null host and reports false only for the explicit not-a-member phrase.
    if (response[0].indexOf("Not a management cluster member") != -1) {
      return false;
    }
    return true;
  }

  public String getProfileNames(String host) {
    return executeFirst(host, "/exec/show/controller/lre/profile/names/CR")[0];

  }

  public String getProfileMapping2(String host) {
    return executeFirst(host, "/exec/show/controller/lre/profile/mapping/CR")[0];
  }

  /**
   * getPortStatistics
   * @param host the host inet address string
   * @return a Float[][] containing the data points
   * @throws ApiException if the data cannot be read
   */

  public Float[][] getPortStatistics(String host, String port) throws ApiException {
    throw new UnsupportedOperationException();
  }

  public String getLreSetting(String host, String setting, String cpe, String modem, String requestType)
    throws ApiException {
    throw new UnsupportedOperationException();

  }

  public List getPortConfigs(String host) throws ApiException {
    throw new UnsupportedOperationException();
  }

// =============================================================================
//  12.1 EA / 3550 SESSION, ETHERCHANNEL AND SPAN (MONITOR SESSION) COMMANDS
// =============================================================================

  /**
   * Hooks run around groups of reads on 12.1 EA and 3550 images (clock,
   * VTP status); the commands of this class need no preparation.
   */
  public void enable() {
  }

  public void prepareSession() {
  }

  public void finishSession() {
  }

  /**
   * The largest EtherChannel (port group) number the switch accepts.
   */
  public int getMaxChannelGroups() {
    return 12;
  }

  /**
   * Returns the administrative trunk encapsulation of the port ("ISL",
   * "802.1Q" or "Negotiate"), or null if it cannot be read.
   */
  public String getTrunkEncapsulation(String host, String port) {
    // Only the first parsed SwitchportInfo is used; a parse failure or an empty result gives null.
    String[] result = executeFirst(host, "/exec/show/interfaces/" +
      encodeUrl(port) + "/switchport/CR");
    try {
      List info = SwitchportInfo.parse(result[0]);
      if (info.isEmpty()) {
        return null;
      }
      return ((SwitchportInfo) info.get(0)).adminEncapsulation;
    } catch (ApiException e) {
      return null;
    }
  }

  /**
   * Returns the names of the switch's layer 2 interfaces.
   */
  public List getInterfaceNames(String host) {
    // The array is copied into a new ArrayList so callers can change it; a null array makes
    // Arrays.asList throw.
    return new ArrayList(java.util.Arrays.asList(getL2PortNames(host)));
  }

  /**
   * Reads the sources and destination of a SPAN (monitor) session.
   */
  public TrunkInfo getMonitorSession(String host, int session) throws ApiException {
    String[] result = executeFirst(host, "/exec/show/monitor/session/" + session + "/CR");
    // Parsing of the session is left to TrunkInfo.parse.
    return TrunkInfo.parse(result[0]);
  }

  /**
   * Removes a SPAN (monitor) session with all its sources and destinations.
   */
  public void clearMonitorSession(String host, int session) throws ApiException {
    String[] result = executeFirst(host, "/configure/no/monitor/session/" + session + "/CR");
    // Any non-empty reply is raised as an error.
    if (!result[0].equals("")) {
      throw new ApiException(result[0]);
    }
  }

  /**
   * Adds a source port to a SPAN (monitor) session, monitoring its
   * transmitted (tx) and/or received (rx) traffic.
   */
  public void addMonitorSource(String host, int session, String port,
                               boolean tx, boolean rx) throws ApiException {
    String direction;
    // Both flags give 'both' and tx alone gives 'tx'; every other combination, including neither
    // flag, gives 'rx'.
    if (tx && rx) {
      direction = "both";
    } else if (tx) {
      direction = "tx";
    } else {
      direction = "rx";
    }
    String[] result = executeFirst(host, "/configure/monitor/session/" + session +
      "/source/interface/" + encodeUrl(port) + "/" + direction + "/CR");
    if (!result[0].equals("")) {
      throw new ApiException(result[0]);
    }
  }

  /**
   * Sets the destination port of a SPAN (monitor) session (the VLAN is not
   * part of the command on these images).
   */
  public void setMonitorDestination(String host, int session, String port,
                                    String vlan) throws ApiException {
    String[] result = executeFirst(host, "/configure/monitor/session/" + session +
      "/dest/int/" + encodeUrl(port) + "/CR");
    // Any non-empty reply from the destination command is raised as ApiException.
    if (!result[0].equals("")) {
      throw new ApiException(result[0]);
    }
  }
}
