/*
 * Stores a label, a value, a detail and an extra string in the four slots of a record, in that
 * order, with the label set at construction and the rest filled in later. Each private accessor is
 * tied to one slot index, and the static package methods let other classes read and write a given
 * row through them.
 */
package unnamed;

class DetailRow extends ValueRecord
{
	DetailRow(final String label)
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

	static void setValue(DetailRow row, String s)
	{
		row.setValue(s);
	}

	static void setDetail(DetailRow row, String s)
	{
		row.setDetail(s);
	}

	static void setExtra(DetailRow row, String s)
	{
		row.setExtra(s);
	}

	static String getLabel(DetailRow row)
	{
		return row.getLabel();
	}

	static String getValue(DetailRow row)
	{
		return row.getValue();
	}

	static String getDetail(DetailRow row)
	{
		return row.getDetail();
	}

	static String getExtra(DetailRow row)
	{
		return row.getExtra();
	}
}
