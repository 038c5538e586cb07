package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * LRE Software Upgrade page (>Administration>LRE Software Upgrade...): for each LRE interface of
 * the selected switch the switch-side and the CPE firmware, whether an upgrade is available
 * (show lre upgrade version) and the state of a running upgrade (show lre upgrade status). Apply
 * starts the upgrades chosen (hw-module slot 1 upgrade lre force local|remote ...); while an
 * upgrade runs, StatusUpgradeThread reads the state again every few seconds.
 */
public class FirmwareUpgradePanel extends BasePanel
{
	private DeviceSelector deviceSelector;
	private CellValidator upgradeTable;
	private ActionButton detailsButton;

	/** The rows (FirmwareUpgradeRow) of the table. */
	private List upgradeRows = new ArrayList();

	/** The user's choices per interface, kept over a refresh. */
	private final Map selections = new HashMap();

	/** An upgrade runs: the status thread reads the state again. */
	private boolean refreshRequested;

	private boolean threadRunning;

	public FirmwareUpgradePanel(HelpSession session)
	{
		super(session);
	}

	public void buildUi()
	{
		setTitle("LRE Software Upgrade");
		deviceSelector = new DeviceSelector(super.session, null, this);
		deviceSelector.setFilterName(">Administration>LRE Software Upgrade...");
		addSelector(deviceSelector);

		PortTree columns = new PortTree();
		columns.addLeaf(0);
		columns.addLeaf(1);
		PortTree switchColumns = new PortTree("Switch");
		columns.addChild(switchColumns);
		switchColumns.addLeaf(2);
		switchColumns.addLeaf(3);
		switchColumns.addLeaf(4);
		PortTree cpeColumns = new PortTree("CPE");
		columns.addChild(cpeColumns);
		cpeColumns.addLeaf(5);
		cpeColumns.addLeaf(6);
		cpeColumns.addLeaf(7);
		upgradeTable = new CellValidator(super.session, new String[] { "Device", "Interface", "Firmware",
				"Upgrade", "Status", "Firmware", "Upgrade", "Status" }, columns);
		upgradeTable.setPreferredSize(600, 260);
		upgradeTable.setEditableColumns(new boolean[] { false, false, false, true, false, false, true, false });
		upgradeTable.setSortable(false);
		upgradeTable.addTableListener(this);
		addComponent(upgradeTable);

		detailsButton = new ActionButton("Details");
		detailsButton.addActionListener(this);
		addComponent(detailsButton);
		deviceSelector.addActionListener(this);
	}

	public void onAction(Component2 component)
	{
		if (component == detailsButton)
			showDialog(new LreUpgradeDetailsPanel(this, super.session, upgradeRows, null));
		else if (component == deviceSelector)
			upgradeTable.refresh();
	}

	/** Reads the versions and the upgrade state of the LRE interfaces. */
	public void loadRows(Component2 component) throws PanelException
	{
		if (component != upgradeTable)
			return;
		Device device = deviceSelector.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		List versions = cli.listUpgradeVersions(ip);
		List states = cli.listUpgradeStatus(ip);
		List rows = new ArrayList();
		for (Iterator it = versions.iterator(); it.hasNext();)
		{
			InventoryItem item = (InventoryItem) it.next();
			DeviceRecord2 state = null;
			for (Iterator s = states.iterator(); s.hasNext() && state == null;)
			{
				DeviceRecord2 record = (DeviceRecord2) s.next();
				if (record.matches(item))
					state = record;
			}
			if (state == null)
			{
				state = new DeviceRecord2(item.getName());
				state.setDetails("None", "None", "", "None", "", "", "");
			}
			rows.add(new FirmwareUpgradeRow(this, device.getName(), item, state,
					(UpgradeSelection) selections.get(item.getName()), null));
		}
		upgradeRows = rows;
		upgradeTable.setRows(rows);
		startStatusThread();
	}

	/** Starts the upgrades chosen: the switch-side and the CPE images of the checked rows. */
	public boolean applyChanges(Component2 component) throws PanelException
	{
		if (component != upgradeTable)
			return true;
		Device device = deviceSelector.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		boolean ok = true;
		boolean started = false;
		for (Iterator it = upgradeRows.iterator(); it.hasNext();)
		{
			FirmwareUpgradeRow row = (FirmwareUpgradeRow) it.next();
			UpgradeSelection selection = new UpgradeSelection();
			selection.primarySelected = row.isVersionChecked();
			selection.secondarySelected = row.isAltVersionChecked();
			selections.put(row.getProductName(), selection);
			// the interface number (0/1 of Lo0/1): local takes it after "LongReachEthernet", remote the whole name
			String port = row.getProductName().replaceFirst("^\\D+", "");
			if (selection.primarySelected && !row.getCurrentVersion().equals(row.getLatestVersion()))
			{
				String err_msg = cli.forceLocalUpgrade(ip, port);
				started = true;
				if (!err_msg.equals(""))
				{
					showError("LRE software upgrade failed: " + err_msg);
					ok = false;
				}
			}
			if (selection.secondarySelected && !row.getAltVersion().equals("None")
					&& !row.getAltCurrentVersion().equals(row.getAltLatestVersion()))
			{
				String err_msg = cli.forceRemoteUpgrade(ip, "LongReachEthernet" + port);
				started = true;
				if (!err_msg.equals(""))
				{
					showError("CPE software upgrade failed: " + err_msg);
					ok = false;
				}
			}
		}
		if (started)
			refreshRequested = true;
		return ok;
	}

	private synchronized void startStatusThread()
	{
		if (!refreshRequested || threadRunning)
			return;
		threadRunning = true;
		new Thread(new StatusUpgradeThread(this, null), "LRE upgrade status").start();
	}

	static CellValidator getUpgradeTable(FirmwareUpgradePanel panel)
	{
		return panel.upgradeTable;
	}

	static DeviceSelector getDeviceSelector(FirmwareUpgradePanel panel)
	{
		return panel.deviceSelector;
	}

	static boolean isRefreshRequested(FirmwareUpgradePanel panel)
	{
		return panel.refreshRequested;
	}

	static void setRefreshRequested(FirmwareUpgradePanel panel, boolean requested)
	{
		panel.refreshRequested = requested;
	}

	/** A row still upgrading: the status thread goes on reading the state. */
	static void setUpgrading(FirmwareUpgradePanel panel, boolean upgrading)
	{
		panel.refreshRequested = upgrading;
	}

	static void setThreadRunning(FirmwareUpgradePanel panel, boolean running)
	{
		panel.threadRunning = running;
	}
}
