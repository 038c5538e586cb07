/*
 * Edits the SNMP views of the device chosen in a shared DeviceSelector. onLoad reads the views
 * into the table. The buttons open a create or modify dialog, or delete the selected entry from
 * the table. onSubmit pushes the table's recorded changes to the device through CLI calls. The MIB
 * list the dialogs need is fetched once and then reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VlanListPage
	extends BasePanel {

	private DeviceSelector deviceSelector;
	private Device device;
	private ColumnLayout permissions;
	/**
	 * Holds the MIB names from the device, fetched on the first create or modify and reused by
	 * later dialogs.
	 */
	private List cachedVlans;

	private BoxPanel viewsPanel;
	private VlanTable vlanTable;
	private ActionButton createButton;
	private ActionButton modifyButton;
	private ActionButton deleteButton;

	public VlanListPage(HelpSession ct, DeviceSelector item, ColumnLayout permissions) {
		super(ct, false);
		this.deviceSelector = item;
		this.permissions = permissions;
	}

	public void buildPage() {
		setTitle("Views");
		setScrollable(true);

		viewsPanel = new BoxPanel(2);
		viewsPanel.setBorderTitle("Views");

		setColumns(3);

		addComponent(viewsPanel);

		vlanTable = new VlanTable();
		vlanTable.setSelectionMode(0);

		createButton = new ActionButton("Create");
		modifyButton = new ActionButton("Modify");
		modifyButton.setEnabled(false);
		deleteButton = new ActionButton("Delete");
		deleteButton.setEnabled(false);

		BoxPanel buttonBox = new BoxPanel();
		buttonBox.setFilled(true);
		buttonBox.addComponent(createButton);
		buttonBox.addComponent(modifyButton);
		buttonBox.addComponent(deleteButton);

		viewsPanel.addComponent(vlanTable);
		viewsPanel.addComponent(buttonBox);

		// add listeners here
		createButton.addActionListener(this);
		modifyButton.addActionListener(this);
		deleteButton.addActionListener(this);
		vlanTable.addTableListener(this);
		vlanTable.addActionListener(this);
	}

	public void onAction(Component2 el) {
		if (el == createButton) {
			if (cachedVlans == null) {
				cachedVlans = device.getCli().listMibs(device.getIpAddress());
			}
			SnmpViewDialog dlg = new SnmpViewDialog(this.context, vlanTable, false, cachedVlans);
			showDialog(dlg);
		} else if (el == modifyButton) {
			if (cachedVlans == null) {
				cachedVlans = device.getCli().listMibs(device.getIpAddress());
			}
			SnmpViewDialog dlg = new SnmpViewDialog(this.context, vlanTable, true, cachedVlans);
			showDialog(dlg);
		} else if (el == deleteButton) {
			// Only the first selected entry is removed, and only from the table; the device
			// changes at submit time.
			ConfigItem item = (ConfigItem) vlanTable.getSelectedEntries().get(0);
			vlanTable.clearSelection();
			vlanTable.removeEntry(item);
		}
	}

	public void onFocus(Component2 el) {
		if (el == vlanTable) {
			// Modify and Delete are enabled only while the table has a selection.
			modifyButton.setEnabled(!this.vlanTable.isSelectionEmpty());
			deleteButton.setEnabled(!this.vlanTable.isSelectionEmpty());
		}
	}

	public void onLoad(Component2 el) throws PanelException {
		// The device is read again from the selector on each load. With no device, the table is
		// left as it was.
		device = deviceSelector.getDevice();
		if (device == null)
			return;
		List eList = device.getCli().listSnmpViews(device.getIpAddress());
		vlanTable.setEntries(eList);
		setControlsEnabled(permissions.hasPermission());
	}

	public boolean onSubmit(Component2 el) throws PanelException {

		// Nothing is sent unless the table has entries and the user has permission; the skipped
		// cases report success.
		if (vlanTable.hasEntries() && permissions.hasPermission() == false) {
			return true;
		}

		if (vlanTable.hasEntries() == false) {
			return true;
		}

		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		boolean ok = true;
		String failedCmd = null;

		// Changes are applied as removals, then creations, then modifications as a remove followed
		// by a create. A failed removal skips its create. ok turns false at the first command
		// isSuccess rejects, which stops all later loops. Each processed item gets its own result.
		Iterator it = vlanTable.getGroups().iterator();
		while (it.hasNext() && ok) {
			NamedGroup unq = (NamedGroup) it.next();
			failedCmd = cli.removeSnmpView(ip, unq);
			ok &= isSuccess(failedCmd);
			vlanTable.updateGroup(unq, ok, failedCmd);
		}

		it = vlanTable.getSecondaries().iterator();
		while (it.hasNext() && ok) {
			NamedGroup unq = (NamedGroup) it.next();
			failedCmd = cli.createSnmpView(ip, unq);
			ok &= isSuccess(failedCmd);
			vlanTable.updateSecondary(unq, ok, failedCmd);
		}

		it = vlanTable.getPairs().iterator();
		while (it.hasNext() && ok) {
			EntryChange unq = (EntryChange) it.next();
			failedCmd = cli.removeSnmpView(ip, (NamedGroup) unq.oldValue);
			ok &= isSuccess(failedCmd);
			if (ok) {
				failedCmd = cli.createSnmpView(ip, (NamedGroup) unq.newValue);
				ok &= isSuccess(failedCmd);
			}
			vlanTable.updatePair(unq, ok, failedCmd);
		}
		// The table's overall status carries the last command result, which is the failing one
		// when ok is false.
		vlanTable.setStatus(ok, failedCmd);
		return ok;
	}

	public List getEntries() {
		// Returns the string form of every table entry.
		Iterator it = vlanTable.getAllEntries().iterator();
		List rc = new ArrayList();
		while (it.hasNext()) {
			Object ci = it.next();
			rc.add(ci.toString());
		}
		return rc;
	}

}
