/*
 * Represents a relay node as a bare device of switchType 9 with empty name, whose only visual is a
 * fixed cloud icon.
 */
package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

public final class RelaySwitch extends Device
{
  public RelaySwitch(ClusterData clusterData, HelpSession context)
  {
    super(clusterData, context);

    typeName = "Relay";
    name = "";
    firmware = "Relay";

    switchType = 9;
  }

  // a relay has no CLI, SNMP access, panel or image
  public SwitchCommands getCli()    { return null; }
  public ClusterCommandCLI getSnmp() { return null; }

  public ModulePanel2 getPainter() { return null; }
  public Image getImage() { return null; }

  /**
   * The icon is the same whatever the up or fault state.
   */
  public ImageIcon getAltIcon() {
    return (ImageIcon)context.getHandler().getIcon("/images/32x32-UnknownCloud_green.gif");
  }
}
