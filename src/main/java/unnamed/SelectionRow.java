/*
 * Holds one row of interface name, margin and lock, each shown in a label editor at positions 0, 1
 * and 2. The name is also kept in a field; the other getters read the editors by position, and the
 * margin getter and isRateSelectionEnabled both read position 1.
 */
package unnamed;

class SelectionRow extends EditableRow
{
	private final int interfaceIndex;

	private final int rateSelectionIndex;

	private final int lockIndex;

	private String interfaceName;

	private final MarginPage owner;

	SelectionRow(final MarginPage owner, final String interfaceName,
			final String margin, final String lock)
	{
		super(new EditorWidget[]
		{ new LabelField(interfaceName), new LabelField(margin),
				new LabelField(lock) });
		this.owner = owner;
		interfaceIndex = 0;
		rateSelectionIndex = 1;
		lockIndex = 2;
		this.interfaceName = interfaceName;
	}

	public String getInterfaceName()
	{
		return interfaceName;
	}

	public boolean isRateSelectionEnabled()
	{
		final EditorWidget memberState = getEditor(rateSelectionIndex);
		return memberState.isSet();
	}

	public boolean isLocked()
	{
		final EditorWidget lockState = getEditor(lockIndex);
		return lockState.isSet();
	}

	public String getMarginValue()
	{
		final EditorWidget marginState = getEditor(rateSelectionIndex);
		return (String) marginState.getValue();
	}

	public String getLockValue()
	{
		final EditorWidget lockState = getEditor(lockIndex);
		return (String) lockState.getValue();
	}
}
