package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * EtherChannels page (>Port>EtherChannels...): the port groups of the selected switch
 * (show port group), each with the switch linked to its ports (the remote device) and that
 * switch's group on the other end. Create/Modify open EtherChannelPanel; Apply adds and removes
 * the ports of the groups on both switches (interface ... port group n distribution d).
 */
public class EtherChannelEditor extends BasePanel
{
	/** Port priority choices of the port table of EtherChannelPanel. */
	static final String[] priorityChoices = { "", "Normal", "High" };

	final int createMode = 1;
	final int modifyMode = 2;

	/** What EtherChannelPanel is opened for: createMode or modifyMode. */
	int mode = createMode;

	/** The switches a switch is linked to (the remote device choices). */
	final LinkedDevices settings = new LinkedDevices();

	/** The group rows: new ones are added, changed ones updated. */
	final GroupStore store = new GroupStore();

	private DeviceSelector selector;
	private CellValidator groupTable;
	private ActionButton createButton;
	private ActionButton modifyButton;
	private ActionButton removeButton;

	/** The member ports of each row as read from the switches: row -> { local names, remote names }. */
	private final Map originalMembers = new HashMap();

	public EtherChannelEditor(HelpSession session)
	{
		super(session);
	}

	public void buildUi()
	{
		setTitle("EtherChannels");
		selector = new DeviceSelector(super.session, null, this);
		selector.setFilterName(">Port>EtherChannels...");
		addSelector(selector);

		PortTree columns = new PortTree();
		columns.addColumn(0);
		columns.addColumn(1);
		columns.addColumn(2);
		groupTable = new CellValidator(super.session, new String[] { "Group", "Ports", "Description" }, columns);
		groupTable.setEditableColumns(new boolean[] { false, false, false });
		groupTable.setSelectionMode(0);
		groupTable.setTableSize(400, 200);
		addComponent(groupTable);

		BoxPanel buttons = new BoxPanel(false);
		createButton = new ActionButton("Create");
		modifyButton = new ActionButton("Modify");
		removeButton = new ActionButton("Remove");
		modifyButton.setEnabled(false);
		removeButton.setEnabled(false);
		buttons.add(createButton);
		buttons.add(modifyButton);
		buttons.add(removeButton);
		buttons.setAlignment(3);
		addComponent(buttons);

		groupTable.addTableListener((TableListener) this);
		groupTable.addActionListener((ActionListener2) this);
		createButton.addActionListener((ActionListener2) this);
		modifyButton.addActionListener((ActionListener2) this);
		removeButton.addActionListener((ActionListener2) this);
		selector.addActionListener((ActionListener2) this);
	}

	public void onAction(Component2 component)
	{
		if (component == createButton)
		{
			mode = createMode;
			showDialog(new EtherChannelPanel(this, super.session, null));
		} else if (component == modifyButton)
		{
			mode = modifyMode;
			InterfaceRow row = (InterfaceRow) groupTable.getSelectedRow();
			if (row != null)
			{
				row.panel = new EtherChannelPanel(this, super.session, row);
				showDialog(row.panel);
			}
		} else if (component == removeButton)
		{
			groupTable.removeSelectedRows();
		} else if (component == selector)
		{
			reload();
		}
	}

	public void onSelectionChanged(Component2 component)
	{
		if (component == groupTable)
		{
			boolean selected = !groupTable.isSelectionEmpty();
			modifyButton.setEnabled(selected);
			removeButton.setEnabled(selected);
		}
	}

	/** Reads the port groups of the switch. */
	public void loadRows(Component2 component) throws PanelException
	{
		if (component != groupTable)
			return;
		Device device = selector.getDevice();
		List rows = new ArrayList();
		originalMembers.clear();
		try
		{
			for (Iterator it = device.getCli().getPortGroup(device.getIpAddress()).channels.iterator(); it.hasNext();)
			{
				PortChannel channel = (PortChannel) it.next();
				String distribution = channel.members.isEmpty() ? "N/A"
						: distributionOf(((PortMember) channel.members.get(0)).mode);
				InterfaceRow row = new InterfaceRow(this, channel.group, "", device, distribution,
						new ArrayList(channel.members));
				originalMembers.put(row, new List[] { namesOf(channel.members), new ArrayList() });
				rows.add(row);
			}
		}
		catch (ApiException e)
		{
			showError(e.getMessage());
		}
		groupTable.setRows(rows);
	}

