package unnamed;

public class CiscoSwitchCommands extends BaseCliEngine {

    protected CommonSwitch2 features;
    public String deviceName;
    String cachedPorts[];

    public String getVoiceVlan(String ipAddress, String portName, String voiceVlan) {
        String response[];
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + "/switchport/voice/vlan/"
                + voiceVlan + "/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        } else {
            return (null);
        }
    }

    public String getPriorityExtend(String ipAddress, String portName, String priorityVlan) {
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
        String portAddress = "/interface/" + encodeUrl(portName);
        if (vlanMode.equals("Static Access")) {
            response = runCommand(ipAddress, portAddress + "/sw/mode/access/CR");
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
            response = runCommand(ipAddress, portAddress + "/sw/mode/dynamic/desirable/CR");
        } else if (vlanMode.equals("Trunk Auto")) {
            response = runCommand(ipAddress, portAddress + "/sw/mode/dynamic/auto/CR");
        } else if (vlanMode.equals("")) {
            response = runCommand(ipAddress, portAddress + "/no/sw/access/vlan/dynamic/CR");
        } else {
            if (!vlanMode.equals("")) {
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

        if (response[0].equals("") || response[0].indexOf("Access VLAN does not exist. Creating vlan") != -1) {
            return (response[0]);
        } else {
            throw new ApiException(response[0]);
        }
    }

    public String setTrunkEncapsulation(String ipAddress, String portName, String txtEncapsulationType) throws ApiException {
        String response[] = null;
        String pruneMethod = null;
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
        if (!response[0].equals("")) {
            throw new ApiException(response[0]);
        } else {
            return (response[0]);
        }
    }

    public String getNativeVlan(String ipAddress, String portName, String nativeVlan) {
        String response[] = runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/native/vlan/"
                + nativeVlan + "/CR");
        return (response[0]);
    }

    public String getAllowedVlans(String ipAddress, String portName, String allowedVlans) {
        String response[] = runCommand(ipAddress, "/interface/" + encodeUrl(portName) + "/sw/trunk/allowed/vlan/"
                + allowedVlans + "/CR");
        return (response[0]);
    }

    public String setPruningVlan(String ipAddress, String portName, String lowestVlan) {
        String response[] = null;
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
        if (txtEnablePortSecurity.equals("Disabled")) {
            no = "/no";
        } else {
            no = "";
        }
        response = runCommand(ipAddress, "/interface/" + portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/")) + no + "/port/security/CR");
        return (response[0]);
    }

    public String[] getSecurityActionTrap(String ipAddress) {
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
        String version = "unknown";
        String response[] = runCommand(ipAddress, "/exec/show/version/CR");
        if (response != null && response[0] != null) {
            version = extractBetween(response[0], "Version ", ",");
        }
        return (version);
    }

    public String getClock(String ipAddress) {
        String clock = "";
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
        String response[] = runCommand(ipAddress, "/exec/clock/set/" + hour + ":" + minute + ":" + second + "/" + day
                + "/" + month + "/" + year + "/CR");
        return (response[0]);
    }

    public String setTimezone(String ipAddress, String timezone, String hourOffset, String minuteOffset) {
        String response[] = runCommand(ipAddress, "/configure/clock/timezone/" + timezone + "/" + hourOffset + "/"
                + minuteOffset + "/CR");
        return (response[0]);
    }

    public boolean isNtpAuthenticated(String ipAddress) {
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
        String vlanIp = getManagementAddress(ipAddress);
        String response[] = runCommand(ipAddress, "/exec/show/ntp/internal/broadcast/client/vlan/" + vlanIp + "/CR");
        if (response != null && response[0] != null) {
            if (response[0].indexOf("Disable") == -1) {
                return (true);
            } else {
                return (false);
            }
        }
        return (true);
    }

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
        String response[] = runCommand(ipAddress, "/configure/no/ntp/server/" + serverIp + "/CR");
        return (response[0]);
    }

    public String setNtpServer(String ipAddress, String serverIp,String version, String keyNum, boolean prefer) {
        String response[] = null;
        if (prefer) {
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
        if (modifier != null && modifier.length() > 0) {
            key = "/" + modifier;
        }
        String response[] = runCommand(ipAddress, "/configure/ntp/authentication-key/" + keyNum + "/md5/"
                + encodeUrl(password) + key + "/CR");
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
        if (offsetMinute.equals("00")) {
            command = "/configure/no/clock/summer-time/CR";
        } else {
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
        String response[] = runCommand(ipAddress, "/vlan/vtp/domain/" + domain + "/CR");
        if (response != null && response[0] != null) {
            return (response[0]);
        }
        return (null);
    }

    public String setVtpPassword(String ipAddress, String password) {
        String response[] = null;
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
            return setVlan(ipAddress, vlanId, mtu);
        } else {
            response = runCommand(ipAddress, "/exec/vtp/vlan/" + vlanId + "/name/" + vlanName + "/said/" + d + "/mtu/"
                    + mtu + "/tb-vlan1/" + parentVlan + "/tb-vlan2/" + tbVlan + "/state/" + stpType + "/CR");
        }
        if (response[0].equals("") || !response[0].toLowerCase().startsWith("error")) {
            return (response[0]);
        } else {
            throw new ApiException(response[0]);
        }
    }

    public String setVtpVlanFddi(String ipAddress, String vlanId, String vlanName, String d, String mtu, String ring,
            String bridgeId, String parentVlan, String tbVlan, String stpType) throws ApiException {
        String extra = "/exec/vtp/vlan/" + vlanId + "/name/" + vlanName + "/said/" + d + "/mtu/" + mtu;
        if (ring != null && !ring.equals("")) {
            extra = extra + "/ring/" + ring;
        }

        if (bridgeId != null && !bridgeId.equals("")) {
            extra = extra + "/parent/" + bridgeId;
        }
        String response[] = runCommand(ipAddress, extra + "/tb-vlan1/" + parentVlan + "/tb-vlan2/" + tbVlan + "/state/"
                + stpType + "/media/fddi/" + "/mute/CR");
        if (response[0].equals("") || !response[0].toLowerCase().startsWith("error")) {
            return (response[0]);
        } else {
            throw new ApiException(response[0]);
        }
    }
}
