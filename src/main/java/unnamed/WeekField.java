package unnamed;

/**
 * Choice of the week of the month of a summer-time rule ("first", "1" ... "last";
 * the page gives the items).
 */
public class WeekField extends ChoiceField
{
	public WeekField()
	{
		super("Week:");
	}
}
