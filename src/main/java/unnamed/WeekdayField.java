package unnamed;

/**
 * Choice of a day of the week by its English name (Sunday ... Saturday).
 */
public class WeekdayField extends ChoiceField
{
	public WeekdayField()
	{
		super("Day:", new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" });
	}
}
