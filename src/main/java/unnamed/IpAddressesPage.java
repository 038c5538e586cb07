package unnamed;

/**
 * IP Addresses page (>Administration>IP Addresses...): the device selector and the
 * "Device Configuration" tab (DnsServersPanel: default gateway, domain name, name servers),
 * which edits the device of this page (DeviceProvider).
 */
public class IpAddressesPage extends BasePanel implements DeviceProvider
{
	private DeviceSelector deviceSelector;
	private Section tabs;

	public IpAddressesPage(HelpSession session)
	{
		super(session);
	}

	public void buildUi()
	{
		setTitle("IP Addresses");

		deviceSelector = new DeviceSelector(this.session, null, this);
		deviceSelector.setFilterName(">Administration>IP Addresses...");
		addSelector(deviceSelector);

		tabs = new Section();
		addComponent(tabs);
		tabs.addSection(new DnsServersPanel(this, this.session));
	}

	public void onAction(Component2 source)
	{
		if (source == deviceSelector)
			tabs.refreshAll();
	}

	public DeviceSelector getDeviceSelector()
	{
		return deviceSelector;
	}
}
