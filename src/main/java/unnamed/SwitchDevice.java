/*
 * Runs switch queries and settings by building slash-separated command paths that end in "/CR" and
 * sending them through executeCommand, which calls the inherited executeFirst. Each method then
 * reads the returned string array, usually only element 0. Positional replies are mapped to LED
 * colours, port lists and flags, and several 27-entry port replies have their index 24 dropped so
 * the later entries shift down by one. Most methods overwrite the shared response field, so its
 * value only means something right after the call that set it. Per-port bulk getters first call
 * getL2PortNames and then send one command per port using normalizeInterfaceName2; setters also
 * pass the name through insertUnderscore.
 */
package unnamed;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Both constructors pass their arguments unchanged to the parent, so address and deviceName, which
 * the slot checks below read, come from there.
 */
public class SwitchDevice extends CiscoSwitchCommands {


  /**
   * Has 19 entries, indices 0 through 18, and entries are looked up by position, so reordering
   * changes which text a given code yields.
   */
  String[] statusMessages = {
      "internal error",
      "Enabled",
      "Disable-management",
      "Suspended-no-linkbeat",
      "Suspended-jabber",
      "Suspended-violation",
      "Disabled-violation",
      "Module not installed",
      "Module not recognied",
      "In reset",
      "Suspended-ring-down",
      "Suspended-spanning-tree",
      "Disabled-self-test",
      "Auto-partitioned",
      "Suspended-ATM-LANE-down",
      "Suspended-no-vlan",
      "Disabled-no-vlan",
      "Suspended-ATM-network-down",
      "Suspended-DISL"
  };

  /**
   * Scratch holder for the most recent reply, shared by nearly every method in the class and
   * replaced on each command.
   */
  private String[] response;

  public SwitchDevice(String ipAddress, int type, String deviceName) {
    super(ipAddress, type, deviceName);
  }

  /**
   * Same as the three-argument form, plus a Device handed to the parent unchanged.
   */
  public SwitchDevice(String ipAddress, int type,
                      String deviceName, Device csw) {
    super(ipAddress, type, deviceName, csw);
  }

  /**
   * Runs one command on the 1900/2820 member; same as executeFirst(ip, command).
   */
  protected String[] executeCommand(String ip, String command) {
    return executeFirst(ip, command);
  }

  /**
   * The slot number is concatenated in decimal, so x = 2 sends
   * "/exec/show/slot/2/connector-type/CR".
   */
  public String[] parseResponses(String ip, int x) {
    return executeCommand(ip, "/exec/show/slot/" + x + "/connector-type/CR");
  }

  /**
   * Slot index 1 maps to module "a" and any other value, including 0 or 3, maps to "b". The colour
   * is BLACK when the module reply is null or "0". Otherwise the interface reply is read at index
   * 1 for slot a or index 2 for any other slot, giving GREEN unless that entry contains "BAD" or
   * "unknown", which gives AMBER.
   */
  public String getSlotStateColor(String ipAddress, int i) {
    String slot_number = "";
    if (i == 1) {
      slot_number = "a";
    }
    else {
      slot_number = "b";
    }
    response = executeCommand(ipAddress, "/exec/show/html/module/" + slot_number + "/CR");
    if (response[0] == null) {
      return "BLACK";
    }
    if (response[0].equals("0")) {
      return "BLACK";
    } else {
      // This is the same query getInterfaceInfo2 sends, and elements 1 and 2 are the per-slot
      // entries that getModelName also compares.
      response = executeCommand(ipAddress, "/exec/show/html/interface/CR");
      if (i == 1) {
        if (response[1] == null) return "BLACK";
        if (response[1].indexOf("BAD") == -1 && response[1].indexOf("unknown") == -1) {
          return "GREEN";
        } else {
          return "AMBER";
        }
      } else {
       if (response[2] == null) return "BLACK";
       if (response[2].indexOf("BAD") == -1 && response[2].indexOf("unknown") == -1) {
         return "GREEN";
       } else {
         return "AMBER";
       }
      }

    }
  }

  /**
   * Checks run in order, so a reply containing both "1" and "3" gives BLACK because "1" is tested
   * first. Example: "2" gives GREEN, "3" gives AMBER, and a reply with none of the three digits
   * gives BLACK.
   */
  public String getPlaceholderText(String ipAddress) {
    response = executeCommand(ipAddress, "/exec/show/html/led/CR");
    if (response[0] == null) {
      return "BLACK";
    }
    if (response[0].indexOf("1") != -1) {
      return "BLACK";
    } else if (response[0].indexOf("2") != -1) {
      return "GREEN";
    } else if (response[0].indexOf("3") != -1) {
      return "AMBER";
    } else {
      return "BLACK";
    }
  }

