package unnamed;

/**
 * Labelled text the page shows but the user cannot edit (e.g. the current
 * VMPS server).
 */
public class ReadOnlyField extends EditableTextField
{
	public ReadOnlyField(String label)
	{
		super(label, 15);
		setEditable(false);
	}
}
