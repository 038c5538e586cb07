/*
 * Pairs a name with a list of items in a two-field record; getItems returns a read-only view, so
 * the list is replaced only through setItems.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class NamedItemList extends ValueRecord
{
	NamedItemList(final String name, final CommaSeparatedList items)
	{
		super(new Object[]
		{ name, items }, new int[]
		{ 0 });
	}

	public String getName()
	{
		return (String) getField(0);
	}

	public List getItems()
	{
		return Collections.unmodifiableList((List) getField(1));
	}

	public void setItems(final CommaSeparatedList items)
	{
		setField(1, items);
	}
}
