/*
 * Provides base behaviour for a family of switches whose abilities depend on the software version
 * string. getCli and getSnmp build their command objects on first use and cache them, with the CLI
 * class chosen from the version. updateFeatures and accepts use the same version text to add or
 * remove menu entries and to answer feature queries. For the versions served by the single-reply
 * CLI, getLedStatus parses LED colours from that reply; for all others it defers to Device.
 */
package unnamed;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * The base class for a switch.
 *
 * See "CommonSwitch.java" for the root. Different switches fall closer
 * to different subclasses depending on the capabilities of them.
 */
public abstract class CommonSwitch3 extends Device {
    /**
     * Adds the VMPS, management VLAN, EtherChannel and CGMP menu entries and removes the STP
     * Backbone Fast entry.
     */
    public CommonSwitch3(ClusterData discoveredSwitch, HelpSession context) {
        super(discoveredSwitch, context);

        // Menu commands supported by this switch.
        menuItems.add(">VLAN>VMPS...");
        menuItems.add(">VLAN>Management VLAN...");
        menuItems.add(">Port>EtherChannels...");
        menuItems.add(">Device>CGMP...");

        menuItems.remove(">Device>STP Backbone Fast...");
    }

    /**
     * The CLI object is created once and reused, and null is returned while label is null or
     * empty. Versions containing WC but neither WC(1) nor WC2 get SwitchInterfaceQuery; all others
     * get SwitchCli2. The class is fixed at first creation.
     */
    public CiscoSwitchCommands getCli() {
        if (cli == null) {
            if (label == null || label.equals("")) {
                return null;
            }

            String version = getVersion();

            if(version.indexOf ("WC") != -1 && version.indexOf ("WC(1)") == -1 && version.indexOf ("WC2") == -1 ) {
                cli = new SwitchInterfaceQuery(
                label, port, hostKey, this);
            } else {
                cli = new SwitchCli2(
                label, port, hostKey, this);
            }
        }
        return cli;
    }
    /**
     * Follows the same pattern as getCli: null while label is empty, otherwise one
     * ClusterCommandCLI built on first use and then cached.
     */
    public ClusterCommandCLI getSnmp() {
        if (snmp == null) {
            if (label == null || label.equals("")) {
                return null;
            }

            snmp = new ClusterCommandCLI(
                label, port, hostKey);
        }
        return snmp;
    }

    public ModulePanel2 getPainter() {
        return null;
    }

    /**
     * port_uplinkfast is accepted for any version containing wc in any case, 802Dot1p defers to
     * has802Dot1p, and every other opcode goes to Device.
     */
    public boolean accepts(String opcode) {

        // Protocol filter
        if (opcode.equals("port_uplinkfast")) {
            return (getVersion().toLowerCase().indexOf ("wc") != -1);
        } else if (opcode.equals("802Dot1p")) {
            return has802Dot1p();
        } else {
            return super.accepts(opcode);
        }
    }

    /**
     * The firmware must be an XP or XU version and trunking must be enabled.
     */
    public boolean has802Dot1p() {

    String version;

        // The version is fetched from the CLI on every call rather than through getVersion; it
        // must contain XP or XU and trunking must be on, so an XU version with trunking off still
        // gives false.
        version = getCli().getVersion(ipAddress);

        if ((version.indexOf("XP") == -1 && version.indexOf("XU") == -1) || trunking == false)
            return false;

    return true;
    }

