package unnamed;

/**
 * Converts CoS-to-queue maps (queue id per CoS value 0..7) to the form the
 * CLI engines take.
 */
public final class QueueMapper
{
	private QueueMapper()
	{
	}

	/** The queue ids as Integer objects, in CoS order. */
	public static Integer[] buildMap(int[] queueIds)
	{
		Integer[] map = new Integer[queueIds.length];
		for (int i = 0; i < queueIds.length; i++)
			map[i] = Integer.valueOf(queueIds[i]);
		return map;
	}

	/** Same as buildMap. */
	public static Integer[] map(int[] queueIds)
	{
		return buildMap(queueIds);
	}
}