	/** "source address" / "destination address" of show port group, as the dialog shows it. */
	private static String distributionOf(String text)
	{
		if (text == null)
			return "N/A";
		if (text.startsWith("source"))
			return "source";
		if (text.startsWith("destination"))
			return "destination";
		return "N/A";
	}

	private static List namesOf(List members)
	{
		List names = new ArrayList();
		for (Iterator it = members.iterator(); it.hasNext();)
			names.add(((PortMember) it.next()).name);
		return names;
	}

	/** The switch linked to the ports of the group (the first one found), or null. */
	public Device createSecondary(InterfaceRow row)
	{
		List ports = namesOf(row.addresses);
		for (Iterator it = row.primaryRef.getLinks().iterator(); it.hasNext();)
		{
			LinkRecord link = (LinkRecord) it.next();
			if (ports.contains(row.primaryRef.getLinkPortName(link)))
				return link.getLeftDevice() == row.primaryRef ? link.getRightDevice() : link.getLeftDevice();
		}
		return null;
	}

	/**
	 * Builds the port rows of the group for its local and remote switch: every port of the local
	 * switch, with the port of the remote switch it is linked to; the remote switch's group is
	 * read from it.
	 */
	public void refreshRow(InterfaceRow row)
	{
		Device local = row.primaryRef;
		Device remote = row.secondaryRef;
		List localMembers = namesOf(row.addresses);
		List remoteMembers = new ArrayList();
		if (remote != null)
		{
			row.secondaryStatus = "";
			row.secondaryValue = "N/A";
			row.secondaryAddresses = new ArrayList();
			List linkedPorts = new ArrayList();
			for (Iterator it = remote.getLinks().iterator(); it.hasNext();)
			{
				LinkRecord link = (LinkRecord) it.next();
				Device other = link.getLeftDevice() == remote ? link.getRightDevice() : link.getLeftDevice();
				if (other == local)
					linkedPorts.add(remote.getLinkPortName(link));
			}
			try
			{
				for (Iterator it = remote.getCli().getPortGroup(remote.getIpAddress()).channels.iterator(); it
						.hasNext();)
				{
					PortChannel channel = (PortChannel) it.next();
					List names = namesOf(channel.members);
					names.retainAll(linkedPorts);
					if (names.isEmpty())
						continue;
					row.secondaryStatus = channel.group;
					row.secondaryValue = distributionOf(((PortMember) channel.members.get(0)).mode);
					row.secondaryAddresses = new ArrayList(channel.members);
					remoteMembers = namesOf(channel.members);
					break;
				}
			}
			catch (ApiException e)
			{
				showError(e.getMessage());
			}
		}
		List[] original = (List[]) originalMembers.get(row);
		if (original != null)
			original[1] = new ArrayList(remoteMembers);

		List children = new ArrayList();
		for (Iterator it = local.getPortNames().iterator(); it.hasNext();)
		{
			String port = (String) it.next();
			String remotePort = "";
			LinkRecord portLink = null;
			if (remote != null)
				for (Iterator l = local.getLinks().iterator(); l.hasNext() && portLink == null;)
				{
					LinkRecord link = (LinkRecord) l.next();
					Device other = link.getLeftDevice() == local ? link.getRightDevice() : link.getLeftDevice();
					if (other == remote && port.equals(local.getLinkPortName(link)))
					{
						portLink = link;
						remotePort = remote.getLinkPortName(link);
					}
				}
			children.add(new EtherChannelSettings(row.panel, port,
					Boolean.valueOf(localMembers.contains(port)), "", "", "",
					remotePort, Boolean.valueOf(remoteMembers.contains(remotePort)), "", "", "",
					local, remote, portLink));
		}
		row.children = children;
	}

