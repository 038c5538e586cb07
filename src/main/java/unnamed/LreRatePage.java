/*
 * Shows a device selector above two tabs, a sequence list and a rate selection panel, each built
 * with this page and its context. Selecting another device refreshes every tab, and getMenuItem
 * hands the selector to other classes in the package.
 */
package unnamed;

public final class LreRatePage
	extends BasePanel {

	private DeviceSelector deviceSelector;
	private Section tabs;
	private SequenceListPanel lreTable;
	private RateSelectionPanel rateTable;

	public LreRatePage(HelpSession ct) {
		super(ct);
	}

	public void buildPage() {
		setTitle("LRE Rate Selection");
		setHelpKey("ratewin");

		deviceSelector = new DeviceSelector(this.context, null, this);
		deviceSelector.setFilterName(">Device>LRE Rate Selection...");
		deviceSelector.addListener(this);
		addSelector(deviceSelector);

		tabs = new Section();
		lreTable = new SequenceListPanel(this, this.context);
		tabs.addSection(lreTable);
		rateTable = new RateSelectionPanel(this, this.context);
		tabs.addSection(rateTable);
		addComponent(tabs);
	}

	public void onLoad(Component2 el) throws PanelException {
	}

	public void onAction(Component2 el) {
		if (el == deviceSelector) {
			tabs.refreshAll();
		}
	}

	static DeviceSelector getMenuItem(LreRatePage page) {
		return page.deviceSelector;
	}
}
