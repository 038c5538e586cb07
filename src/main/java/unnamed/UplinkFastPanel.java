package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * UplinkFast tab of the STP page (StpPanel): enables UplinkFast and its maximum update rate, and,
 * in the group of the per-port settings (uplinkGroup, images with feature "port_uplinkfast"), the
 * stack port of Cross-Stack UplinkFast.
 */
final class UplinkFastPanel extends BasePanel
{
	private final StpPanel owner;

	private ColumnLayout uplinkFastCheckbox;
	private EditableTextField updateRateField;

	/** Group of the per-port settings; StpPanel adds and removes it by the device. */
	BoxPanel uplinkGroup;

	private ConfigTable portTable;

	private final List groups = new ArrayList();

	public UplinkFastPanel(StpPanel stpPanel, HelpSession helpSession, boolean vegas, UnusedStub unused)
	{
		super(helpSession);
		owner = stpPanel;
		uplinkGroup = new BoxPanel();
		uplinkGroup.setBorderTitle("Stack Port");
		portTable = new ConfigTable(new String[] { "Interface", "Port Type", "Stack Port" });
		portTable.setEditableColumns(new boolean[] { false, false, true });
		portTable.setCellEditors(new CellEditor[] { null, null,
				new ChoiceField(new String[] { "Enabled", "Disabled" }) });
		uplinkGroup.add(portTable);
		groups.add(uplinkGroup);
	}

	public void buildLayout()
	{
		setTitle("UplinkFast");

		final BoxPanel settings = new BoxPanel(2);
		settings.setBorderTitle("UplinkFast");
		uplinkFastCheckbox = new ColumnLayout("Enable UplinkFast");
		updateRateField = new EditableTextField("Max Update Rate (packets/second):", 6);
		updateRateField.setAllowedChars("0123456789");
		settings.add(uplinkFastCheckbox);
		settings.add(updateRateField);
		addComponent(settings);

		if (groups.contains(uplinkGroup))
			addComponent(uplinkGroup);

		uplinkFastCheckbox.addTableListener((TableListener) this);
		updateRateField.addTableListener((TableListener) this);
		portTable.addTableListener((TableListener) this);
		uplinkFastCheckbox.addActionListener((ActionListener2) this);
	}

	public void onAction(final Component2 component)
	{
		if (component.equals(uplinkFastCheckbox))
			updateRateField.setEnabled(uplinkFastCheckbox.isChecked());
	}

	public void loadRows(final Component2 component) throws PanelException
	{
		final Device device = StpPanel.getMenuItem(owner).getDevice();
		final CiscoSwitchCommands cli = device.getCli();
		final String ip = device.getIpAddress();
		if (component.equals(uplinkFastCheckbox))
		{
			final String status = cli.getUplinkFast(ip);
			if (status.equals("Not Supported"))
			{
				uplinkFastCheckbox.loadValue(false);
				uplinkFastCheckbox.setError(true, status);
				updateRateField.setEnabled(false);
				return;
			}
			final boolean enabled = status.toLowerCase().indexOf("uplinkfast is enabled") != -1;
			uplinkFastCheckbox.loadValue(enabled);
			updateRateField.setValue(cli.getUplinkFastMaxUpdateRate(ip).trim());
			updateRateField.setEnabled(enabled);
		} else if (component.equals(portTable))
		{
			if (!containsGroup(uplinkGroup))
			{
				portTable.setRows(new ArrayList());
				return;
			}
			final String[] names = cli.getL2PortNames(ip);
			String stackPort = cli.getStackPort(ip);
			if (stackPort != null)
				stackPort = stackPort.trim();
			final List rows = new ArrayList();
			for (int i = 0; names != null && i < names.length; i++)
			{
				final DescriptionRow row = new DescriptionRow(this, 3);
				row.setString(0, names[i]);
				row.setString(1, names[i].startsWith("Gi") ? "Gigabit Ethernet" : "Fast Ethernet");
				row.setDescription(isStackPort(names[i], stackPort) ? "Enabled" : "Disabled");
				rows.add(row);
			}
			portTable.setRows(rows);
		}
	}

	/** "Stack port is GigabitEthernet0/1" names the port in full, the port list may abbreviate it. */
	private static boolean isStackPort(final String name, final String stackPort)
	{
		return stackPort != null && stackPort.length() > 0
				&& InterfaceNames.shortenName(name).equalsIgnoreCase(InterfaceNames.shortenName(stackPort));
	}

	public boolean applyChanges(final Component2 component) throws PanelException
	{
		final Device device = StpPanel.getMenuItem(owner).getDevice();
		final CiscoSwitchCommands cli = device.getCli();
		final String ip = device.getIpAddress();
		boolean passed = true;
		if (component.equals(uplinkFastCheckbox))
		{
			if (uplinkFastCheckbox.isModified())
				cli.setUplinkFast(ip, uplinkFastCheckbox.isChecked());
		} else if (component.equals(updateRateField))
		{
			// the rate alone may have changed; the check box is saved first
			if (uplinkFastCheckbox.isChecked() && updateRateField.getText().length() > 0)
				cli.setUplinkFastMaxUpdateRate(ip, updateRateField.getText());
		} else if (component.equals(portTable) && portTable.hasChanges())
		{
			for (final Iterator it = portTable.getChangedPairs().iterator(); it.hasNext();)
			{
				final ObjectPair pair = (ObjectPair) it.next();
				final DescriptionRow row = (DescriptionRow) pair.second;
				final String output = cli.getStackPortSpanningTree(ip, row.getName(), row.getDescription());
				final boolean ok = isCommandSuccessful(output);
				portTable.setPairResult(pair, ok, ok ? null : output);
				passed &= ok;
			}
			portTable.setApplyResult(passed, null);
		}
		return passed;
	}

	public boolean containsGroup(final BoxPanel group)
	{
		return groups.contains(group);
	}

	public void addGroup(final BoxPanel group)
	{
		if (groups.contains(group))
			return;
		groups.add(group);
		addComponent(group);
	}

	public void removeGroup(final BoxPanel group)
	{
		groups.remove(group);
		removePanel(group);
	}

	static ConfigTable getPortTable(final UplinkFastPanel panel)
	{
		return panel.portTable;
	}
}
