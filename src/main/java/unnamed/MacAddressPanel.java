/*
 * Shows a device's MAC address tables as tabs whose set follows what the device chosen in
 * macSource supports. buildUi adds the selector and a tab control. refresh then adds or removes
 * the static and secure tabs, and two flags record which of them are shown.
 */
package unnamed;

/**
 * MAC address menus
 */

public class MacAddressPanel extends BasePanel
{
	protected Device device;
	protected DeviceSelector macSource;					// Device node selector
	protected Section tabs;								// Tab control switch
	private DynamicAddressWindow staticMacPanel;
	private StaticAddressPanel staticMacTable;
	private SecureAddressPanel secureMacPanel;
	private boolean secureShown = false;
	private boolean staticShown = false;

	/**
	 * Constructor.
	 */

	public MacAddressPanel(HelpSession session)
	{
		super(session);
	}

	/**
	 * Show the interface
	 */

	public void buildUi()
	{
		setTitle("MAC Addresses");
		setHelpSet("macaddr");

		// SELECTION NODE

		macSource = new DeviceSelector(super.session, null, this);
		macSource.setFilterName(">Administration>MAC Addresses...");
		addSelector(macSource);

		// MAC ADDRESS WINDOWS

		tabs = new Section();
		addChild(tabs);

		// Only the dynamic table is added as a tab here. The static and secure panels are created
		// now but added by refresh.
		staticMacPanel = new DynamicAddressWindow(super.session, macSource);
		tabs.addTab(staticMacPanel);

		staticMacTable = new StaticAddressPanel(super.session, macSource);
		secureMacPanel = new SecureAddressPanel(super.session, macSource);

		tabs.addTableListener(this);
		tabs.addActionListener2((ActionListener2) this);
	}

	/**
	 * Display supported panels.
	 */

	public void refresh(Component2 source)
	{
		device = macSource.getDevice();

		// This keeps the static tab ahead of the secure one. Example: tabs are dynamic, secure and
		// the device now supports static, so secure is taken out and re-added, giving dynamic,
		// static, secure.
		if (device.accepts("Static_Mac_Address") && !staticShown)
		{
			if (secureShown)
			{
				tabs.removeTab(secureMacPanel);
				tabs.addTab(staticMacTable);
				tabs.addTab(secureMacPanel);
			}
			else
			{
				tabs.addTab(staticMacTable);
			}
			staticShown = true;
		}
		// The flags make each add or remove happen only once per change in support.
		if (!device.accepts("Static_Mac_Address") && staticShown)
		{
			tabs.removeTab(staticMacTable);
			staticShown = false;
		}
		if (device.accepts("Secure_Mac_Address") && !secureShown)
		{
			tabs.addTab(secureMacPanel);
			secureShown = true;
		}
		if (!device.accepts("Secure_Mac_Address") && secureShown)
		{
			tabs.removeTab(secureMacPanel);
			secureShown = false;
		}
	}

	/**
	 * Dispatch actions.
	 */

	public void onSourceChanged(Component2 origin)
	{
		if (origin == macSource)
		{
			tabs.reload();
		}
	}
}