  /**
   * type picks the query: "speed" always returns null, "status" reads port-led and "duplex" reads
   * duplex-status; any other type also returns null. model decides the result length: 26 or 14
   * entries for the two recognised substrings in each branch, otherwise the reply's own length.
   */
  public String[] getPortLedStatus(String ipAddress, String type, String model) {
    if (type.equals("speed")) {
      String[] speed = null;
      return speed;
    } else if (type.equals("status")) {
      String[] status = executeCommand(ipAddress, "/exec/show/html/port-led/CR");
      // Pre-filling with BLACK means a reply whose first element is null still yields a full
      // 26-entry array. Otherwise the first 26 reply entries are copied verbatim, so the reply
      // must have at least 26 elements.
      if (model.indexOf("1924") != -1) {
        String[] leds = new String[26];
        for (int i = 0; i < leds.length; i ++) {
          leds[i] = "BLACK";
        }
        if (status[0] == null) {
          return leds;
        }
        for (int i = 0; i < 26; i ++) {
          leds[i] = status[i];
        }
        return leds;
      } else if (model.indexOf("1912") != -1) {
        // Same pattern as the 26-entry branch, with 14 entries copied one to one.
        String[] leds = new String[14];
        for (int i = 0; i < leds.length; i ++) {
          leds[i] = "BLACK";
        }
        if (status[0] == null) {
          return leds;
        }
        for (int i = 0; i < 14; i ++) {
          leds[i] = status[i];
        }
        return leds;
      }
      // For any other model the raw reply is returned, or null when its first element is null,
      // whereas the fixed-size branches return all BLACK in that case.
      if (status[0] == null) {
        return null;
      } else {
        return status;
      }
    } else if (type.equals("duplex")) {
      String[] duplex = executeCommand(ipAddress, "/exec/show/html/duplex-status/CR");
      // A null first element gives null whatever the model is.
      if (duplex[0] == null) {
        return null;
      }
      String[] leds = null;
      // Reply index 24 is skipped: entries 0 to 23 map to leds 0 to 23, and entries 25 and 26 map
      // to leds 24 and 25, so the reply needs at least 27 elements. Example: a duplex[25] starting
      // with "Full" sets leds[24] to GREEN.
      if (model.indexOf("2820") != -1 || model.indexOf("1924") != -1) {
      leds = new String[26];
        for (int i = 0; i < leds.length; i ++) {
          leds[i] = "BLACK";
        }
        for (int i = 0; i < 24; i ++) {
          if (duplex[i].startsWith("Full")) {
            leds[i] = "GREEN";
          } else {
            leds[i] = "BLACK";
          }
        }
        for (int i = 25; i < 27; i ++) {
          if (duplex[i].startsWith("Full")) {
            leds[i - 1] = "GREEN";
          } else {
            leds[i - 1] = "BLACK";
          }
        }
        return leds;
      } else if (model.indexOf("1912") != -1) {
        // Same shape for 14 LEDs: entries 0 to 11 are copied, index 12 is skipped, and 13 and 14
        // go to leds 12 and 13, so 15 reply elements are required.
        leds = new String[14];
        for (int i = 0; i < leds.length; i ++) {
          leds[i] = "BLACK";
        }
        for (int i = 0; i < 12; i ++) {
          if (duplex[i].startsWith("Full")) {
            leds[i] = "GREEN";
          } else {
            leds[i] = "BLACK";
          }
        }
        for (int i = 13; i < 15; i ++) {
          if (duplex[i].startsWith("Full")) {
            leds[i - 1] = "GREEN";
          } else {
            leds[i - 1] = "BLACK";
          }
        }
        return leds;
      } else {
        // Unrecognised models map every reply entry one to one, with no skipped index.
        leds = new String[duplex.length];
        for (int i = 0; i < leds.length; i ++) {
          leds[i] = "BLACK";
        }
        for (int i = 0; i < duplex.length; i ++) {
          if (duplex[i].startsWith("Full")) {
            leds[i] = "GREEN";
          } else {
            leds[i] = "BLACK";
          }
        }
        return leds;
      }
    }
    return null;
  }

  /**
   * Three path forms are chosen from the port name. Names starting with "fddi" or "at" use name
   * plus slot with no port number. fastEthernet names use the fastEthernet/slot%5c/port form on
   * slot 0, or on slots 1 and 2 when the marker test passes, and name plus slot otherwise. Every
   * other name uses the ethernet/slot%5c/port form. Example: an ethernet name with slot 0 and port
   * 5 sends "/exec/show/interface/ethernet/0%5c/5/speed/actual/CR".
   */
  public String getInterfaceSpeed(String ipAddr, String portName,
                               int slotNumber, int portNumber) {
    if (portName.startsWith("fddi") || portName.startsWith("at")) {
      response = executeCommand(ipAddr, "/exec/show/interface/" + portName + slotNumber + "/speed/actual/CR");
    } else {
      if (portName.startsWith("fastEthernet")) {
        if (slotNumber == 0) {
          response = executeCommand(ipAddr, "/exec/show/interface/fastEthernet/" + slotNumber + "%5c/" + portNumber + "/speed/actual/CR");
        } else if (slotNumber == 1 && (address.indexOf("X2824") != -1
                                       || address.indexOf("X2818") != -1)
                   || slotNumber == 2 && (deviceName.indexOf("X2824") != -1
                                          || deviceName.indexOf("X2818") != -1)){
          // Because && binds tighter than ||, this branch runs for slot 1 when the inherited
          // address holds either marker, or for slot 2 when deviceName holds either marker.
          response = executeCommand(ipAddr, "/exec/show/interface/fastEthernet/" + slotNumber + "%5c/" + portNumber + "/speed/actual/CR");
        } else {
          response = executeCommand(ipAddr, "/exec/show/interface/" + portName + slotNumber + "/speed/actual/CR");
        }
      } else {
        response = executeCommand(ipAddr, "/exec/show/interface/ethernet/" + slotNumber + "%5c/" + portNumber + "/speed/actual/CR");
      }
    }
    return response[0];
  }

