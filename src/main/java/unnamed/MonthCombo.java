package unnamed;

/**
 * Month choice of the manual clock setting (see {@link DateFieldGroup}).
 */
public class MonthCombo extends MonthField
{
	public MonthCombo()
	{
		super();
	}
}
