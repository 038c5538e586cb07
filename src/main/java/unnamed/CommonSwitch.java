/*
 * Base for cluster member switches that talk through a lazily created command object, pick status
 * icons from role, reachability and fault state, and extend the feature list with a fixed set of
 * names. getLedStatus queries the CLI for LED text lines and turns them into a PortStatus whose
 * port arrays must match the LED token count. Callers of getExtraMenuItems and getLedStatus depend
 * on getCli returning an object, which needs a non-empty label.
 */
package unnamed;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public abstract class CommonSwitch extends CommandSwitch
{
  public CommonSwitch(ClusterData clusterData, HelpSession context)
  {
    super(clusterData, context);
  }

  /**
   * Creates the command object once, on first call, and keeps it in the cli field; while the label
   * is null or empty nothing is created and null is returned.
   */
  public SwitchCommands getCli()
  {
    if(cli==null)
    {
      if(label==null || label.equals("")) return null;
      cli = new LreCommands(label,port,hostKey,this);
    }
    return (SwitchCommands) cli;
  }

  /**
   * Chooses the 32-pixel icon: a command switch is yellow when faulted and green otherwise,
   * whatever its up state; a standby command switch is red when down, else yellow or green by
   * fault; any other switch follows that same down-red, faulted-yellow, else-green rule.
   */
  public ImageIcon getAltIcon()
  {
    ImageIcon icon = null;

    if(isCommandSwitch())
    {
      if(isFaulted())
        icon = (ImageIcon)context.getHandler().getIcon("/images/32x32-KonaCommandSwitch_yellow.gif");
      else
        icon = (ImageIcon)context.getHandler().getIcon("/images/32x32-KonaCommandSwitch_green.gif");
    }
    else if(isStandbyCommand())
    {
      if(isUp())
        if(isFaulted())
          icon = (ImageIcon)context.getHandler().getIcon("/images/32x32_LRE_StandbyCommand_yellow.gif");
        else
          icon = (ImageIcon)context.getHandler().getIcon("/images/32x32_LRE_StandbyCommand_green.gif");
      else
        icon = (ImageIcon)context.getHandler().getIcon("/images/32x32_LRE_StandbyCommand_red.gif");
    }
    else if(isUp())
    {
      if(isFaulted())
        icon = (ImageIcon)context.getHandler().getIcon("/images/32x32-KonaMemberSwitch_yellow.gif");
      else
        icon = (ImageIcon)context.getHandler().getIcon("/images/32x32-KonaMemberSwitch_green.gif");
    }
    else
    {
      icon = (ImageIcon)context.getHandler().getIcon("/images/32x32-KonaMemberSwitch_red.gif");
    }

    return icon;
  }

  /**
   * Same decision order as getAltIcon, returning 16-pixel images instead.
   */
  public ImageIcon getIcon()
  {
    ImageIcon icon = null;

    if(isCommandSwitch())
    {
      if(isFaulted())
        icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_L2LRECommanderYellow.gif");
      else
        icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_L2LRECommanderGreen.gif");
    }
    else if(isStandbyCommand())
    {
      if(isUp())
        if(isFaulted())
          icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_LRE_StandbyCommand_yellow.gif");
        else
          icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_LRE_StandbyCommand_green.gif");
      else
        icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_LRE_StandbyCommand_red.gif");
    }
    else if(isUp())
    {
      if(isFaulted())
        icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_L2LREMemberYellow.gif");
      else
        icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_L2LREMemberGreen.gif");
    }
    else
    {
      icon = (ImageIcon)context.getHandler().getIcon("/images/16x16_L2LREMemberRed.gif");
    }

    return icon;
  }

  /**
   * Only a switch that is up and either cluster capable or of type 8 gets features; otherwise both
   * the base update and the changes below are skipped.
   */
  void updateFeatures() {

    if(!isUp() || (!isClusterCapable() && switchType != 8)) {
        return;
    }

        // The base step runs first, so the additions and removals below act on whatever it put in
        // menuItems.
        super.updateFeatures();

        menuItems.add("is_calhounII_running");
        menuItems.remove("802Dot1p");
        menuItems.add("Secure_Mac_Address");
        menuItems.add("Trust Type");

        menuItems.add(">Device>QoS>Trust Settings...");
        menuItems.add(">Device>QoS>Maps...");
        menuItems.add(">Device>QoS>Classes...");
        menuItems.add(">Device>QoS>Policies...");
        menuItems.add("Calhoun II Limited Policer Rate Range");
        menuItems.add("Calhoun II Limited Policer Burst Range");
        menuItems.add(">Device>AVVID Wizards>Video...");
        menuItems.add(">Device>AVVID Wizards>Data...");

        menuItems.add(">VLAN>VMPS...");

        menuItems.add(">Device>ACL...");

        menuItems.add(">Device>Security Wizard...");

        menuItems.add(">Reports>Resource Monitor...");

        menuItems.add("mask_restricted_acl");

        menuItems.add(">Device>802.1X...");

        menuItems.add("ether_channel_status");
        menuItems.add("ether_channel_pagp");
        menuItems.add("ether-chnl-bal-per-device");

        menuItems.add("4K_Vlan");

        menuItems.add(">VLAN>Voice VLAN...");

        menuItems.add("multi_access");
        menuItems.add("portfast_trunk");

        menuItems.add(">Device>AVVID Wizards>Voice...");
        menuItems.add("STP_bridge_brief_by_default");
        menuItems.add("STP_root_brief_by_default");
        menuItems.add("STP_detail");
        menuItems.add("STP_vla_detail");
        menuItems.remove("MAC_Inport_Port");
        menuItems.add("Mac_Single_Outport");
        menuItems.add("Queue 4 As Priority Queue");
        menuItems.add("Class Maps Can Match DSCP");
        menuItems.add("time_range");
        menuItems.add("snmpv3");

        menuItems.remove("MAC_Inport_Port");
        menuItems.add("secure_mac_not_supported_on_trunk_port");
        menuItems.remove("Mac_One_Time_Config");
        menuItems.remove("MAC_Clear_Non_Dynamic");
        menuItems.add("Mac_Preserve_Dynamic");
        menuItems.add("MAC_Dynamic_Aging");
        menuItems.add("portsecurity_actions");
        menuItems.add(">Port>Protected Port...");
        menuItems.add(">Device>LRE Profiles...");
        menuItems.add("is_vdsl_switch");
        menuItems.add("CISCO585-LRE");
        menuItems.add(">Administration>LRE Software Upgrade...");
        menuItems.add(">Device>LRE Rate Selection...");
        menuItems.add("global_profile");

        return ;
    }

    /**
     * Delegates straight to the CLI for this switch's address, so it needs getCli to return an
     * object.
     */
    public String[] getExtraMenuItems()
    {
        SwitchCommands cli = getCli();

        String[] s = cli.getLreCpeInfo(getIpAddress());

        return(s);
    }

  /**
   * Returns one of three results: a status with linkUp false when the switch is down, null
   * whenever the context reports it is active, or a status with linkUp true plus a description
   * when the CLI reply is missing or the port counts disagree; on success it fills per-port
   * colors, speeds and rpsValues[0].
   */
  public PortStatus getLedStatus(HelpSession context) {
    String[] values;

    PortStatus twill = new PortStatus();
    twill.linkUp  = false;

    initLedArrays(twill);

    if(!isUp()) {
      log.log("CommonSwitch: No LED data because switch is down");
      return(twill);
    }
    // The active check is made both before and after the CLI query, so a context that turns active
    // during the query still yields null.
    if(context.isActive()) return null;

    // Reply lines used below: index 1 holds the single status value, 2 the port colors and 5 the
    // port speeds, each after a colon.
    values = getCli().getPortLedStatus(getIpAddress(), "all", this.getTypeName());

    // Deal with null pointer
    if(values==null || values[0]==null) {
      twill.linkUp = true;
      twill.description = "Failed to obtain LEDs for device ["
              + getName() + "] because CLI failed.";
      return(twill);
    }

    // Takes the text after the first colon and splits it on whitespace; with no colon, indexOf
    // gives -1 and the whole line is used, so "LEDs: GREEN AMBER" gives [GREEN, AMBER].
    StringTokenizer tok = new StringTokenizer(values[2].substring(values[2].indexOf(':')+1));
    String[] newData;
    newData = new String[tok.countTokens()];
    for(int i=0; i<newData.length; i++) {
      newData[i] = tok.nextToken();
    }

    tok = new StringTokenizer(values[5].substring(values[5].indexOf(':')+1));
    String[] newSpeed;
    newSpeed = new String[tok.countTokens()];
    for(int i=0; i<newSpeed.length; i++) {
      newSpeed[i] = tok.nextToken();
    }

    if(context.isActive()) return null;

    applyShutdownColors(newData,context);

    // A switch with 12 statuses and 14 LED tokens stops here with linkUp true and both counts in
    // the description, leaving statuses unset.
    if(twill.statuses.length != newData.length) {
      twill.linkUp = true;
      twill.description = "Device [" + getName() + "] has a " +
              "port count mismatch. Network: " + twill.statuses.length + " LED: " +
              newData.length + ".";
      return(twill);
    }
    // Speeds are read at the same index as colors, using the color token count as the loop bound.
    for(int i=0; i<newData.length; i++) {
      twill.statuses[i] = PortStatus.parseColorCode(newData[i]);
      twill.speeds[i] = PortStatus.parseColorCode(newSpeed[i]);
    }

    // The value after the colon is trimmed before matching, so "x: AMBER " matches AMBER.
    String rps = values[1].substring(values[1].indexOf(':')+1).trim();

    // Steady colors pass unchanged, the two alternating forms become blink colors, e.g.
    // ALT_AMBER_BLACK becomes BLINKAMBER, and any other text, including empty, becomes BLACK.
    if(rps.equals("BLACK") || rps.equals("GREEN") || rps.equals("AMBER")) {
        // non-empty, non-blink values OK - Do nothing
    }
    else if(rps.equals("ALT_GREEN_BLACK")) {
        rps = "BLINKGREEN";
    }
    else if(rps.equals("ALT_AMBER_BLACK")) {
        rps = "BLINKAMBER";
    }
    else {
        // anything else is shown as black
        rps = "BLACK";
    }

    twill.rpsValues[0] = PortStatus.parseColorCode(rps);

    refreshStatusMessage();

    return(twill);
  }

}
