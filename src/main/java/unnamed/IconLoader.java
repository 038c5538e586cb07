package unnamed;

import javax.swing.Icon;

/**
 * Loads the icons of the CMS image directory (/images/).
 */
public final class IconLoader
{
	private static final ImageLoader loader = new ImageLoader("/images/");

	private IconLoader()
	{
	}

	/** The icon of the named image file, null if there is none. */
	public static Icon load(String name)
	{
		return loader.getIcon(name);
	}
}
