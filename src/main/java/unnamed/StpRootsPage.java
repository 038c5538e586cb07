/*
 * Shows a table of spanning-tree root data with one row per VLAN listed by the owning panel.
 * loadValues fills the rows either by querying the device through its CLI or, once the owner
 * reports readiness, from spanning-tree data the owner already holds. The StatusRow setters are
 * called in the order of the table's column headings, starting with the VLAN ID.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class StpRootsPage extends BasePanel {

	private ConfigTable rootsTable;
	private final StpPanel owner;

	public void createContents() {
		this.setTitle("Current Roots");
		// Eight columns; setSelectedRow(-1) starts the table with no row selected.
		this.rootsTable = new ConfigTable(new String[] { "VLAN ID", "MAC Address", "Priority", "Max Age", "Hello Time", "Forward Delay", "Path Cost", "Port"});
		this.rootsTable.setSelectionMode(2);
		this.rootsTable.setSelectedRow(-1);
		this.addComponent(this.rootsTable);
		this.rootsTable.addTableListener(this);
	}

	public void loadValues(Component2 source) throws CliException {
		Device device = StpPanel.getMenuItem(this.owner).getSwitch();
		CiscoSwitchCommands commands = device.getCli();
		String address = device.getIpAddress();
		// The device rejected the query: show an empty table
		if(StpPanel.getVlanList(this.owner)[0].indexOf("Invalid input") != -1) {
			// The owner is still marked loaded on this early return.
			StpPanel.setLoaded(this.owner,true);
			this.rootsTable.setRows(new ArrayList());
			return;
		}
		List rows = new ArrayList();
		// Before the owner is ready, one CLI call fetches the root entries for all VLANs and each
		// VLAN is matched by ID; a VLAN with no entry still gets a row holding only its ID.
		if(!StpPanel.isReady(this.owner)) {
			List entries = commands.getStpRootBrief(address);
			int index = 0;
			while(index < StpPanel.getVlanList(this.owner).length) {
				StatusRow row = new StatusRow();
				row.setHostname(StpPanel.getVlanList(this.owner)[index]);
				VlanEntry entry = this.findEntryByKey(StpPanel.getVlanList(this.owner)[index],entries);
				if(entry != null) {
					row.setVersion(entry.status);
					row.setModel(entry.vlanName);
					row.setSerial(entry.said);
					row.setUptime(entry.mtu);
					row.setLocation(entry.ringNumber);
					row.setContact(entry.type);
					row.setStatus(entry.bridgeNumber);
				}

				rows.add(row);
				index = index + 1;
			}
		} else {
			// Once ready, data comes from the owner's port list; only trees that exist and are
			// active fill the columns, and others leave the row with only its ID.
			int index = 0;
			while(index < StpPanel.getVlanList(this.owner).length) {
				StatusRow row = new StatusRow();
				row.setHostname(StpPanel.getVlanList(this.owner)[index]);
				SpanningTree tree = StpPanel.findPortByName(this.owner,StpPanel.getVlanList(this.owner)[index],StpPanel.getPortList(this.owner));
				if(tree != null && tree.exists && tree.active) {
					row.setVersion(tree.rootInfo.name);
					row.setModel(tree.rootInfo.description);
					row.setSerial(tree.rootInfo.unit);
					row.setUptime(tree.rootInfo.type);
					row.setLocation(tree.rootInfo.value);
					row.setContact(tree.rootInfo.label);
					row.setStatus(Record.getComment(tree.rootInfo));
				}

				rows.add(row);
				index = index + 1;
			}
		}

		this.rootsTable.setRows(rows);
	}

	/**
	 * Linear search returning the first entry whose vlanId equals the given ID, or null when none
	 * does; entries and their IDs must be non-null.
	 */
	private VlanEntry findEntryByKey(String vlanId,List entries) {
		Iterator iterator = entries.iterator();
		while(true) {
			if(!iterator.hasNext()) return null;
			VlanEntry entry = (VlanEntry) iterator.next();
			if(entry.vlanId.equals(vlanId)) {
				return entry;
			}

		}
	}

	private StpRootsPage(StpPanel owner,HelpSession session) {
		super(session);
		this.owner = owner;
	}

	/**
	 * The third argument is ignored.
	 */
	StpRootsPage(StpPanel owner,HelpSession session,SpareHolder unused) {
		this(owner,session);
	}

}
