/*
 * Base class for switches that reach the device through a command object and a management client,
 * each built on first use. It hides many menu entries and reads LED state for every module,
 * including repeater modules. getLedStatus sizes its arrays with initLedArrays and checks the
 * status count against the port count. It then walks the modules in order so status and duplex
 * indexes stay aligned, and reads module and RPS colors last.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public abstract class Series1900Switch
    extends Device
{
  /**
   * Private, so a subclass needing another command type keeps its own field and overrides getCli.
   */
  private SwitchDevice cli = null;
  
  public Series1900Switch(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
    // These entries are dropped from the inherited menu list at construction; refresh may drop one
    // more.
    menuItems.remove(">Administration>MAC Addresses...");
    menuItems.remove(">Administration>ARP...");
    menuItems.remove(">Reports>Bandwidth Graphs...");
    menuItems.remove(">Port>EtherChannels...");
    menuItems.remove(">Port>Flooding Control...");
    menuItems.remove(">Administration>IP Addresses...");
    menuItems.remove(">Reports>Link Graphs...");
    menuItems.remove(">Reports>Link Reports...");
    menuItems.remove(">Port>Port Security...");
    menuItems.remove(">Reports>Port Statistics...");
    menuItems.remove(">Port>Protected Port...");
    menuItems.remove(">Administration>Restore Configuration...");
    menuItems.remove(">Administration>Save Configuration...");
    menuItems.remove(">Port>SPAN...");
    menuItems.remove(">Device>STP...");
    menuItems.remove(">Device>STP Backbone Fast...");
    menuItems.remove(">VLAN>VLAN...");
    menuItems.remove(">Popup>VLAN...");
    menuItems.remove(">VLAN>VTP...");
    menuItems.remove(">Cluster>Standby Command Switches...");
    menuItems.remove(">Administration>System Time...");
    menuItems.remove(">Reports>System Messages...");
    menuItems.remove(">VLAN>VMPS...");
    menuItems.remove("user_pass_propagation");
  }
  
  /**
   * Builds the command object on first use; while the label is null or empty it returns null and
   * caches nothing.
   */
  public CiscoSwitchCommands getCli()
  {
    if (cli == null)
    {
      if ((label == null) || (label.equals(""))) {
        return null;
      }
      cli = 
        new SwitchDevice(label, port, hostKey, this);
    }
    return cli;
  }
  
  /**
   * Same lazy, label-guarded pattern for the inherited snmp field.
   */
  public ClusterCommandCLI getSnmp()
  {
    if (snmp == null)
    {
      if ((label == null) || (label.equals(""))) {
        return null;
      }
      snmp = 
        new ClusterCommandCLI(label, port, hostKey);
    }
    return snmp;
  }
  
  public ModulePanel2 getPainter()
  {
    // No painter at this level; the 12-port subclass supplies its own.
    return null;
  }
  
  /**
   * Counts every port on every module and every module outside slot 0. For example, a 24-port
   * fixed module plus a 2-port module in slot 1 gives 26 statuses, 27 duplexes and 1 module entry,
   * with speeds and razors left empty.
   */
  protected void initLedArrays(PortStatus values)
  {
    int totalCount = 0;
    int totalModules = 0;
    for (Iterator iter = getModules().iterator(); iter.hasNext();)
    {
      SlotModule smodule = (SlotModule)iter.next();

      int portCount = smodule.getPorts().size();
      
      totalCount += portCount;
      if (smodule.getSlot() != 0) {
        ++totalModules;
      }
    }


    values.statuses = new byte[totalCount];
    values.speeds = new byte[0];
    values.duplexes = new byte[totalCount + 1];
    values.razors = new byte[0];
    values.rpsValues = new byte[1];
    
    values.modules = new byte[totalModules];
  }
  
  public PortStatus getLedStatus(HelpSession awinInt)
  {
    PortStatus values = new PortStatus();
    if ((!isUp()) || (getCli() == null)) {
      return values;
    }
    // Both queries are keyed by "es" plus the slot count rather than by an address.
    String[] info = getCli().getPortLedStatus("es" + getSlotCount(), 
        "status", getTypeName());
    String[] duplexData = getCli().getPortLedStatus(
        "es" + getSlotCount(), "duplex", getTypeName());
    if ((info == null) || (duplexData == null) || (info[0] == null) || 
        (duplexData[0] == null))
    {
      log.warning("Failed to obtain LEDs for device [" + 
          getName() + "] because CLI failed.");
      
      return values;
    } 
    applyShutdownColors(info, awinInt);
    
    initLedArrays(values);
    // On a count mismatch, linkUp and a description are set and the method returns without parsing
    // colors.
    if (values.statuses.length != info.length)
    {
      values.linkUp = true;
      values.description = ("Device [" + 
          getName() + "] has a " + 
          "port count mismatch. Network: " + values.statuses.length + 
          " LED: " + info.length + ".");
      
      return values;
    } 
    // duplexIndex walks ports across modules. duplexModIndex walks duplex entries, advancing per
    // port except on repeater modules.
    int duplexIndex = 0;
    int duplexModIndex = 0;
    for (Iterator modIter = getModules().iterator(); modIter.hasNext();)
    {
      SlotModule smodule = (SlotModule)modIter.next();
      List ports = smodule.getPorts();
      
      boolean repeaterModule = (smodule.getName().equals("WS-X2818")) || (
          smodule.getName().equals("WS-X2824"));
      if (repeaterModule)
      {
        log.warning("Series1900Switch: Repeater module [" + 
            smodule.getName() + "] - using modified " + "duplex data");
      }
 
      // a repeater module shares one duplex entry among all of its ports
      for (int j = duplexIndex; j < ports.size() + duplexIndex; j++)
      {
        // For example, a 12-port module followed by an 8-port repeater module uses duplex entries
        // 0 to 11 for the first and entry 12 for all eight ports of the second.
        values.statuses[j] = PortStatus.parseColorCode(info[j]);
        values.duplexes[j] = PortStatus.parseColorCode(
            duplexData[duplexModIndex]);
        if (!repeaterModule) {
          ++duplexModIndex;
        }
      }
      // The next module's statuses start where this module's ended.
      duplexIndex += ports.size();
      if (repeaterModule) {
        ++duplexModIndex;
      }
    }
    
    // Only modules outside slot 0 are read, and slot n writes modules[n - 1], so slots must run
    // from 1 up to that module count without gaps.
    for (Iterator iter2 = getModules().iterator(); iter2.hasNext();)
    {
      SlotModule smodule = (SlotModule)iter2.next();
      if (smodule.getSlot() == 0) {
        continue;
      }
      
      values.modules[(smodule
          .getSlot() - 1)] = 
          PortStatus.parseColorCode(
            getCli().getSlotStateColor("es" + getSlotCount(), 
            smodule.getSlot()));
    }

    values.rpsValues[0] = values.parseColorCode(
        getCli().getPlaceholderText("es" + getSlotCount()));
    
    // Only a full read reaches this refresh; every early exit skips it.
    refreshStatusMessage();
    
    return values;
  }
  
  /**
   * A command switch always gets the green icon, whatever its fault or up state. Standby and
   * member switches show red when down, otherwise yellow or green by fault.
   */
  public ImageIcon getAltIcon()
  {
    ImageIcon selectedIconSource = null;
    if (isCommandSwitch())
    {
      selectedIconSource = (ImageIcon)
        context.getHandler().loadIcon(
          "/images/34x22-CommandSwitchGreen.gif");
    }
    else if (isStandbyCommand())
    {
      if (isUp())
      {
        if (isFaulted())
        {
          selectedIconSource = (ImageIcon)
            context.getHandler().loadIcon(
                "/images/32x32_Standby_CommandSwitch_yellow.gif");
        }
        else
        {
          selectedIconSource = (ImageIcon)
            context.getHandler().loadIcon(
                "/images/32x32_Standby_CommandSwitch_green.gif");
        }
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
              "/images/32x32_Standby_CommandSwitch_red.gif");
      }
    }
    else if (isUp())
    {
      if (isFaulted())
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
            "/images/34x22-WorkgroupSwitchYellow.gif");
      }
      else
      {
        selectedIconSource = (ImageIcon)
          context.getHandler().loadIcon(
            "/images/34x22-WorkgroupSwitchGreen.gif");
      }
    }
    else
    {
      selectedIconSource = (ImageIcon)
        context.getHandler().loadIcon(
          "/images/34x22-WorkgroupSwitchRed.gif");
    }
    return selectedIconSource;
  }
  
  public void refresh()
  {
    super.refresh();
    // Runs after the superclass refresh and removes the Device Manager entry whenever the context
    // is not level-restricted.
    if (!context.isLevelRestricted()) {
      menuItems.remove(">Device>Device Manager...");
    }
  }
}
