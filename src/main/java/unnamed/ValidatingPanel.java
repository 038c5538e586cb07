package unnamed;

/**
 * Access of the Users and Passwords tabs to the authentication method field of its
 * Authentication Method tab (the Local User tab marks it in error when the method is
 * "Local User Name/Password" and no local user is left).
 */
final class ValidatingPanel
{
	private ValidatingPanel()
	{
	}

	static ChoiceField forPanel(EnablePasswordPanel panel)
	{
		return panel.methodField;
	}
}
