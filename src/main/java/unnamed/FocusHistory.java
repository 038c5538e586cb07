package unnamed;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * The order in which the desktop's windows had the focus, most recent first:
 * when a window closes or is iconified the previous one is selected again.
 */
class FocusHistory
{
	private final LinkedList hosts = new LinkedList();

	/** Notes that the window got the focus. */
	void push(Host host)
	{
		hosts.remove(host);
		hosts.addFirst(host);
	}

	/** Forgets the window (closed or iconified). */
	void remove(Host host)
	{
		hosts.remove(host);
	}

	/**
	 * Removes and returns the window that had the focus most recently.
	 * @throws NoSuchElementException if there is none
	 */
	Host pop()
	{
		return (Host)hosts.removeFirst();
	}
}
