package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * IGMP Snooping settings tab of the IGMP Snooping page (IgmpSnoopingPanel): IGMP snooping of the
 * switch, and per VLAN snooping, immediate leave and the multicast router learning method
 * (show ip igmp snooping; ip igmp snooping [vlan v [immediate-leave | mrouter learn m]]).
 */
class IgmpSettingsPage extends BasePanel
{
	private ColumnLayout snoopingCheckbox;
	private ConfigTable vlanTable;
	private final IgmpSnoopingPanel owner;

	public IgmpSettingsPage(IgmpSnoopingPanel owner, HelpSession helpSession)
	{
		super(helpSession);
		this.owner = owner;
	}

	public void initLayout()
	{
		setTitle("IGMP Snooping");
		super.setHelpId("igmpsnp");

		snoopingCheckbox = new ColumnLayout("Enable IGMP Snooping");
		addComponent(snoopingCheckbox);

		vlanTable = new ConfigTable(new String[]
		{"VLAN", "IGMP Snooping", "Immediate Leave", "Mrouter Learn Mode"});
		vlanTable.setEditableColumns(new boolean[] {false, true, true, true});
		vlanTable.setCellEditors(new CellEditor[] {null,
				new ChoiceField(new String[] {"Enabled", "Disabled"}),
				new ChoiceField(new String[] {"Enabled", "Disabled"}),
				new ChoiceField(new String[] {"", "cgmp", "pim-dvmrp"})});
		vlanTable.setTableSize(400, 150);
		addComponent(vlanTable);

		snoopingCheckbox.addTableListener((TableListener) this);
		vlanTable.addTableListener((TableListener) this);
	}

	public void loadRows(Component2 component)
	{
		IgmpSnoopingPanel.setDevice(owner, IgmpSnoopingPanel.getSelector(owner).getDevice());
		Device device = IgmpSnoopingPanel.getDevice(owner);
		CiscoSwitchCommands api = device.getCli();
		String ip = device.getIpAddress();

		if (component == snoopingCheckbox)
		{
			snoopingCheckbox.loadValue(api.isIgmpSnoopingEnabled(ip));
		}
		else if (component == vlanTable)
		{
			String[][] vlans = api.getIgmpSnoopingVlans(ip);
			List rows = new ArrayList();
			for (int i = 0; vlans != null && i < vlans.length; i++)
				rows.add(new ValueRecord(vlans[i]));
			vlanTable.setRows(rows);
		}
	}

	public boolean applyChanges(Component2 component)
	{
		Device device = IgmpSnoopingPanel.getDevice(owner);
		CiscoSwitchCommands api = device.getCli();
		String ip = device.getIpAddress();
		boolean ok = true;

		if (component == snoopingCheckbox)
		{
			if (snoopingCheckbox.isModified())
				ok = api.setIgmpSnooping(ip, snoopingCheckbox.isChecked());
			return ok;
		}
		if (component != vlanTable || !vlanTable.hasChanges())
			return true;

		for (Iterator e = vlanTable.getChangedPairs().iterator(); e.hasNext();)
		{
			ObjectPair pair = (ObjectPair) e.next();
			ValueList oldRow = pair.first;
			ValueList newRow = pair.second;
			String vlan = (String) newRow.getValue(0);
			boolean rowOk = true;
			if (!newRow.getValue(1).equals(oldRow.getValue(1)))
				rowOk &= api.setIgmpSnoopingVlan(ip, vlan, "Enabled".equals(newRow.getValue(1)));
			if (!newRow.getValue(2).equals(oldRow.getValue(2)))
				rowOk &= api.setIgmpImmediateLeave(ip, vlan, "Enabled".equals(newRow.getValue(2)));
			if (!newRow.getValue(3).equals(oldRow.getValue(3)) && ((String) newRow.getValue(3)).length() > 0)
				rowOk &= api.setIgmpMrouterLearnMode(ip, vlan, (String) newRow.getValue(3));
			vlanTable.setPairResult(pair, rowOk, null);
			ok &= rowOk;
		}
		vlanTable.setApplyResult(ok, null);
		return ok;
	}
}