  /**
   * Uses the same three-way path selection as the four-argument getInterfaceSpeed, but the path
   * ends in /duplex/actual.
   */
  public String getInterfaceDuplex(String ipAddr, String portName,
                                   int slotNumber, int portNumber) {
    if (portName.startsWith("fddi") || portName.startsWith("at")) {
      response = executeCommand(ipAddr, "/exec/show/interface/" + portName + slotNumber + "/duplex/actual/CR");
    } else {
      if (portName.startsWith("fastEthernet")) {
        if (slotNumber == 0) {
          response = executeCommand(ipAddr, "/exec/show/interface/fastEthernet/" + slotNumber + "%5c/" + portNumber + "/duplex/actual/CR");
        } else if (slotNumber == 1 && (address.indexOf("X2824") != -1
                                       || address.indexOf("X2818") != -1)
                   || slotNumber == 2 && (deviceName.indexOf("X2824") != -1
                                          || deviceName.indexOf("X2818") != -1)){
          response = executeCommand(ipAddr, "/exec/show/interface/fastEthernet/" + slotNumber + "%5c/" + portNumber + "/duplex/actual/CR");
        } else {
          response = executeCommand(ipAddr, "/exec/show/interface/" + portName + slotNumber + "/duplex/actual/CR");
        }
      } else {
        response = executeCommand(ipAddr, "/exec/show/interface/ethernet/" + slotNumber + "%5c/" + portNumber + "/duplex/actual/CR");
      }
    }
    return response[0];
  }

  public String[] getVlanIds(String ip) {
    response = executeCommand(ip, "/exec/show/vlan/vlanids/CR");
    return response;
  }

  /**
   * Uses the same selection again under vlan-membership, but the final form puts the slot right
   * after "ethernet" with no slash, so slot 0 port 3 sends
   * ".../vlan-membership/ethernet0%5c/3/CR".
   */
  public String  getVlanMembership(String ip,
                                        String portName,
                                        int slotNumber,
                                        int portNumber) {
    if (portName.startsWith("fddi") || portName.startsWith("at")) {
      response = executeCommand(ip, "/exec/show/vlan/vlan-membership/" + portName + slotNumber + "/CR");
    } else {
      if (portName.startsWith("fastEthernet")) {
        if (slotNumber == 0) {
          response = executeCommand(ip, "/exec/show/vlan/vlan-membership/fastEthernet/" + slotNumber + "%5c/" + portNumber + "/CR");
        } else if (slotNumber == 1 && (address.indexOf("X2824") != -1
                                       || address.indexOf("X2818") != -1)
                   || slotNumber == 2 && (deviceName.indexOf("X2824") != -1
                                          || deviceName.indexOf("X2818") != -1)){
          response = executeCommand(ip, "/exec/show/vlan/vlan-membership/fastEthernet/" + slotNumber + "%5c/" + portNumber + "/CR");
        } else {
          response = executeCommand(ip, "/exec/show/vlan/vlan-membership/" + portName + slotNumber + "/CR");
        }
      } else {
        response = executeCommand(ip, "/exec/show/vlan/vlan-membership/ethernet" + slotNumber + "%5c/" + portNumber + "/CR");
      }
    }
    return response[0];
  }

  /**
   * Sends the same VLAN id query; no separate summary command is issued.
   */
  public String[] getVlanSummaries(String ipAddress) {
    return getVlanIds(ipAddress);
  }

