package unnamed;

import java.util.List;

/**
 * A subset of a list.
 * <p>
 * The subset is described by a position, a size and an optional
 * array holding the indices of the list items that belong to it.
 */
class IndexSubset
{
	// List that this is a subset of
	private List items;

	// Current position ([0 .. size]
	private int index;

	// Indices of the list items in the subset.  Can be null.
	private int indices[];

	// size of the sub list.
	private int size;

	/**
	 * Constructor for IndexSubset without an array of indices.
	 *
	 * @param list The list that this subset of.
	 * @param size The size of the subset.
	 */
	private IndexSubset(List list, int size)
	{
		// A subset with no index array, positioned at 0.
		this.items = list;
		index = 0;
		this.size = size;
		indices = null;
	}

	/**
	 * Constructor for IndexSubset when there is only one
	 * section of the sublist defined by the from and to range.
	 *
	 * @param list The list that this subset of.
	 * @param start The starting index into the list.
	 * @param from The starting point of the sublist.
	 * @param to The ending point of the sublist.
	 * @param size The size of the subset.
	 */
	private IndexSubset(List list, int start, int from, int to, int size)
	{
		this.items = list;
		this.index = start;
		this.size = size;
		// The range is inclusive: from 3, to 5 gives {3, 4, 5}. to equal to from - 1 gives an
		// empty array.
		int section = from;
		indices = new int[to - from + 1];

		for (int i = 0; i < indices.length; i++)
		{
			indices[i] = section;
			section++;
		}
	}

	/**
	 * Constructor for IndexSubset when there are non-contiguous indices defining
	 * sections of the list.
	 *
	 * @param list The list that this subset of.
	 * @param start The starting index into the list.
	 * @param ind The array of indices in place of a range.
	 * @param size The total number of items in the subset of the list.
	 */
	private IndexSubset(List list, int start, int[] ind, int size)
	{
		this.items = list;
		this.index = start;
		this.size = size;
		// Stores the caller's array itself, so later changes to it show through.
		this.indices = ind;
	}

	/**
	 * @return The current list in iteration.
	 */
	static List getItems(IndexSubset is)
	{
		return is.items;
	}

	/**
	 * @return The current position in iteration.
	 */
	static int getIndex(IndexSubset is)
	{
		return is.index;
	}

	/**
	 * @return The current indices array.
	 */
	static int[] getIndices(IndexSubset is)
	{
		return is.indices;
	}

	/**
	 * @return The current size.
	 */
	static int getSize(IndexSubset is)
	{
		return is.size;
	}
}
