package unnamed;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * Base class for the Panel Switches 
 */
abstract public class CommonSwitchPanel extends Device 
{
  /**
   * Add and remove order matters here. Port security and the MAC items removed below are added
   * back in buildMenu for versions that support them. Items added twice stay as duplicate add
   * calls.
   */
  public CommonSwitchPanel(ClusterData cluster, 
                        HelpSession        session) 
  {
    super(cluster, session);

    // Add menu items.
    menuItems.add(">CMS>Interaction Mode");
    // Add trunking item.
    menuItems.add("trunking");

    menuItems.add("is_vegas_switch");
    menuItems.add("suppression_level");

    // Remove port security.
    menuItems.remove(">Port>Port Security...");

        menuItems.add(">Device>IGMP Snooping...");
        menuItems.add(">Device>ACL..." );
        menuItems.add(">Device>Security Wizard..." );

    menuItems.add(">VLAN>VLAN Maps...");

    // Add ether channel menu items.
    menuItems.add(">Port>EtherChannels...");
    // Add ether channel status menu items.
    menuItems.add("ether_channel_status");
    // Add ether channel status pagp items.
    menuItems.add("ether_channel_pagp");
    // Add chnl balance per device item.
    menuItems.add("ether-chnl-bal-per-device");
    menuItems.add(">Reports>QoS Graphs...");
        menuItems.add( ">Device>QoS>Classes..." );
        menuItems.add( ">Device>QoS>Enable/Disable..." );
        menuItems.add( ">Device>QoS>Maps..." );
        menuItems.add( ">Device>QoS>Statistics..." );
        menuItems.add( ">Device>QoS>Aggregate Policers..." );
        menuItems.add( ">Device>QoS>Policies..." );
        menuItems.add( ">Device>QoS>Queues..." );
        menuItems.add( ">Reports>QoS Reports..." );
        menuItems.add( ">Device>QoS>Trust Settings..." );

    // Add QoS feature items.
    menuItems.add("Queue 4 As Priority Queue");
    menuItems.add("Trust Type");
    menuItems.add("Trust Per QoS Class Map");
    menuItems.add("DSCP Values 0-63 Supported");
    menuItems.add("DSCP Mutation Table");
    menuItems.add("Class Maps Can Match DSCP");
    menuItems.add("IP Precedence");
    menuItems.add("Policed Down DSCP Mapping");
    menuItems.add("Egress QoS Policy");
    menuItems.add("Per-Interface Queue Configuration");
        menuItems.add( "AVVID Data Wizard Source and Destination IP Addresses" );

    menuItems.add(">Device>AVVID Wizards>Video...");
	menuItems.add(">Device>AVVID Wizards>Data...");
    menuItems.add(">Device>STP Backbone Fast...");
	menuItems.add(">Device>Fallback Bridging...");
	menuItems.add(">Reports>Fallback Bridging...");
    menuItems.add(">Device>IGMP Snooping...");
    menuItems.add("port_uplinkfast");
        menuItems.add(">VLAN>VMPS...");
        menuItems.add("Mac_Preserve_Dynamic");
        menuItems.add("MAC_Dynamic_Aging");
        menuItems.remove("Secure_Mac_Address");
        menuItems.remove("MAC_Inport_Port");
        menuItems.remove("Mac_One_Time_Config");
        menuItems.remove("MAC_Clear_Non_Dynamic");
        menuItems.add("secure_mac_not_supported_on_trunk_port");
  }//end constructor

