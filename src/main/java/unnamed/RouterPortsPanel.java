/*
 * Lists router entries for the device selected in the owning CgmpPanel2 in a four-column table,
 * and lets the user remove selected rows or all rows. The device is only changed when applyChanges
 * runs. refresh drops any pending remove-all and reloads rows through loadPorts. handleAction
 * edits the table and records whether Remove All was pressed. applyChanges then sends either one
 * clear command for everything or one command per removed row, and commits the table. The device
 * is looked up through CgmpPanel2.getCgmpLink on each call, so it follows the owner's current
 * selection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class RouterPortsPanel extends BasePanel {
	ConfigTable table;
	ActionButton removeButton;
	ActionButton removeAllButton;
	/**
	 * True from Remove All until the next apply or refresh; it decides which path applyChanges
	 * takes.
	 */
	boolean removeAllRequested;
	private final CgmpPanel2 cgmpPanel;

	public RouterPortsPanel(CgmpPanel2 cgmpPanel, HelpSession context) {
		super(context);
		this.cgmpPanel = cgmpPanel;
		table = new ConfigTable(new String[] { "VLAN ID", "Mac Address",
				"Expire(Sec)", "Interface" });
		removeAllRequested = false;
	}

	public void buildUi() {
		setTitle("Router Ports");

		add(table);

		BoxPanel buttonPanel = new BoxPanel(2);
		removeButton = new ActionButton("Remove");
		// Both buttons start disabled; selection and loaded rows enable them.
		removeButton.setEnabled(false);
		removeAllButton = new ActionButton("Remove All");
		removeAllButton.setEnabled(false);

		removeButton.addActionListener(this);
		removeAllButton.addActionListener(this);
		buttonPanel.add(removeButton);
		buttonPanel.add(removeAllButton);
		add(buttonPanel);
		buttonPanel.setSpacing(3);
		table.addTableListener(this);
		table.addActionListener(this);

	}

	public void handleAction(Component2 source) {
		Device device = CgmpPanel2.getCgmpLink(this.cgmpPanel).getDevice();
		CiscoSwitchCommands cliObj = device.getCli();
		String ipaddress = device.getIpAddress();

		if (source.equals(removeButton)) {
			table.removeSelectedRows();
			this.removeButton.setEnabled(false);
			// Pressing Remove after Remove All cancels the pending request, so apply falls back to
			// per-row clears of the table's removed rows.
			removeAllRequested = false;
		} else if (source.equals(removeAllButton)) {
			table.removeAllRows();
			removeAllButton.setEnabled(false);
			this.removeAllRequested = true;
		}
	}

	public void onSelectionChanged(Component2 source) {

		if (source.equals(this.table)) {
			// Enabled whenever the table still has rows, whatever the selection count.
			this.removeButton.setEnabled(!table.isEmpty());
		}

	}

	public void refresh(Component2 source) {
		removeAllRequested = false;

		Device device = CgmpPanel2.getCgmpLink(this.cgmpPanel).getDevice();
		CiscoSwitchCommands cliObj = device.getCli();
		String ipaddress = device.getIpAddress();
		loadPorts(cliObj, ipaddress);
	}

	public void loadPorts(CiscoSwitchCommands cliObj, String ipaddress) {

		String[] portDescriptions = cliObj.getL2PortNames(ipaddress);
		String[][] routerEntries = cliObj.getCgmpRouters(ipaddress);
		// The switch rejected the command
		if (portDescriptions[0].indexOf("Invalid input") != -1) {
			CgmpPanel2.setCgmpEnabled(this.cgmpPanel, true);
			table.setEntries(new ArrayList());
		}

		// The owner's flag, set above or beforehand, shows the read-only warning, is cleared, and
		// stops loading, so no router rows are shown.
		if (CgmpPanel2.isCgmpEnabled(this.cgmpPanel)) {
			showError("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n "
					+ "You must have read-write access to this switch to display complete information in this window.");
			CgmpPanel2.setCgmpEnabled(this.cgmpPanel, false);
			return;
		}

		// With no router entries the table is emptied and Remove All stays disabled.
		if ((routerEntries == null) || (routerEntries.length == 0)) {
			removeAllButton.setEnabled(false);
			table.setEntries(Collections.EMPTY_LIST);
		} else {
			removeAllButton.setEnabled(true);
			List routerTable = new ArrayList();
			// One CgmpRouterRow per entry; every entry must hold at least four values, one per
			// column.
			for (int i = 0; i < routerEntries.length; i++) {
				routerTable.add(new CgmpRouterRow(this.cgmpPanel, 4));
			}

			// Filled column by column: for each of the four columns, every row gets its value from
			// routerEntries[i][j].
			for (int j = 0; j < 4; ++j) {
				for (int i = 0; i < routerEntries.length; ++i) {
					((CgmpRouterRow) routerTable.get(i)).set(j,
							routerEntries[i][j]);
					table.setColumnWidth(j, j);
				}
			}
			table.setEntries(routerTable); // after the rows got their values: the table keeps them as loaded

		}

	}

	public boolean applyChanges(Component2 source) {
		boolean result = true;
		Device device = CgmpPanel2.getCgmpLink(this.cgmpPanel).getDevice();
		CiscoSwitchCommands cliObj = device.getCli();
		String ipaddress = device.getIpAddress();

		// Remove All sends a single clear command; otherwise each removed row is cleared by its
		// status and interface name.
		if (!removeAllRequested) {
			Iterator it = table.getRemovedRows().iterator();
			while (it.hasNext()) {
				CgmpRouterRow rowEntry = (CgmpRouterRow) it.next();
				cliObj.clearCgmpVlanRouter(ipaddress, rowEntry.getStatus(),
						rowEntry.getInterfaceName());
				this.table.replaceRow(rowEntry, true, null);
			}
		} else {
			cliObj.clearCgmpRouter(ipaddress);
			removeAllRequested = false;
		}
		// Commits after either path, so the table's removed-row record is settled once the device
		// has been updated.
		table.commitRows(true, null);

		return result;
	}
};
