package unnamed;

/**
 * Item of the "minutes to add during summer time" choice: a number of minutes,
 * shown (and sent to the switch) as the number.
 */
public class MinuteEntry
{
	private final int minutes;

	public MinuteEntry(int minutes)
	{
		this.minutes = minutes;
	}

	public String toString()
	{
		return String.valueOf(minutes);
	}
}