  /**
   * super.buildMenu runs first so these items come after the inherited ones. Nothing is added
   * unless the device is up and either cluster capable or of switchType 8.
   */
  void buildMenu() {
    super.buildMenu();

    // Get device version string.
    String version;

    // Check device status.
    if (isUp()) {
      // Check if the device support cluster.
      if (isClusterCapable() || (switchType == 8)) {
        // Get device IOS status.
        if (getState().isSmi()) {
          // Check device version.
          int result =
             VersionParser.parse(getCliClient().getVersion(getIpAddress()))
                          .compareTo("12.1(11)EA1");

          // Routing items are added only when the result is exactly 1 or 0. Any other value skips
          // them.
          if ((result == 1) || (result == 0)) {
            // Add routing menu items.
                    menuItems.add("is_layer_3");
                    menuItems.add(">Device>IP Routing>Protocols...");
                    menuItems.add(">Device>IP Routing>Static Routing...");
                    menuItems.add( ">Device>IP Routing>Equal- and Unequal-Cost Routing..." );
                    menuItems.add("rip");
                    menuItems.add(">Reports>Router Reports...");
          }
        } else if (getState().isEmi()) {
          // Add routing menu items.
            menuItems.add("is_layer_3");
            menuItems.add( ">Device>Router Redundancy..." );
            menuItems.add( ">Reports>Router Redundancy..." );
            menuItems.add(">Reports>Multicast Report...");
            menuItems.add( ">Device>IP Multicast Routing..." );
            menuItems.add( ">Device>IP Multicast Wizard..." );
            menuItems.add( ">Device>IP Routing>Protocols..." );
            menuItems.add( ">Device>IP Routing>Static Routing..." );
                    menuItems.add( ">Device>IP Routing>Equal- and Unequal-Cost Routing..." );
                    menuItems.add("rip");
                    menuItems.add("igrp");
                    menuItems.add("eigrp");
                    menuItems.add("ospf");
                    menuItems.add(">Reports>Router Reports...");
        }

        // Get device version string.
        version = getVersion();

        // Check device version.
        if ((version.indexOf("EA1") != -1) &&
            (version.indexOf("(4)EA1") == -1) &&
            (version.indexOf("(6)EA1") == -1)) {
          // Add 802.1X support menu item.
          menuItems.add(">Device>802.1X...");
        }

        // Check device version.
        if ((version.indexOf("12.1(4)EA1") == -1) &&
            (version.indexOf("12.1(6)EA1") == -1)) {
          // Add port security menu item.
          menuItems.add(">Port>Port Security...");
                menuItems.add("Secure_Mac_Address");
                menuItems.add("portsecurity_actions");

          // The checks nest, so each inner block also needs the outer exclusions. Voice VLAN and
          // STP items need a version other than (4), (6) and (8)EA1. VLAN, time_range and snmpv3
          // also exclude (9)EA1. "12.1(11)EA1" passes every check.
          if (version.indexOf("12.1(8)EA1") == -1) {
            menuItems.add("4K_Vlan");
            menuItems.add("per_port_acl_only_ingress");
            menuItems.add(">VLAN>Voice VLAN...");
            menuItems.add("multi_access");
            menuItems.add("portfast_trunk");
                    menuItems.add(">Device>AVVID Wizards>Voice...");
            menuItems.add("STP_bridge_brief_by_default");
            menuItems.add("STP_root_brief_by_default");
            menuItems.add("STP_detail");
            menuItems.add("STP_vla_detail");

            if (version.indexOf("12.1(9)EA1") == -1) {
              menuItems.add("VLAN");
              menuItems.add("time_range");
              menuItems.add("snmpv3");

              if (getCliClient().isK2Software(getIpAddress())) {
                menuItems.add("crypto_image");
              }//end if
            }//end if
          }//end if
        }//end if

                // Add user and password menu item.
                menuItems.add(">Administration>Users and Passwords...");
      }//end if
    }//end if
  }//end method buildMenu

  /**
   * Returns the CLI client of this switch, created on first use.
   */
  public CiscoSwitchCommands getCliClient() {
    // Returns null while the label is null or empty. In that case no client is stored, so the next
    // call tries again.
    if (cli == null) {
      if (label == null || label.equals("")) {
	return null;
      }//end if
      cli = new SwitchDevice2(label,port,hostKey, this);
    }//end if

    return cli;
  }//end method getCliClient

  /**
   * Delegates, so getCli and getCliClient always return the same instance.
   */
  public CiscoSwitchCommands getCli() {
    return getCliClient();
  }



  public ModulePanel2 getStatusPanel()
  {
    return null;
  }

