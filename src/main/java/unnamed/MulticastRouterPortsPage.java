package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class MulticastRouterPortsPage extends BasePanel
{
	@Override
	public void initLayout()
	{
		setTitle("Multicast Router Ports");
		super.setHelpId("igmpsnp");

		tablePanel = new BoxPanel();

		addComponent(tablePanel);

		buttonPanel = new BoxPanel(false);

		addComponent(buttonPanel);

		routerTable = new ConfigTable(new String[]
		{"VLAN", "Ports"});
		routerTable.setSelectionMode(4);
		routerTable.addTableListener(this);
		routerTable.addActionHandler((ActionListener2) this);

		routerTable.setResizeMode(0);

		routerTable.setTableSize(400, 150);
		tablePanel.addChild(routerTable);

		createButton = new ActionButton("Create");
		createButton.addActionHandler((ActionListener2) this);
		createButton.addTableListener(this);
		buttonPanel.addChild(createButton);

		modifyButton = new ActionButton("Modify");
		modifyButton.setActive(false);
		modifyButton.addActionHandler((ActionListener2) this);
		modifyButton.addTableListener(this);
		buttonPanel.addChild(modifyButton);

		deleteButton = new ActionButton("Delete");
		deleteButton.setActive(false);
		deleteButton.addActionHandler((ActionListener2) this);
		deleteButton.addTableListener(this);
		buttonPanel.addChild(deleteButton);
		buttonPanel.setAlignment(3);
	}

	@Override
	public void onAction(Component2 component)
	{
		IgmpSnoopingPanel.setDevice(owner, IgmpSnoopingPanel.getSelector(owner).getDevice());

		if (component == modifyButton)
			showDialog(new MrouterPortsModifyDialog(super.session, routerTable, IgmpSnoopingPanel.getDevice(owner)));
		else
			if (component == createButton)
				showDialog(new MrouterPortsCreateDialog(super.session, routerTable, IgmpSnoopingPanel.getDevice(owner)));
			else
				if (component == deleteButton)
					routerTable.removeSelectedRows();
	}

	@Override
	public void onSelectionChanged(Component2 component)
	{
		if (component == routerTable)
		{
			modifyButton.setActive(!routerTable.isSelectionEmpty());

			deleteButton.setActive(!routerTable.isSelectionEmpty());
		}

	}

	@Override
	public void loadRows(Component2 component)
	{
		String[][] vlans = null;

		IgmpSnoopingPanel.setDevice(owner, IgmpSnoopingPanel.getSelector(owner).getDevice());

		vlans = IgmpSnoopingPanel.getDevice(owner).getCli().getIgmpMrouterPorts(IgmpSnoopingPanel.getDevice(owner).getIpAddress());

		int j1 = 0;

		if (vlans != null)
		{
			j1 = vlans.length;
		}

		List rows = new Vector(j1);

		for (int i = 0; i < j1; i++)
		{
			rows.add(new MrouterPortsRow(vlans[i]));
		}

		routerTable.setRows(rows);

		if (IgmpSnoopingPanel.isSnoopingEnabled(owner))
		{
			showWarning("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n"
					+ " You must have read-write access to this switch to display complete information in this window.");

			IgmpSnoopingPanel.setSnoopingEnabled(owner, false);
		}

	}

	@Override
	public boolean applyChanges(Component2 component)
	{
		List newPorts = null;

		if (!routerTable.hasChanges())
		{
			return true;
		}

		boolean ok = false;

		boolean allOk = true;


		IgmpSnoopingPanel.setDevice(owner, IgmpSnoopingPanel.getSelector(owner).getDevice());

		CiscoSwitchCommands api = IgmpSnoopingPanel.getDevice(owner).getCli();

		String ip = IgmpSnoopingPanel.getDevice(owner).getIpAddress();

		for (Iterator e = routerTable.getChangedPairs().iterator(); e.hasNext();)
		{
			ObjectPair itemp = (ObjectPair) e.next();
			MrouterPortsRow oldRow = (MrouterPortsRow) itemp.first;
			MrouterPortsRow newRow = (MrouterPortsRow) itemp.second;
			newPorts = new Vector();

			if (newRow.ports.equals(null))
			{
				List l = newRow.splitPorts(newRow.ports);
				oldRow.ports = newRow.ports;

				for (int k = 0; k < l.size(); k++)
				{
					ok = api.removeIgmpMrouterInterface(ip, (String) l.get(k), newRow.vlanId);
				}

				routerTable.setRowResult(newRow, true, null);

				routerTable.setApplyResult(ok, null);

				return true;
			}

			if (!oldRow.ports.equals(newRow.ports))
			{
				List oldPorts = new Vector();
				newPorts = new Vector();
				oldPorts = oldRow.splitPorts(oldRow.ports);

				newPorts = newRow.splitPorts(newRow.ports);
				oldRow.ports = newRow.ports;
				ok = true;

				for (int j1 = 0; j1 < newPorts.size(); j1++)
				{
					if (!oldPorts.contains(newPorts.get(j1)))
					{
						ok &= api.addIgmpMrouterInterface(ip, (String) newPorts.get(j1), newRow.vlanId);
					}
				}

				for (int j1 = 0; j1 < oldPorts.size(); j1++)
				{
					if (!newPorts.contains(oldPorts.get(j1)))
						ok &= api.removeIgmpMrouterInterface(ip, (String) oldPorts.get(j1), newRow.vlanId);
				}

				// fix highlighting
				routerTable.setPairResult(itemp, ok, null);
				allOk &= ok;
			}
		}

		for (Iterator e = routerTable.getDeletedRows().iterator(); e.hasNext();)
		{

			newPorts = new Vector();
			MrouterPortsRow oldRow = (MrouterPortsRow) e.next();
			List l = oldRow.splitPorts(oldRow.ports);
			ok = true;
			for (int k = 0; k < l.size(); k++)
			{
				ok &= api.removeIgmpMrouterInterface(ip, (String) l.get(k), oldRow.vlanId);
			}

			routerTable.setRowResult(oldRow, ok, null);
			allOk &= ok;
		}

		List oldPorts = new Vector();
		for (Iterator e = routerTable.getAddedRows().iterator(); e.hasNext();)
		{
			MrouterPortsRow oldRow = (MrouterPortsRow) e.next();

			oldPorts.clear();
			oldPorts = oldRow.splitPorts(oldRow.ports);
			ok = true;

			for (int j1 = 0; j1 < oldPorts.size(); j1++)
			{
				ok &= api.addIgmpMrouterInterface(ip, (String) oldPorts.get(j1), oldRow.vlanId);
			}

			// fix highlighting
			routerTable.setAddedRowResult(oldRow, ok, null);
			allOk &= ok;
		}

		// tell the ConfigTable apply was attempted
		routerTable.setApplyResult(allOk, null);
		return allOk;
	}

	public MulticastRouterPortsPage(IgmpSnoopingPanel parent, HelpSession initData)
	{
		super(initData);
		owner = parent;
	}

	private BoxPanel tablePanel;

	private ConfigTable routerTable;

	private ActionButton modifyButton;

	private ActionButton createButton;

	private ActionButton deleteButton;

	private BoxPanel buttonPanel;

	private final IgmpSnoopingPanel owner;

}
