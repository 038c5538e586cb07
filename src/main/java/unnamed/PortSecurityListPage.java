package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Port Security page (>Port>Port Security...): the device selector and the ports of the
 * device with their port security settings (columns of PortSecurityColumns); Modify opens
 * the Port Security Configuration dialog (PortSecurityPage) on the selected ports, and
 * OK/Apply send the changed settings of the ports.
 */
public class PortSecurityListPage extends BasePanel implements RowOwner
{
	private DeviceSelector deviceSelector;
	private Device device;
	private ConfigTable portTable;
	private ActionButton modifyButton;

	public PortSecurityListPage(HelpSession session)
	{
		super(session);
	}

	public void buildUi()
	{
		setTitle("Port Security");

		deviceSelector = new DeviceSelector(this.session, null, this);
		deviceSelector.setFilterName(">Port>Port Security...");
		addSelector(deviceSelector);

		portTable = new ConfigTable();
		portTable.setSelectionMode(1);
		portTable.setEditable(false);
		portTable.addTableListener((TableListener) this);
		portTable.addActionListener((ActionListener2) this);
		portTable.addChangeListener((ChangeListener2) this);
		addComponent(portTable);

		modifyButton = new ActionButton("Modify");
		modifyButton.setActive(false);
		modifyButton.setAlignment(3);
		modifyButton.addActionListener((ActionListener2) this);
		addComponent(modifyButton);
	}

	public void onAction(Component2 source)
	{
		if (source == deviceSelector)
			portTable.refresh();
		else if (source == modifyButton)
			showDialog(new PortSecurityPage(this.session, device, portTable, "132"));
	}

	public void onSelectionChanged(Component2 source)
	{
		if (source == portTable)
			modifyButton.setActive(!portTable.isSelectionEmpty());
	}

	/** The dialog changed rows of the table: there is something to send. */
	public void onSourceChanged(Component2 source)
	{
		if (source == portTable)
			setModified(true);
	}

	/** Reads the port security settings of every port (one value per port for each column). */
	public void refresh(Component2 source) throws Exception
	{
		if (source != portTable)
			return;
		device = deviceSelector.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		PortSecurityColumns columns = new PortSecurityColumns(device);
		columns.updateVisibleColumns(device);
		portTable.setColumnNames(columns.getVisibleLabels());

		String[] names = cli.getPortNames2(ip);
		if (names[0].indexOf("Invalid input") != -1)
		{
			portTable.setRows(new ArrayList());
			return;
		}
		String[] security = cli.getPortSecurity(ip);
		String[] trap = cli.getSecurityActionTrap(ip);
		String[] shutdown = cli.getSecurityShutdown(ip);
		String[] current = cli.getSecureCurrentCount(ip);
		String[] max = cli.getSecureMaxCount(ip);
		String[] reject = cli.getSecureRejectCount(ip);
		List rows = new ArrayList();
		for (int i = 0; i < names.length; i++)
		{
			ConfigRow row = new ConfigRow(this, columns);
			put(row, 0, names[i]);
			put(row, 1, security[i]);
			put(row, 2, trap[i]);
			put(row, 3, shutdown[i]);
			put(row, 4, current[i]);
			put(row, 5, max[i]);
			put(row, 6, reject[i]);
			// the violation action (2950) as the trap and shutdown settings hold it
			put(row, 7, !"Enabled".equals(security[i]) ? "N/A" : "Enabled".equals(shutdown[i]) ? "Shutdown"
					: "Enabled".equals(trap[i]) ? "Restrict" : "Protect");
			rows.add(row);
		}
		portTable.setRows(rows);
		// the ports selected in the front panel (the port popup) are the selected rows
		List selected = new EntryIndex(this.session.getContents()).namesOf(device);
		rows = portTable.getRows();
		for (int i = 0; i < rows.size(); i++)
			if (selected.contains(((ConfigRow) rows.get(i)).getFirstValue()))
				portTable.getTable().addRowSelectionInterval(i, i);
	}

	private static void put(ConfigRow row, int column, String value)
	{
		int index = row.indexOfColumn(column);
		if (index != -1)
			row.set(index, value);
	}

	/** Sends the changed security, trap, shutdown, maximum address count and violation action of each port. */
	public boolean applyChanges(Component2 source) throws Exception
	{
		if (source != portTable)
			return true;
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		boolean ok = true;
		String result = null;
		for (Iterator it = portTable.getModifiedRows().iterator(); it.hasNext() && ok;)
		{
			ObjectPair pair = (ObjectPair) it.next();
			ConfigRow was = (ConfigRow) pair.first;
			ConfigRow row = (ConfigRow) pair.second;
			String port = row.getFirstValue();
			result = "";
			if (!row.getSecondValue().equals(was.getSecondValue()))
				result = cli.setPortSecurity(ip, port, row.getSecondValue());
			if (isEmpty(result) && !row.getThirdValue().equals(was.getThirdValue()))
				result = cli.setSecurityActionTrap(ip, port, row.getThirdValue());
			if (isEmpty(result) && !row.getFourthValue().equals(was.getFourthValue()))
				result = cli.setSecurityShutdown(ip, port, row.getFourthValue());
			if (isEmpty(result) && !row.getSixthValue().equals(was.getSixthValue())
					&& row.getSixthValue().matches("[0-9]+"))
				result = cli.setMaxMacCount(ip, port, Integer.parseInt(row.getSixthValue()), true);
			String action = row.getEighthValue();
			if (isEmpty(result) && !action.equals(was.getEighthValue()) && !action.equals("N/A"))
			{
				result = cli.setSecurityActionTrap(ip, port, action.equals("Restrict") ? "Enabled" : "Disabled");
				if (isEmpty(result))
					result = cli.setSecurityShutdown(ip, port, action.equals("Shutdown") ? "Enabled" : "Disabled");
			}
			ok = isEmpty(result);
			portTable.setPairResult(pair, ok, result);
		}
		portTable.setApplyResult(ok, null);
		return ok || checkResult(result);
	}

	private static boolean isEmpty(String result)
	{
		return result == null || result.trim().length() == 0;
	}
}