  /**
   * Gets the appropriate image to show in the map depending on 
   *  the health status of the device and whether it is the 
   *  commander or not 
   */
  public ImageIcon getAltIcon()
  {
    ImageIcon image = null;

    // A command switch picks its icon from the fault state only, never from isUp, so it is never
    // shown red. Standby and member switches show red whenever they are down.
    if (isCommandSwitch()) {
      if ( isFaulted() ) {
        image = (ImageIcon) context.getHandler().loadIcon("/images/32x32-VegasCommand_yellow.gif");
      } else {
        image = (ImageIcon) context.getHandler().loadIcon("/images/32x32-VegasCommand_green.gif");
      }

    } else if (isStandbyCommand()) {
      if ( isUp() ) {
        if ( isFaulted() ) {
          image = (ImageIcon) context.getHandler().loadIcon( "/images/32x32_MLS_StandbyCommand_yellow.gif");
        } else {
          image = (ImageIcon) context.getHandler().loadIcon( "/images/32x32_MLS_StandbyCommand_green.gif");
        }
      } else {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/32x32_MLS_StandbyCommand_red.gif");
      }

    } else {
      if ( isUp() ) {
        if ( isFaulted() ) {
          image = (ImageIcon) context.getHandler().loadIcon("/images/32x32-Vegas_yellow.gif");
        } else {
          image = (ImageIcon) context.getHandler().loadIcon("/images/32x32-Vegas_green.gif");
        }
      } else {
        image = (ImageIcon) context.getHandler().loadIcon("/images/32x32-Vegas_red.gif");
      }
    }

    return image;
  }


  /**
   * Gets the small image of the device depending on the health
   *  status of the device and whether it is the commander or not 
   */
  public ImageIcon getIcon()
  {
    ImageIcon image = null;

    if (isCommandSwitch()) {
      if ( isFaulted() ) {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/16x16_L3CommanderYellow.gif");
      } else {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/16x16_L3CommanderGreen.gif") ;
      }

    } else if (isStandbyCommand()) {
      if ( isUp() ) {
        if ( isFaulted() ) {
          image = (ImageIcon) context.getHandler().loadIcon( "/images/16x16_MLS_StandbyCommand_yellow.gif");
        } else {
          image = (ImageIcon) context.getHandler().loadIcon("/images/16x16_MLS_StandbyCommand_green.gif");
        }
      } else {
        image = (ImageIcon) context.getHandler().loadIcon("/images/16x16_MLS_StandbyCommand_red.gif");
      }

    } else {
      if ( isUp() ) {
        if ( isFaulted() ) {
          image = (ImageIcon) context.getHandler().loadIcon("/images/16x16_L3MemberYellow.gif");
        } else {
          image = (ImageIcon) context.getHandler().loadIcon("/images/16x16_L3MemberGreen.gif");
        }
      } else {
        image = (ImageIcon) context.getHandler().loadIcon("/images/16x16_L3MemberRed.gif");
      }
    }

    return image;
  }//end method getSmallIcon


