package unnamed;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class CiscoSwitchCommands extends BaseCliEngine {
  protected CommonSwitch2 features;
  public String deviceName;

  public String showSnmpUser(String accessKey, SnmpHost sh) {
    String cmdString = "/configure/snmp-server/user/" + encodeUrl(sh.getHostname()) + "/" +
        encodeUrl(sh.getAddress()) + "/v3";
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
      StringTokenizer leaf = new StringTokenizer(st.nextToken(), " \n");
      if (leaf.countTokens() < 4) {
        continue;
      }
      String vname = leaf.nextToken();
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
    StringTokenizer st = new StringTokenizer(str);
    while (st.hasMoreTokens()) {
      String mib = st.nextToken();
      ret.add(new NameKey(mib));
    }
    return ret;
  }

  public void updatePortfastStatus(String accessKey, SpanningTree st) {
    List vlanList = st.ports;
    if (vlanList.size() == 0) {
      return;
    }
    String s = "/exec/show/running-config/|/include/%5einterface/|/portfast/CR";
    String ret[] = executeFirst(accessKey, s);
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
    String line = params.nextToken();
    while (params.hasMoreTokens()) {
      Item item = (Item) vlanList.get(j);
      if (line.indexOf(item.name) == -1) {
        line = params.nextToken();
        continue;
      }
      line = params.nextToken();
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
    return SwitchOutputParser.parseSequences(list[0]);
  }

  public String applyProfileSequence(String accessKey, PortGroup seq) {
    String cmdString;
    String ret[];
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
    return SwitchOutputParser.valueAfterColon(ret[0]);
  }

  public List listLreStatus(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/status/sequence/detail/CR");
    return SwitchOutputParser.parseInterfaces(ret[0]);
  }

  public String setRateSelection(String accessKey, String name) {
    String ret[];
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
    return "";
  }

// =============================================================================
//  SPEED PROFILE SECTION
// =============================================================================

  public List listProfileDetails(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/profile/details/CR");
    return SwitchOutputParser.parseLocalLines(ret[0]);
  }

  public String getProfileMapping(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/controller/lre/profile/mapping/|/i/Global/profile/CR");
    return SwitchOutputParser.thirdToken(ret[0]);
  }

  public String setGlobalProfile(String accessKey, String name) {
    String ret[];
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
    return SwitchOutputParser.parseLoopbacks(ret[0]);
  }

  public List listUpgradeStatus(String accessKey) {
    String ret[] = executeFirst(accessKey, "/exec/show/lre/upgrade/status/CR");
    return SwitchOutputParser.parseLoopbackStatus(ret[0]);
  }

  public String forceRemoteUpgrade(String accessKey, String fileName) {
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

}
