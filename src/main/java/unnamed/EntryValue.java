package unnamed;

/**
 * Criterion of an {@link EntryMap}: the text a table cell must have.
 */
public class EntryValue implements ConfigItem
{
	private final String value;

	public EntryValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return value;
	}
}