  /**
   *   Returns the status of the port LEDs, read through the CLI
   *   unless the device runs 12.1(4)EA1 or 12.1(6)EA1 
   */
  public PortStatus getLedStatus(HelpSession help)
  {
    // Older versions use the inherited LED status.
    if ((getVersion().indexOf("12.1(4)EA1") != -1) ||
        (getVersion().indexOf("12.1(6)EA1") != -1)) {
      return super.getLedStatus(help);
    }//end if

    // Callers tell results apart as follows. A null return means help is active. linkUp true with
    // a description means the CLI failed or the port counts did not match. Otherwise the LED
    // arrays are filled.
    PortStatus portStatus = new PortStatus();
    portStatus.linkUp = false;
    initLedArrays(portStatus);

    // A down switch gets the empty status, not null. It is checked before help so that case never
    // reaches the CLI.
    if (!isUp()) {
      Device.log.log("CommonSwitch: No LED data because switch is down");
      return portStatus;
    }//end if

    // Check if help active.
    if (help.isActive()) {
      return null;
    }

    String[] stattoks =
      getCliClient().getPortLedStatus(getIpAddress(), "all", getTypeName());

    // stattoks must hold at least 6 entries: index 1 is RPS, 2 port statuses, 4 duplexes and 5
    // speeds. Only entry 0 is checked for null.
    if ((stattoks == null) || (stattoks[0] == null)) {
      // CLI failed.
            portStatus.description = "Failed to obtain LEDs for device [" + getName() + "] because CLI failed.";
            portStatus.linkUp = true;
      return portStatus;
    }//end if

    // Extract port status, and duplexes and speeds string.
    String portStatusString = stattoks[2];
    String duplexString = stattoks[4];
    String speedString = stattoks[5];

    // Each field is read as the text after its first colon, split on whitespace. For example "x:
    // GREEN AMBER" gives ["GREEN", "AMBER"]. With no colon, indexOf gives -1 and the whole string
    // is split.
    StringTokenizer tokenizer =
                        new StringTokenizer(
                                portStatusString.substring(
                                    portStatusString.indexOf(':') + 1));
    String[] statuses = new String[tokenizer.countTokens()];
    for (int index = 0; index < statuses.length; index++) {
      statuses[index] = tokenizer.nextToken();
    }

    tokenizer =
      new StringTokenizer(duplexString.substring(duplexString.indexOf(':') + 1));

    String[] duplexes = new String[tokenizer.countTokens()];
    for (int index = 0; index < duplexes.length; index++) {
      duplexes[index] = tokenizer.nextToken();
    }

    tokenizer =
      new StringTokenizer(speedString.substring(speedString.indexOf(':') + 1));

    String[] speeds = new String[tokenizer.countTokens()];
    for (int index = 0; index < speeds.length; index++) {
      speeds[index] = tokenizer.nextToken();
    }

    // Check if help active.
    if (help.isActive()) {
      return null;
    }//end if

    // Mark shutdown marks.
    applyShutdownColors(statuses, help);

    // Check port count mismatch.
    if (portStatus.statuses.length != statuses.length) {
      portStatus.linkUp = true;
      portStatus.description = "Device [" + getName() + "] has a port " +
                               "count mismatch. Network: " +
                               portStatus.statuses.length + " LED: " +
                               statuses.length + ".";

      return portStatus;
    }//end if

    // Put values in corresponding values container.
    for (int index = 0; index < statuses.length; index++) {
      portStatus.statuses[index] = PortStatus.parseColorCode(statuses[index]);
      portStatus.speeds[index] = PortStatus.parseColorCode(speeds[index]);
      portStatus.duplexes[index] = PortStatus.parseColorCode(duplexes[index]);
    }//end for

    // Read the LED colors of copper GBIC ports.
    int counter = 0;
    // Only module 0 is scanned. Each copper GBIC port fills two razor slots in port order, so
    // razors needs room for two entries per such port.
    Iterator ports = getModule(0).getPorts().iterator();

    while (ports.hasNext()) {
      if (help.isActive()) {
        return null;
      }//end if

      NetworkPort port = (NetworkPort) ports.next();

      // Check for LED / Port mark 
      if (port instanceof GigabitEthernetPort2) {
        GigabitEthernetPort2 gbicPort = (GigabitEthernetPort2) port;
        Transceiver gbic = gbicPort.getTransceiver();

        if ((gbic != null) && (gbic instanceof CopperGbic)) {
          // Renew Port Razors
          String[] colors = getCliClient().getPlaceholderValues(getIpAddress(),
                                                   port.getIndex(),
                                                   port.getNumber());
          portStatus.razors[counter++] = 
              PortStatus.parseColorCode(colors[0]);
          portStatus.razors[counter++] = 
              PortStatus.parseColorCode(colors[1]);
        }//end if
      }//end if
    }//end while

    // Set the LED RPS color.
    String rpsLedStatus =
                            rpsLedStatus =
                                stattoks[1].substring(stattoks[1].indexOf(':') + 1).trim();

    // Only BLACK, GREEN and AMBER are kept as they are. The two alternating values map to blinking
    // colours, and any other value shows as BLACK.
    if (!rpsLedStatus.equals("BLACK") &&
        !rpsLedStatus.equals("GREEN") &&
        !rpsLedStatus.equals("AMBER")) {
      if (rpsLedStatus.equals("ALT_GREEN_BLACK")) {
        rpsLedStatus = "BLINKGREEN";
      } else if (rpsLedStatus.equals("ALT_AMBER_BLACK")) {
        rpsLedStatus = "BLINKAMBER";
      } else {
        rpsLedStatus = "BLACK";
      }//end if
    }//end if

    portStatus.rpsValues[0] = PortStatus.parseColorCode(rpsLedStatus);

    // Reached only on the full success path. Early returns skip the status message refresh.
    refreshStatusMessage();

    return portStatus;
  }
}//end class CommonSwitchPanel
