package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Automatic layout of the topology view: the nodes not placed yet are laid out as a tree by
 * their distance (in links) from the root node (the command switch): one row per distance,
 * below the nodes already placed. layoutLinks (Automatic Topology Layout) unplaces every node,
 * so that the next node layout places them all again.
 */
public class DefaultLayout implements GraphLayout
{
	public void layoutLinks(AbstractLink[] links, Dimension defaultSize)
	{
		WidgetNode[] all = ComponentTable.getAllNodes();
		for (int i = 0; i < all.length; i++)
			if (all[i] != null && all[i].shouldDisplay())
				all[i].getView().moveTo(DiagramPanel.hiddenPoint);
	}

	public void layoutNodes(WidgetNode[] nodes, AbstractLink[] links, Dimension defaultSize)
	{
		Set open = new HashSet();
		for (int i = 0; i < nodes.length; i++)
			open.add(nodes[i]);

		// neighbours of each node
		Map neighbours = new HashMap();
		for (int i = 0; i < links.length; i++)
		{
			if (links[i] == null)
				continue;
			neighboursOf(neighbours, links[i].first).add(links[i].second);
			neighboursOf(neighbours, links[i].second).add(links[i].first);
		}

		// rows by distance from the root (or from the first node of each unconnected part)
		List rows = new ArrayList();
		List order = new ArrayList();
		WidgetNode root = ViewHost.getRootNode();
		if (root != null && open.contains(root))
			order.add(root);
		for (int i = 0; i < nodes.length; i++)
			if (!order.contains(nodes[i]))
				order.add(nodes[i]);
		Set seen = new HashSet();
		for (int s = 0; s < order.size(); s++)
		{
			WidgetNode start = (WidgetNode) order.get(s);
			if (seen.contains(start))
				continue;
			seen.add(start);
			List level = new ArrayList();
			level.add(start);
			int depth = 0;
			while (!level.isEmpty())
			{
				while (rows.size() <= depth)
					rows.add(new ArrayList());
				((List) rows.get(depth)).addAll(level);
				List next = new ArrayList();
				for (int i = 0; i < level.size(); i++)
				{
					List near = neighboursOf(neighbours, (WidgetNode) level.get(i));
					for (int j = 0; j < near.size(); j++)
					{
						WidgetNode n = (WidgetNode) near.get(j);
						if (open.contains(n) && seen.add(n))
							next.add(n);
					}
				}
				level = next;
				depth++;
			}
		}

		// below the nodes already placed
		int top = 0;
		WidgetNode[] all = ComponentTable.getAllNodes();
		for (int i = 0; i < all.length; i++)
		{
			if (all[i] == null || open.contains(all[i]) || !all[i].shouldDisplay() || all[i].isAtDefaultLocation())
				continue;
			Point p = all[i].getLocation();
			if (p != null)
				top = Math.max(top, p.y + defaultSize.height);
		}

		int stepX = defaultSize.width * 3 / 2;
		int stepY = defaultSize.height * 3 / 2;
		for (int r = 0; r < rows.size(); r++)
		{
			List row = (List) rows.get(r);
			for (int c = 0; c < row.size(); c++)
				((WidgetNode) row.get(c)).getView().moveTo(defaultSize.width + c * stepX,
						top + defaultSize.height + r * stepY);
		}
	}

	private static List neighboursOf(Map neighbours, WidgetNode node)
	{
		List list = (List) neighbours.get(node);
		if (list == null)
		{
			list = new ArrayList();
			neighbours.put(node, list);
		}
		return list;
	}
}
