package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registry of the inactive topology links (dlb) by name; a link becomes
 * active (moves to {@link EventHub}) when both of its nodes are shown.
 */
public final class EventRegistry
{
	private static final Map links = new HashMap();

	private static final List activeLinks = new ArrayList();

	private EventRegistry()
	{
	}

	public static synchronized dlb lookup(String name)
	{
		return (dlb) links.get(name);
	}

	public static synchronized void register(String name, dlb link)
	{
		links.put(name, link);
	}

	public static synchronized void unregister(String name)
	{
		links.remove(name);
	}

	public static synchronized void clear()
	{
		links.clear();
		activeLinks.clear();
	}

	/** The registered links whose nodes are both active (shown). */
	public static synchronized dlb[] getActiveLinks()
	{
		activeLinks.clear();
		for (Iterator it = links.values().iterator(); it.hasNext();)
		{
			dlb link = (dlb) it.next();
			if (link.first.isActive() && link.second.isActive())
				activeLinks.add(link);
		}
		return (dlb[]) activeLinks.toArray(new dlb[activeLinks.size()]);
	}

	public static synchronized void clearActiveLinks()
	{
		activeLinks.clear();
	}
}
