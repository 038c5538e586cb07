/*
 * Edits the broadcast, unicast and multicast suppression levels of each interface on the device
 * chosen in the owning FloodingControlTab. Devices whose version contains either of two listed
 * releases use whole-number levels and the plain port-name list. All others use the "STORM"
 * variant, with decimal levels and a port config list stripped of banner lines. loadData fills one
 * DetailRow per interface from the statistics table, onChange checks each cell edit, and
 * applyChanges sends each changed level over the CLI, stopping at the first out-of-range value or
 * failed command.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SuppressionLevelPage extends BasePanel implements SelectionListener
{
	private final FloodingControlTab context;

	private ConfigTable table;

	/**
	 * The three level editors are created in the constructor so that buildUi can set their filters
	 * and install them as editors for columns 1 to 3.
	 */
	EditableTextField broadcastLevel;

	EditableTextField unicastLevel;

	EditableTextField multicastLevel;

	/**
	 * Set by loadData and onChange from the tab's current menu item. applyChanges reads it without
	 * refreshing it, so one of those must run first.
	 */
	private Device device;

	SuppressionLevelPage(FloodingControlTab context, HelpSession session, UnusedStub unused)
	{
		this(context, session);
	}

	private SuppressionLevelPage(FloodingControlTab context, HelpSession session)
	{
		super(session);
		this.context = context;
		this.broadcastLevel = new EditableTextField();
		this.unicastLevel = new EditableTextField();
		this.multicastLevel = new EditableTextField();
	}

	public void buildUi()
	{
		setTitle("Suppression Level");
		table = new ConfigTable(new String[] { "Interface", "Broadcast Suppression Level", "Unicast Suppression Level",
				"Multicast Suppression Level" });
		table.setSelectionMode(3);
		ColumnLayout layout = new ColumnLayout();
		table.setEditableColumns(new boolean[] { false, true, true, true });

		broadcastLevel.setFilter("0123456789.");
		unicastLevel.setFilter("0123456789.");
		multicastLevel.setFilter("0123456789.");
		table.setCellEditors(new CellEditor[] { null, broadcastLevel, unicastLevel, multicastLevel });
		addComponent(table);
		table.addTableListener(this);
		table.addActionListener(this);
		broadcastLevel.addSelectionListener(this);
		unicastLevel.addSelectionListener(this);
		multicastLevel.addSelectionListener(this);
	}

	public void onChange(Component2 c)
	{
		if (c == broadcastLevel || c == unicastLevel || c == multicastLevel)
		{
			String messageLREINT = "Level out of range [0-100].";
			String messageLREFLOAT = "Level out of range [0.0-100.00].";
			EditableTextField edittextField = (EditableTextField) c;
			String str = edittextField.getText();

			// The device is read again on every edit, so the decimal or whole-number rule follows
			// the current device.
			device = FloodingControlTab.getMenuItem(context).getDevice();
			if (isStormSupported(device))
			{
				try
				{
					// Decimal devices accept text such as "50.5". Values above 100 and text that
					// does not parse are flagged.
					float v = Float.parseFloat(str);
					if (v > 100)
						edittextField.showError(true, messageLREFLOAT);
				}
				catch (Exception ex)
				{
					edittextField.showError(true, messageLREFLOAT);
				}
			}
			else
			{
				try
				{
					// Whole-number devices reject "50.5", because parseInt fails on it.
					int v = Integer.parseInt(str);
					if (v > 100)
						edittextField.showError(true, messageLREINT);
				}
				catch (Exception ex)
				{
					edittextField.showError(true, messageLREINT);
				}
			}
		}
	}

	/**
	 * Returns false only when the version contains 12.1(4)EA1 or 12.1(6)EA1; those devices use the
	 * non-STORM commands and whole-number levels.
	 */
	public boolean isStormSupported(Device device)
	{
		boolean isStormSupported = true;
		if (device.getVersion().indexOf("12.1(4)EA1") != -1 || device.getVersion().indexOf("12.1(6)EA1") != -1)
			isStormSupported = false;
		else
			isStormSupported = true;
		return isStormSupported;
	}

	public void loadData(Component2 c) throws ValidationException
	{
		device = FloodingControlTab.getMenuItem(context).getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String address = device.getIpAddress();
		String[] interfaces = null;
		String showLreArg = null;
		if (isStormSupported(device))
		{
			showLreArg = "STORM";
			List intfList = cli.getPortConfigs(address);
			ArrayList intfListNoBanners = new ArrayList();
			for (int i = 0; i < intfList.size(); i++)
			{
				// Entries containing "Port" are treated as banner lines and dropped, so any
				// interface name containing that text is dropped too.
				if (((String) intfList.get(i)).indexOf("Port") == -1)
				{
					intfListNoBanners.add(intfList.get(i));
				}
			}
			interfaces = new String[intfListNoBanners.size()];
			for (int i = 0; i < interfaces.length; i++)
				interfaces[i] = (String) intfListNoBanners.get(i);
		}
		else
		{
			interfaces = cli.getPortNames3(address);
		}

		// A rejected command shows up as "Invalid input" in the first entry, and the page stops
		// without filling the table.
		if (interfaces[0].indexOf("Invalid input") != -1)
		{
			showMessage("The software version of the selected switch "
					+ "does not support some of the CLI commands in "
					+ "read-only mode for this window.\n "
					+ "You must have read-write access to this switch "
					+ "to display complete information in this window.");
			return;
		}

		int count = interfaces.length;
		List rows = new ArrayList(count);
		for (int i = 0; i < count; i++)
		{
			DetailRow row = new DetailRow(interfaces[i]);
			rows.add(row);
		}
		table.setRows(rows);

		// Row i of the statistics is matched to interfaces[i] by index, and its three columns go
		// to the row's value, extra and detail.
		Float[][] infValues = cli.getPortStatistics(address, showLreArg);
		if (showLreArg != null && showLreArg.equals("STORM"))
		{
			for (int i = 0; i < count; i++)
			{
				DetailRow row = (DetailRow) rows.get(i);
				DetailRow.setValue(row, infValues[i][0].toString());
				DetailRow.setExtra(row, infValues[i][1].toString());
				DetailRow.setDetail(row, infValues[i][2].toString());

			}
		}
		else
		{
			for (int i = 0; i < count; i++)
			{
				DetailRow row = (DetailRow) rows.get(i);
				// Values are truncated, so 37.9 shows as 37.
				DetailRow.setValue(row, String.valueOf(infValues[i][0].intValue()));
				DetailRow.setExtra(row, String.valueOf(infValues[i][1].intValue()));
				DetailRow.setDetail(row, String.valueOf(infValues[i][2].intValue()));

			}

		}
		table.setColumnWidth(1, 1);
		table.setColumnWidth(2, 2);
		table.setColumnWidth(3, 3);

		table.setCell(0, FloodingControlTab.getGauge(context).namesOf(device));

	}

	/**
	 * Example: "100" passes, while "100.5" and "abc" fail, because a parse error counts as out of
	 * range.
	 */
	private static boolean isOutOfRange(String level)
	{
		try
		{
			return Float.parseFloat(level) > 100;
		}
		catch (NumberFormatException ex)
		{
			return true;
		}
	}

	public boolean applyChanges(Component2 c) throws ValidationException
	{

		CiscoSwitchCommands cli = device.getCli();
		String address = device.getIpAddress();

		List rows = table.getRows();
		Iterator it = rows.iterator();
		ObjectPair rowSet = null;
		DetailRow old_row, row;
		String interfaceName = null;
		boolean success = true;
		String response = null;
		String showLreArg = null;
		if (isStormSupported(device))
		{
			showLreArg = "STORM";
		}
		while (it.hasNext())
		{
			rowSet = (ObjectPair) it.next();
			old_row = (DetailRow) rowSet.first;
			row = (DetailRow) rowSet.second;
			interfaceName = DetailRow.getLabel(row);

			// Each level is sent only when it differs from the old row. The first bad value or
			// failed command returns false at once, so later rows are not applied and rows already
			// sent stay applied.
			if (!DetailRow.getValue(old_row).equals(DetailRow.getValue(row)))
			{
				if (isOutOfRange(DetailRow.getValue(row)))
				{
					showMessage("Level out of range [0-100].");
					return false;
				}
				// showLreArg is null for the two older releases, so the non-STORM form of the
				// command is used.
				response = cli.getLreSetting(address, interfaceName, "broadcast", DetailRow.getValue(row), showLreArg);
				if (!isSuccessful(response))
				{
					table.setRowStatus(rowSet, false, response);
					showMessage(response);
					success = false;
					return false;
				}
			}

			if (!DetailRow.getExtra(old_row).equals(DetailRow.getExtra(row)))
			{
				if (isOutOfRange(DetailRow.getExtra(row)))
				{
					showMessage("Level out of range [0-100].");
					return false;
				}
				response = cli.getLreSetting(address, interfaceName, "multicast", DetailRow.getExtra(row), showLreArg);
				if (!isSuccessful(response))
				{
					table.setRowStatus(rowSet, false, response);
					showMessage(response);
					success = false;
					return false;
				}

			}

			if (!DetailRow.getDetail(old_row).equals(DetailRow.getDetail(row)))
			{
				if (isOutOfRange(DetailRow.getDetail(row)))
				{
					showMessage("Level out of range [0-100].");
					return false;
				}
				response = cli.getLreSetting(address, interfaceName, "unicast", DetailRow.getDetail(row), showLreArg);
				if (!isSuccessful(response))
				{
					table.setRowStatus(rowSet, false, response);
					showMessage(response);
					success = false;
					return false;
				}

			}
			// Reached only when every changed level in this row succeeded.
			table.setRowStatus(rowSet, true, null);
		}
		table.setResult(success, null);
		return true;

	}
}
