package unnamed;

/**
 * Row of name and alias values. The indexes 0, 1 and 2 are passed to the base record as given.
 */
class NameRow extends ValueRecord
{
    /**
     * <p>
     * Instance of <code>CgmpPanel2</code>
     * </p>
     */
    private final CgmpPanel2 owner;

    /**
     * 
     * <p>
     * Creates a new <code>Row</code> instance.
     * </p>
     * 
     * @param numColumns
     *            an <code>int</code> value
     */
    public NameRow(CgmpPanel2 myOwner, int numColumns)
    {
	super(new String[numColumns], new int[] { 0, 1, 2 });
	owner = myOwner;
    }

    /**
     * @return a <code>String</code> value
     */
    public String getName()
    {
	return getValueAt(0);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getAlias()
    {
	return getValueAt(1);
    }

    /**
     * @return a <code>String</code> value
     */
    public String getValueAt(int columnIndex)
    {
	// The index is used directly as the storage slot, with no mapping through visible columns as
	// in ConfigRow.
	return (String) get(columnIndex);
    }
    
}