    /**
     * Used by the UI to display.
     *
     * @return The altIcon value
     */
    public ImageIcon getAltIcon() {
    // Command switches show yellow when faulted and green otherwise, without checking isUp;
    // standby command and workgroup switches show red when down, then yellow or green according to
    // their fault state.
    Object obj = null;

    if (isCommandSwitch()) {
                // Command switch
        if (isFaulted()) {
                    obj = (ImageIcon) context.getHandler().getIcon(
                    "/images/34x22-CommandSwitchYellow.gif");
        } else {
                    obj = (ImageIcon) context.getHandler().getIcon(
                    "/images/34x22-CommandSwitchGreen.gif");
        }
    } else if (isStandbyCommand()) {
        // Standby command switch
        if (isUp()) {
            if (isFaulted()) {
                        // up, faulted
                        obj = (ImageIcon) context.getHandler().getIcon(
                        "/images/32x32_Standby_CommandSwitch_yellow.gif");
            } else {
                        // up, not faulted
                        obj = (ImageIcon) context.getHandler().getIcon(
                        "/images/32x32_Standby_CommandSwitch_green.gif");
            }
        } else {
                    // standby command but down
                    obj = (ImageIcon) context.getHandler().getIcon(
                    "/images/32x32_Standby_CommandSwitch_red.gif");
        }
    } else {
                // workgroup switch
        if (isUp()) {
            if (isFaulted()) {
                        obj = (ImageIcon) context.getHandler().getIcon(
                                "/images/34x22-WorkgroupSwitchYellow.gif");
            } else {
                        obj = (ImageIcon) context.getHandler().getIcon(
                                "/images/34x22-WorkgroupSwitchGreen.gif");
            }
        } else {
                    obj = (ImageIcon) context.getHandler().getIcon(
                    "/images/34x22-WorkgroupSwitchRed.gif");
        }
    }

        return (ImageIcon) obj;
    }

    public void updateFeatures() {
        super.updateFeatures();

        // We know which features this switch supports
        // by what we retrieved here.

        String version = getVersion();

        // SA, XP or XU versions drop MAC VLAN filtering. The WC family (WC but neither WC(1) nor
        // WC2) loses the HTTP port entry, gains root guard and trap entries unless it is WC3 or
        // WC4, and gains BPDU guard unless it is WC3.
        if (version.indexOf("SA") != -1 || version.indexOf("XP") != -1 || version.indexOf("XU") != -1)
            menuItems.remove("MAC_Vlan_Filtering");

        if (version.indexOf ("WC") != -1 && version.indexOf ("WC(1)") == -1 && version.indexOf ("WC2") == -1 ){
            menuItems.remove (">Administration>HTTP Port...");

                // Take the WC3's and WC4's out for the root guard and trap
            if (version.indexOf ("WC3") == -1 && version.indexOf ("WC4") == -1 ){
                menuItems.add("STP_Root_Guard_Status");
                menuItems.add("snmp_trap_with_manager");
            }

            // BPDU guard for all but the WC3's.
                if(version.indexOf ("WC3") == -1)
                menuItems.add ("STP_bpdu_guard");
        }

        // Voice support unless SA or XP.
        if(version.indexOf("SA") == -1 && version.indexOf("XP") == -1){
                // Voice VLAN and voice wizard entries are added for any version without SA or XP.
                menuItems.add(">VLAN>Voice VLAN...");
                menuItems.add(">Device>Voice Wizard...");
                menuItems.add(">Device>AVVID Wizards>Voice...");
        }

                // Only when the context is not level restricted do XP, XU, XW or WC(1) versions
                // lose the Device Manager entry.
                if(!context.isLevelRestricted()){
            if(version.indexOf("XP")!= -1 || version.indexOf("XU") != -1 || version.indexOf("XW") != -1 || version.indexOf("WC(1)")!= -1 ){
            menuItems.remove(">Device>Device Manager...");
        }
    }

        // SA versions also drop the NTP round-trip delay entry.
        if((version.indexOf("SA") != -1)){
            menuItems.remove ( "ntp_round_trip_delay" );
        }

    }