  /**
   * The interface reply must have exactly three entries: a base tag and two slot types. The result
   * is one of five fixed combinations or "Unknown". The five tests are mutually exclusive, so
   * their order does not affect the result.
   */
  public String getModelName(String ipAddress) {
    response = getInterfaceInfo2(ipAddress);
    // A reply of any other length, including a longer one, gives "Unknown" even if its first three
    // entries would match.
    if (response.length == 3) {
      if (response[0].equals("1900-27") && response[1].equals("FX-1")
          && response[2].equals("FX-1")) {
        return "WS-C1924F";
      } else if (response[0].equals("1900-27") && response[1].equals("TX-1")
                 && response[2].equals("TX-1")) {
        return "WS-C1924";
      } else if (response[0].equals("1900-27") && response[1].equals("FX-1")
                 && response[2].equals("TX-1")) {
        return "WS-C1924C";
      } else if (response[0].equals("1900-12") && response[1].equals("TX-1")
                 && response[2].equals("TX-1")) {
        return "WS-C1912";
      } else if (response[0].equals("1900-12") && response[1].equals("FX-1")
                 && response[2].equals("TX-1")) {
        return "WS-C1912C";
      } else {
        return "Unknown";
      }
    }
    return "Unknown";
  }

  public String[] getInterfaceInfo2(String ipAddr) {
    return executeCommand(ipAddr, "/exec/show/html/interface/CR");
  }

  /**
   * Fixed "N/A" with no device query; getBootFile below does the same.
   */
  public String getSystemImageFile(String ipAddr) {
    return "N/A";
  }

  public String getBootFile(String ipAddr) {
    return "N/A";
  }

  /**
   * Sends a configure command that sets the hostname rather than reading it. The name passes
   * through BaseCliEngine.encodeUrl before going into the path. "unknown" is returned only when
   * the whole reply array is null.
   */
  public String getHostname(String ipAddr, String hostname) {
    response = executeCommand(ipAddr, "/configure/hostname/" +
                         BaseCliEngine.encodeUrl(hostname) + "/CR");
    if(response == null) {
      return "unknown";
    }
    else {
      return response[0];
    }
  }

  /**
   * Sets the SNMP contact. The value is wrapped in quotes and split on whitespace, and each word
   * becomes its own path segment. Example: "net ops" becomes the tokens "\"net" and "ops\"",
   * giving commands "\"net/ops\"/" and the path ".../contact/\"net/ops\"/CR".
   */
  public String getSnmpContact(String ipAddr, String contact) {
    contact = "\"" +  contact + "\"";
    String commands = "";
    StringTokenizer st = new StringTokenizer(contact);
    while (st.hasMoreTokens()) {
      commands += st.nextToken() + "/";
    }
    if (commands.equals("")) {
      commands = "\"\"/";
    }
    response = executeCommand(ipAddr, "/configure/snmp-server/contact/" + commands + "CR");
    return response[0];
  }

  /**
   * Uses the same word-per-segment encoding as getSnmpContact, under the location path.
   */
  public String getSnmpLocation(String ipAddr, String location) {
    location = "\"" +  location + "\"";
    String commands = "";
    StringTokenizer st = new StringTokenizer(location);
    while (st.hasMoreTokens()) {
      commands += st.nextToken() + "/";
    }
    if (commands.equals("")) {
      commands = "\"\"/";
    }
    response = executeCommand(ipAddr, "/configure/snmp-server/location/" + commands + "CR");
    return response[0];
  }

  /**
   * Always reports true without querying the device; isSnmpTrapsEnabled below does the same.
   */
  public boolean isSnmpEnabled(String ipAddr) {
    return true;
  }

  /**
   * Reads eight fixed reply slots: indices 0 to 3 are tagged RO and 4 to 7 are tagged RW, and
   * entries that are blank after trim are skipped. It counts first so the result has the exact
   * size, and returns null when all eight are blank. Example: "public" at index 0 and "private" at
   * index 5 give ["public RO", "private RW"].
   */
  public String[] getSnmpCommunities(String ipAddr) {
    response = executeCommand(ipAddr, "/exec/sh/html/snmp-community/CR");
    int num = 0;
    for (int i = 0; i < 8; i ++) {
      if (!(response[i].trim().equals(""))) {
        num ++;
      }
    }
    if (num == 0) {
      return null;
    } else {
      String[] snmpCommunities = new String[num];
      int count = 0;
      for (int i = 0; i < 8; i ++) {
        if (!(response[i].trim().equals(""))) {
          if (i < 4) {
            snmpCommunities[count ++] = new String(response[i] + " RO");
          } else {
            snmpCommunities[count ++] = new String(response[i] + " RW");
          }
        }
      }
      return snmpCommunities;
    }
  }

  /**
   * Returns five fixed trap type names without querying the device.
   */
  public Vector getSnmpTrapTypes(String ipAddr) {
    Vector v = new Vector();
    v.add("authentication");
    v.add("bsc");
    v.add("link-up-down");
    v.add("address-violation");
    v.add("vtp");
    return v;
  }

  public boolean isSnmpTrapsEnabled(String ipAddr) {
    return true;
  }

