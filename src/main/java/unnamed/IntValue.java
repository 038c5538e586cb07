package unnamed;

/**
 * A time part read from the switch's clock (hours, minutes or seconds) given
 * to a spinner; shown as the number.
 */
public class IntValue
{
	private final int value;

	public IntValue(int value)
	{
		this.value = value;
	}

	public String toString()
	{
		return String.valueOf(value);
	}
}