    /**
     * Returns the type-specific LED status description for the switch.
     *
     * @param context The context used to check for cancellation
     * @return The ledStatus.
     */
    public PortStatus getLedStatus(HelpSession context) {
    String [] resultz;
    String if_led_status;
    String version;

    version = getVersion();

        // Only the WC family is parsed here. A down switch returns initialised arrays with no
        // colours. Whenever context.isActive() is true, null is returned instead, checked before
        // and after the CLI call and between ports, so callers must handle null.
        if (version.indexOf("WC") != -1 && version.indexOf("WC(1)") == -1 && version.indexOf ("WC2") == -1 ) {
        PortStatus ledStatus = new PortStatus();

        ledStatus.linkUp = false;
        initLedArrays(ledStatus);

                if (isUp() == false) {
                Device.log.debug("CommonSwitch: No LED data because switch is down");
                return ledStatus;
        }

        // no need to block
        if (context.isActive()) {
                return null;
        }

        // One CLI reply carries every LED; on failure, linkUp is set and the reason is stored in
        // description instead of returning null.
        resultz = getCli().getPortLedStatus(getIpAddress(), null, null);

                if (resultz == null || resultz[0] == null) {
            ledStatus.linkUp = true;
            ledStatus.description = "Failed to obtain LEDs for device [" +
                    getName() + "] because CLI failed.";
                    return ledStatus;
        }

        StringTokenizer stringtokenizer = new StringTokenizer(resultz[4].substring(resultz[4].indexOf(':') + 1));
        String [] resultz2 = new String[stringtokenizer.countTokens()];
        for(int ctk = 0; ctk < resultz2.length; ctk++ )
            resultz2[ctk] = stringtokenizer.nextToken();

        StringTokenizer stringtokenizer1 = new StringTokenizer(resultz[6].substring(resultz[6].indexOf(':') + 1));
        String [] resultz3 = new String[stringtokenizer1.countTokens()];
        for(int ct = 0; ct < resultz3.length; ct++)
            resultz3[ct] = stringtokenizer1.nextToken();

        stringtokenizer1 = new StringTokenizer(resultz[7].substring(resultz[7].indexOf(':') + 1));
        String [] resultz4 = new String[stringtokenizer1.countTokens()];
        for(int ct = 0; ct < resultz4.length; ct++)
            resultz4[ct] = stringtokenizer1.nextToken();

            if (context.isActive()) {
            return null;
        }

        // SHUTDOWN values are a special case.
        applyShutdownColors(resultz2, context);

        // PORT status
        if (ledStatus.statuses.length != resultz2.length) {
            // A count that differs from the ports set up by initLedArrays is reported in
            // description with linkUp set, and no colours are copied.
            ledStatus.linkUp = true;
            ledStatus.description =
                                          "Device ["
                                          + getName()
                                          + "] has a port count mismatch. Network: "
                                          + ledStatus.statuses.length
                                          + " LED: "
                                          + resultz2.length + ".";

            return ledStatus;
        }
        // SPEED and DUPLEX
        for(int i = 0; i < resultz2.length; i++) {
            ledStatus.statuses[i] = PortStatus.parseColorCode(resultz2[i]);
            ledStatus.speeds[i] = PortStatus.parseColorCode(resultz4[i]);
            ledStatus.duplexes[i] = PortStatus.parseColorCode(resultz3[i]);
        }

        // Razorstate (match only the initialized razors)
        int portindex = 0;
        // Only module 0 is walked; each gigabit port with a copper GBIC contributes two razor
        // colours in turn, starting at razors index 0.
        for (Iterator j = getModule(0).getPorts().iterator(); j.hasNext();) {
            // Stop early when cancelled
            if (context.isActive()) {
                return null;
            }

            NetworkPort port = (NetworkPort) j.next();
            if (port instanceof GigabitEthernetPort2) {
                Transceiver tr = ((GigabitEthernetPort2) port).getTransceiver();
                if (tr != null && tr instanceof CopperGbic) {
                    String[] razors =
                                getCli().getPlaceholderValues(
                        getIpAddress(),
                        port.getIndex(),
                        port.getNumber());

                                        ledStatus.razors[portindex++] = PortStatus.parseColorCode(razors[0]);
                                        ledStatus.razors[portindex++] = PortStatus.parseColorCode(razors[1]);
                                }
            }
        }

        // RPS LED colour
        if_led_status = resultz[1].substring(resultz[1].indexOf(':') + 1).trim();
        if (!if_led_status.equals("BLACK") && !if_led_status.equals("GREEN") && !if_led_status.equals("AMBER")) {
            if (if_led_status.equals("ALT_GREEN_BLACK")) {
                if_led_status = "BLINKGREEN";
            } else if (if_led_status.equals("ALT_AMBER_BLACK")) {
                if_led_status = "BLINKAMBER";
            } else {
                if_led_status = "BLACK";
            }
        }

        ledStatus.rpsValues[0] = PortStatus.parseColorCode(if_led_status);

        // Always do this after the switch is up.
        refreshStatusMessage();

        return ledStatus;
    } else {
            return super.getLedStatus(context);
    }
    }

}
