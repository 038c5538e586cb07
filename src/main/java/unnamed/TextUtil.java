package unnamed;

/**
 * Text helpers for labels read from switch output.
 */
public final class TextUtil
{
	private TextUtil()
	{
	}

	/** The text trimmed, with each run of white space replaced by one space. */
	public static String normalize(String text)
	{
		if (text == null)
			return null;
		return text.trim().replaceAll("\\s+", " ");
	}
}
