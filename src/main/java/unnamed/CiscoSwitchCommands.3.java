package unnamed;

import java.util.StringTokenizer;

// VLAN, VMPS, port, interface and address commands: each method builds a CLI command path,
// runs it on the host and returns the result.
public class CiscoSwitchCommands extends BaseCliEngine {
    protected CommonSwitch2 features;
    public String address;
    public String deviceName;

    public String configureTokenRingVlan(String host, String vlan, String name, String said,
                                         String mtu, String ring, String parent, String tb1, String tb2,
                                         String state) throws ApiException {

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
            int offset = results[0].indexOf("Extended VLANs not allowed");

            if (offset != -1) {
                int end = results[0].indexOf("<", offset);

                String msg = results[0].substring(offset, end);

                throw new ApiException(msg);
            }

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
        String results[] = runCommand(host, "/config-vlan/" + BaseCliEngine.encodeUrl(vlan) +
            "/-/mtu/" + BaseCliEngine.encodeUrl(mtu) + "/CR");

        if (results != null && results[0] != null) {
            return results[0];
        } else {
            return null;
        }
    }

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

        results=runCommand(host, "/exec/show/running-config/|/include/%5einterface/|/portfast/CR");

        if (results[0].indexOf("Invalid input") != -1)
        {
            return "Not Available";
        }
        StringTokenizer st=new StringTokenizer(results[0], "\n");

        while (st.hasMoreTokens())
        {
            tmp=st.nextToken();

            if (tmp.toLowerCase().indexOf(lowerPort) != -1)
            {
                if (st.hasMoreTokens())
                {
                    tmp=st.nextToken();
                }
                if (tmp.indexOf("portfast") != -1)
                {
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
        return null;
    }

    public String[] getPortfastStates(String host) {
        String[] results = null;

        results = runCommand(host, "/exec/show/running-config/|/include/%5einterface/|/portfast/CR");

        String names[] = getL2PortNames(host);

        if (names == null) {
            return null;
        }

        String resultStrings[] = new String[names.length];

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

            if (token.indexOf("Port-channel") != -1 || token.indexOf("Vlan") != -1 ||
                token.indexOf("VLAN") != -1) {
                skipString = true;
                continue;
            }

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
                    } else {
                        resultStrings[idx] = "checked";
                    }
                }
            } else {
                skipString = false;
                if (idx + 1 < names.length) {
                    resultStrings[++idx] = "unchecked";
                } else {
                    break;
                }
            }
        }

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

        results = runCommand(host, "/interface/" + encodedPort +
            "/switchport/priority/default/" + BaseCliEngine.encodeUrl(priority) + "/CR");

        return results[0];
    }

    public String setInterfaceDescription(String host,
    String port, String description) {
        String results[] = null;

        int i = 0;
        int slashIndex = 0;
        String command = "";

        String encodedPort = BaseCliEngine.encodeUrl(port);
        String encodedDescription = BaseCliEngine.encodeUrl(description);

        // Replace spaces with slashes.
        encodedDescription = encodedDescription.replace(' ', '/');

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
        if (!add) remove = "/no";

        results = runCommand(host, "/interface/" +
            BaseCliEngine.encodeUrl(interfaceName) + remove + "/ip/address/" +
            BaseCliEngine.encodeUrl(address) + "/" + BaseCliEngine.encodeUrl(mask) + "/CR");

        String message = "";
        if (results!=null && results[0]!=null) {
            message = results[0].trim();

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

        sanitizeResult(results);

        return results[0];
    }

    public String setDefaultGateway(String host, boolean add,
    String address) {
        String results[] = null;

        String op = "";

        if (!add) op = "/no";

        results = runCommand(host, "/configure" + op +
            "/ip/default-gateway/" + BaseCliEngine.encodeUrl(address) + "/CR");

        String message = results[0].trim();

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

        if (message.indexOf("FileNotFound") != -1) {
            message = "Invalid domain name format.";
        }

        return message;
    }

}
