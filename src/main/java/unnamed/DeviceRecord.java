package unnamed;

public class DeviceRecord {

	public CommonSwitch2 device;

	public String host;

	public String version;

	public String serial;

	/**
	 * Creates a new device record.
	 */
	public DeviceRecord(CommonSwitch2 device,String h,String v,String s) {
		this.device=device;
		host=h;
		version=v;
		serial=s;
	}

}
