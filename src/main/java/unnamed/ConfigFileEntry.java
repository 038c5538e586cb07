package unnamed;

public class ConfigFileEntry
	extends PortItem2
{
	private String path;
	CiscoSwitchCommands deviceClient;
	String address;

	public ConfigFileEntry(Device instance) {
		super(instance);
		deviceClient = instance.getCli();
		address = instance.getIpAddress();
		String out = deviceClient.getSystemImageFile(address);
		if (out.startsWith("flash:"))
			path = out.substring(6);
		else
			path = out;
		deviceClient.getVersion(address);
	}

	public String getPath() {
		return path;
	}

	public String getDisplayName() {
		String bootMsg = deviceClient.getBootFile(address);
		if (bootMsg.equals(""))
			bootMsg = path;
		return bootMsg;
	}

	public String toString() {
		return (new StringBuffer()).append(super.port.getName()).append(",").append(super.port.getTypeName()).append(",").append(getPath()).append(",").append(super.port.getVersion()).toString();
	}
}
