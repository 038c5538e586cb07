package unnamed;

/**
 * The set of user privilege levels an item is offered to, by mode code:
 * 0 = nobody, 1 = everybody, 2 = read-only users only, 3 = read-write users
 * only, 4 (default) = read-only and read-write users. A user's level comes
 * from the URL (/level/&lt;n&gt;/): 15 is read-write, 1 to 14 read-only.
 */
public class ModeSet
{
	/** The full-privilege (read-write) level. */
	public static final int READ_WRITE_LEVEL = 15;

	private final int mode;

	private ModeSet(int mode)
	{
		this.mode = mode;
	}

	public static ModeSet fromCode(int code)
	{
		return new ModeSet(code);
	}

	public int getMode()
	{
		return mode;
	}

	/** True for read-only levels (1 to 14). */
	public boolean allowsMouse(int level)
	{
		return level >= 1 && level < READ_WRITE_LEVEL;
	}

	/** True for the read-write level. */
	public boolean allowsKeyboard(int level)
	{
		return level == READ_WRITE_LEVEL;
	}

	/** True if a user at the level is offered what this set stands for. */
	public boolean contains(int level)
	{
		switch (mode)
		{
			case 0:
				return false;
			case 1:
				return true;
			case 2:
				return allowsMouse(level);
			case 3:
				return allowsKeyboard(level);
			default:
				return allowsMouse(level) || allowsKeyboard(level);
		}
	}

	/**
	 * True if the level has the full privilege, so that commands and pages are
	 * addressed without a /level/&lt;n&gt;/ prefix.
	 */
	public boolean isRestricted(int level)
	{
		return allowsKeyboard(level);
	}
}
