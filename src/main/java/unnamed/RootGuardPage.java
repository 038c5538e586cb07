package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RootGuardPage
	extends BasePanel
{
	private ConfigTable portTable;
	private ActionButton modifyButton;
	private final StpPanel owner;


	public RootGuardPage(StpPanel panel, HelpSession instance) {
		super(instance);
		owner = panel;
	}

	public void initLayout() {
		setTitle("Root Guard");
		super.setHelpId("rootgrdw");

		portTable = new ConfigTable(new String[] { "Interface", "Status" });
		portTable.setSelectionMode(1);
		addComponent(portTable);

		modifyButton = new ActionButton("Modify");
		modifyButton.setActive(false);
		addComponent(modifyButton);
		modifyButton.setAlignment(3);

		portTable.addTableListener(this);
		portTable.addActionHandler((ActionListener2)this);
		modifyButton.addActionHandler((ActionListener2)this);
	}

	public void onAction(Component2 component) {
		if (component.equals(modifyButton)) {
			showDialog(new RootGuardPanel(super.session, portTable));
		}
	}

	public void onSelectionChanged(Component2 component) {
		if (component.equals(portTable)) {
			modifyButton.setActive(!portTable.isSelectionEmpty());
		}
	}

	public void loadRows(Component2 component) throws PanelException {
		Device device = StpPanel.getMenuItem(owner).getDevice();
		loadStatus(device, device.getCli(), device.getIpAddress());
	}


	public void loadStatus(Device device, CiscoSwitchCommands api, String ip)
	{
		String status[] = null;
                String portNames[] = api.getPortNames2(ip);
		if (portNames[0].indexOf("Invalid input") != -1) {
			portTable.setRows(new ArrayList());
			StpPanel.setLoaded(owner, true);
		}
		if (StpPanel.isLoaded(owner) == true && device.accepts("is_calhounII_running") == false) {
                        if (device.accepts("is_vegas_switch") != true) {
                                showWarning("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
                                StpPanel.setLoaded(owner, false);
                        }
                        return;
                }
		status = api.getRootGuardStatus(ip, portNames);
		List rowList = new ArrayList();
		for (int i = 0; i < portNames.length; i++)
			rowList.add(new StringPairRow(owner, 2));
		portTable.setRows(rowList);
		for(int i = 0; i < portNames.length; i++)
		{
			StringPairRow row = (StringPairRow)rowList.get(i);
			row.setValue(0, portNames[i]);
			row.setValue(1, status[i]);
			portTable.refreshCells(0, 1);
		}
	}

	public boolean applyChanges(Component2 component) throws PanelException {
		Device device = StpPanel.getMenuItem(owner).getDevice();
		CiscoSwitchCommands api = device.getCli();
		String ip = device.getIpAddress();
		boolean passed = true;
		String output = null;
		if(portTable.hasChanges())
		{
			ObjectPair op;
			StringPairRow newRow;
			for(Iterator e = portTable.getChangedPairs().iterator(); e.hasNext();)
			{
				op = (ObjectPair)e.next();
				newRow = (StringPairRow)op.second;
				output = api.setRootGuard(ip, newRow.getName(), newRow.getValue());
				boolean run = isCommandSuccessful(output);
				portTable.setPairResult(op, run, null);
				passed = run & passed;
				if(!run)
				{
					portTable.setRows(portTable.getOriginalRows());
					portTable.setPairResult(op, false, output);
					showWarning(output);
				}
			}

			portTable.setApplyResult(passed, null);
		}
		refreshPanel();
		return passed;
	}
}
