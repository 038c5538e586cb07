package unnamed;

class DetailRow extends ValueRecord
{
	private DetailRow(final String label)
	{
		super(new Object[4], new int[]
		{ 0 });
		setLabel(label);
	}

	private void setLabel(final String s)
	{
		setField(0, s);
	}

	private void setValue(final String s)
	{
		setField(1, s);
	}

	private void setDetail(final String s)
	{
		setField(2, s);
	}

	private void setExtra(final String s)
	{
		setField(3, s);
	}

	private String getLabel()
	{
		return (String) getField(0);
	}

	private String getValue()
	{
		return (String) getField(1);
	}

	private String getDetail()
	{
		return (String) getField(2);
	}

	private String getExtra()
	{
		return (String) getField(3);
	}
}
