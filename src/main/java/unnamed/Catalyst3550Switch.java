/*
 * Models a 24-port switch with two gigabit uplinks on one fixed module, and turns its device state
 * into status text and icons. refreshStatus goes on only after the base refresh finds the device
 * up and either cluster capable or of switch type 8. It then sets the uplink transceivers from CLI
 * port type strings, adds a menu entry and stores the environment status string in rpsStatus
 * before refreshing the status message. getDefaultStatus reads rpsStatus to name faulty fan or
 * temperature entries. getAltIcon and getIcon pick large or small images from the same decision
 * tree: command role, up state, fault state and whether the device accepts is_layer_3.
 */
package unnamed;

import java.awt.Image;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public final class Catalyst3550Switch extends CommonSwitchPanel {
  
  public Catalyst3550Switch(ClusterData cluster, HelpSession context) {
    super(cluster, context);
    typeName = "WS-C3550-24";
    firmware = "Catalyst 3550-24";
    
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    // Ports are added in pairs numbered i + 1 and i + 2. Each getPort call right after addPort
    // relies on ports being appended in order. The first of each pair, at an even index, gets
    // clearState(0), and the second gets clearState(1). For example, i = 4 puts port 5 at index 4
    // with 0 and port 6 at index 5 with 1.
    for (int i = 0; i < 24; i += 2) {
      tempModule.addPort(new ModulePort(this, 0, i + 1));
      tempModule.getPort(i).clearState(0);
      tempModule.addPort(new ModulePort(this, 0, i + 2));
      tempModule.getPort(i + 1).clearState(1);
    }
    
    // Uplinks go after the 24 ports so that indexes 24 and 25 used by applyPortTypes reach them.
    for (int i = 0; i < 2; i++) {
      NetworkPort tempPort = new GigabitEthernetPort2(this, 0, i + 1);
      tempPort.setOffset(24 + i);
      tempModule.addPort(tempPort);
    }
    
    modules.add(0, tempModule);
  }
  
  /**
   * Builds the CLI client on first use from label, port and hostKey, then reuses it. A null or
   * empty label returns null and caches nothing.
   */
  public CiscoSwitchCommands getCli() {
    if (cli == null) {
      if(label == null || label.equals("")) {
        return null; 
      } 
      cli = new SwitchDevice2(label, port, hostKey, this);
    }
    return cli;
  }
  
  public ClusterCommandCLI getSnmp() {
    if (snmp == null) {
      if(label == null || label.equals("")) {
        return null; 
      }
      snmp = new ClusterCommandCLI(label, port, hostKey);
    }
    return snmp;
  }
  
  /**
   * Returns an empty string when rpsStatus is null, null when no entry is faulted, and otherwise a
   * phrase naming the faulted entries.
   */
  public String getDefaultStatus() {
    String message = "";
    if (rpsStatus == null) {
      return message;
    }
    // Commas, newlines and spaces all split tokens, so each non-empty word counts as one entry.
    StringTokenizer tokens = new StringTokenizer(rpsStatus, ",\n ");
    // entries are the fan first, then the temperature
    int[] fans = { 1, 1 };
    // counter is the token's position, which indexes fans: position 0 is the fan and position 1
    // the temperature.
    int counter = 0;
    int faultCtr = 0;
    
    while (tokens.hasMoreTokens()) {
      String token = tokens.nextToken();
      token = token.trim();
      
      // Any token other than OK (case ignored) marks its position as faulted.
      if (!token.equalsIgnoreCase("OK")) {
        fans[counter] = 0;
      }
      counter++;
    }
    
    // For rpsStatus "BAD,BAD", i = 0 is the first fault and adds "Fan 1", and i = 1 is the last
    // entry and adds ", temperature", giving "Fan 1, temperature are faulty". For "OK,BAD", only i
    // = 1 faults and gives "Temperature is faulty".
    for (int i = 0; i < fans.length; i++) {
      if (fans[i] == 0) {
        faultCtr++;
        if (faultCtr == 1) {
          if (i == fans.length - 1) {
            message += "Temperature";
            continue;
          } 
          message += "Fan " + (i + 1);
          continue;
        } 
        if (i == fans.length - 1) {
          message += ", temperature";
          continue;
        } 
        message += ", fan " + (i + 1);
      } 
    } 
    // The fault count picks the result: zero returns null, one uses "is" and more use "are".
    if (faultCtr == 0) {
      return null;
    }
    if (faultCtr == 1) {
      return message + " is faulty";
    }
    return message + " are faulty";
  }
  
  public void refreshStatus() {
    super.refreshStatus();
    if (!isUp()) {
      return;
    }
    // Devices that are neither cluster capable nor of switch type 8 keep only what the base
    // refresh set.
    if (!isClusterCapable() && switchType != 8) {
      return;
    }
    applyPortTypes();
    menuItems.add("Minimum Reserve");
    rpsStatus = getCli().getEnvironmentStatus(getIpAddress());
    refreshStatusMessage();
  }
  
  public void applyPortTypes() {
    String[] list = getCli().parseResponses(ipAddress, 0);    
    // 26 entries are required so that indexes 24 and 25, the uplinks, exist.
    if (list.length < 26) {
      log.error("WSC3550_24_Switch: expected 12 port types, received " + list.length + " types.");
      return;
    } 
    SlotModule tempModule = (SlotModule)modules.get(0);
    for (int i = 24; i < 26; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)tempModule.getPort(i);
      if (list[i] != null)
        tempPort.setTransceiver(Transceiver.create(list[i], tempPort)); 
    } 
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new AlternatePortPanel(this); 
    return painter;
  }
  
  public Image getImage() {
    return context.getHandler().loadImage("c3500.gif");
  }
  
  public ImageIcon getAltIcon() {
    // The layer 3 check is made once and reused in every branch.
    boolean isLayer3 = accepts("is_layer_3");
    ImageIcon icon = null;
    // For a command switch, only layer 3 and fault state decide the icon, and its up state is not
    // checked. Standby and member devices that are down get a red icon, while up ones are yellow
    // when faulted and green otherwise.
    if (isCommandSwitch()) {
      if (isLayer3) {
        if (isFaulted()) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32-VegasCommand_yellow.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32-VegasCommand_green.gif");
        } 
      } else if (isFaulted()) {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/34x22-CommandSwitchYellow.gif");
      } else {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/34x22-CommandSwitchGreen.gif");
      } 
    } else if (isStandbyCommand()) {
      if (isUp()) {
        if (isFaulted()) {
          if (isLayer3) {
            icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32_MLS_StandbyCommand_yellow.gif");
          } else {
            icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32_Standby_CommandSwitch_yellow.gif");
          } 
        } else if (isLayer3) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32_MLS_StandbyCommand_green.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32_Standby_CommandSwitch_green.gif");
        } 
      } else if (isLayer3) {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32_MLS_StandbyCommand_red.gif");
      } else {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32_Standby_CommandSwitch_red.gif");
      } 
    } else if (isUp()) {
      if (isFaulted()) {
        if (isLayer3) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32-Vegas_yellow.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
        } 
      } else {
        if (isLayer3) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32-Vegas_green.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
        }
      } 
    } else if (isLayer3) {
      icon = (ImageIcon)context.getHandler().loadIcon("/images/32x32-Vegas_red.gif");
    } else {
      icon = (ImageIcon)context.getHandler().loadIcon("/images/34x22-WorkgroupSwitchRed.gif");
    } 
    return icon;
  }
  
  /**
   * Uses the same decision tree as getAltIcon but picks 16x16 images, with commander images for a
   * command switch and member images for other devices that are not standby.
   */
  public ImageIcon getIcon() {
    boolean isLayer3 = accepts("is_layer_3");
    ImageIcon icon = null;
    if (isCommandSwitch()) {
      if (isLayer3) {
        if (isFaulted()) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L3CommanderYellow.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L3CommanderGreen.gif");
        } 
      } else if (isFaulted()) {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L2CommanderYellow.gif");
      } else {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L2CommanderGreen.gif");
      } 
    } else if (isStandbyCommand()) {
      if (isUp()) {
        if (isFaulted()) {
          if (isLayer3) {
            icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_MLS_StandbyCommand_yellow.gif");
          } else {
            icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_Standby_CommandSwitch_yellow.gif");
          } 
        } else if (isLayer3) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_MLS_StandbyCommand_green.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_Standby_CommandSwitch_green.gif");
        } 
      } else if (isLayer3) {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_MLS_StandbyCommand_red.gif");
      } else {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_Standby_CommandSwitch_red.gif");
      } 
    } else if (isUp()) {
      if (isFaulted()) {
        if (isLayer3) {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L3MemberYellow.gif");
        } else {
          icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L2MemberYellow.gif");
        } 
      } else if (isLayer3) {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L3MemberGreen.gif");
      } else {
        icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L2MemberGreen.gif");
      } 
    } else if (isLayer3) {
      icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L3MemberRed.gif");
    } else {
      icon = (ImageIcon)context.getHandler().loadIcon("/images/16x16_L2MemberRed.gif");
    } 
    return icon;
  }
}
