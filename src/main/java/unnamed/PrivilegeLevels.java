package unnamed;

/**
 * The IOS privilege levels 0 to 15, as offered for users, lines and the
 * enable password (which has no level 0).
 */
public final class PrivilegeLevels
{
	public static final String[] levels = {
		"0", "1", "2", "3", "4", "5", "6", "7",
		"8", "9", "10", "11", "12", "13", "14", "15"
	};

	private PrivilegeLevels()
	{
	}
}
