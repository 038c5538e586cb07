package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registry of the inactive topology links (NamedLink) by name; a link becomes
 * active (moves to {@link EventHub}) when both of its nodes are shown.
 */
public final class EventRegistry
{
	private static final Map links = new HashMap();

	private static final List activeLinks = new ArrayList();

	private EventRegistry()
	{
	}

	public static synchronized NamedLink lookup(String name)
	{
		return (NamedLink) links.get(name);
	}

	public static synchronized void register(String name, NamedLink link)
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
	public static synchronized NamedLink[] getActiveLinks()
	{
		activeLinks.clear();
		for (Iterator it = links.values().iterator(); it.hasNext();)
		{
			NamedLink link = (NamedLink) it.next();
			if (link.first.isActive() && link.second.isActive())
				activeLinks.add(link);
		}
		return (NamedLink[]) activeLinks.toArray(new NamedLink[activeLinks.size()]);
	}

	public static synchronized void clearActiveLinks()
	{
		activeLinks.clear();
	}
}
