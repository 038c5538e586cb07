package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sequences tab of the LRE Rate Selection page (LreRatePage): the rate selection sequences of the
 * switch (show controller lre sequence) with their profiles; user-configured sequences can be
 * created from the known profiles (sequence name / profile p) and deleted (no lre sequence name).
 */
final class SequenceListPanel extends BasePanel
{
	private final LreRatePage context;

	private ConfigTable sequenceTable;
	private EditableTextField nameField;
	private ListSelectionPanel profileSelector;
	private ActionButton createButton;
	private ActionButton deleteButton;

	/** The profiles of all sequences read: the choices of a new sequence. */
	private final List profiles = new ArrayList();

	public SequenceListPanel(final LreRatePage context, final HelpSession helpSession)
	{
		super(helpSession);
		this.context = context;
	}

	public void buildUi()
	{
		setHeading("Sequences");
		setHelpTopic("ratewin");
		sequenceTable = new ConfigTable(new String[] { "Sequence", "Type", "Profiles" });
		sequenceTable.setSelectionMode(1);
		sequenceTable.addTableListener((TableListener) this);
		sequenceTable.addActionListener((ActionListener2) this);
		addComponent(sequenceTable);

		deleteButton = new ActionButton("Delete");
		deleteButton.setActive(false);
		deleteButton.addActionListener((ActionListener2) this);
		addComponent(deleteButton);

		final BoxPanel createPanel = new BoxPanel();
		createPanel.setBorderTitle("New Sequence");
		nameField = new EditableTextField("Sequence Name:", 15);
		nameField.setInvalidChars(" /?");
		profileSelector = new ListSelectionPanel("Available Profiles", "Sequence Profiles", null, null);
		profileSelector.setControlsEnabled(true);
		createButton = new ActionButton("Create");
		createButton.addActionListener((ActionListener2) this);
		createPanel.addChild(nameField);
		createPanel.addChild(profileSelector);
		createPanel.addChild(createButton);
		addComponent(createPanel);
	}

	public void onAction(final Component2 component)
	{
		if (component == deleteButton)
		{
			for (final Iterator it = sequenceTable.getSelectedRows().iterator(); it.hasNext();)
			{
				final ValueRecord row = (ValueRecord) it.next();
				if (((PortGroup) row.get(3)).type == 0)
				{
					showMessage("System-configured sequence " + row.get(0) + " cannot be deleted.");
					return;
				}
			}
			sequenceTable.removeSelectedRows();
		} else if (component == createButton)
		{
			final String name = nameField.getText().trim();
			final List chosen = profileSelector.getLeftItems();
			if (name.length() == 0 || chosen.size() == 0)
			{
				showMessage("Please specify the sequence name and at least one profile.");
				return;
			}
			for (final Iterator it = sequenceTable.getRows().iterator(); it.hasNext();)
				if (name.equals(((ValueRecord) it.next()).get(0)))
				{
					nameField.setError(true, "Sequence " + name + " exists already.");
					return;
				}
			nameField.setError(false, null);
			final PortGroup group = new PortGroup(1, name);
			for (final Iterator it = chosen.iterator(); it.hasNext();)
				group.getMembers().add(new SpeedProfile(1, (String) it.next(), null, null));
			sequenceTable.addRow(toRow(group));
			nameField.setText("");
			profileSelector.distribute(null);
		}
	}

	public void onSelectionChanged(final Component2 component)
	{
		if (component == sequenceTable)
			deleteButton.setActive(!sequenceTable.isSelectionEmpty());
	}

	public void loadData(final Component2 component) throws PanelException
	{
		if (component != sequenceTable)
			return;
		final Device device = LreRatePage.getMenuItem(context).getSelectedDevice();
		final List sequences = device.getCli().listLreSequences(device.getIpAddress());
		final List rows = new ArrayList();
		profiles.clear();
		for (final Iterator it = sequences.iterator(); it.hasNext();)
		{
			final PortGroup group = (PortGroup) it.next();
			if (group == null)
				continue;
			rows.add(toRow(group));
			for (final Iterator p = group.getMembers().iterator(); p.hasNext();)
			{
				final String profile = p.next().toString();
				if (profile != null && !profiles.contains(profile))
					profiles.add(profile);
			}
		}
		sequenceTable.setRows(rows);
		profileSelector.setItems(profiles);
		profileSelector.distribute(null);
	}

	private ValueRecord toRow(final PortGroup group)
	{
		final StringBuffer names = new StringBuffer();
		for (final Iterator it = group.getMembers().iterator(); it.hasNext();)
		{
			if (names.length() > 0)
				names.append(", ");
			names.append(it.next());
		}
		return new ValueRecord(new Object[] { group.getName(),
				group.type == 0 ? "System-Configured" : "User-Configured", names.toString(), group },
				new int[] { 0 });
	}

	public boolean applyChanges(final Component2 component) throws PanelException
	{
		if (component != sequenceTable || !sequenceTable.hasChanges())
			return true;
		final Device device = LreRatePage.getMenuItem(context).getSelectedDevice();
		final CiscoSwitchCommands cli = device.getCli();
		final String ip = device.getIpAddress();
		boolean ok = true;
		for (final Iterator it = sequenceTable.getRemovedRows().iterator(); it.hasNext();)
		{
			final ValueRecord row = (ValueRecord) it.next();
			final String err_msg = cli.removeLreSequence(ip, (PortGroup) row.get(3));
			final boolean done = err_msg == null || err_msg.trim().equals("");
			sequenceTable.commitRemoved(row, done, done ? null : err_msg);
			ok &= done;
		}
		for (final Iterator it = sequenceTable.getAddedRows().iterator(); it.hasNext();)
		{
			final ValueRecord row = (ValueRecord) it.next();
			final String err_msg = cli.applyProfileSequence(ip, (PortGroup) row.get(3));
			final boolean done = err_msg.equals("");
			if (!done)
				showError("Creating sequence " + row.get(0) + " failed: " + err_msg);
			sequenceTable.commitAdded(row, done, done ? null : err_msg);
			ok &= done;
		}
		sequenceTable.commitAll(ok, null);
		return ok;
	}
}
