/*
 * Shows a device selector above two tabs, an ARP table and an ARP cache table, each built with
 * this page and its context; choosing another device refreshes every tab, and the tabs read the
 * chosen device through the static getDevice accessor.
 */
package unnamed;

public class ArpPage
	extends BasePanel {

	private DeviceSelector deviceSelector;
	private Device device;

	private Section tabs;
	private ArpTable arpTable;
	private ArpCacheTable arpCacheTable;

	public ArpPage(HelpSession ct) {
		super(ct);
	}

	public void buildPage() {
		setTitle("ARP");
		setHelpKey("arpdg");

		deviceSelector = new DeviceSelector(this.context, null, this);
		deviceSelector.setFilterName(">Administration>ARP...");
		addSelector(deviceSelector);

		tabs = new Section();
		tabs.addListener(this);
		addComponent(tabs);
		arpTable = new ArpTable(this, this.context);
		arpCacheTable = new ArpCacheTable(this, this.context);
		tabs.addSection(arpTable);
		tabs.addSection(arpCacheTable);
	}

	public void onAction(Component2 el) {
		if (el == deviceSelector) {
			tabs.refreshAll();
		}
	}

	static Device getDevice(ArpPage page) {
		return page.deviceSelector.getDevice();
	}

}
