package unnamed;

/**
 * Choice of a minute of the hour (Integer 0 ... 59).
 */
public class MinuteField extends HourField
{
	public MinuteField()
	{
		super("Minute:", 60);
	}
}
