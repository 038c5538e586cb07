/*
 * Models an unrecognised device as a workgroup switch with one fixed module of eight ports, a
 * reduced menu, and map icons picked from its up state, flags and writability.
 */
package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * This class represents an unknown network device
 */
public final class UnknownDevice extends WorkgroupSwitch
{
  /**
   * Constructs a new Unknown Device
   */
  public UnknownDevice(ClusterData cluster, HelpSession session)
  {
    super(cluster, session);

    typeName = "Unknown";
    name = "Unknown Device";
    firmware = "Unknown Device";

    SlotModule fixed = SlotModule.create("Fixed", 0, this);
    // Ports are numbered 0 through 7 in module 0.
    for(int i=0; i<8; i++)
      fixed.addPort( new ModulePort( this, 0, i) );

    modules.add(0, fixed);

    // Removing the collection from itself drops every inherited entry, so the menu holds only the
    // items added below.
    menuItems.removeAll(menuItems);
    menuItems.add(">Help>About...");
    menuItems.add(">View>Front Panel...");
    menuItems.add(">View>Refresh");
    menuItems.add(">Help>Contents...");
    menuItems.add(">Help>Overview...");
    menuItems.add(">Help>What's New?...") ;
    menuItems.add(">Help>Legend...");
    menuItems.add(">CMS>Page Setup...");
    menuItems.add(">CMS>Print Preview...");
    menuItems.add(">CMS>Print...");
    menuItems.add(">Device>Device Manager...");
    menuItems.add(">CMS>Preferences...");
    menuItems.add("FPV Device");
  }


  /**
   * Creates the BasePortPanel on the first call and returns that same panel afterwards.
   */
  public ModulePanel2 getPainter()
  {
    if (painter == null)
      painter = new BasePortPanel(this);
    return painter;
  }


  /**
   * Gets the front panel image of the device 
   */
  public Image getImage() {
    return context.getHandler().loadImage("c2900.gif");
  }


  /**
   * Gets the image to represent the device on the map based on
   * its state and flags 
   */
  public ImageIcon getAltIcon()
  {
    ImageIcon image = null;
    
    // A down device always gets the red switch icon, whatever its flags. When up, a capital "R" in
    // flags is checked before a lower-case "r" (indexOf is case-sensitive), so flags "rR" show the
    // router icon; otherwise a non-writable device is yellow and a writable one green.
    if (isUp()) {
      if (flags.indexOf("R") != -1) {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/32x32-Router_green.gif");
      } else if (flags.indexOf("r") != -1) {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/32x32-Hub_green.gif" );
      } else if (isWritable() == false) {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/34x22-WorkgroupSwitchYellow.gif");
      } else {
        image = (ImageIcon) context.getHandler().loadIcon( "/images/34x22-WorkgroupSwitchGreen.gif" );
      }
    } else {
        image = (ImageIcon) context.getHandler().loadIcon ("/images/34x22-WorkgroupSwitchRed.gif" );
    }

    return image;
  }
}
