/*
 * Edits the NTP server list for a switch cluster. buildLayout builds an entry form (address,
 * version 1-3, key ID, preferred flag), Add and Remove buttons and a change-tracking table.
 * handleAction validates the form and adds entries, and onSelectionChanged toggles Remove. load
 * parses the server list text from the context's device into table rows. applyChanges pushes every
 * pending deletion, addition and update to each cluster device that is up and supports the needed
 * features, and records a combined result per entry.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Panel for configuring NTP Servers.
*/
class NtpServerPanel extends BasePanel
{
	/**
	 * Version used when the version field is left blank on Add.
	 */
	private final String defaultVersion = "3";
	private IpAddressField ipField;
	private ValueHolder versionField; 
	private ValueHolder keyIdField; 
	private ColumnLayout preferredCheck;
	private ActionButton addButton;
	private ActionButton removeButton;
	private ChangeListTable ntpTable;
	private ActionButton selectAllButton;
	/**
	 * Shared context supplying the device to read from, the cluster devices to write to, the dirty
	 * test and the error log.
	 */
	private final SystemTimePage2 switchContext;
	
	/**
	 * Constructor
	 */
	private NtpServerPanel(SystemTimePage2 context, HelpSession help)
	{
		super(help, false);
		switchContext = context;
	}

	/**
	 * The last argument is ignored; this constructor only forwards to the private one.
	 */
	NtpServerPanel(SystemTimePage2 context, HelpSession help, UnusedStub unused)
	{
		this(context, help);
	}
	
	/* (non-Javadoc)
	 * @see unnamed.BasePanel#buildLayout()
	 */
	public void buildLayout()
	{
		setBorderTitle("NTP Server");
		setBorderVisible(true);
		setPreferredSize(150, 150);

		// --- GUI objects creation and initialization---
		BoxPanel formPanel = new BoxPanel(2);
		BoxPanel buttonPanel = new BoxPanel();
		BoxPanel currentPanel = new BoxPanel();
		formPanel.setBorderTitle(null);
		buttonPanel.setVertical(true);
		currentPanel.setBorderTitle("Current Server(s)");
		add(formPanel);
		add(buttonPanel);
		add(currentPanel);

		ipField = new IpAddressField("IP Address: ");
		ipField
				.setFill(false);
		// All form fields accept empty input: handleAction fills in a blank version or key ID, and
		// Add stays disabled while the address is blank.
		ipField.setAllowEmpty(true);
		versionField = new ValueHolder("Ver [1-3]:", 1L, 3L);
		versionField
				.setFill(false);
		versionField.setAllowEmpty(true);
		// Covers the full unsigned 32-bit range, 0 to 2^32 - 1.
		keyIdField = new ValueHolder("Key ID [0-4294967295]:", 0L, 4294967295L);
		keyIdField
				.setFill(false);
		keyIdField.setAllowEmpty(true);
		preferredCheck = new ColumnLayout("Preferred Server");
		preferredCheck
				.setFill(false);
		formPanel.add(ipField);
		formPanel.add(versionField);
		formPanel.add(keyIdField);
		formPanel.add(preferredCheck);
		addButton = new ActionButton("Add");
		addButton.setIcon(
				this.helpSession.getResources()
						.getImage("rarrow.gif"), 13);
		addButton
				.setEnabled(false);
		removeButton = new ActionButton("Remove");
		removeButton.setIcon(
				this.helpSession.getResources()
						.getImage("larrow.gif"), 17);
		removeButton.setEnabled(false);
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		ntpTable = new ChangeListTable();
		selectAllButton = new ActionButton("Select All");
		selectAllButton
				.setEnabled(false);
		currentPanel.add(ntpTable);
		currentPanel.add(selectAllButton);

		// --- GUI objects arrangement optimization ---
		formPanel.setAlignment(3);
		buttonPanel.setAlignment(3);
		selectAllButton.setAlignment(3);

		// listeners assignment
		ipField.addActionListener((ActionListener2) this);
		versionField
				.addActionListener((ActionListener2) this);
		keyIdField.addActionListener((ActionListener2) this);
		preferredCheck
				.addActionListener((ActionListener2) this);
		addButton.addActionListener((ActionListener2) this);
		removeButton
				.addActionListener((ActionListener2) this);
		ntpTable.addTableListener((TableListener) this);
		ntpTable.addActionListener((ActionListener2) this);
		selectAllButton
				.addActionListener((ActionListener2) this);
	}

