package unnamed;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class SwitchCommands extends BaseCliEngine {

  protected CommonSwitch2 features;

  public String deviceName;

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
    int startCol = -1;
    int endCol = -1;

    int VLAN_NUMBER = 1;

    String[] result = executeFirst(host, "/exec/show/ip/igmp/snooping/CR");
    result[0] = result[0].toLowerCase();

    int p = result[0].indexOf(new StringBuffer().
      append("vlan ").
      append(VLAN_NUMBER).toString());

    int sp = result[0].indexOf(new StringBuffer().
      append("vlan ").
      append(VLAN_NUMBER + 1).toString());

    result[0] = (sp < 0 ? result[0].substring(p) :
      result[0].substring(p, sp));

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
    int startCol = -1;
    int endCol = -1;

    int VLAN_NUMBER = 1;

    String[] result = executeFirst(host, "/exec/show/ip/igmp/snooping/CR");

    result[0] = result[0].toLowerCase();

    Vector all = new Vector();

    String VLAN_PATTERN = "vlan ";
    int p = result[0].indexOf(VLAN_PATTERN);

    while (p >= 0) {

      int sp = result[0].indexOf("\n" + VLAN_PATTERN, p + 1);

      if (sp == -1) {
        sp = result[0].length();
      }

      String vlan_data = (sp < 0 ? result[0].substring(p) : // not found
          result[0].substring(p, sp));

      String[] info = new String[4];
      String vlan = vlan_data.substring("vlan ".length(),
          vlan_data.indexOf("\n"));

      try {
        VLAN_NUMBER = Integer.parseInt(vlan);
      } catch (Exception e) {
      }

      info[0] = "" + VLAN_NUMBER;

      // igmp status
      int endIndex = vlan_data.indexOf("igmp snooping is enabled on this vlan");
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
        --i;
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

    StringTokenizer tokenizer = new StringTokenizer(result[0].substring(index), " \t\n,");
    String token = tokenizer.nextToken();

    while (tokenizer.hasMoreElements()) {
      int vlan = -1;

      try {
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

      if ((ch < '0') || (ch > '9')) {
        return false;
      }
    }

    return true;
  }

  public String getLayout() {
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

    value[0] = value[0].toLowerCase();

    while (true) {
      int ok = value[0].indexOf("ok", pos);
      int faulty = value[0].indexOf("faulty", pos);

      if ((ok == -1) && (faulty == -1)) {
        break;
      }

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
    String[] value = executeFirst(host, "/configure/no/snmp-server/enable/traps/CR");

    if ((value == null) || (value[0] == null)) {
      throw new ApiException("CLI failure.");
    }

// if here, then it succeeded
  }

  public List getPortList(String host) {
    throw new UnsupportedOperationException();
  }

  public String getPortStatusFlag(String host, String port, boolean admin) {
    throw new UnsupportedOperationException();
  }

  public String getSpanningTreeState(String host,
                                     String portSlot, String portType, int portId, int subportId) {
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

    interfaceParser.parse(executeFirst(host, "/exec/show/interfaces/CR")[0]);

    return interfaceParser;
  }

  public String normalizeInterfaceName(String intfc) {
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
    executeFirst(host, "/exec/clear/controller/ethernet-controller/CR");
  }


  public int getControllerCount(String host) {
    throw new UnsupportedOperationException();
  }

  public DeviceInfo[] getEthernetControllers(String host) {
    String[] controllerdetails = executeFirst(host, "/exec/show/controllers/ethernet-controller/CR");
    Vector dev = new Vector();
    int position = 0;
    int index = 0;
    String portname = null;

    if ((controllerdetails != null) &&
        (controllerdetails[0] != null)) {
      while (position != -1) {
        //transmit signifies where a controller ends, and so no more data for that controller
        int findtransmit = (controllerdetails[0]).indexOf("Transmit", (position + 8));

        String controller;

        if (findtransmit != -1) {
          controller = controllerdetails[0].substring(position, (findtransmit - 1)).trim();
        } else {
          controller = controllerdetails[0].substring(position).trim();
        }

        FrameCounters2 frameCounters = new FrameCounters2(controller);
        dev.add(frameCounters);
        position = findtransmit;
        portname = null;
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
    result = executeFirst(host, new StringBuffer().append("/configure/cluster/enable/").
      append(networkMask).append("/").append(numClusterMembers).append("/CR").toString());
    return result[0];
  }

  public String disableCluster(String host, String networkMask) {
    String result[];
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

}
