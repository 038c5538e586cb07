/*
 * Models a cluster switch whose feature list, kept in menuItems, is shaped by its role, its state
 * and substrings of its software version string. The constructor seeds entries, and updateFeatures
 * runs the base update and then adds or removes entries by version. getCli and getSnmp build their
 * helpers on first use and cache them in the shared cli and snmp fields. getLedStatus reads a
 * multi-line LED report through the CLI helper and turns it into a PortStatus, deferring to the
 * base reader unless the feature list marks the image as running.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.ImageIcon;

public abstract class CommandSwitch extends Device {

    /**
     * The base constructor runs first, so these additions and removals are applied on top of its
     * entries; the two removals cancel any same-named entries it added.
     */
    public CommandSwitch(ClusterData data, HelpSession mainWindow) {
        super(data, mainWindow);
        this.menuItems.add("trunking");
        this.menuItems.add("802Dot1p");
        this.menuItems.add(">Device>IGMP Snooping...");
        this.menuItems.add(">VLAN>VTP...");
        this.menuItems.add(">VLAN>Management VLAN...");
        this.menuItems.add(">Port>EtherChannels...");
        this.menuItems.add(">Device>QoS>Queues...");
        this.menuItems.add(">Device>QoS Queues...");

        this.menuItems.remove(">Device>CGMP...");
        this.menuItems.remove("unknown_macs");
    }
    
    /**
     * Returns null without caching while label is null or empty, so a later call retries once a
     * label exists. Otherwise the helper is built once and reused, and its class is decided from
     * the version at that moment and never revisited.
     */
    public CiscoSwitchCommands getCli() {
        if (cli==null) {
            if ((label==null) || (label.equals(""))) {
                return null;
            }

            // A version containing "EA" anywhere, for example "12.1(9)EA1", selects
            // SwitchCommands; any other version, including one with "WC", gets SwitchCli.
            if (getVersion().indexOf("EA") != -1) {
                cli = new SwitchCommands(label, port, 
                    hostKey, this);
            }
            else
            {
               cli = new SwitchCli(label, port,
					hostKey, this);
            }

        }
        
        return cli;
    }
    
    /**
     * Same lazy pattern as getCli: null while label is null or empty, otherwise one
     * ClusterCommandCLI built from label, port and hostKey and kept in snmp.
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
     * Role is tested before state. A command switch shows only yellow or green by its fault flag,
     * with no down variant, while standby and other switches show red when down, whatever the
     * fault flag, and yellow or green by fault when up.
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
     * Leaves the feature list untouched when the device is down, or when it is neither cluster
     * capable nor of switchType 8; the base update must run before the version edits so they
     * override its entries.
     */
    void updateFeatures() {
        if ((!isUp()) || (!(isClusterCapable()||(switchType==8)))) {
            return;
        }
        super.updateFeatures();
        
      String version = getVersion();
      // Versions containing "EA" get the calhoun II marker that getLedStatus checks, lose the
      // 802Dot1p entry added by the constructor, and gain QoS, security, wizard and EtherChannel
      // entries.
      if ( getVersion().indexOf("EA") != -1)
      {

        this.menuItems.add("is_calhounII_running");
        this.menuItems.remove("802Dot1p");
        
        this.menuItems.add("Secure_Mac_Address");
        this.menuItems.add("Trust Type");
        
        this.menuItems.add(">Device>QoS>Trust Settings...");
        this.menuItems.add(">Device>QoS>Maps...");
        this.menuItems.add(">Device>QoS>Classes...");
        this.menuItems.add(">Device>QoS>Policies...");
        
        this.menuItems.add("Calhoun II Limited Policer Rate Range");
        this.menuItems.add("Calhoun II Limited Policer Burst Range");
        
        this.menuItems.add(">Device>AVVID Wizards>Video...");
        this.menuItems.add(">Device>AVVID Wizards>Data...");
        
        this.menuItems.add(">VLAN>VMPS...");
        
        this.menuItems.add(">Device>ACL...");
        this.menuItems.add(">Device>Security Wizard...");
        this.menuItems.add(">Reports>Resource Monitor...");
        this.menuItems.add("mask_restricted_acl");
        
        this.menuItems.add(">Device>802.1X...");

        this.menuItems.add("ether_channel_status");
        this.menuItems.add("ether_channel_pagp");
        this.menuItems.add("ether-chnl-bal-per-device");
        // Nested version tiers: a version without "EA2" gets these entries, and one that is also
        // not "12.1(9)EA1" gets the inner set too. For example "12.1(9)EA1" receives 4K_Vlan but
        // not snmpv3, and "12.1(6)EA2" receives neither.
        if (version.indexOf("EA2") == -1) {
            this.menuItems.add("4K_Vlan");
            this.menuItems.add(">VLAN>Voice VLAN...");
            this.menuItems.add("multi_access");
            this.menuItems.add("portfast_trunk");
            this.menuItems.add(">Device>AVVID Wizards>Voice...");
            
            this.menuItems.add("STP_bridge_brief_by_default");
            this.menuItems.add("STP_root_brief_by_default");
            this.menuItems.add("STP_detail");
            this.menuItems.add("STP_vla_detail");

            if (version.indexOf("12.1(9)EA1") == -1) {
                 this.menuItems.remove("MAC_Inport_Port");
                 this.menuItems.add("Mac_Single_Outport");
                 this.menuItems.add("Queue 4 As Priority Queue");
                 this.menuItems.add("Class Maps Can Match DSCP");
                 this.menuItems.add("time_range");
                 this.menuItems.add("snmpv3");
                 // crypto_image depends on a live query through the CLI helper for this device's
                 // address, so this step talks to the switch.
                 if (getCli().isK2Software(getIpAddress())) this.menuItems.add("crypto_image");
            }
        }
      
        }
		  // A second, separate version test for MAC-table entries; the "WC" branch below applies
		  // only when the version has no "EA".
		  if ( version.indexOf("EA") != -1)
		  {
		this.menuItems.remove("MAC_Inport_Port");
		this.menuItems.add("secure_mac_not_supported_on_trunk_port");
		this.menuItems.remove("Mac_One_Time_Config");
		this.menuItems.remove("MAC_Clear_Non_Dynamic");
		this.menuItems.add("Mac_Preserve_Dynamic");
		this.menuItems.add("MAC_Dynamic_Aging");
		this.menuItems.add("portsecurity_actions");

		}
      else if (version.indexOf("WC") != -1)
      {
		this.menuItems.add("Mac_All_Input_Port");
		this.menuItems.add("Mac_Single_Outport");
		this.menuItems.remove("Mac_One_Time_Config");
      }

      // The Device Manager entry is dropped only when the context is not level restricted and the
      // version contains "WC(1)".
      if ( !context.isLevelRestricted() && version.indexOf("WC(1)") != -1)
      {
		  this.menuItems.remove(">Device>Device Manager...");
      }

        this.menuItems.add(">Administration>Users and Passwords...");
    }

	// Reads the LED report from the CLI when the calhoun II image is running
