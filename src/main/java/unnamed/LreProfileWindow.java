package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * LRE Profiles page (>Device>LRE Profiles...): the global LRE profile of the switch and the
 * profile of each LRE interface (show controller lre profile details), chosen from the profiles
 * the switch knows (show controller lre profile names); sent with lre profile global /
 * interface ... lre profile.
 */
public class LreProfileWindow extends BasePanel
{
	private DeviceSelector deviceSelector;
	private ChoiceField globalProfileField;
	private CellValidator portTable;

	/** The profile names of the selected switch, "None" first. */
	private List portProfiles = new ArrayList();

	public LreProfileWindow(HelpSession session)
	{
		super(session);
	}

	public void buildPage()
	{
		setTitle("LRE Profiles");
		deviceSelector = new DeviceSelector(super.session, null, this);
		deviceSelector.setFilterName(">Device>LRE Profiles...");
		addSelector(deviceSelector);

		BoxPanel globalPanel = new BoxPanel(2);
		globalProfileField = new ChoiceField("Global Profile:");
		globalPanel.addChild(globalProfileField);
		addComponent(globalPanel);

		PortTree columns = new PortTree();
		columns.addColumnIndex(0);
		columns.addColumnIndex(1);
		columns.addColumnIndex(2);
		portTable = new CellValidator(super.session, new String[] { "Interface", "Profile", "Active Profile" },
				columns);
		portTable.setEditableColumns(new boolean[] { false, true, false });
		portTable.setTableSize(400, 260);
		portTable.setSortable(false);
		addComponent(portTable);

		globalProfileField.addTableListener((TableListener) this);
		globalProfileField.addSelectionListener((SelectionListener) this);    // the choice enables Apply
		portTable.addTableListener((TableListener) this);
		deviceSelector.addActionListener((ActionListener2) this);
	}

	public void onAction(Component2 component)
	{
		if (component == deviceSelector)
			reload();
	}

	public void loadData(Component2 component) throws PanelException
	{
		Device device = deviceSelector.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		if (component == globalProfileField)
		{
			portProfiles = new ArrayList();
			portProfiles.add("None");
			StringTokenizer lines = new StringTokenizer(cli.getProfileNames(ip), "\n");
			while (lines.hasMoreTokens())
			{
				StringTokenizer words = new StringTokenizer(lines.nextToken());
				if (!words.hasMoreTokens())
					continue;
				String name = words.nextToken();
				// skip the header and the dashes below it
				if (name.startsWith("-") || name.equalsIgnoreCase("Profile") || name.equals("None")
						|| portProfiles.contains(name))
					continue;
				portProfiles.add(name);
			}
			globalProfileField.setChoices(portProfiles);
			String global = cli.getProfileDetails(ip);
			globalProfileField.setCurrentValue((Object) (global == null || global.length() == 0 ? "None" : global));
		} else if (component == portTable)
		{
			List rows = new ArrayList();
			for (Iterator it = cli.listProfileDetails(ip).iterator(); it.hasNext();)
				rows.add(new PortProfileRow(this, (CodedLabel) it.next(), null));
			portTable.clearRows();
			portTable.setRows(rows);
		}
	}

	public boolean applyChanges(Component2 component) throws PanelException
	{
		Device device = deviceSelector.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		if (component == globalProfileField)
		{
			if (globalProfileField.isModified())
			{
				String err_msg = cli.setGlobalProfile(ip, (String) globalProfileField.getCurrentValue());
				if (!err_msg.equals(""))
				{
					showError("Changing the global profile failed: " + err_msg);
					return false;
				}
				globalProfileField.commitChanges();
			}
		} else if (component == portTable)
		{
			for (Iterator it = portTable.getModifiedRows().iterator(); it.hasNext();)
			{
				PortProfileRow row = (PortProfileRow) it.next();
				if (!row.hasSelection())
					continue;
				String err_msg = cli.setInterfaceProfile(ip, row.getProfileName(), row.getSelectedProfile());
				if (!err_msg.equals(""))
				{
					showError("Failed to set the profile of interface " + row.getProfileName() + ": " + err_msg);
					return false;
				}
			}
			portTable.commitChanges();
		}
		return true;
	}

	static List getPortProfiles(LreProfileWindow window)
	{
		return window.portProfiles;
	}
}
