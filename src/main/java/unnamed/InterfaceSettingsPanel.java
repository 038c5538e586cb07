package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Multicast Groups tab of the CGMP page (CgmpPanel2): the CGMP group table of the switch
 * (show cgmp group: VLAN, group MAC address, interfaces) with Remove (clear cgmp vlan v group g)
 * and Remove All (clear cgmp group).
 */
class InterfaceSettingsPanel extends RouterPortsPanel {
	private final CgmpPanel2 cgmpPanel;

	public InterfaceSettingsPanel(CgmpPanel2 cgmpPanel, HelpSession context) {
		super(cgmpPanel, context);
		this.cgmpPanel = cgmpPanel;
		table = new ConfigTable(new String[] { "VLAN ID", "Multicast Group",
				"Interfaces" });
	}

	public void buildUi() {
		super.buildUi(); // the table and the Remove, Remove All buttons, as on Router Ports
		setTitle("Multicast Groups");
	}

	public void onSelectionChanged(Component2 source) {
		if (source.equals(this.table)) {
			this.removeButton.setEnabled(!table.isSelectionEmpty());
		}
	}

	public void refresh(Component2 source) {
		Device device = CgmpPanel2.getCgmpLink(this.cgmpPanel).getDevice();
		CiscoSwitchCommands cliObj = device.getCli();
		String ipaddress = device.getIpAddress();

		removeAllRequested = false;
		String[][] groupEntries = cliObj.getCgmpGroups(ipaddress);
		if ((groupEntries == null) || (groupEntries.length == 0)) {
			removeAllButton.setEnabled(false);
			table.setEntries(Collections.EMPTY_LIST);
			return;
		}
		removeAllButton.setEnabled(true);
		List groupTable = new ArrayList();
		for (int i = 0; i < groupEntries.length; i++) {
			if (groupEntries[i][0] == null)
				continue;
			groupTable.add(new ValueRecord(new Object[] { groupEntries[i][0],
					groupEntries[i][1], groupEntries[i][2] }, new int[] { 0, 1 }));
		}
		table.setEntries(groupTable);
	}

	public boolean applyChanges(Component2 source) {
		Device device = CgmpPanel2.getCgmpLink(this.cgmpPanel).getDevice();
		CiscoSwitchCommands cliObj = device.getCli();
		String ipaddress = device.getIpAddress();

		if (!removeAllRequested) {
			Iterator it = table.getRemovedRows().iterator();
			while (it.hasNext()) {
				ValueRecord rowEntry = (ValueRecord) it.next();
				cliObj.clearCgmpVlanGroup(ipaddress, (String) rowEntry.get(0),
						(String) rowEntry.get(1));
				this.table.replaceRow(rowEntry, true, null);
			}
		} else {
			cliObj.clearCgmpGroup(ipaddress);
			removeAllRequested = false;
		}
		table.commitRows(true, null);
		return true;
	}
}
