/*
 * Holds one table row of an interface name and a VLAN number.
 */
package unnamed;

/**
 * Table helper for string entry.
 */
 
class InterfaceRow2 extends LabeledItem implements ValueList
{
	public String name;
	public int vlan;
	private final VoiceWizard owner;

	InterfaceRow2(VoiceWizard owner, String name, int vlan)
	{
		super(name);
		this.owner = owner;
		this.name = name;
		this.vlan = vlan;
	}
	
	/**
	 * Column 0 is the name and column 1 is the VLAN, boxed as an Integer. Any other column reads
	 * as null, and set ignores it.
	 */
	public Object get(int column)
	{
		switch (column)
		{
			case 0:
				return name;
			case 1:
				return new Integer(vlan);
			default:
				return null;
		}
	}

	public void set(int column, Object value)
	{
		switch (column)
		{
			case 0:
				name = (String)value;
				break;
			case 1:
				vlan = ((Integer)value).intValue();
				break;
		}
	}

	public boolean isValid()
	{
		return true;
	}
}
