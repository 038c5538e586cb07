package unnamed;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class CiscoSwitchCommands extends BaseCliEngine
{
	
	protected CommonSwitch2	features;
	public String		deviceName;
	
	
	
/**
 * Gets the MAC address table for Cisco switches.
 * @param ip the device IP address
 * @param type the desired mode ("static" or "dynamic")
 * @param macList tally of MAC addresses seen; may be null.
 */
public List getMacAddressTable(String ip, String type, HashMap macList)throws ApiException 
{
	List results = new ArrayList();
	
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
	int i = output[0].lastIndexOf("-");
	if(i<0)
		throw new ApiException("Error: Unexpected Output Format");
	
	String macs = output[0].substring(i+1, output[0].length()).trim();
	StringTokenizer st1 = new StringTokenizer(macs, "\n");
	while(st1.hasMoreTokens())
	{
		String line = st1.nextToken();
		if(!line.endsWith("CPU") && !line.startsWith("Total"))
		{
			StringTokenizer st2 = new StringTokenizer(line);
			if(st2.countTokens()<4)
				throw new ApiException("Error: Unexpected Output Format");
			String vlan = st2.nextToken();
			String address = st2.nextToken();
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
	return output[0];
}

public String parseAgingTime(String ip)
{
	String output[] = executeFirst(ip, "/exec/show/mac-address-table/aging-time/CR");
	if(output[0]==null) return "Error occurred: CLI returned null result.";
	StringTokenizer st1 = new StringTokenizer(output[0], "\n");
	if(st1.countTokens()<3) return "-1";
	//Skip first two.
	st1.nextToken();
	st1.nextToken();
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
	if(i.hasNext())
	{
		String firstItem = (String)i.next();
		url.append("/configure/mac-address-table/secure/").append(mac);
		url.append("/").append(BaseCliEngine.encodeUrl(firstItem));
		url.append("/vlan/").append(vlan).append("/CR");
	}
	String output[] = executeFirst(ip, url.toString());
	if(isErrorOutput(output[0]))
		throw new ApiException(output[0]);	
	return output[0];
}
public String removeSecureMacAddress(String ip, String mac, String vlan, List ports)
throws ApiException
{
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
	for(int j=0; j<output.length; j++)
		if(isErrorOutput(output[j][0]))
			throw new ApiException(output[j][0]);	
	return output[0][0];
}
public String clearStaticMacAddress(String ip, String mac, String vlan)
throws ApiException
{
	String url = "/exec/clear/mac-address-table/static/address/"+mac+"/vlan/"+vlan+"/CR";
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
	if(isStandardEdition(ipAddress) == true)
	{
		String names[] = getPortNames2(ipAddress);
		String operModes[] = getPortVlanModes(ipAddress);
		String adminModes[] = getPortVlanMembership(ipAddress);
		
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
	List swInfoItems = SwitchportInfo.parse(result);
	String[] adminModes = getPortVlanMembership(ipAddress);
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
	return executeFirst((String)null, str)[0];
}
/**
 * Runs the management command on the given VLAN interface and returns the output.
 */
public String getManagementVlan(String ipAddress, String commanderIp)
{
	return executeFirst(ipAddress, (new StringBuffer()).append("/interface/vlan").append(commanderIp).append("/management/CR").toString())[0];
}
public final void addHsrpGroup(CommonSwitch2 mapDevice, String interfaceName, String hsrpName, String groupId, String nextIp, String priority, boolean preempt)
throws ApiException
{
	BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Adding HSRP group [").append(hsrpName).append("], [").append(groupId).append("], ").append(nextIp).append("] for device [").append(mapDevice.getName()).append("].").toString());
	String encodedInterfaceName = BaseCliEngine.encodeUrl(interfaceName);
	try
	{
		mapDevice.getCli().setStandbyPriority(mapDevice.getIpAddress(), encodedInterfaceName, groupId, priority);
		BaseCliEngine.logger.debug(new StringBuffer().append("addHSRP: Set group priority for device [").append(mapDevice.getName()).append("]").toString());
	}
	catch(ApiException exception)
	{
		throw new ApiException(new StringBuffer().append("Unable to set group priority for device [").append(mapDevice.getName()).append("] - ").append(exception.getMessage()).toString());
	}
	try
	{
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
public final void removeHsrpGroup(CommonSwitch2 mapDevice, String interfaceName, String groupId)
throws ApiException
{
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
	String output1[] = executeFirst(ipAddress, "/exec/show/standby/brief/CR");
	String output2[] = executeFirst(ipAddress, "/exec/show/standby/CR");
	hsrpBriefParser.parse(output1[0], output2[0]);
	return hsrpBriefParser;
}
public void setStandbyIp(String ipAddress, String interfaceNameEnc, String groupId, String virtualAddress)
throws ApiException
{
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
}