	/** Sends the changed groups: removed ones, then the ports that left or joined a group. */
	public boolean applyChanges(Component2 component) throws PanelException
	{
		if (component != groupTable || !groupTable.isModified() && store.changed.isEmpty())
			return true;
		boolean ok = true;
		for (Iterator it = groupTable.getRemovedRows().iterator(); it.hasNext();)
		{
			InterfaceRow row = (InterfaceRow) it.next();
			List[] original = (List[]) originalMembers.get(row);
			ok &= sendPorts(row.primaryRef, row.label, original != null ? original[0] : namesOf(row.addresses),
					new ArrayList(), row.primaryStatus);
			// the ports of the switch on the other end leave their group too
			if (row.secondaryRef == null)
				row.secondaryRef = createSecondary(row);
			if (row.secondaryRef != null)
			{
				refreshRow(row);
				if (row.secondaryStatus.length() > 0)
					ok &= sendPorts(row.secondaryRef, row.secondaryStatus, namesOf(row.secondaryAddresses),
							new ArrayList(), row.secondaryValue);
			}
		}
		for (Iterator it = groupTable.getRows().iterator(); it.hasNext();)
		{
			InterfaceRow row = (InterfaceRow) it.next();
			if (!store.changed.contains(row))
				continue;
			List[] original = (List[]) originalMembers.get(row);
			List localNow = new ArrayList();
			List remoteNow = new ArrayList();
			for (Iterator c = row.children == null ? new ArrayList().iterator() : row.children.iterator(); c
					.hasNext();)
			{
				EtherChannelSettings port = (EtherChannelSettings) c.next();
				if (port.getDeviceEnabled(row.primaryRef) == Boolean.TRUE)
					localNow.add(port.getDeviceLabel(row.primaryRef));
				if (row.secondaryRef != null && port.getDeviceEnabled(row.secondaryRef) == Boolean.TRUE)
					remoteNow.add(port.getDeviceLabel(row.secondaryRef));
			}
			ok &= sendPorts(row.primaryRef, row.label, original != null ? original[0] : new ArrayList(), localNow,
					row.primaryStatus);
			if (row.secondaryRef != null && row.secondaryStatus.length() > 0)
				ok &= sendPorts(row.secondaryRef, row.secondaryStatus,
						original != null ? original[1] : new ArrayList(), remoteNow, row.secondaryValue);
		}
		store.changed.clear();
		groupTable.setStatus(ok, null);
		return ok;
	}

	/** Removes the ports that left the group and adds the ones that joined it. */
	private boolean sendPorts(Device device, String group, List before, List after, String distribution)
	{
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		String method = distribution == null || distribution.equals("N/A") ? "source" : distribution;
		boolean ok = true;
		for (Iterator it = before.iterator(); it.hasNext();)
		{
			String port = (String) it.next();
			if (!after.contains(port))
				ok &= checkResult(cli.configurePortGroup(ip, false, group, port, null, null, method));
		}
		for (Iterator it = after.iterator(); it.hasNext();)
		{
			String port = (String) it.next();
			if (!before.contains(port))
				ok &= checkResult(cli.configurePortGroup(ip, true, group, port, null, null, method));
		}
		return ok;
	}

	static DeviceSelector getSelector(EtherChannelEditor editor)
	{
		return editor.selector;
	}

	/** The switches of the cluster linked to a switch. */
	class LinkedDevices
	{
		List listMembers(Device device)
		{
			List linked = new ArrayList();
			for (Iterator it = device.getLinks().iterator(); it.hasNext();)
			{
				LinkRecord link = (LinkRecord) it.next();
				Device other = link.getLeftDevice() == device ? link.getRightDevice() : link.getLeftDevice();
				if (other != null && !linked.contains(other))
					linked.add(other);
			}
			return linked;
		}
	}

	/** The group rows created or modified by EtherChannelPanel. */
	class GroupStore
	{
		final List changed = new ArrayList();

		void add(InterfaceRow row)
		{
			changed.add(row);
			groupTable.addRow(row);
		}

		void update(InterfaceRow row)
		{
			if (!changed.contains(row))
				changed.add(row);
			groupTable.updateRow(row);
		}
	}
}
