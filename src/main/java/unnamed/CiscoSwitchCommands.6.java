package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CiscoSwitchCommands extends BaseCliEngine {

    protected CommonSwitch2 features;
    public String deviceName;

    public String[] getRootGuardStatus(String sessionId, String[] ports) {
        String pattern = "ROOT-INCONSISTENT";
        String portNotFound = "Interface ";
        String end = "\n\n";

        String[] bpduGuardStatus = new String[ports.length];
        String[] response;

        //check the image support
        if (features.accepts("STP_Root_Guard_Status")) {
            pattern = "Root guard is enabled";
        }

        String status[] = getPortStateList(features.getIpAddress());
        for (int i = 0; i < ports.length; i++) {
            if (status[i].toUpperCase().indexOf("UP") == -1) {
                bpduGuardStatus[i] = "NA-line protocol is down";
            } else {
                bpduGuardStatus[i] = "Disabled";
            }
        }

        response = executeFirst(sessionId, "/exec/show/spanning-tree/CR");
        if (response[0].indexOf(pattern) == -1) {
            return bpduGuardStatus;
        }

        for (int j = 0; j < ports.length; j++) {
            int index;
            index = response[0].indexOf(portNotFound + abbreviateInterface(ports[j]));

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
                    String tmpStr = null;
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

        int index = ifName.indexOf("/");
        if (index > -1) {
            ifName = ifName.substring(0, 2) + ifName.substring(index - 1);
        }
        return ifName;
    }

    public String getLogging(String sessionId, String filter) {

        String command = "/exec/show/logging";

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

        if (response[0].length() == 0) {
            /// looks like we can't find a matching value/date
            // get them all
            return getLogging(sessionId, null);
        }

        return response[0];

    }

    public void setSequenceNumbers(String sessionId) {
        String response[] = executeFirst(sessionId, "/configure/service/sequence-numbers/CR");

    }

    public void setTimestamps(String sessionId) {
        String response[] = executeFirst(sessionId, "/configure/service/timestamps/log/datetime/CR");
    }

    public String getSyslogConfig() {
        String response[] = executeFirst(
                (String) null,
                "/exec/cluster/preferences/file/flash:syslog.conf/CR");
        return response[0];
    }

    public List getStpRootBrief(String sessionId) {

        List vlans = null;

        String response[];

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

        if (features != null && features.accepts("STP_vla_detail")) {
            response = executeFirst(sessionId, "/exec/show/spanning-tree"
                    + "/vlan/" + BaseCliEngine.encodeUrl(vlanNo) + "/detail/CR");
        } else {
            response = executeFirst(sessionId, "/exec/show/spanning-tree"
                    + "/vlan/" + BaseCliEngine.encodeUrl(vlanNo) + "/CR");
        }
        String vlanDetail = response[0];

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
            end = response[0].indexOf("reauth-enabled");
            start = end;
            if (end != -1) {
                start = end + 14;
                dot1xPortDetails.append(response[0].substring(
                        start, response[0].indexOf("\n", start)).trim());
            } //else dot1x enabled entry is not set
            dot1xPortDetails.append(",");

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

            end = response[0].indexOf("802.1X Port Details", start);
            if (end != -1) {
                start = end + 19;
                StringTokenizer strtoken = new StringTokenizer(
                        response[0].substring(start), "\n");
                while (strtoken.hasMoreTokens()) {
                    String tempStr = strtoken.nextToken().trim();
                    if (!tempStr.equals("") && tempStr.indexOf("802.1X is") != -1) {
                        dot1xPortDetails.delete(0, dot1xPortDetails.length());
                        end = tempStr.lastIndexOf(" ");
                        if (end != -1) {
                            dot1xPortDetails.append(tempStr.substring(end).trim());
                            dot1xPortDetails.append(",");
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
        if (response != null && response[0] != null) {
            return response[0];
        }
        return null;
    }

    public String getNativeVlan2(String sessionId, String portName, String vlanId) {
        String response[] = null;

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

            if (!primaryIntfName.startsWith("Lo")) {
                continue;
            }
            primaryIntfName = normalizeInterfaceName(primaryIntfName);

            String primaryInt_State = st.nextToken();
            primaryInt_State = primaryInt_State.trim();

            if (primaryInt_State.equalsIgnoreCase("NA")) {
                continue;
            }

            String tempStr = primaryIntfName + "," + primaryInt_State;

            String primaryInt_PHYMode = st.nextToken();
            primaryInt_PHYMode = primaryInt_PHYMode.trim();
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

        if (lrePorts != null && lrePorts[0] != null) {
            String port = null;
            String phy = null;
            for (int l = 0; l < lrePorts.length; l++) {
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
}
