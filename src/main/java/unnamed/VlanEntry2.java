package unnamed;

class VlanEntry2
	implements ConfigItem
{
	private String name;
	private String mode;
	private String type;
	private boolean preferred;

	public VlanEntry2(String name, String mode, String type, boolean accessGroup)
	{
		this.name = name;
		this.mode = mode;
		this.type = type;
		preferred = accessGroup;
	}

	public String getName()
	{
		return name;
	}

	public String getMode()
	{
		return mode;
	}

	public String getType()
	{
		return type;
	}

	public boolean isPreferred()
	{
		return preferred;
	}

	public String toString()
	{
		StringBuffer b = new StringBuffer(name);
		b.append(' ').append(mode);
		b.append(' ').append(type);

		if (preferred)
			b.append(" Preferred");

		return b.toString();
	}

	public boolean equals(Object obj)
	{
		if (obj == null || !obj.getClass().equals(getClass()))
			return false;

		VlanEntry2 that = (VlanEntry2) obj;

		return name.equals(that.name) && mode.equals(that.mode) && type.equals(that.type) && preferred == that.preferred;
	}

	public boolean matchesName(ConfigItem obj)
	{
		VlanEntry2 that = null;

		try
		{
			that = (VlanEntry2) obj;
		}
		catch (ClassCastException e)
		{
			return false;
		}

		return name.equals(that.name);
	}

	public Object clone()
	{
		Object clon = null;

		try
		{
			clon = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}

		return clon;
	}

	public void copyFrom(ConfigItem obj)
	{
		VlanEntry2 that = (VlanEntry2) obj;

		name = that.name;
		mode = that.mode;
		type = that.type;
		preferred = that.preferred;
	}
}