	/**
	 * Event handler(s).
	 */
	public void handleAction(Component2 comp)
	{
		// verify valid string
		if (comp.equals(ipField))
		{
			addButton.setEnabled(!ipField.getText().equals(""));
		}
		else if (comp.equals(addButton))
		{
			// Fields are checked in the order address, version, key ID, and the first invalid one
			// stops the add with its own message.
			if (ipField.isInvalid())
			{
				showError(
						"Invalid IP address format.");
				return;
			}
			if (versionField.isInvalid())
			{
				showError("Please specify a valid Version.");
				return;
			}
			if (keyIdField.isInvalid())
			{
				showError("Please specify a valid Key ID.");
				return;
			}
			// Blank fields fall back to version "3" and key ID "0". For example, an address with
			// both left blank and Preferred unticked becomes an entry of that address, "3", "0"
			// and false.
			String ver = versionField.getText();
			if (ver.equals(""))
				ver = defaultVersion;
			String kid = keyIdField.getText();
			if (kid.equals(""))
				kid = "0";
			VlanEntry2 newEntry = new VlanEntry2(ipField.getText(),
					ver, kid, preferredCheck.isSelected());
			// A server the table can already find is refused so it is not listed twice.
			if (ntpTable.find(newEntry) != null)
			{
				showError("Cannot add since the NTP server already exist.");
			}
			else
			{
				ntpTable.addEntry(newEntry);
			}
		}
		else if (comp.equals(removeButton))
		{
			ntpTable.removeSelected();
		}
		else if (comp.equals(ntpTable))
		{
			selectAllButton.setEnabled(!ntpTable.isEmpty());
		}
		else if (comp.equals(selectAllButton))
		{
			ntpTable.selectAll();
		}
	}

	public void showReadOnlyWarning()
	{
		ntpTable.setResult(false, "Not Supported in Read-Only mode.");
	}

	public void onSelectionChanged(Component2 comp)
	{
		if (comp.equals(ntpTable))
		{
			removeButton.setEnabled(!ntpTable.isSelectionEmpty());
		}
	}

