package unnamed;

/**
 * A page that lets the user choose the device its tabs edit (e.g. the IP
 * address page holding the DnsServersPanel tab).
 */
public interface DeviceProvider
{
	/** The page's device selector. */
	DeviceSelector getDeviceSelector();

	/** The device selector of the provider (its selected device is edited). */
	static DeviceSelector getCurrent(DeviceProvider provider)
	{
		return provider.getDeviceSelector();
	}
}
