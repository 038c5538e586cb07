/*
 * Models a switch whose feature list in menuItems is tuned to its software version string. The
 * constructor seeds entries, updateFeatures runs the base update and then adds or removes entries
 * by version substrings, and accepts answers two items itself. getCli picks one of two CLI helper
 * classes by the same "WC" test that getLedStatus uses to decide whether to read LEDs itself or
 * defer to the base class. Helpers are created on first use and cached in the shared cli and snmp
 * fields.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.ImageIcon;

public abstract class WorkgroupSwitch extends Device {

    /**
     * The base constructor runs first; these edits then add VMPS, management VLAN, EtherChannel
     * and CGMP entries and cancel any STP Backbone Fast entry it added.
     */
    public WorkgroupSwitch(ClusterData data, HelpSession mainWindow) {
        super(data, mainWindow);
        
        this.menuItems.add(">VLAN>VMPS...");
        this.menuItems.add(">VLAN>Management VLAN...");

        this.menuItems.add(">Port>EtherChannels...");
        this.menuItems.add(">Device>CGMP...");
        
        this.menuItems.remove(">Device>STP Backbone Fast...");
    }

    /**
     * Null is returned uncached while label is null or empty. A version with "WC" but neither
     * "WC(1)" nor "WC2", such as "12.0(5)WC3", gets SwitchInterfaceQuery; "12.0(5)WC(1)",
     * "12.0(5)WC2" and versions without "WC" get SwitchCli2. The choice is fixed once cached.
     */
    public CiscoSwitchCommands getCli() {
        if (cli==null) {
            if ((label==null) || (label.equals(""))) {
                return null;
            }            
            String version = getVersion();
            if ((version.indexOf("WC")!=-1) && 
                (version.indexOf("WC(1)")==-1) &&
                (version.indexOf("WC2")==-1)) {                
                cli = new SwitchInterfaceQuery(label, port, hostKey,this);
            }
            else {
                cli = new SwitchCli2(label, port, hostKey,this);
            }
        }
        return cli;
    }
    
    /**
     * Same lazy, label-gated pattern as getCli, cached in snmp.
     */
    public ClusterCommandCLI getSnmp() {
        if (snmp==null) {
            if ((label==null) || (label.equals(""))) {
                return null;
            }
            snmp = new ClusterCommandCLI(label, port, hostKey);
        }
        return snmp;
    }
       
    public ModulePanel2 getPainter() {
        return null;
    }

    /**
     * port_uplinkfast is matched case-insensitively against "wc", so "WC" and "wc" both qualify;
     * 802Dot1p needs a live CLI query; anything else goes to the base.
     */
    public boolean accepts(String menuItem) {
        if (menuItem.equals("port_uplinkfast")) {
            return (getVersion().toLowerCase().indexOf("wc") != -1);
        }
        else if (menuItem.equals("802Dot1p")) {
            return isDot1pSupported();
        }
        return super.accepts(menuItem);
    }

    /**
     * Reads the version from the switch through the CLI helper on each call rather than using
     * getVersion(). XP and XU match case-sensitively, WC in any case, and the trunking flag must
     * also be set: "12.0(5)XU" with trunking false gives false.
     */
    public boolean isDot1pSupported() {
        String temp = getCli().getVersion(ipAddress);
        if( (( temp.indexOf("XP") != -1) || (temp.indexOf("XU") != -1) || 
             ((temp.toUpperCase()).indexOf("WC") != -1) ) && trunking )
        {
            return true;
        }
        return false;
    }

    /**
     * Same role-first rule as the command switch class: command role shows yellow or green by
     * fault only, while standby and other roles show red when down and yellow or green by fault
     * when up.
     */
    public ImageIcon getAltIcon() {
        ImageIcon dev = null;

        if (isCommandSwitch()) {
            if (isFaulted()) {
                dev = (ImageIcon)context.getHandler().getIcon("/images/34x22-CommandSwitchYellow.gif");
            }
            else {
                dev = (ImageIcon)context.getHandler().getIcon("/images/34x22-CommandSwitchGreen.gif");
            }        
        } 
        else if (isStandbyCommand()) {
            if (isUp()) {
                if (isFaulted()) {
                    dev = (ImageIcon)context.getHandler().getIcon("/images/32x32_Standby_CommandSwitch_yellow.gif");
                }
                else {
                    dev = (ImageIcon)context.getHandler().getIcon("/images/32x32_Standby_CommandSwitch_green.gif");
                }
            }
            else {
                dev = (ImageIcon)context.getHandler().getIcon("/images/32x32_Standby_CommandSwitch_red.gif");
            }        
        }
        else {
            if (isUp()) {
                if (isFaulted()) {
                    dev = (ImageIcon)context.getHandler().getIcon("/images/34x22-WorkgroupSwitchYellow.gif");
                }
                else {
                    dev = (ImageIcon)context.getHandler().getIcon("/images/34x22-WorkgroupSwitchGreen.gif");
                }
            } 
            else {
                dev = (ImageIcon)context.getHandler().getIcon("/images/34x22-WorkgroupSwitchRed.gif");
            }            
        }
        return dev;
    }

    /**
     * No up or cluster check guards this override, so it edits the list whenever called; the base
     * update runs first so these edits take precedence.
     */
    public void updateFeatures() {
        super.updateFeatures();
				String version = getVersion();
        // Any of SA, XP or XU removes MAC_Vlan_Filtering.
        if( (version.indexOf("SA") != -1) || (version.indexOf("XP") != -1) || (version.indexOf("XU") != -1) )
        {
            this.menuItems.remove("MAC_Vlan_Filtering");
        }

        // Tiered rules for versions with "WC" but neither "WC(1)" nor "WC2": all lose HTTP Port;
        // root guard and trap entries need neither WC3 nor WC4; bpdu guard needs only the absence
        // of WC3. So "WC3" gains none of the three, "WC4" gains only bpdu guard and "WC5" gains
        // all three.
        if( (version.indexOf("WC") != -1) &&
                (version.indexOf("WC(1)") == -1) && (version.indexOf("WC2") == -1) )
        {
            this.menuItems.remove(">Administration>HTTP Port...");
            if( (version.indexOf("WC3") == -1) && (version.indexOf("WC4") == -1) )
            {
                this.menuItems.add("STP_Root_Guard_Status");
                this.menuItems.add("snmp_trap_with_manager");
            }
            if( version.indexOf("WC3") == -1)
            {
                this.menuItems.add("STP_bpdu_guard");
            }
        }

        // Voice entries are added unless the version has SA or XP, so an XU or WC version gets
        // them.
        if ( (version.indexOf("SA") == -1) && (version.indexOf("XP") == -1) ) {
            this.menuItems.add(">VLAN>Voice VLAN...");
            this.menuItems.add(">Device>Voice Wizard...");
            this.menuItems.add(">Device>AVVID Wizards>Voice...");
        }
        // Device Manager is removed only when the context is not level restricted and the version
        // has XP, XU, XW or WC(1).
        if( !context.isLevelRestricted() &&
                ((version.indexOf("XP") != -1) || (version.indexOf("XU") != -1) ||
                (version.indexOf("XW") != -1) || (version.indexOf("WC(1)") != -1)))
        {
            this.menuItems.remove(">Device>Device Manager...");
        }
    }

    // Reads the LED report from the CLI for the newer WC images
    public PortStatus getLedStatus(HelpSession hs) {
        // Same version test as getCli: only versions that would get SwitchInterfaceQuery read the
        // LED report here; the rest use the inherited reader.
        String version = getVersion();
        if( (version.indexOf("WC")!=-1) &&
                (version.indexOf("WC(1)")==-1) && (version.indexOf("WC2")==-1) )
        {
            // Returns linkUp false when down, null when hs reports active, linkUp true with a
            // description on report failure or port count mismatch, and filled arrays otherwise;
            // initLedArrays runs before any of these returns.
            PortStatus ps = new PortStatus();

            ps.linkUp = false;

            initLedArrays(ps);

            if (!isUp()) {
               log.debug("CommonSwitch: No LED data because switch is down");
               return ps;
            }

            if (hs.isActive()) {
                return null;
            }

            String str[] = null;
            str = getCli().getPortLedStatus(getIpAddress(),null,null);
            if ((str == null) || (str[0] == null))
            {
                ps.linkUp = true;
                ps.description=
                new StringBuffer()
                  .append("Failed to obtain LEDs for device [").append(getName())
                  .append("] because CLI failed.")
                  .toString();

                return ps;
            }

                java.util.StringTokenizer portst_str =
                    new java.util.StringTokenizer(str[4].substring(str[4].indexOf(':') + 1));

            String[] portstatus = new String[portst_str.countTokens()];

            for(int i = 0; i < portstatus.length; i++) {
              portstatus[i] = portst_str.nextToken();
            }

            java.util.StringTokenizer portdx_str =
                    new java.util.StringTokenizer(str[6].substring(str[6].indexOf(':') + 1));

            String[] portduplex = new String[portdx_str.countTokens()];

            for(int i = 0; i < portduplex.length; i++) {
              portduplex[i] = portdx_str.nextToken();
            }

            java.util.StringTokenizer portsp_str =
                    new java.util.StringTokenizer(str[7].substring(str[7].indexOf(':') + 1));

            String[] portspeed = new String[portsp_str.countTokens()];

            for(int i = 0; i < portspeed.length; i++) {
              portspeed[i] = portsp_str.nextToken();
            }

            if (hs.isActive()) return null;

            // Shutdown colors are applied to the raw tokens before the count check and parsing.
            applyShutdownColors(portstatus, hs);

              // Only the status token count is compared with ps.statuses; for example 12 against
              // 14 returns a description ending "Network: 12 LED: 14." with nothing parsed.
              if (ps.statuses.length != portstatus.length) {

                ps.linkUp = true;
                ps.description =
                   new StringBuffer()
                    .append("Device [").append(getName())
                    .append("] has a ")
                    .append("port count mismatch. Network: ")
                    .append(ps.statuses.length)
                    .append(" LED: ")
                    .append(portstatus.length)
                    .append(".")
                    .toString();

                return ps;
              }

            for (int i =0; i < portstatus.length ; i++) {
                ps.statuses[i] = PortStatus.parseColorCode(portstatus[i]);
                ps.speeds[i] = PortStatus.parseColorCode(portspeed[i]);
                ps.duplexes[i] = PortStatus.parseColorCode(portduplex[i]);
            }

            // Razors fill in module 0 port order; hs.isActive() is checked before each port
            // because each qualifying port needs its own CLI query.
            Iterator netPorts = getModule(0).getPorts().iterator();

            NetworkPort np     = null;
            int         razIdx = 0;

            String[] pstr = null;

            // each copper GBIC port contributes two razor LED values
            while(netPorts.hasNext()) {
                if (hs.isActive()) return null;
                Object tempObj = netPorts.next();
                np = (NetworkPort)tempObj;
                if (tempObj instanceof GigabitEthernetPort2) {
                    GigabitEthernetPort2 gbe = (GigabitEthernetPort2)tempObj;
                    Transceiver xcv = gbe.getTransceiver();
                    if ((xcv!=null) && (xcv instanceof CopperGbic)) {
                        pstr = getCli().getPlaceholderValues(getIpAddress(), np.getIndex(),
                                                np.getNumber());
                        ps.razors[razIdx++] = PortStatus.parseColorCode(pstr[0]);
                        ps.razors[razIdx++] = PortStatus.parseColorCode(pstr[1]);
                    }
                }
            }

            String rpsAn = str[1].substring(str[1].indexOf(':') + 1).trim();

            // BLACK, GREEN and AMBER pass unchanged, the two alternating values become blink
            // names, and anything else falls to BLACK.
            if (!rpsAn.equals("BLACK") &&
                !rpsAn.equals("GREEN") &&
                !rpsAn.equals("AMBER")) {
              if (rpsAn.equals("ALT_GREEN_BLACK")) {
                rpsAn = "BLINKGREEN";
              }
              else if (rpsAn.equals("ALT_AMBER_BLACK")) {
                rpsAn = "BLINKAMBER";
              }
              else {
                // This will make it look like RPS is OFF
                rpsAn = "BLACK";
              }
            }

            ps.rpsValues[0] = PortStatus.parseColorCode(rpsAn);

            // Only the success path refreshes the status message.
            refreshStatusMessage();
            return ps;
        }
        else
        {
            return super.getLedStatus(hs);
        }
    }

}
