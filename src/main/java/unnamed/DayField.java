package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of a day of the month (Integer 1 ... 31, fewer when linked to a month
 * and year, see {@link DateFieldGroup}).
 */
public class DayField extends ChoiceField
{
	public DayField()
	{
		super("Day:", days(31).toArray());
	}

	private static List days(int count)
	{
		List days = new ArrayList();
		for (int i = 1; i <= count; i++)
			days.add(Integer.valueOf(i));
		return days;
	}

	/** Offers the days of the month (0 = January) in the year; a later day chosen becomes the last one. */
	void setMonth(int month, int year)
	{
		if (month < 0)
			return;
		java.util.Calendar c = new java.util.GregorianCalendar(year, month, 1);
		int count = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		if (count == getItems().size())
			return;
		Object day = getValue();
		setItems(days(count));
		if (day instanceof Integer && ((Integer) day).intValue() > count)
			setSelectedItem(Integer.valueOf(count));
	}

	/** Chooses the day given as a number or its text. */
	public void setValue(Object value)
	{
		super.setValue(YearField.number(value));
	}
}
