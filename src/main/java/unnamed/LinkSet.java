package unnamed;

import java.util.TreeSet;

/** 
 * A TreeSet ordered by a NodeComparator. 
 */
final class LinkSet extends TreeSet {
	private static final NodeComparator comparator = new NodeComparator();

	public LinkSet() { 
		// Links that NodeComparator ranks equal are stored only once.
		super(comparator);
	}
}
