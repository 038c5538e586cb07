/*
 * Hosts the spanning-tree page for the selected device as a set of tabs: four fixed tabs built in
 * buildUi plus uplink-fast, extra STP and root-guard tabs that depend on the device's features.
 * loadData and onAction run the same feature checks; loadData only adds missing tabs, while
 * onAction, fired by the device selector, also removes tabs the new device does not support and
 * refreshes the container. The VLAN arrays, port list and ready, loaded and notice flags are set
 * and read by the tabs through the static accessors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StpPanel extends BasePanel
{
	private DeviceSelector menuItem;

	private Section tabContainer;

	private SpanningTreeStatusPanel bridgePanel;

	private StpRootsPage portPanel;

	private RootParamsPanel guardPanel;

	private PortParametersPanel uplinkPanel;

	private UplinkFastPanel uplinkFastPanel;

	private VegasStpPanel vegasPanel;

	private RootGuardPage edgePanel;

	/**
	 * Parallel to vlanEnabled: vlanEnabled[i] is the state of vlanList[i], so both must be set
	 * together with the same length.
	 */
	private String[] vlanList;

	private boolean[] vlanEnabled;

	private boolean ready = false;

	private List portList;

	private EntryIndex stpInfo = null;

	private boolean refreshNeeded = true;

	/**
	 * Exposed to the tabs as the read-only notice flag; loadData sets it back to true on every
	 * load.
	 */
	private boolean enableFlag = true;

	private boolean loaded = false;

	/**
	 * Set by remove when the page is opened through the root guard menu path, and cleared once
	 * that tab has been shown.
	 */
	private boolean rootGuardFirst = false;

	public StpPanel(final HelpSession helpSession)
	{
		super(helpSession);
	}

	private boolean isVlanEnabled(final String vlanId)
	{
		// Linear search; for vlanList {"1","10"} and vlanEnabled {true,false}, "10" gives false
		// and an id not in the list, such as "20", also gives false.
		for (int i = 0; i < vlanList.length; ++i)
			if (vlanList[i].equals(vlanId))
				return vlanEnabled[i];
		return false;
	}

	public void buildUi()
	{
		setHeading("STP");
		setHelpTopic("stpdg");
		menuItem = new DeviceSelector(super.session);
		menuItem.setMenuPath(">Device>STP...");
		setDeviceSelector(menuItem);
		tabContainer = new Section();
		addComponent(tabContainer);
		bridgePanel = new SpanningTreeStatusPanel(this, super.session, null);
		tabContainer.addPage(bridgePanel);
		portPanel = new StpRootsPage(this, super.session, null);
		tabContainer.addPage(portPanel);
		guardPanel = new RootParamsPanel(this, super.session, null);
		tabContainer.addPage(guardPanel);
		uplinkPanel = new PortParametersPanel(this, super.session,
				null);
		tabContainer.addPage(uplinkPanel);
		tabContainer.addTableListener((TableListener) this);
		menuItem.addActionListener((ActionListener2) this);
		// Built once from the session contents and handed to the tabs by getPortLabels.
		stpInfo = new EntryIndex(super.session.getContents());
	}

	public void loadData(final Component2 component)
			throws PanelException
	{
		final Device device = menuItem.getSelectedDevice();
		refreshNeeded = true;
		enableFlag = true;
		// Devices with either feature flag get all three optional tabs; an existing uplink tab
		// gets its uplink group back if missing.
		if (device.accepts("is_vegas_switch")
				|| device.accepts("is_calhounII_running"))
		{
			if (uplinkFastPanel == null)
			{
				uplinkFastPanel = new UplinkFastPanel(this, super.session,
						true, null);
				tabContainer.addPage(uplinkFastPanel);
			} else if (!uplinkFastPanel
					.containsGroup(uplinkFastPanel.uplinkGroup))
				uplinkFastPanel.addGroup(uplinkFastPanel.uplinkGroup);
			if (vegasPanel == null)
			{
				vegasPanel = new VegasStpPanel(this, super.session);
				tabContainer.addPage(vegasPanel);
			}
			if (edgePanel == null)
			{
				edgePanel = new RootGuardPage(this, super.session);
				tabContainer.addPage(edgePanel);
			}
		} else if (device.isTrunking()
				&& (!(device instanceof WorkgroupSwitch) && !(device instanceof CommonSwitch3) || device.getVersion().indexOf("SA6") == -1))
		{
			// Reached for trunking devices that are neither WorkgroupSwitch nor CommonSwitch3, or
			// whose version lacks "SA6"; since && binds tighter than ||, any trunking device
			// without "SA6" in its version qualifies.
			if (uplinkFastPanel == null)
			{
				uplinkFastPanel = new UplinkFastPanel(this, super.session,
						false, null);
				tabContainer.addPage(uplinkFastPanel);
			}
			// Without port_uplinkfast the uplink group and its port table are cleared, but the tab
			// itself stays.
			if (!device.accepts("port_uplinkfast")
					&& uplinkFastPanel
							.containsGroup(uplinkFastPanel.uplinkGroup))
			{
				final ConfigTable pTable = UplinkFastPanel
						.getPortTable(uplinkFastPanel);
				pTable.clear();
				uplinkFastPanel.removeGroup(uplinkFastPanel.uplinkGroup);
			}
			if (edgePanel == null)
			{
				edgePanel = new RootGuardPage(this, super.session);
				tabContainer.addPage(edgePanel);
			}
		}
		// Applies a pending root-guard request now that the root guard tab may exist.
		showRootGuard();
	}

	/** >Port>Root Guard... (the menu item runs the page with its path) opens the page on its Root Guard tab. */
	public void remove(final String actionName)
	{
		// If edgePanel is still null the flag stays set, and the next loadData that creates the
		// tab selects it.
		rootGuardFirst = ">Port>Root Guard...".equals(actionName);
		super.remove(actionName);
		showRootGuard();
	}

	private void showRootGuard()
	{
		if (rootGuardFirst && edgePanel != null)
		{
			// Cleared before switching so each request selects the tab once; getPanel must return
			// a JTabbedPane for the cast to succeed.
			rootGuardFirst = false;
			((javax.swing.JTabbedPane) tabContainer.getPanel()).setSelectedComponent(edgePanel.getPanel());
		}
	}

	private String[] removeReservedVlans(final String[] vlans)
	{
		final List vlanList = new ArrayList();
		// Drops ids "1002" through "1005" and keeps the rest in order: {"1","1002","20"} becomes
		// {"1","20"}; the local list hides the field of the same name.
		for (int i = 0; i < vlans.length; ++i)
			if (!vlans[i].equals("1002") && !vlans[i].equals("1003")
					&& !vlans[i].equals("1004")
					&& !vlans[i].equals("1005"))
				vlanList.add(vlans[i]);
		return (String[]) vlanList.toArray(new String[vlanList.size()]);
	}

	public void onAction(final Component2 component)
	{
		if (component.equals(menuItem))
		{
			final Device device = menuItem.getSelectedDevice();
			// Same feature checks as loadData, but here unsupported optional tabs are also removed
			// and set to null so a later device can create them again.
			if (device.accepts("is_vegas_switch")
					|| device.accepts("is_calhounII_running"))
			{
				if (uplinkFastPanel == null)
				{
					uplinkFastPanel = new UplinkFastPanel(this, super.session,
							true, null);
					tabContainer.addPage(uplinkFastPanel);
				} else if (!uplinkFastPanel
						.containsGroup(uplinkFastPanel.uplinkGroup))
					uplinkFastPanel.addGroup(uplinkFastPanel.uplinkGroup);
				if (vegasPanel == null)
				{
					vegasPanel = new VegasStpPanel(this, super.session);
					tabContainer.addPage(vegasPanel);
				}
				if (edgePanel == null)
				{
					edgePanel = new RootGuardPage(this, super.session);
					tabContainer.addPage(edgePanel);
				}
			} else
			{
				if (device.isTrunking()
						&& (!(device instanceof WorkgroupSwitch) && !(device instanceof CommonSwitch3) || device.getVersion().indexOf("SA6") == -1))
				{
					if (uplinkFastPanel == null)
					{
						uplinkFastPanel = new UplinkFastPanel(this, super.session,
								false, null);
						tabContainer.addPage(uplinkFastPanel);
						// Unlike in loadData, a tab created here is reloaded at once.
						uplinkFastPanel.reload();
					}
					// With port_uplinkfast the uplink group is put back if missing; without it the
					// group and its port table are cleared.
					if (device.accepts("port_uplinkfast"))
					{
						if (!uplinkFastPanel
								.containsGroup(uplinkFastPanel.uplinkGroup))
							uplinkFastPanel
									.addGroup(uplinkFastPanel.uplinkGroup);
					} else if (uplinkFastPanel
							.containsGroup(uplinkFastPanel.uplinkGroup))
					{
						final ConfigTable pTable = UplinkFastPanel
								.getPortTable(uplinkFastPanel);
						pTable.clear();
						uplinkFastPanel.removeGroup(uplinkFastPanel.uplinkGroup);
					}
					if (edgePanel == null)
					{
						edgePanel = new RootGuardPage(this, super.session);
						tabContainer.addPage(edgePanel);
					}
				} else
				{
					// Devices in neither feature branch lose the uplink-fast and root guard tabs.
					if (uplinkFastPanel != null)
					{
						tabContainer.removePage(uplinkFastPanel);
						uplinkFastPanel = null;
					}
					if (edgePanel != null)
					{
						tabContainer.removePage(edgePanel);
						edgePanel = null;
					}
				}
				// The extra STP tab stays only for devices with one of the first two feature
				// flags.
				if (vegasPanel != null)
				{
					tabContainer.removePage(vegasPanel);
					vegasPanel = null;
				}
			}
			// The container is refreshed once, after all adds and removes.
			tabContainer.refresh();
		}
	}

	private SpanningTree findPortByName(final String portname, final List portList)
	{
		// Returns the first entry whose name equals portname, or null when none matches; it
		// searches the list passed in, not the portList field.
		final Iterator arcWalker = portList.iterator();
		while (true)
		{
			if (!arcWalker.hasNext())
				break;
			final SpanningTree port = (SpanningTree) arcWalker
					.next();
			if (port.name.equals(portname))
				return port;
		}
		return null;
	}

	// access of the STP tabs to the data they share

	static boolean isVlanEnabled(final StpPanel panel, final String vlanId)
	{
		return panel.isVlanEnabled(vlanId);
	}

	static DeviceSelector getMenuItem(final StpPanel panel)
	{
		return panel.menuItem;
	}

	static DeviceSelector getDeviceSelection(final StpPanel panel)
	{
		// Returns the same selector as getMenuItem.
		return panel.menuItem;
	}

	static String[] getVlanList(final StpPanel panel)
	{
		return panel.vlanList;
	}

	static String[] getVlanNames(final StpPanel panel)
	{
		// Returns the same array as getVlanList.
		return panel.vlanList;
	}

	static void setVlanList(final StpPanel panel, final String[] vlanList)
	{
		panel.vlanList = vlanList;
	}

	static String[] filterVlans(final StpPanel panel, final String[] vlans)
	{
		return panel.removeReservedVlans(vlans);
	}

	static boolean[] getVlanEnabled(final StpPanel panel)
	{
		return panel.vlanEnabled;
	}

	static void setVlanEnabled(final StpPanel panel, final boolean[] vlanEnabled)
	{
		panel.vlanEnabled = vlanEnabled;
	}

	static boolean isReady(final StpPanel panel)
	{
		return panel.ready;
	}

	static void setReady(final StpPanel panel, final boolean ready)
	{
		panel.ready = ready;
	}

	static boolean isLoaded(final StpPanel panel)
	{
		return panel.loaded;
	}

	static void setLoaded(final StpPanel panel, final boolean loaded)
	{
		panel.loaded = loaded;
	}

	static boolean isReadOnlyNoticePending(final StpPanel panel)
	{
		// Returns enableFlag, which loadData resets to true.
		return panel.enableFlag;
	}

	static void setReadOnlyNoticePending(final StpPanel panel, final boolean pending)
	{
		panel.enableFlag = pending;
	}

	static List getPortList(final StpPanel panel)
	{
		return panel.portList;
	}

	static void setPortList(final StpPanel panel, final List portList)
	{
		panel.portList = portList;
	}

	static SpanningTree findPortByName(final StpPanel panel, final String portname, final List portList)
	{
		return panel.findPortByName(portname, portList);
	}

	static EntryIndex getPortLabels(final StpPanel panel)
	{
		return panel.stpInfo;
	}

	static PortParametersPanel getUplinkPanel(final StpPanel panel)
	{
		return panel.uplinkPanel;
	}
}