public PortStatus getLedStatus(HelpSession hs) {
               // Versions whose feature list lacks is_calhounII_running, which updateFeatures adds
               // for "EA" versions, use the inherited LED reader.
               if (!accepts("is_calhounII_running")) {
                return super.getLedStatus(hs);
            }
	    // Results: linkUp false when the switch is down, linkUp true with a description when the
	    // report fails or the port counts differ, null when hs reports active, and filled arrays
	    // otherwise.
	    PortStatus ps = new PortStatus();

    ps.linkUp = false;

        // Runs before any early return, so every PortStatus handed back has passed through
        // initLedArrays.
        initLedArrays(ps);

    if (!isUp()) {
       log.debug("CommonSwitch: No LED data because switch is down");
       return ps;
    }

    // hs.isActive() is checked before the CLI call, after parsing and before each per-port query;
    // a true result abandons the work and returns null, discarding anything filled so far.
    if (hs.isActive()) {
        return null;
    }

    // Report lines are used by position: 1 holds the RPS value, 2 the port statuses, 4 the duplex
    // values and 5 the speeds. Each is cut after its first ':' and split on whitespace, so "x:
    // GREEN AMBER BLACK" gives three tokens, one per port; a line with no ':' is tokenized whole
    // because indexOf returns -1.
    String[] str = getCli().getPortLedStatus(getIpAddress(),"all",getTypeName());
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
                new java.util.StringTokenizer(str[2].substring(str[2].indexOf(':') + 1));

        String[] portstatus = new String[portst_str.countTokens()];

        for(int i = 0; i < portstatus.length; i++) {
          portstatus[i] = portst_str.nextToken();
        }

        java.util.StringTokenizer portdx_str =
                new java.util.StringTokenizer(str[4].substring(str[4].indexOf(':') + 1));

        String[] portduplex = new String[portdx_str.countTokens()];

        for(int i = 0; i < portduplex.length; i++) {
          portduplex[i] = portdx_str.nextToken();
        }

        java.util.StringTokenizer portsp_str =
                new java.util.StringTokenizer(str[5].substring(str[5].indexOf(':') + 1));
                                                              
        String[] portspeed = new String[portsp_str.countTokens()];

        for(int i = 0; i < portspeed.length; i++) {
          portspeed[i] = portsp_str.nextToken();
        }

        if (hs.isActive()) return null;

     // Applied to the raw status tokens before parsing, so any changes it makes carry into the
     // parsed statuses.
     applyShutdownColors(portstatus, hs);

      // Compares the length of ps.statuses with the number of status tokens; for example 24
      // against 26 yields a description ending "Network: 24 LED: 26." and leaves every array
      // unparsed.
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

      // Module 0 ports are walked in order, so with two copper GBIC ports the values fill
      // razors[0] to razors[3] in port order.
      Iterator netPorts = getModule(0).getPorts().iterator();

      NetworkPort np     = null;
      int              razIdx = 0;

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

        // Only BLACK, GREEN and AMBER pass through unchanged; the two alternating values are
        // mapped to blinking names, for example ALT_AMBER_BLACK becomes BLINKAMBER, before
        // parseColorCode sees them.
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

        // Reached only on the full success path; every early return above skips
        // refreshStatusMessage.
        refreshStatusMessage();
        return ps;
    }
}
