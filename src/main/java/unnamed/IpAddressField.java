package unnamed;

/**
 * Labelled field for an IP address in dotted decimal form (a.b.c.d). An empty
 * field is invalid unless empty is allowed; with validating on, a malformed
 * address is marked while it is typed.
 */
public class IpAddressField extends EditableTextField
{
	private boolean allowEmpty;
	private boolean validating;

	public IpAddressField(String label)
	{
		super(label, 15);
		setAllowedChars("0123456789.");
	}

	public void setAllowEmpty(boolean allow)
	{
		allowEmpty = allow;
	}

	public void setRequired(boolean required)
	{
		allowEmpty = !required;
	}

	/** Marks a malformed address while it is typed. */
	public void setValidating(boolean validating)
	{
		this.validating = validating;
	}

	/** True if the field holds text that is no IP address. */
	public boolean hasFormatError()
	{
		return getText().length() > 0 && !isAddress(getText());
	}

	protected String checkFormat()
	{
		if (getText().length() == 0)
			return allowEmpty ? null : "IP address must be specified.";
		return isAddress(getText()) ? null : "Invalid IP address format.";
	}

	protected void fireChanged()
	{
		if (validating)
			setError(hasFormatError(), "Invalid IP address format.");
		super.fireChanged();
	}

	static boolean isAddress(String text)
	{
		String[] parts = text.split("\\.", -1);
		if (parts.length != 4)
			return false;
		for (int i = 0; i < 4; i++)
		{
			if (parts[i].length() == 0 || parts[i].length() > 3)
				return false;
			try
			{
				if (Integer.parseInt(parts[i]) > 255)
					return false;
			}
			catch (NumberFormatException e)
			{
				return false;
			}
		}
		return true;
	}
}
