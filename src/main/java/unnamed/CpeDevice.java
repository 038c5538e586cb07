/*
 * Represents a customer premises device that has no CLI, SNMP client, painter or image and always
 * reports itself up. Its icon and displayed name depend only on typeName and status. Both fields
 * are dereferenced, so they must be set before getAltIcon or getName is called.
 */
package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

public class CpeDevice extends Device {
  public CpeDevice(ClusterData cluster, HelpSession context) {
    super(cluster, context);
    menuItems.add("cpe device");
  }
  
  public CiscoSwitchCommands getCli() {
    return null;
  }
  
  public ClusterCommandCLI getSnmp() {
    return null;
  }
  
  public ModulePanel2 getPainter() {
    return null;
  }
  
  public Image getImage() {
    return null;
  }
  
  public boolean isUp() {
    return true;
  }
  
  public ImageIcon getAltIcon() {
    String file = null;
    // Four-port images go to the CISCO585-LRE and SUPPORTED-PHY-MODE types, and
    // UNSUPPORTED-PHY-MODE is always red. For other types, red is chosen only when status is
    // NON-CERTIFIED (case ignored), except that UNSUPPORTED-MAC-MODE is always red.
    if (typeName.equals("CISCO585-LRE") || typeName.equals("SUPPORTED-PHY-MODE")) {
      if (status.equalsIgnoreCase("NON-CERTIFIED")) {
        file = "/images/cpe_4port_red.gif";
      } else {
        file = "/images/cpe_4port_green.gif";
      } 
    } else if (typeName.equals("UNSUPPORTED-PHY-MODE")) {
      file = "/images/cpe_4port_red.gif";
    } else if (typeName.equals("CISCO575-LRE")) {
      if (status.equalsIgnoreCase("NON-CERTIFIED")) {
        file = "/images/cpe_red.gif";
      } else {
        file = "/images/cpe_green.gif";
      } 
    } else if (typeName.equals("UNSUPPORTED-MAC-MODE")) {
      file = "/images/cpe_red.gif";
    } else if (status.equalsIgnoreCase("NON-CERTIFIED")) {
      file = "/images/cpe_red.gif";
    } else {
      file = "/images/cpe_green.gif";
    } 
    return (ImageIcon)context.getHandler().loadIcon(file);
  }
  
  public String getName() {
    // A type containing UNSUPPORTED whose status is also NON-CERTIFIED shows as Unknown CPE; every
    // other device shows its stored name.
    if (typeName.indexOf("UNSUPPORTED") != -1 && 
      status.equalsIgnoreCase("NON-CERTIFIED")) {
      return "Unknown CPE";
    }
    return name;
  }
}
