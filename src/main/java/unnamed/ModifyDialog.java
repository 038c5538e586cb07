package unnamed;

import java.util.Iterator;

/**
 * Modify dialog of the 802.1X Interface Settings (Dot1xSettingsPanel): the port control mode and
 * the multiple-clients setting of the selected interfaces. The interface table sends the changed
 * rows when the 802.1X page is applied.
 */
class ModifyDialog extends BasePanel
{
	private final ConfigTable interfaceTable;
	private ChoiceField modeChoice;
	private ChoiceField multiHostChoice;

	public ModifyDialog(BasePanel owner, ConfigTable interfaceTable)
	{
		super(owner.session, 2);
		this.interfaceTable = interfaceTable;
	}

	public void buildControls()
	{
		setTitle("Modify Interface Settings");
		modeChoice = new ChoiceField("Mode:", new String[] { "", "Authorized", "Unauthorized", "Auto" });
		multiHostChoice = new ChoiceField("Multiple Clients:", new String[] { "", "Enabled", "Disabled" });
		addComponent(modeChoice);
		addComponent(multiHostChoice);
		modeChoice.addTableListener(this);
		multiHostChoice.addTableListener(this);
	}

	/** Shows the values the selected interfaces have in common. */
	public void loadValues(Component2 component)
	{
		String mode = null;
		String multiHost = null;
		boolean first = true;
		for (Iterator it = interfaceTable.getSelectedRows().iterator(); it.hasNext();)
		{
			Dot1xClient row = (Dot1xClient) it.next();
			if (first)
			{
				mode = row.getMode();
				multiHost = row.getMultiHost();
				first = false;
				continue;
			}
			if (mode != null && !mode.equals(row.getMode()))
				mode = null;
			if (multiHost != null && !multiHost.equals(row.getMultiHost()))
				multiHost = null;
		}
		modeChoice.setSelectedItem(mode != null ? mode : "");
		multiHostChoice.setSelectedItem(multiHost != null ? multiHost : "");
	}

	public boolean validate()
	{
		boolean refused = "Authorized".equals(modeChoice.getSelectedItem())
				&& "Enabled".equals(multiHostChoice.getSelectedItem());
		multiHostChoice.setError(refused, refused ? "Multi Host cannot be enabled with Mode Authorized" : null);
		return !refused;
	}

	/** The combination is checked with the fields, so that a corrected choice clears the error. */
	public void checkValid()
	{
		validate();
		super.checkValid();
	}

	/** Puts the chosen values into the selected rows of the interface table. */
	public boolean applyChanges(Component2 component)
	{
		String mode = (String) modeChoice.getSelectedItem();
		String multiHost = (String) multiHostChoice.getSelectedItem();
		for (Iterator it = interfaceTable.getSelectedRows().iterator(); it.hasNext();)
		{
			Dot1xClient row = (Dot1xClient) it.next();
			if (modeChoice.isModified() && mode != null && mode.length() > 0)
				row.set(1, mode);
			if (multiHostChoice.isModified() && multiHost != null && multiHost.length() > 0)
				row.set(3, multiHost);
		}
		interfaceTable.refreshTable();
		return true;
	}
}