  /**
   * Splits the traps output on ':' and discards the text before the first colon. Each later
   * segment, trimmed, sets the next flag to true when it starts with "Enabled". At most five flags
   * are read, and flags with no segment stay false. Example: "x: Enabled y: Disabled" gives
   * flags[0] = true and flags[1] = false.
   */
  public boolean[] getPortFlags(String ipAddr) {
    boolean[] flags = new boolean[5];
    // Uses a local array, so the shared response field is left unchanged.
    String[] response = executeCommand(ipAddr, "/exec/show/snmp/traps/CR");
    StringTokenizer st = new StringTokenizer(response[0], ":");
    // skip the text before the first ':'
    st.nextToken();
    int i = 0;
    for (i = 0; (st.hasMoreTokens() && i < 5); i ++) {
      String enabled = st.nextToken().trim();
      flags[i] = (enabled.startsWith("Enabled"));
    }
    return flags;
  }

  /**
   * The reply is read as pairs at indices 0-1, 2-3, 4-5 and 6-7, so it holds at most four hosts
   * and needs at least eight entries. A pair whose first entry is empty is skipped, and the second
   * entry goes into TrapConfig.
   */
  public Vector getSnmpHosts(String ipAddr) {
    String snmpHosts[] = executeCommand(ipAddr, "/exec/sh/html/trap-hosts/CR");
    Vector v = new Vector();
    int i = 0;
    while (i < 7 ) {
      if (!(snmpHosts[i].equals(""))) {
        v.add(new TrapConfig(snmpHosts[i], snmpHosts[i + 1]));
      }
      i += 2;
    }
    return v;
  }

  /**
   * Returns "Checked" without sending any command.
   */
  public String setSnmpCommunity(String ipAddr,
                                 boolean readOnly,
                                 String community) {
    return "Checked";
  }

  /**
   * Adding sends the host and snmpVersion, while removing sends only the host with the "no"
   * prefix. A reply containing "hosts exceeded" is replaced by a readable message, and any other
   * reply is returned as is.
   */
  public String setSnmpHost(String ipAddr, String host,
                          String snmpVersion, String[] interfaces, boolean add) {
    if(add) {
      response = executeCommand(ipAddr, "/configure/snmp/host/" + host + "/" +
                           snmpVersion + "/CR");
    }
    else {
      response = executeCommand(ipAddr, "/configure/no/snmp/host/" + host + "/CR");
    }
    String err = response[0];
    if(err.indexOf("hosts exceeded") >= 0) {
      err = "Maximum number of trap managers exceeded.";
    }
    return err;
  }

  /**
   * Sends the enable form or the "no" form for the given trap type; the reply is discarded.
   */
  public void setInterfaceFlag(String ipAddress,
                               String interfaceType,
                               boolean value) {
    if (value) {
      executeCommand(ipAddress, "/configure/snmp/enable/traps/" + interfaceType + "/CR");
    } else {
      executeCommand(ipAddress, "/configure/no/snmp/enable/traps/" + interfaceType + "/CR");
    }
    return;
  }

  /**
   * Sends a TFTP copy whose source is built as tftp:, then %5c/%5c/, then the server, then %5c/,
   * then the file name, with the opcode target. The first reply element is returned.
   */
  public String getUnavailableValue(String ip,
                                       String tftpServer,
                                       String binaryFileName) {
    response = executeCommand(ip, "/exec/copy/tftp:%5c/%5c/"
                                     + tftpServer + "%5c/" + binaryFileName + "/opcode/CR");
    return response[0];
  }

  /**
   * Returns an empty string without contacting the device.
   */
  public String saveConfig(String ipAddr) {
    return "";
  }

  /**
   * Does nothing: no command is sent and no ApiException is thrown, which is also true of copyFile
   * below.
   */
  public void copyConfig(String ipAddr, String source,
      String destination)throws ApiException {
  }

  public void copyFile(String ipAddr, String source,
      String destination)throws ApiException {
  }

  /**
   * Converts minutes to seconds as text, so 5 gives "300". The int multiplication overflows above
   * 35,791,394 minutes.
   */
  public String scheduleReload(String ipAddress, int minutes) {
    String seconds = "" + minutes * 60;
    response = executeCommand(ipAddress, "/exec/reload/in/" + seconds
      + "/CR");
    return response[0];
  }

  /**
   * Returns the text between "Version " and " written" in the version output, as extracted by
   * extractBetween.
   */
  public String getVersion(String ipAddress) {
    response = executeCommand(ipAddress, "/exec/show/version/CR");
    if (response == null || response[0] == null) {
      return "unknown";
    }
    return extractBetween(response[0], "Version ", " written"); 
  }

  /**
   * Drops reply index 24: entries 0 to 23 are kept and later entries shift down by one, so a
   * 27-entry reply yields 26 names. The reply needs at least 25 entries. Every space is then
   * removed from each name, so "Ethernet 0/1" becomes "Ethernet0/1".
   */
  public String[] getL2PortNames(String deviceAddr) {
    response = executeCommand(deviceAddr, "/exec/show/html/port-name/CR");
    if (response == null || response[0] == null) {
      return null;
    }
    String[] portNames = new String[response.length - 1];
    for (int i = 0; i < 24; i ++) {
      portNames[i] = response[i];
    }
    for (int i = 25; i < response.length; i ++) {
      portNames[i - 1] = response[i];
    }
    String[] normalizedPortNames = new String[portNames.length];
    for (int i = 0; i < portNames.length; i ++) {
      normalizedPortNames[i] = removeSpaces(portNames[i]);
    }
    return normalizedPortNames;
  }

