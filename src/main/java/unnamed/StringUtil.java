package unnamed;

/**
 * Case-insensitive string searches used to check switch answers.
 */
public final class StringUtil
{
	private StringUtil()
	{
	}

	/** Index of the first occurrence of part in text ignoring case, -1 if none. */
	public static int indexOfIgnoreCase(String text, String part)
	{
		return text.toLowerCase().indexOf(part.toLowerCase());
	}

	public static boolean startsWithIgnoreCase(String text, String prefix)
	{
		return text.regionMatches(true, 0, prefix, 0, prefix.length());
	}
}
