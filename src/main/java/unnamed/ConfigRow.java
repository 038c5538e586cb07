package unnamed;

/**
 * Row whose logical columns are mapped through the table's visible indexes. A hidden column reads
 * as an empty string and ignores writes.
 */
public class ConfigRow extends ValueRecord
{
    /** table */
    protected PortSecurityColumns table;

    /**
     * <p>
     * Instance of <code>RowOwner</code>
     * </p>
     */
    private final RowOwner owner;

    /**
     * 
     * <p>
     * Creates a new <code>Row</code> instance.
     * </p>
     * 
     * @param table
     *            a <code>PortSecurityColumns</code> value
     */
    public ConfigRow(RowOwner myOwner, PortSecurityColumns table)
    {
	// Storage is sized to the visible columns only. For example, 5 visible columns out of 8 give 5
	// slots, so logical indexes must always go through indexOfColumn.
	super(new String[table.getVisibleIndexes().length], new int[] { 0 });
	owner=myOwner;
	this.table = table;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getFirstValue()
    {
	return getValueAt(0);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getSecondValue()
    {
	return getValueAt(1);
    }

    /**
     * @param second
     *            a <code>String</code> value
     */
    public void setSecondValue(String second)
    {
	setValueAt(1, second);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getThirdValue()
    {
	return getValueAt(2);
    }

    /**
     * @param third
     *            a <code>String</code> value
     */
    public void setThirdValue(String third)
    {
	setValueAt(2, third);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getFourthValue()
    {
	return getValueAt(3);
    }

    /**
     * @param fourth
     *            a <code>String</code> value
     */
    public void setFourthValue(String fourth)
    {
	setValueAt(3, fourth);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getFifthValue()
    {
	return getValueAt(4);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getSixthValue()
    {
	return getValueAt(5);
    }

    /**
     * @param sixth
     *            a <code>String</code> value
     */
    public void setSixthValue(String sixth)
    {
	setValueAt(5, sixth);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getEighthValue()
    {
	return getValueAt(7);
    }

    /**
     * @param eighth
     *            a <code>String</code> value
     */
    public void setEighthValue(String eighth)
    {
	setValueAt(7, eighth);
    }

    /**
     * @param columnIndex
     *            an <code>int</code> value
     * @param value
     *            a <code>String</code> value
     */
    private void setValueAt(int columnIndex, String value)
    {
	// A result of -1 means the column is hidden, and the write is dropped without notice.
	int colIdx = indexOfColumn(columnIndex);
	if (colIdx == -1)
	    return;

	set(colIdx, value);

    }

    /**
     * @param columnIndex
     *            an <code>int</code> value
     * @return a <code>String</code> value
     */
    private String getValueAt(int columnIndex)
    {
	int colIdx = indexOfColumn(columnIndex);
	// This branch returns an empty string, never null, for a hidden column.
	if (colIdx == -1)
	    return "";

	return (String) get(colIdx);
    }

    /**
     * @param columnIndex
     *            an <code>int</code> value
     * @return an <code>int</code> value
     */
    public int indexOfColumn(int columnIndex)
    {
	// The mapping is whatever the table reports at call time, while the storage size was fixed at
	// construction.
	return table.indexOfColumn(columnIndex);
    }
}
