/*
 * Read-only view of a device's descriptive attributes: uptime as a long, and text values such as
 * version, serial number, addresses, model, hardware and memory details, location, contact, owner
 * and status.
 */
package unnamed;

public interface DeviceInfo
{
	public long getUptime();

	public String getVersion();

	public String getSerialNumber();

	public String getAddress();

	public String getModel();

	public String getImageName();

	public String getMacAddress();

	public String getDescription();

	public String getLocation();

	public String getContact();

	public String getFirmware();

	public String getBootVersion();

	public String getRevision();

	public String getHardwareType();

	public String getFlashSize();

	public String getMemorySize();

	public String getVendor();

	public String getLabel();

	public String getOwner();

	public String getStatus();
}
