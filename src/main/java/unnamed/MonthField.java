package unnamed;

/**
 * Choice of a month by its full English name (January ... December), as the
 * switch's summer-time and clock commands take it.
 */
public class MonthField extends ChoiceField
{
	static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	public MonthField()
	{
		super("Month:", MONTHS);
	}

	/** 0 = January ... 11 = December, -1 if none is chosen. */
	int getMonthIndex()
	{
		return getSelectedIndex();
	}
}
