package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 *  Access point class for map interaction
 */
public class AccessPointDevice
		extends Device {

	/**
	 *  Constructor for the AccessPointDevice object
	 *
	 * @param  parment  Parent cluster
	 * @param  c        HelpSession context
	 */
	public AccessPointDevice(ClusterData parment, HelpSession c) {
		super(parment, c);
		// The Device constructor sets up menuItems, so this entry can only be added after super
		// runs.
		menuItems.add("IS_ACCESS_POINT");
	}

	/**
	 *  Gets the CLI; an access point has none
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
	 *  returns the access point icon 
	 *
	 * @return    the access point icon
	 */
	public ImageIcon getAltIcon() {
		return (ImageIcon) context.getHandler().loadIcon("/images/32x32_accesspoint_grn.gif");
	}
}
