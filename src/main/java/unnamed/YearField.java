package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of a year (Integer) in the range the switch's clock accepts
 * (1993 ... 2035).
 */
public class YearField extends ChoiceField
{
	private static final int MIN_YEAR = 1993;
	private static final int MAX_YEAR = 2035;

	public YearField()
	{
		super("Year:", years().toArray());
	}

	private static List years()
	{
		List years = new ArrayList();
		for (int i = MIN_YEAR; i <= MAX_YEAR; i++)
			years.add(Integer.valueOf(i));
		return years;
	}

	public int getMinValue()
	{
		return MIN_YEAR;
	}

	public int getMaxValue()
	{
		return MAX_YEAR;
	}

	/** Chooses the year given as a number or its text. */
	public void setValue(Object value)
	{
		super.setValue(number(value));
	}

	/** The value as an Integer if it is a number (in any form), else as it is. */
	static Object number(Object value)
	{
		if (value == null || value instanceof Integer)
			return value;
		try
		{
			return Integer.valueOf(value.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return value;
		}
	}
}
