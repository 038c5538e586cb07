/*
 * Shows and edits a device's global LRE rate-selection sequence and its per-interface rate
 * settings, using the device CLI for every read and write. buildUi creates the widgets and the
 * task queue, so it has to run before loadData or onAction. loadData fills the global chooser and
 * the interface table from the CLI, and applyChanges writes modified values back, stopping at the
 * first CLI error. onAction relabels each row's sequence choices when the global sequence changes,
 * opens the margin dialog, or queues the rate-selection task. Row and task classes read and set
 * this panel's state through the static accessors at the end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RateSelectionPanel extends BasePanel
{
	private ChoiceField globalSequence;

	private BoxPanel sequencePanel;

	private CellValidator interfaceTable;

	private ColumnLayout statusCell;

	private ColumnLayout lockCell;

	private ActionButton marginCheckbox;

	private ActionButton executeRateCheckbox;

	private ColumnLayout includeLockCheckbox;

	public HelpSession frame;
	private TaskScheduler taskQueue;

	/**
	 * Raw sequence names reported by the device, with "None" at index 0; filled when the global
	 * chooser loads and read by onAction, which needs that load to have happened first.
	 */
	private List sequenceNames;

	/**
	 * Same order as sequenceNames, except the global sequence carries a "(Global)" suffix; these
	 * are the choices shown in each row's sequence combo.
	 */
	private List displayNames;

	private String selectedSequence;

	/**
	 * Set once the device reports a global sequence other than "None", or when Execute is pressed;
	 * never cleared here, only through setRateSelectionEnabled.
	 */
	private boolean rateSelectionEnabled;

	/**
	 * Keeps at most one StatusUpdater queued until cleared through setRateSelectionApplied.
	 */
	private boolean rateSelectionApplied;

	/**
	 * Fixed indexes 0 to 4 that must match the order of the header array and the editable flags in
	 * buildUi.
	 */
	public final int interfaceColumn;

	public final int statusColumn;

	public final int sequenceColumn;

	public final int profileColumn;

	public final int lockColumn;

	private final LreRatePage context;

	public RateSelectionPanel(final LreRatePage context, final HelpSession helpSession)
	{
		super(helpSession);
		this.context = context;
		rateSelectionEnabled = false;
		interfaceColumn = 0;
		statusColumn = 1;
		sequenceColumn = 2;
		profileColumn = 3;
		lockColumn = 4;
		frame = helpSession;
	}

	public void buildUi()
	{
		setHeading("Apply Sequence");
		setHelpTopic("ratewin");
		final BoxPanel globalPanel = new BoxPanel(2);
		globalSequence = new ChoiceField("Global Sequence:");
		globalSequence.addTableListener((TableListener) this);
		globalSequence.addActionListener((ActionListener2) this);
		globalPanel.addChild(globalSequence);
		addComponent(globalPanel);
		sequencePanel = new BoxPanel();
		final PortTree interfaceTree = new PortTree();
		interfaceTree.addColumnIndex(interfaceColumn);
		interfaceTree.addColumnIndex(statusColumn);
		statusCell = new ColumnLayout();
		interfaceTree.addColumnIndex(sequenceColumn);
		interfaceTree.addColumnIndex(profileColumn);
		interfaceTree.addColumnIndex(lockColumn);
		lockCell = new ColumnLayout();
		final String[] header =
		{ "Interface", "Status", "Sequence", "Running Profile", "Lock" };
		interfaceTable = new CellValidator(frame, header,
				interfaceTree);
		interfaceTable.setColumnEditor(statusColumn, statusCell);
		interfaceTable.setColumnEditor(lockColumn, lockCell);
		interfaceTable.setTableSize(540, 260);
		// Interface and Running Profile are read-only; Status, Sequence and Lock can be edited.
		interfaceTable.setEditableColumns(new boolean[]
		{ false, true, true, false, true });
		interfaceTable.addActionListener((ActionListener2) this);
		interfaceTable.setSortable(false);
		interfaceTable.setSelectionMode(1);
		interfaceTable.addTableListener((TableListener) this);
		sequencePanel.addChild(interfaceTable);
		addComponent(sequencePanel);
		marginCheckbox = new ActionButton("Margin");
		// Stays disabled until updateMargin sees at least one selected row.
		marginCheckbox.setActive(false);
		marginCheckbox.addActionListener((ActionListener2) this);
		interfaceTable.addButton((Component2) marginCheckbox);
		final BoxPanel includePanel = new BoxPanel();
		includeLockCheckbox = new ColumnLayout(
				"Include Interfaces with lock enabled");
		includePanel.addChild(includeLockCheckbox);
		addComponent(includePanel);
		executeRateCheckbox = new ActionButton("Execute Rate Selection");
		executeRateCheckbox.addActionListener((ActionListener2) this);
		addComponent(executeRateCheckbox);
		// The queue exists only after this call, so loadData and onAction depend on buildUi having
		// run first.
		taskQueue = frame.getCallbacks().createTaskQueue();
		taskQueue.setQueueName("RateSelection");
	}

	public void loadData(final Component2 component)
			throws PanelException
	{
		// The device is looked up on every call, so the panel always follows the current
		// selection.
		final DeviceSelector pSelect = LreRatePage.getMenuItem(context);
		final Device device = pSelect.getSelectedDevice();
		if (component == globalSequence)
		{
			final List portGroups = device.getCli().listLreSequences(
					device.getIpAddress());
			selectedSequence = device.getCli().getLreSequenceGlobal(
					device.getIpAddress());
			// "None" means no global sequence is set, so both controls stay disabled;
			// rateSelectionEnabled is left unchanged rather than reset.
			if (selectedSequence.equals("None"))
			{
				includeLockCheckbox.setActive(false);
				executeRateCheckbox.setActive(false);
			} else
			{
				rateSelectionEnabled = true;
				includeLockCheckbox.setActive(true);
				executeRateCheckbox.setActive(true);
			}
			final Iterator portgroups = portGroups.iterator();
			sequenceNames = new ArrayList();
			displayNames = new ArrayList();
			// "None" is put first in both lists so every combo can offer it.
			sequenceNames.add("None");
			displayNames.add("None");
			while (portgroups.hasNext())
			{
				final PortGroup group = (PortGroup) portgroups.next();
				final String groupName = group.getName();
				sequenceNames.add(groupName);
				// Example: if the device reports global "SeqA" and groups SeqA and SeqB,
				// sequenceNames is [None, SeqA, SeqB] and displayNames is [None, SeqA(Global),
				// SeqB].
				if (groupName.equals(selectedSequence))
				{
					displayNames.add(groupName + "(Global)");
					continue;
				}
				displayNames.add(groupName);
			}
			// The global chooser gets the raw names, not the "(Global)" labels.
			globalSequence.setChoices(sequenceNames);
			globalSequence.setCurrentValue((Object) selectedSequence);
		} else if (component == interfaceTable)
		{
			final List portStatus = device.getCli().listLreStatus(
					device.getIpAddress());
			final List viewOids = new ArrayList();
			PortStatus2 port;
			// The loop's update clause builds one PortRow3 per status entry, after the body has
			// assigned port.
			for (final Iterator portIter = portStatus.iterator(); portIter
					.hasNext(); viewOids
					.add(new PortRow3(this, port, null)))
			{
				port = (PortStatus2) portIter.next();
			}
			// Clearing first replaces the rows from any earlier load instead of adding to them.
			interfaceTable.clearRows();
			interfaceTable.setRows(viewOids);
		}
		// Runs after either component loads, so the first load that finds rate selection enabled
		// queues the status updater.
		if (rateSelectionEnabled && !rateSelectionApplied)
		{
			rateSelectionApplied = true;
			taskQueue.addTask(new StatusUpdater(this, null));
		}
	}

	public boolean applyChanges(final Component2 component)
			throws PanelException
	{
		final DeviceSelector pSelect = LreRatePage.getMenuItem(context);
		final Device device = pSelect.getSelectedDevice();
		if (component == globalSequence)
		{
			// An empty string from the CLI means success, and any other text is the error. On
			// failure the field is not committed, so the user's edit stays pending.
			if (globalSequence.isModified())
			{
				final String err_msg = device.getCli().setRateSelection(
						device.getIpAddress(),
						(String) globalSequence.getCurrentValue());
				if (!err_msg.equals(""))
				{
					showError("Changing Global Sequence failed: "
							+ err_msg);
					return false;
				}
				globalSequence.commitChanges();
			}
		} else if (component == interfaceTable)
		{
			if (interfaceTable.isModified())
			{
				// Rows are sent in order. A failure returns false before commitChanges, so rows
				// already sent stay applied on the device while the table still reports itself
				// modified.
				final List inteFaceChanges = interfaceTable.getModifiedRows();
				final Iterator ifTable = inteFaceChanges.iterator();
				while (ifTable.hasNext())
				{
					final PortRow3 iRow = (PortRow3) ifTable.next();
					// Enabling sends the interface rate selection first, and then a per-interface
					// sequence unless the chosen label is the global one.
					if (iRow.isEnabledChanged())
					{
						if (iRow.getEnabledCheck().isChecked())
						{
							String err_msg = device.getCli().setInterfaceRateSelection(
									device.getIpAddress(),
									mapInterfaceName(iRow.getId()));
							if (!err_msg.equals(""))
							{
								showError("Failed to enable the rate selection on interface "
										+ iRow.getId() + " :" + err_msg);
								return false;
							}
							// A label containing "Global", such as "SeqA(Global)", means the
							// interface follows the global sequence, so no per-interface sequence
							// is sent.
							if (((String) iRow.getAclCombo().getCurrentValue())
									.indexOf("Global") == -1)
							{
								err_msg = device.getCli().setInterfaceRateSequence(
										device.getIpAddress(),
										mapInterfaceName(iRow.getId()),
										(String) iRow.getAclCombo().getCurrentValue());
								if (!err_msg.equals(""))
								{
									showError("Failed to set the port sequence on interface "
											+ iRow.getId()
											+ " :"
											+ err_msg);
									return false;
								}
							}
						} else if (!iRow.getEnabledCheck()
								.isChecked())
						{
							final String err_msg = device.getCli().clearInterfaceRateSelection(
									device.getIpAddress(),
									mapInterfaceName(iRow.getId()));
							if (!err_msg.equals(""))
							{
								showError("Failed to disable the rate selection on interface "
										+ iRow.getId() + " :" + err_msg);
								return false;
							}
						}
					}
					// A changed sequence choice is sent on its own, skipping any label that
					// contains "Global" just as in the enable path.
					if (iRow.isAclChanged())
					{
						if (((String) iRow.getAclCombo().getCurrentValue())
								.indexOf("Global") == -1)
						{
							final String err_msg = device.getCli().setInterfaceRateSequence(
									device.getIpAddress(),
									mapInterfaceName(iRow.getId()),
									(String) iRow.getAclCombo().getCurrentValue());
							if (!err_msg.equals(""))
							{
								showError("Failed to set the port sequence on interface "
										+ iRow.getId() + " :" + err_msg);
								return false;
							}
						}
					}
					// The lock checkbox state is sent as a boolean, and the error text names the
					// direction that failed.
					if (iRow.isMirrorChanged())
					{
						final String err_msg = device.getCli().setRateProfileLock(
								device.getIpAddress(),
								mapInterfaceName(iRow.getId()),
								iRow.getMirrorCheck().isChecked());
						if (!err_msg.equals(""))
						{
							if (iRow.getMirrorCheck().isChecked())
								showError("Failed to enable the lock on interface "
										+ iRow.getId() + " :"
										+ err_msg);
							else
								showError("Failed to disable the lock on interface "
										+ iRow.getId()
										+ " :"
										+ err_msg);
							return false;
						}
					}
					// The value sent as the downstream margin is the row's current name.
					if (iRow.isNameChanged())
					{
						final String err_msg = device.getCli().setDownstreamMargin(
								device.getIpAddress(),
								mapInterfaceName(iRow.getId()),
								iRow.getCurrentName());
						if (!err_msg.equals(""))
						{
							showError("Failed to set the downstream margin on interface "
									+ iRow.getId() + " :"
									+ err_msg);
							return false;
						}
					}
					if (iRow.isModeChanged())
					{
						final String err_msg = device.getCli().setDownstreamMargin(
								device.getIpAddress(),
								mapInterfaceName(iRow.getId()),
								iRow.getCurrentName());
						if (!err_msg.equals(""))
						{
							showError("Failed to set the downstream margin on interface "
									+ iRow.getId() + " :"
									+ err_msg);
							return false;
						}
					}
				}
			}
			// Reached only when every modified row was accepted by the device.
			interfaceTable.commitChanges();
		}
		return true;
	}

	public void onAction(final Component2 component)
	{
		// The dialog receives the rows selected at the time of the click.
		if (component == marginCheckbox)
			openDialog(new MarginPage(this, frame, interfaceTable
					.getSelectedRows()));
		else if (component == globalSequence)
		{
			// Rebuilds displayNames from sequenceNames so that the "(Global)" mark moves to the
			// newly chosen sequence; "None" is never marked.
			final Iterator sequenceNameIter = sequenceNames.iterator();
			displayNames = new ArrayList();
			selectedSequence = (String) globalSequence.getCurrentValue();
			// Stays "None" when "None" is chosen, so rows that followed the global sequence fall
			// back to "None".
			String original = "None";
			while (sequenceNameIter.hasNext())
			{
				final String groupName = (String) sequenceNameIter.next();
				if (groupName.equals(selectedSequence)
						&& !groupName.equals("None"))
				{
					original = groupName + "(Global)";
					displayNames.add(original);
					continue;
				}
				displayNames.add(groupName);
			}
			final List portRows = interfaceTable.getRows();
			final Iterator rowIter = portRows.iterator();
			while (rowIter.hasNext())
			{
				final PortRow3 row = (PortRow3) rowIter.next();
				final ChoiceField aclCombo = row.getAclCombo();
				final ColumnLayout enable = row.getEnabledCheck();
				final String selected = (String) aclCombo.getCurrentValue();
				aclCombo.setChoices(displayNames);
				// A row showing "None" with its status checked, or one showing the old global
				// label, switches to the new global label; any other row keeps its choice.
				// Example: after choosing SeqB, a row on "SeqA(Global)" becomes "SeqB(Global)".
				if (selected.equals("None") && enable.isChecked())
					aclCombo.selectItem(original);
				else if (selected.indexOf("Global") != -1)
					aclCombo.selectItem(original);
				else
					aclCombo.selectItem(selected);
			}
			interfaceTable.refreshRows();
		} else if (component == executeRateCheckbox)
		{
			final DeviceSelector pSelect = LreRatePage.getMenuItem(context);
			final Device device = pSelect.getSelectedDevice();
			// The task gets the device selected at the moment of the click.
			taskQueue
					.addTask(new RateSelectionTask(
							this, device, null));
			// Because the flag is set just before the check, only rateSelectionApplied decides
			// whether another StatusUpdater is queued.
			rateSelectionEnabled = true;
			if (rateSelectionEnabled && !rateSelectionApplied)
			{
				taskQueue.addTask(new StatusUpdater(this, null));
				rateSelectionApplied = true;
			}
		}
	}

	public void updateMargin(final Component2 component)
	{
		// The Margin button is active while at least one row is selected.
		if (component == interfaceTable)
			marginCheckbox.setActive(interfaceTable.getSelectedCount() != 0);
	}

	// Expands short "Lo..." interface names to the full LongReachEthernet name
	private String mapInterfaceName(final String intf)
	{
		if (!intf.startsWith("Lo"))
			return intf;
		// Example: "Lo0/1" has its slash at index 3, so substring(2) keeps "0/1" and the result is
		// "LongReachEthernet0/1"; names without a slash are returned unchanged.
		final int index = intf.indexOf("/");
		if (index == -1)
		{
			return intf;
		}
		final StringBuffer buffer = new StringBuffer("LongReachEthernet");
		buffer.append(intf.substring(index - 1));
		return buffer.toString();
	}

	// access of the rows and tasks of the tab to its state

	static String getSelectedSequence(final RateSelectionPanel panel)
	{
		// Static accessors give the row and task classes access to this panel's private state.
		return panel.selectedSequence;
	}

	static ChoiceField getGlobalSequence(final RateSelectionPanel panel)
	{
		return panel.globalSequence;
	}

	static List getDisplayNames(final RateSelectionPanel panel)
	{
		return panel.displayNames;
	}

	static CellValidator getInterfaceTable(final RateSelectionPanel panel)
	{
		return panel.interfaceTable;
	}

	static ColumnLayout getIncludeLockCheckbox(final RateSelectionPanel panel)
	{
		return panel.includeLockCheckbox;
	}

	static LreRatePage getContext(final RateSelectionPanel panel)
	{
		return panel.context;
	}

	static boolean isRateSelectionEnabled(final RateSelectionPanel panel)
	{
		return panel.rateSelectionEnabled;
	}

	static void setRateSelectionEnabled(final RateSelectionPanel panel, final boolean enabled)
	{
		// Lets a task change the enabled flag that loadData and onAction check before queuing the
		// status updater.
		panel.rateSelectionEnabled = enabled;
	}

	static void setRateSelectionApplied(final RateSelectionPanel panel, final boolean applied)
	{
		// Clearing this flag allows the next load or Execute to queue another StatusUpdater.
		panel.rateSelectionApplied = applied;
	}
}
