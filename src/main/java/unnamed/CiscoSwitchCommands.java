package unnamed;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class CiscoSwitchCommands extends BaseCliEngine
{
	protected CommonSwitch2 features;
	public String address;
	public String deviceName;
	String [] cachedPorts;
	String [] arpTimeouts;

	/**
	 * Creates a new CiscoSwitchCommands object with the supplied hostname,
	 * port number, and SchemeName
	 */
	public CiscoSwitchCommands(String hostname, int port, String schemeName) {
		this(hostname, port, schemeName, null);
	}

	/**
	 * Creates a new CiscoSwitchCommands object with the supplied hostname,
	 * port number, and SchemeName, associated with a table of features.
	 */
	public CiscoSwitchCommands(String hostname, int port, String schemeName,
		CommonSwitch2 feat)
	{
		super(hostname, port, schemeName);
		this.features = feat;
	}

	/**
	 * Returns the first comma-separated token of the device port info.
	 */
	public String getPortInfoToken(String hostname)
	{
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
			if (s[0]== null)
				return "BLACK";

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
		String [] cliData = new String[2];
		String [] s = executeFirst(hostname,
		"/exec/show/snmp/CR");
		String line = null;

		try {
		LineNumberReader in = new LineNumberReader(new StringReader(s[0]));

		while ((line = in.readLine()) != null) {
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

		StringTokenizer st = new StringTokenizer(value);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			token = BaseCliEngine.encodeUrl(token);
			encodedValue += token + "/";
		}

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
		String s[] = executeFirst(hostname, "/exec/show/vlan/vlanids/CR");
		return s;
	}

	/**
	 * For getting the membership type and Vlan ID associated with the port.
	 */
	public String getVlanMembership(String hostname, String type, int slot,
		int port)
	{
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
		int indx = port.indexOf('/');

		type = port.substring(0, indx - 1);

		try {
			slot = Integer.parseInt(port.substring(indx - 1, indx));
			hpPort = Integer.parseInt(port.substring(indx + 1));
		} catch (NumberFormatException e) {
			throw new ApiException(e.getMessage());
		}
		return getVlanMembership(hostname, type, slot, hpPort);
	}

        /**
         * Gets a summary line for each VLAN ID.
         */
	public String [] getVlanSummaries(String hostname)
	{
		String [] vlans = getVlanIds(hostname);
		String [] vlanTypes = new String[vlans.length];

		for (int i = 0; i < vlans.length; i++) {
			String [] s = null;
			s = executeFirst(hostname, "/exec/show/vlan/id/" +
				vlans[i] + "/CR");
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
		String [] s = executeFirst(hostname, "/exec/show/vlan/CR");
		List list = null;

		if (s != null && s[0] != null) {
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
	    Vector list = new Vector();
	    String [] s = executeFirst(hostname,
			"/configure/snmp-server/enable/traps/?/");

	    String source = s[0];
		String targetBegin = "configure/snmp-server/enable/traps/";
		int pos;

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

		if (s[0].indexOf("Invalid input") != -1)
	    	return s;
		else {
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

		if (s[0].indexOf("Invalid input") != -1) {
	    result.add(s[0]);
    } else {
	 	 	for (StringTokenizer strtoken = new StringTokenizer( s[0], "<");
				strtoken.hasMoreTokens();) {
				String token = "";
				String version = "";
				StringTokenizer st1 = new StringTokenizer(strtoken.nextToken(),
					" \n");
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
    StringBuffer msg = new StringBuffer();
    msg.append("/exec/copy/");
    msg.append(sourceConfig);
    msg.append("/");
    msg.append(destinationConfig);
    msg.append("/CR");
    String [] s = executeFirst(hostname, msg.toString());
    String successMsg;

    if (StringUtil.startsWithIgnoreCase(destinationConfig, "tftp"))
    	successMsg = "bytes copied in";
    else
    	successMsg = "Building configuration";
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
		return extractBetween( s, "System image file is \"", "\"");
	}

	/**
	 * Gets the boot filename
	 */
	public String getBootFile(String hostname)
	{
		String s = executeFirst(hostname, "/exec/show/boot/CR")[0];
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
	    if (destDirectory == null)
				destDirectory = "";
	    else
				destDirectory = "%5c/" + destDirectory + "%5c/";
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
		String s = getClusterPreferenceFile(hostname, "info");
		int index1 = s.indexOf("image_name: ");
		int index2 = s.indexOf("image_file_size: ");
		int index3 = s.indexOf("image_min_dram: ");
		int index4 = s.indexOf("tar_file_size_k: ");
		int index5 = s.indexOf("lre_tar_file_size_k");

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

		if (s == null || s[0] == null)
			return -1;

		if (s[0].indexOf("Operation timed out") != -1)
			return -1;

		int val1 = s[0].lastIndexOf("\n");
		int val2 = s[0].lastIndexOf("bytes total");
		String size = "-1";
		if (val1 != -1 && val2 != -1)
			size = s[0].substring(val1 + 1, val2).trim();
		return(new Integer(size)).intValue();
	}

	/**
	 * Gets the size of this particular file.
	 */
	public int getFileSize(String hostname, String filename)
	{
		String [] s = executeFirst(hostname,
			"/exec/dir/" + BaseCliEngine.encodeUrl(filename) + "/CR");

		if (s[0].indexOf("No such file") != -1)
			return 0;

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
		String [] s = executeFirst(hostname, "/exec/show/ip/alias/CR");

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

		monitor = executeFirst( hostname,
			"/exec/show/html/port/l2/command/show/interface/$port/" +
			    "switchport/CR");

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
				if ((startIndex = result.indexOf(key, 0)) != -1) {
					keySz = key.length() + 1;
					startIndex += keySz;
					endIndex = result.indexOf("\n", startIndex);
					name = result.substring(startIndex, endIndex);
					name = normalizeInterfaceName(name);
					if ((startIndex = result.indexOf(key2, startIndex))
						!= -1) {
						startIndex += key2.length() + 1;
						endIndex = result.indexOf("\n", startIndex);
						adminMode = result.substring(startIndex, endIndex);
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
										if (result.indexOf("\n", i6) !=
											-1)
											posit6 = result.indexOf("\n",
												i6);
										else
											posit6 = result.length();

										trust =
											result.substring(i6,
											posit6);

										if (trust.equalsIgnoreCase("none"))
											trust = "None";
										else if (trust.indexOf(
											"trust") != -1)
											trust = "Trust";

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

}
