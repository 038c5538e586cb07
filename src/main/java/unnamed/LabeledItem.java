package unnamed;

/** Table row item known by a label (shown as the label). */
public class LabeledItem
{
	private final String label;

	public LabeledItem(String label)
	{
		this.label = label;
	}

	public String toString()
	{
		return label;
	}
}
