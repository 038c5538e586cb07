package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The topology nodes and links whose actions are currently offered.
 */
class ActionRegistry
{
	private final List items = new ArrayList();

	ActionRegistry()
	{
	}

	synchronized void add(Object item)
	{
		if (!items.contains(item))
			items.add(item);
	}

	synchronized void clear()
	{
		items.clear();
	}
}
