package unnamed;

/**
 * Labelled field for a MAC address in the switch's form HHHH.HHHH.HHHH.
 */
public class MacAddressField extends EditableTextField
{
	public MacAddressField(String label)
	{
		super(label, 14);
		setAllowedChars("0123456789abcdefABCDEF.");
	}

	protected String checkFormat()
	{
		String text = getText();
		if (text.length() == 0 || text.matches("[0-9a-fA-F]{1,4}\\.[0-9a-fA-F]{1,4}\\.[0-9a-fA-F]{1,4}"))
			return null;
		return "Invalid MAC address format (HHHH.HHHH.HHHH).";
	}
}
