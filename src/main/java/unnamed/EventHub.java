package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the active topology links (NamedLink) by name, while both of their nodes
 * are shown; see {@link EventRegistry} for the inactive ones.
 */
public final class EventHub
{
	private static final Map links = new HashMap();

	private EventHub()
	{
	}

	public static synchronized NamedLink lookup(String name)
	{
		return (NamedLink) links.get(name);
	}

	public static synchronized void store(String name, NamedLink link)
	{
		links.put(name, link);
	}

	public static synchronized void release(String name)
	{
		links.remove(name);
	}

	/** Deactivates the links of which a node is no longer shown. */
	public static void refresh()
	{
		List stale = new ArrayList();
		synchronized (EventHub.class)
		{
			for (Iterator it = links.values().iterator(); it.hasNext();)
			{
				NamedLink link = (NamedLink) it.next();
				if (!(link.first.isActive() && link.second.isActive()))
					stale.add(link);
			}
		}
		for (Iterator it = stale.iterator(); it.hasNext();)
			((NamedLink) it.next()).setActive(false);
	}
}
