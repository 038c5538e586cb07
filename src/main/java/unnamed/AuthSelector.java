package unnamed;

/**
 * The authentication method the cluster's HTTP access uses now ("Enable
 * Password" or "Local User Name/Password"), read from the command switch's
 * running configuration (ip http authentication ...).
 */
class AuthSelector
{
	private final UsersPasswordsPage page;
	private String selected = "Enable Password";
	/** The lines of the running configuration last read (null before the first read). */
	private String config;

	AuthSelector(UsersPasswordsPage page, Object access)
	{
		this.page = page;
	}

	/** Reads the method from the switch. */
	public void refresh()
	{
		try
		{
			ClusterData clusterData = (ClusterData) page.session.getCallbacks().lookup("clusterdata");
			Device device = clusterData.getCurrentSwitch();
			config = device.getCli().getHttpAuthConfig(device.getIpAddress());
			selected = config != null && config.indexOf("ip http authentication local") != -1
					? "Local User Name/Password" : "Enable Password";
		}
		catch (Exception e)
		{
			// no cluster data: keep the last method
		}
	}

	public String getSelected()
	{
		return selected;
	}

	/**
	 * The local users of the configuration ("username u [privilege n] password|secret [t] pw"):
	 * one { user name, password as stored, privilege level } each.
	 */
	public java.util.List getUsers()
	{
		refresh(); // as the switch has them now (after an Apply, a Refresh)
		java.util.List users = new java.util.ArrayList();
		java.util.StringTokenizer lines = new java.util.StringTokenizer(config != null ? config : "", "\n");
		while (lines.hasMoreTokens())
		{
			java.util.StringTokenizer words = new java.util.StringTokenizer(lines.nextToken().trim());
			if (words.countTokens() < 2 || !words.nextToken().equals("username"))
				continue;
			String name = words.nextToken();
			String level = "1";
			String password = "";
			while (words.hasMoreTokens())
			{
				String word = words.nextToken();
				if (word.equals("privilege") && words.hasMoreTokens())
					level = words.nextToken();
				else if ((word.equals("password") || word.equals("secret")) && words.hasMoreTokens())
				{
					password = words.nextToken();
					// an encryption type (0, 5, 7) comes before the password
					if (password.length() == 1 && Character.isDigit(password.charAt(0)) && words.hasMoreTokens())
						password = words.nextToken();
				}
			}
			users.add(new String[] { name, password, level });
		}
		return users;
	}
}
