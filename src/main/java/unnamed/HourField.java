package unnamed;

/**
 * Choice of an hour of the day (Integer 0 ... 23).
 */
public class HourField extends ChoiceField
{
	public HourField()
	{
		this("Hour:", 24);
	}

	/** Choice of the numbers 0 ... count-1. */
	protected HourField(String label, int count)
	{
		super(label, numbers(count));
	}

	private static Object[] numbers(int count)
	{
		Object[] numbers = new Object[count];
		for (int i = 0; i < count; i++)
			numbers[i] = Integer.valueOf(i);
		return numbers;
	}

	/** Chooses the number given as a number or its text ("08" is 8). */
	public void setValue(Object value)
	{
		super.setValue(YearField.number(value));
	}
}
