package unnamed;

/**
 * Spinner for the minute (0 ... 59) of the manual clock setting.
 */
public class MinuteSpinner extends HourSpinner
{
	public MinuteSpinner()
	{
		super("Minute:", 59);
	}
}
