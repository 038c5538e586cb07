package unnamed;

import java.util.List;

/**
 * Simple class to resolve port ambiguities where some have non-default VLAN memberships.
 */

class NativeVlanWizard extends QueueTablePage
{
	Device device;
	List interfaces;
	String interfaceNames[];
	private final VoiceWizard owner;

	/**
	 * Constructor.
	 *
	 * @param session session control
	 * @param device device
	 */

	public NativeVlanWizard(VoiceWizard owner, HelpSession session, Device device, List interfaces)
	{
		// Passing an empty list gives a page with no rows until setInterfaces supplies real ones.
		super(session, null);
		this.owner = owner;
		this.device = device;
		this.interfaces = interfaces;
	}

	/**
	 * Construct the wizard page
	 */

	public void buildUi()
	{
		super.buildUi();
		setHelpSet("voicewiz");
		setTitle("Resolve Native VLAN Ambiguities For " + device.getName());
		setNested(true);
		setCaption(device.getName());
		setButtons(new Object[]{"Guide"});
	}

	/**
	 * This loads the provided context-sensitive help
	 */

	protected void loadHelp()
	{
		showHelp("vocwiz6");
	}

	/**
	 * Get the names of the columns.
	 *
	 * @return The table column names
	 */

	protected String[] getColumnNames()
	{
		return new String[]{"Interface", "Native VLAN"};
	}

	/**
	 * Get the range of allowed values.
	 *
	 * @return range
	 */

	protected int[] getValueRange()
	{
		// Lower and upper bounds the table applies to native VLAN entries.
		return new int[]{1, 1005};
	}

	/**
	 * Load the current data into the tablle
	 *
	 * @return Values
	 */

	protected int[] loadValues()
	{
		// Row names follow list order. parseIndex and saveValues rely on that same order, and
		// interfaceNames stays null until this has run.
		interfaceNames = new String[interfaces.size()];

		for (int i = 0; i < interfaces.size(); i++)
		{
			InterfaceRow2 detailEntry = (InterfaceRow2) interfaces.get(i);
			interfaceNames[i] = detailEntry.name;
		}
		setRowNames(interfaceNames);
		// Loads the defaults rather than each row's current vlan, so every row starts at VLAN 1.
		return getDefaultValues();
	}

	/**
	 * Function to parse an object into an index.
	 */

	protected int parseIndex( Object index)
	{
		// Exact name match by linear search. Returns -1 when the name is not listed. A non-String
		// index throws ClassCastException.
		String value = (String) index;
		for (int i = 0; i < interfaceNames.length; i++)
		{
			if (value.equals(interfaceNames[i]))
				return i;
		}
		return -1;
	}

	/**
	 * Return the default values to flush and fill the initial table.
	 */

	protected int[] getDefaultValues()
	{
		int size = interfaces.size();
		int values[] = new int[size];
		for (int i = 0; i < size; i++)
			values[i] = 1;
		return values;
	}

	/**
	 * Save values.
	 */

	public void saveValues()
	{
		prepare(); // the table is made when the page is built
		// Values map to rows by position, so interfaces must have at least as many entries as
		// getValues returns.
		int vlans[] = getValues();
		for (int i = 0; i < vlans.length; i++)
		{
			InterfaceRow2 row = (InterfaceRow2) interfaces.get(i);
			row.vlan = vlans[i];
		}
	}

	/**
	 * Nothing to apply on this page.
	 */

	public boolean apply(Component2 source)
	{
		return true;
	}

	/**
	 * Set the interfaces.
	 */

	public void setInterfaces(List interfaces)
	{
		this.interfaces = interfaces;
		// reload rebuilds the rows from the new list.
		reload();
	}
}
