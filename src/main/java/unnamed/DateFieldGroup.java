package unnamed;

/**
 * Links the month, day and year choices of a date: the day choice offers the
 * days of the chosen month in the chosen year.
 */
public class DateFieldGroup
{
	public static void groupFields(final MonthField month, final DayField day, final YearField year)
	{
		SelectionListener update = new SelectionListener()
		{
			public void onChange(Component2 source)
			{
				Object y = year.getValue();
				day.setMonth(month.getMonthIndex(), y instanceof Integer ? ((Integer) y).intValue() : 2000);
			}
		};
		month.addSelectionListener(update);
		year.addSelectionListener(update);
		update.onChange(month);
	}
}