  /**
   * The end marker depends on the name: names containing "atm" in any case stop at "--More", names
   * containing "fddi" stop at "Novell", and all others stop at "Duplex". Only the last case
   * normalises the name before querying.
   */
  public String getInterfaceDescription(String deviceAddr, String portName) {
    if (portName.toLowerCase().indexOf("atm") != -1) {
      response = executeCommand(deviceAddr, "/exec/show/interface/" + portName + "/CR");
      return extractBetween(response[0],
                            "Description: ",
                            "--More");
    } else if (portName.toLowerCase().indexOf("fddi") != -1) {
      response = executeCommand(deviceAddr, "/exec/show/interface/" + portName + "/CR");
      return extractBetween(response[0],
                            "Description: ",
                            "Novell");
    } else {
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                        + normalizeInterfaceName2(portName)
                        + "/CR");
      return extractBetween(response[0],
                          "Description: ",
                          "Duplex");
    }
  }

  /**
   * Drops reply index 24 in the same way as getL2PortNames, but leaves spaces in the entries.
   */
  public String[] getPortDescriptions(String deviceAddr) {
    response = executeCommand(deviceAddr, "/exec/show/html/port-description/CR");
    if (response == null || response[0] == null) {
      return null;
    }
    String[] portNames = new String[response.length - 1];
    for (int i = 0; i < 24; i ++) {
      portNames[i] = response[i];
    }
    for (int i = 25; i < response.length; i  ++) {
      portNames[i - 1] = response[i];
    }
    for (int i = 34; i < response.length; i ++) {
      portNames[i - 2] = response[i];
    }
    return portNames;
  }

  /**
   * Sends one enabled query per port from getL2PortNames, so the results line up with those names
   * by index.
   */
  public String[] getPortEnabledStates(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] enabledStates = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      String normalizedPortName = normalizeInterfaceName2(l2Ports[i]);
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                                                     + normalizedPortName
                                                     + "/enabled/CR");
      enabledStates[i] = response[0];
    }
    return enabledStates;
  }

  /**
   * Normalises the name the same way the bulk getters do, so "Ethernet 0/2" is queried as
   * "Ethernet0%5c/2".
   */
  public String getInterfaceEnabled(String deviceAddr,
      String interfaceName) {
    interfaceName = normalizeInterfaceName2(interfaceName);
    response = executeCommand(deviceAddr, "/exec/show/interface/" + interfaceName + "/enabled/CR");
    return response[0];
  }

  /**
   * Sends one state query per port, aligned by index with getL2PortNames.
   */
  public String[] getPortStates(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] states = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      String normalizedPortName = normalizeInterfaceName2(l2Ports[i]);
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                                                     + normalizedPortName
                                                     + "/state/CR");
      states[i] = response[0];
    }
    return states;
  }

  /**
   * Only "enable", in any case, sends "no shutdown"; any other value, including "enabled", shuts
   * the port down. Name example: "Ethernet 0/3" becomes "Ethernet0%5c/3" after normalising, then
   * "Ethernet_0%5c/3" after insertUnderscore.
   */
  public String setInterfaceEnabled(String deviceAddr,
                                    String interfaceName,
                                    String value) {
    interfaceName = insertUnderscore(normalizeInterfaceName2(interfaceName));
    if (value.toLowerCase().equals("enable")) {
      response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                                     + "/no/shutdown/CR");
    } else {
      response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                                     + "/shutdown/CR");
    }
    return response[0];
  }

  /**
   * Reads the configured duplex; the four-argument overload reads the actual duplex.
   */
  public String getInterfaceDuplex(String deviceAddr,
                                   String interfaceName) {
    interfaceName = normalizeInterfaceName2(interfaceName);
    response = executeCommand(deviceAddr, "/exec/show/interface/" + interfaceName
                                   + "/duplex/CR");
    return response[0];
  }

  /**
   * Configured duplex per port, aligned by index with getL2PortNames.
   */
  public String[] getPortDuplexes(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] enabledDuplexes = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      String normalizedPortName = normalizeInterfaceName2(l2Ports[i]);
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                                                     + normalizedPortName
                                                     + "/duplex/CR");
      enabledDuplexes[i] = response[0];
    }
    return enabledDuplexes;
  }

  /**
   * Actual duplex per port, aligned by index with getL2PortNames.
   */
  public String[] getPortActualDuplexes(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] enabledDuplexes = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      String normalizedPortName = normalizeInterfaceName2(l2Ports[i]);
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                                                     + normalizedPortName
                                                     + "/duplex/actual/CR");
      enabledDuplexes[i] = response[0];
    }
    return enabledDuplexes;
  }

  /**
   * Only the phrase "Full with Flow Control", compared without case, is translated; any other
   * value goes into the path verbatim, so it must already be a valid path token.
   */
  public String setInterfaceDuplex(String deviceAddr,
                                   String interfaceName,
                                   String duplex) {
    interfaceName = insertUnderscore(normalizeInterfaceName2(interfaceName));
    if (duplex.equalsIgnoreCase("Full with Flow Control")) {
      duplex = "full-flow-control";
    }
    response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                   + "/duplex/" + duplex + "/CR");
    return response[0];
  }

  /**
   * Names containing "fastEthernet1/" or "fastEthernet2/" are cut at the first slash, so
   * "fastEthernet1/1" is queried as "fastEthernet1" with no port number. All other names are
   * normalised.
   */
  public String getInterfaceSpeed(String deviceAddr,
                                  String interfaceName) {
    String normalizedInterfaceName = null;
    if (interfaceName.indexOf("fastEthernet1/") != -1
        || interfaceName.indexOf("fastEthernet2/") != -1) {
      normalizedInterfaceName = interfaceName.substring(0, interfaceName.indexOf("/"));
    } else {
      normalizedInterfaceName = normalizeInterfaceName2(interfaceName);
    }
    response = executeCommand(deviceAddr, "/exec/show/interface/"
                                  + normalizedInterfaceName + "/speed/CR");
    return response[0];
  }

  /**
   * Configured speed per port, aligned by index with getL2PortNames.
   */
  public String[] getPortSpeeds(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] enabledSpeeds = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      String normalizedPortName = normalizeInterfaceName2(l2Ports[i]);
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                                                     + normalizedPortName
                                                     + "/speed/CR");
      enabledSpeeds[i] = response[0];
    }
    return enabledSpeeds;
  }

  /**
   * Actual speed per port, aligned by index with getL2PortNames.
   */
  public String[] getPortActualSpeeds(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] enabledSpeeds = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      String normalizedPortName = normalizeInterfaceName2(l2Ports[i]);
      response = executeCommand(deviceAddr, "/exec/show/interface/"
                                                     + normalizedPortName
                                                     + "/speed/actual/CR");
      enabledSpeeds[i] = response[0];
    }
    return enabledSpeeds;
  }

  /**
   * Returns null and sends nothing.
   */
  public String setInterfaceSpeed(String deviceAddr,
                                  String interfaceName,
                                  String speed) {
     return null;
  }

  /**
   * Compares against the space-stripped names from getL2PortNames with case-sensitive equals, so
   * the caller must pass a name without spaces. Returns "Internal Error" when no port matches. The
   * port-name query runs twice here, once directly and once inside getPortfastStates.
   */
  public String getPortfastStatus(String deviceAddr, String interfaceName) {
    String[] portFastStates = getPortfastStates(deviceAddr);
    String[] ports = getL2PortNames(deviceAddr);
    for (int i = 0; i < ports.length; i ++) {
      if (ports[i].equals(interfaceName)) {
        return portFastStates[i];
      }
    }
    return "Internal Error";
  }

  /**
   * Turns each port-fast flag "1" into "checked" and anything else into "". Reply index 24 is
   * skipped, and entries 25 and 26 become 24 and 25, so the reply needs at least 27 entries.
   */
  public String[] getPortfastStates(String deviceAddr) {
    String[] ports = getL2PortNames(deviceAddr);
    String[] ps = executeCommand(deviceAddr, "/exec/show/html/port-fast/CR");
    String[] foo = new String[ps.length - 1];
    for (int i = 0; i < 24; i ++) {
      if (ps[i].equals("1")) {
        foo[i] = "checked";
      }
      else foo[i] = "";
    }
    if (ps[25].equals("1")) {
      foo[24] = "checked";
    }
    else foo[24] = "";
    if (ps[26].equals("1")) {
      foo[25] = "checked";
    }
    else foo[25] = "";
    // From here ps holds the 26 converted values, not the raw reply.
    ps = foo;
    String[] foo1 = new String[ports.length];
    for (int i = 0; i < 24; i ++) {
      foo1[i] = ps[i];
    }
    // For each port past the first 24, every digit in its name is checked, so the last digit
    // decides: 1 picks ps[24] and any other digit picks ps[25]. Example: a name ending in "0/1"
    // picks ps[24], and one ending in "2" picks ps[25]. A name with no digit leaves its entry
    // null.
    for (int i = 24; i < ports.length; i ++) {
      char[] c_arr = ports[i].toCharArray();
      for (int j = 0; j < c_arr.length; j ++) {
        if (Character.isDigit(c_arr[j])) {
          if (Character.digit(c_arr[j], 10) == 1) {
            // port 25
            foo1[i] = ps[24];
          } else {
            // port 26
            foo1[i] = ps[25];
          }
        }
      }
    }
    return foo1;
  }

  /**
   * Only "enabled", in any case, turns start-forwarding on; any other state sends the "no" form.
   */
  public String setPortfast(String deviceAddr, String interfaceName, String state) {
    interfaceName = insertUnderscore(normalizeInterfaceName2(interfaceName));
    if (state.toLowerCase().equals("enabled")) {
      response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                                     + "/spantree/start-forwarding/CR");
    } else {
      response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                                     + "/no/spantree/start-forwarding/CR");
    }
    return response[0];
  }

  /**
   * Fixed "NA" with no query.
   */
  public String getInterfaceFlowControl(String deviceAddr,
                                        String interfaceName) {
    return "NA";
  }

  /**
   * Fills one "NA" per port name and sends no per-port command.
   */
  public String[] getPortFlowControls(String deviceAddr) {
    String[] l2Ports = getL2PortNames(deviceAddr);
    String[] flowControls = new String[l2Ports.length];
    for (int i = 0; i < l2Ports.length; i ++) {
      flowControls[i] = "NA";
    }
    return flowControls;
  }

  /**
   * An empty description sends the "no description" form. Otherwise the text goes into the path
   * with no encoding, unlike the hostname in getHostname.
   */
  public String setInterfaceDescription(String deviceAddr,
                                        String interfaceName,
                                        String description) {
    interfaceName = insertUnderscore(normalizeInterfaceName2(interfaceName));
    if (description.equals("")) {
      response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                                     + "/no/description/CR");
    } else {
      response = executeCommand(deviceAddr, "/interface/" + interfaceName
                                                     + "/description/"
                       + description + "/CR");
    }
    return response[0];
  }

  /**
   * Puts %5c before the first slash only, then drops every space. Example: "fastEthernet 0/1"
   * becomes "fastEthernet 0%5c/1", then "fastEthernet0%5c/1". Names without a slash only lose
   * their spaces.
   */
  String normalizeInterfaceName2(String interfaceName) {
    int index = interfaceName.indexOf("/");
    if (index != -1) {
      String prefix = interfaceName.substring(0, index);
      String suffix = interfaceName.substring(index);
      interfaceName = prefix + "%5c" + suffix;
    }
    StringTokenizer tokens = new StringTokenizer(interfaceName, " ");
    String normalizedInterface = "";
    while (tokens.hasMoreTokens()) {
      String token = tokens.nextToken();
      normalizedInterface += token;
    }
    return normalizedInterface;
  }

  /**
   * Inserts one underscore before the first digit, so "fastEthernet0%5c/1" becomes
   * "fastEthernet_0%5c/1". A name with no digits is returned unchanged.
   */
  String insertUnderscore(String interfaceName) {
    char[] c_arr = interfaceName.toCharArray();
    for (int i = 0; i < c_arr.length; i ++) {
      if (Character.isDigit(c_arr[i])) {
        String prefix = interfaceName.substring(0, i);
        String suffix = interfaceName.substring(i);
        return prefix + "_" + suffix;
      }
    }
    return interfaceName;
  }

  /**
   * Splits only on the space character, so tabs and newlines are kept. Example: "Port 1 A" becomes
   * "Port1A".
   */
  String removeSpaces(String str) {
    StringTokenizer tokens = new StringTokenizer(str, " ");
    String normalizedInterface = "";
    while (tokens.hasMoreTokens()) {
      String token = tokens.nextToken();
      normalizedInterface += token;
    }
    return normalizedInterface;
  }

  /**
   * Throws ApiException when the first reply element is null. Otherwise the raw "show ip" text is
   * handed to IpAddressParser, and its collected addresses are returned.
   */
  public List getIpAddresses(String ipAddr) throws ApiException {
    String[] responses = executeCommand(ipAddr, "/exec/show/ip/CR");
    if(responses[0] == null) {
      throw new ApiException("Unable to determine ip addresses.");
    }
    else {
      IpAddressParser parser = new IpAddressParser();
      parser.parseIpOutput(responses[0]);
      return parser.getAddresses();
    }
  }


  /**
   * Scans the output line by line for the first line containing "baud" and returns the trimmed
   * text before it, so "9600 baud" gives "9600". Returns null when no line matches or the query
   * fails, and a failed query also prints a note to standard output.
   */
  public String getConsoleBaudRate(String ipAddress) {
    String[] line = executeCommand(ipAddress, "/exec/show/line/CR");
    String baudRate = null;
    if(line != null && line[0] != null) {
      StringTokenizer st = new StringTokenizer(line[0], "\n");
      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        int baudPos = 0;
        if((baudPos = token.indexOf("baud")) != -1) {
          baudRate = token.substring(0, baudPos).trim();
          break;
        }
      }
    }
    else {
      System.out.println("2800/1900: 'show line' command not supported.");
    }
    return baudRate;
  }

  public String getLineSpeed(String ipAddress, String baudRate) {
    String[] line = executeCommand(ipAddress, "/line/0/speed/" + baudRate + "/CR");
    return line[0];
  }

}
