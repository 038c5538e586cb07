package unnamed;

import java.net.URL;

/**
 * The help navigator of a session: shows the help topics of the windows.
 */
public interface Navigator
{
	/** Shows the help topic with the given id (file name without ".htm"). */
	void navigate(String helpId);

	/** Shows the help for the given help id of a page. */
	void showHelp(String helpId);

	/** Notes in the help the window that was opened (its help id). */
	void log(String helpId);

	/** Shows the link target relative to the current base. */
	void setContent(URL base, URL target);
}
