package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 *  Ip Phone Class for map interaction
 */
public class IpPhoneDevice
		extends Device {

	/**
	 *  Constructor for the IpPhoneDevice object
	 *
	 * @param  parment  Parent cluster
	 * @param  c        HelpSession context
	 */
	public IpPhoneDevice(ClusterData parment, HelpSession c) {
		super(parment, c);
		// The Device constructor sets up menuItems, so this entry can only be added after super
		// runs.
		menuItems.add("IS_IP_PHONE");
	}

	/**
	 *  Gets the CLI; an IP phone has none
	 *
	 * @return    null
	 */
	public CiscoSwitchCommands getCli() {
		// CLI, SNMP, painter and image are all null for this device; getAltIcon is the only
		// picture it supplies.
		return null;
	}

	/**
	 *  Gets the snmp attribute
	 *
	 * @return    null
	 */
	public ClusterCommandCLI getSnmp() {
		return null;
	}

	/**
	 *  Gets the painter attribute
	 *
	 * @return    null
	 */
	public ModulePanel2 getPainter() {
		return null;
	}

	/**
	 *  Gets the image attribute 
	 *
	 * @return    no image is here
	 */
	public Image getImage() {
		return null;
	}

	/**
	 *  returns the IP Phone icon 
	 *
	 * @return    the ip phone icon
	 */
	public ImageIcon getAltIcon() {
		return (ImageIcon) context.getHandler().loadIcon("/images/32x32_IP_Phone_green.gif");
	}
}
