package unnamed;

public class DeviceRecord {

	public Device device;

	public String host;

	public String version;

	public String serial;

	/**
	 * Creates a new device record.
	 */
	public DeviceRecord(Device device,String h,String v,String s) {
		this.device=device;
		host=h;
		version=v;
		serial=s;
	}

}
