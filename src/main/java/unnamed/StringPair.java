package unnamed;

/**
 * This is a simple class to implement a two-tuple of String values.
 */
public final class StringPair extends ValueRecord
{
	StringPair(String first, String second)
	{
		super(new Object[] { first, second }, new int[] { 0 });
	}

	/**
	 * Returns the first string in the pair.
	 */
	public String getFirst()
	{
		return (String) get(0);
	}

	/**
	 * Returns the second string in the pair.
	 */
	public String getSecond()
	{
		return (String) get(1);
	}

	/**
	 * Only the second value can be replaced; the first is fixed when the pair is created.
	 */
	public void setSecond(String value)
	{
		set(1, value);
	}
}
