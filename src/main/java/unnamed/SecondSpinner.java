package unnamed;

/**
 * Spinner for the second (0 ... 59) of the manual clock setting.
 */
public class SecondSpinner extends HourSpinner
{
	public SecondSpinner()
	{
		super("Second:", 59);
	}
}