	public void load(Component2 comp) throws CommandException
	{
		// When the context reports itself dirty, a read-write access notice is shown and the
		// method returns before querying the switch, leaving the table as it was.
		if (SystemTimePage2.isDirty(switchContext))
		{
			showError(
					"The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
			return;
		}
		Device swtch = SystemTimePage2
				.getClusterData(switchContext);
		String swId = swtch.getIpAddress();
		String str = swtch.getCli().getNtpServers(swId);
		List<VlanEntry2> list = new ArrayList();
		try
		{
			// The first line of the reply is skipped. Each remaining line must hold at least three
			// whitespace-separated tokens, taken as address, version and key ID, and any further
			// token marks the server as preferred.
			LineNumberReader bufRdr = new LineNumberReader(
					new StringReader(str));
			// Skip first line
			bufRdr.readLine();
			String line;
			while ((line = bufRdr.readLine()) != null)
			{
				try
				{
					StringTokenizer stzer = new StringTokenizer(line);
					VlanEntry2 eachRow = new VlanEntry2(stzer
							.nextToken(), stzer.nextToken(), stzer
							.nextToken(), stzer.hasMoreTokens());
					list.add(eachRow);
				}
				catch (NoSuchElementException ex)
				{
					// A line with fewer than three tokens, including a blank one, is logged and
					// skipped, and parsing continues with the next line.
					SystemTimePage2.getMode(
							switchContext).logError("Ntp Table parsing error.");
				}
			}
		}
		catch (IOException ioe)
		{
			
		}
		// Replaces the table's rows with whatever lines parsed, possibly none.
		ntpTable.setEntries(list);
	}

	public boolean applyChanges(Component2 comp) throws CommandException
	{
		// delete
		boolean success = true;
		// success is reset for each entry and ANDed over the devices that entry is sent to;
		// allSuccess combines all entries.
		boolean allSuccess = true;
		for (VlanEntry2 entry : (List<VlanEntry2>) ntpTable
				.getDeletedEntries())
		{
			success = true;
			for (int i = 0; i < SystemTimePage2
					.getClusterDevices(switchContext).length; i++)
			{
				// Only devices that are up and support both ">Administration>System Time..." and
				// "ntp_round_trip_delay" receive the command, and skipped devices do not affect
				// success, so an entry with no qualifying device is marked successful. Example: if
				// two of three devices qualify and one of those fails, the entry is marked failed.
				if (SystemTimePage2
						.getClusterDevices(switchContext)[i].isUp()
						&& SystemTimePage2
								.getClusterDevices(switchContext)[i]
								.supports(">Administration>System Time...")
						&& SystemTimePage2
								.getClusterDevices(switchContext)[i]
								.supports("ntp_round_trip_delay"))
				{
					success &= checkResult(SystemTimePage2
							.getClusterDevices(switchContext)[i]
							.getCli().removeNtpServer(
									SystemTimePage2
											.getClusterDevices(
													switchContext)[i].getIpAddress(),
									entry.getName()));
				}
			}
			// Marked with null text; only the combined success is kept.
			ntpTable.markDeleted(entry, success, null);
			allSuccess &= success;
		}
		// add
		for (VlanEntry2 entry : (List<VlanEntry2>) ntpTable
				.getAddedEntries())
		{
			success = true;
			for (int i = 0; i < SystemTimePage2
					.getClusterDevices(switchContext).length; i++)
			{
				if (SystemTimePage2
						.getClusterDevices(switchContext)[i].isUp()
						&& SystemTimePage2
								.getClusterDevices(switchContext)[i]
								.supports(">Administration>System Time...")
						&& SystemTimePage2
								.getClusterDevices(switchContext)[i]
								.supports("ntp_round_trip_delay"))
				{
					success &= checkResult(SystemTimePage2
							.getClusterDevices(switchContext)[i]
							.getCli().setNtpServer(
									SystemTimePage2
											.getClusterDevices(
													switchContext)[i].getIpAddress(),
									entry.getName(), entry.getMode(),
									entry.getType(), entry.isPreferred()));
				}
			}
			ntpTable.markAdded(entry, success, null);
			allSuccess &= success;
		}
		// update
		for (EntryChange pair : (List<EntryChange>) ntpTable.getUpdatedEntries())
		{
			// Updates reuse setNtpServer with the new value; the old value is not removed first.
			VlanEntry2 entry = (VlanEntry2) pair.newValue;
			success = true;
			for (int i = 0; i < SystemTimePage2
					.getClusterDevices(switchContext).length; i++)
			{
				if (SystemTimePage2
						.getClusterDevices(switchContext)[i].isUp()
						&& SystemTimePage2
								.getClusterDevices(switchContext)[i]
								.supports(">Administration>System Time...")
						&& SystemTimePage2
								.getClusterDevices(switchContext)[i]
								.supports("ntp_round_trip_delay"))
				{
					success &= checkResult(SystemTimePage2
							.getClusterDevices(switchContext)[i]
							.getCli().setNtpServer(
									SystemTimePage2
											.getClusterDevices(
													switchContext)[i].getIpAddress(),
									entry.getName(), entry.getMode(),
									entry.getType(), entry.isPreferred()));
				}
			}
			ntpTable.markUpdated(pair, success, null);
			allSuccess &= success;
		}
		// True only when every entry succeeded, and also true when nothing was pending.
		ntpTable.setResult(allSuccess, null);
		return allSuccess;
	}
}
