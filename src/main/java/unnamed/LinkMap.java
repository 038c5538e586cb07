/*
 * Indexes links in two levels of ordered maps, first end node to a NodeLinkMap, then second end
 * node to a LinkSet, all ordered by NodeComparator. addLink and removeLink keep that index
 * current. getReducedLinks walks it to build the displayable set, returning resolved groups
 * directly and re-filing the rest by resolved end nodes into a second LinkMap before merging them
 * per pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Links grouped by their end nodes.
 */
final class LinkMap extends TreeMap {

	private static final NodeComparator comparator = new NodeComparator();
	
	/**
	 * Scratch state reused by every getReducedLinks call and cleared at its start, so calls on one
	 * instance must not overlap.
	 */
	private ArrayList results = new ArrayList(200);
	private LinkMap reduced;
	private NodeResolver resolver = new NodeResolver();
	
	public LinkMap() { 
		super(comparator);
	}

	public void addLink(NamedLink pn) { 
		putLink(pn.first, pn.second, pn);
	}

	/**
	 * Inner map and set are created on a pair's first link, so later links for the same pair join
	 * that LinkSet; one comparing equal to an existing member is not added again.
	 */
	private void putLink(WidgetNode first, WidgetNode second, NamedLink pn) { 
		if (!containsKey(first)) { 
			put(first, new NodeLinkMap());
		}
		NodeLinkMap sMap = (NodeLinkMap) get(first);
		if (!sMap.containsKey(second)) { 
			sMap.put(second, new LinkSet());
		}
		LinkSet sLook = (LinkSet) sMap.get(second);  
		sLook.add(pn);
	}

	/**
	 * An emptied LinkSet stays in place; getReducedLinks skips sets of size zero.
	 */
	public void removeLink(NamedLink pn) { 
		final WidgetNode first = pn.first;
		final WidgetNode second = pn.second; 
		if (!containsKey(first)) 
			return;
		NodeLinkMap sMap = (NodeLinkMap) get(first);
		if (!sMap.containsKey(second)) 
			return;
		LinkSet sLook = (LinkSet) sMap.get(second);  
		sLook.remove(pn);
	}

	public AbstractLink[] getReducedLinks() {  
		final AbstractLink[] none = new AbstractLink[0];
		if (reduced == null)
			reduced = new LinkMap();
		reduced.clear();
		resolver.clear();
		results.clear();
		/* gather resolved links and re-key the others by their resolved end nodes */
		for (Iterator i = values().iterator(); i.hasNext();) {
			Object oFirst = i.next();
			if (oFirst instanceof NodeLinkMap) {
				NodeLinkMap linkMap = (NodeLinkMap) oFirst;
				for (Iterator j = linkMap.values().iterator(); j.hasNext();) {
					Object oSecond = j.next();
					if (oSecond instanceof LinkSet) {
						LinkSet links = (LinkSet) oSecond;
						AbstractLink resolved = null;
						// Example: if links A–B and A–D are unresolved and resolve returns C for
						// both B and D, both are filed under A–C in reduced, and the second pass
						// returns one MenuGroup for A–C.
						if (links.size() == 1) {
							resolved = (AbstractLink) links.first();
							if (resolved.isResolved()) {
								results.add(resolved);
							} else {
								WidgetNode first = resolver.resolve(((NamedLink) resolved).first);
								WidgetNode second = resolver.resolve(((NamedLink) resolved).second);
								// A link is dropped when an end resolves to null or both ends
								// resolve to one node.
								if (first != null && second != null && first != second) {
									reduced.putLink(first, second, (NamedLink) resolved);
								} 
							}
						} else if (links.size() > 1) {
							resolved = combine(links);
							if (resolved != null) {
								if (resolved.isResolved()) {
									results.add(resolved);
								} else {
									// An unresolved group is split again, so each member is
									// re-filed on its own resolved ends.
									NamedLink[] properties = ((MenuGroup) resolved).getPropertyTable();
									for (int i1 = 0; i1 < properties.length; i1++) {
										WidgetNode first = resolver.resolve(properties[i1].first);
										WidgetNode second = resolver.resolve(properties[i1].second);
										if (first != null && second != null && first != second) {
											reduced.putLink(first, second, properties[i1]);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		/*
		 * Collect the results including those that have been reduced. 
		 */
		for (Iterator i = reduced.keySet().iterator(); i.hasNext();) {
			Object oFirst = i.next();
			Object oSecond = reduced.get(oFirst);
			if (oSecond instanceof NodeLinkMap) {
				NodeLinkMap linkMap = (NodeLinkMap) oSecond;
				for (Iterator j = linkMap.keySet().iterator(); j.hasNext();) {
					WidgetNode first = (WidgetNode) oFirst;
					WidgetNode second = (WidgetNode) j.next();
					Object oThird = linkMap.get(second);
					if (oThird instanceof LinkSet) {
						LinkSet links = (LinkSet) oThird;
						AbstractLink reduce = null;
						// Every reduced pair, even one holding a single link, comes back as a
						// MenuGroup with the resolved end nodes.
						reduce = combine(links, first, second);
						if (reduce != null && reduce.isResolved()) {
							results.add(reduce);
						}
					}
				}
			}
		}
		return (AbstractLink[]) results.toArray(none);
	}
	
	private MenuGroup combine(LinkSet links) { 
		NamedLink[] properties = (NamedLink[]) links.toArray(new NamedLink[0]);
		return new MenuGroup(
				properties[0].first, 
				properties[0].second, 
				properties);
	}

	private MenuGroup combine(LinkSet links, WidgetNode first, WidgetNode second) { 
		NamedLink[] properties = (NamedLink[]) links.toArray(new NamedLink[0]);
		return new MenuGroup(first, second, properties);
	}

}
