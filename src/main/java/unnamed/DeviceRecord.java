/*
 * Bundles a device with its port, mode and VLAN strings in public, mutable fields.
 */
package unnamed;

public class DeviceRecord {

	public Device device;

	public String port;

	public String mode;

	public String vlan;

	/**
	 * Creates a new device record.
	 */
	public DeviceRecord(Device device,String h,String v,String s) {
		this.device=device;
		port=h;
		mode=v;
		vlan=s;
	}

}
