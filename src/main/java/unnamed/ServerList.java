package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The list of DNS servers of a device (DnsServersPanel): the user adds and
 * removes entries; the page then sends the removals and additions
 * (getRemovedItems, getAddedItems) and reports each result back.
 */
class ServerList extends ValidatingCell
{
	private final DefaultListModel model = new DefaultListModel();

	private final JList list = new JList(model);

	private final JScrollPane scroller = new JScrollPane(list);

	/** The entries as read from the device. */
	private final List loaded = new ArrayList();

	ServerList()
	{
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.setVisibleRowCount(4);
		list.setPrototypeCellValue("255.255.255.255");
		list.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting())
					owner.onSelectionChanged(ServerList.this);
			}
		});
	}

	JComponent getComponent()
	{
		return scroller;
	}

	/** Shows the entries read from the device (StringValue). */
	public void setItems(Vector items)
	{
		if (ConfigTable.onEventThread(() -> setItems(items)))    // read on a worker: the shown list changes on the event thread
			return;
		loaded.clear();
		loaded.addAll(items);
		model.clear();
		for (int i = 0; i < items.size(); i++)
			model.addElement(items.get(i));
		owner.onAction(this);
	}

	public void addItem(StringValue item)
	{
		model.addElement(item);
		owner.onAction(this);
	}

	public boolean contains(String value)
	{
		return model.contains(new StringValue(value));
	}

	public int getItemCount()
	{
		return model.size();
	}

	public boolean isEmpty()
	{
		return model.isEmpty();
	}

	public boolean isSelectionEmpty()
	{
		return list.isSelectionEmpty();
	}

	public void removeSelected()
	{
		int[] selected = list.getSelectedIndices();
		for (int i = selected.length - 1; i >= 0; i--)
			model.remove(selected[i]);
		owner.onAction(this);
	}

	public void selectAll()
	{
		if (model.size() > 0)
			list.setSelectionInterval(0, model.size() - 1);
	}

	/** True if the user added or removed entries. */
	public boolean isModified()
	{
		return !getRemovedItems().isEmpty() || !getAddedItems().isEmpty();
	}

	/** The entries read from the device that the user removed. */
	public List getRemovedItems()
	{
		List removed = new ArrayList();
		for (int i = 0; i < loaded.size(); i++)
			if (!model.contains(loaded.get(i)))
				removed.add(loaded.get(i));
		return removed;
	}

	/** The entries the user added. */
	public List getAddedItems()
	{
		List added = new ArrayList();
		for (int i = 0; i < model.size(); i++)
			if (!loaded.contains(model.get(i)))
				added.add(model.get(i));
		return added;
	}

	/** Result of removing the entry on the device: on success it is no longer loaded. */
	public void setRemoveStatus(StringValue item, boolean ok, String message)
	{
		if (ok)
			loaded.remove(item);
		else
			setStatus(false, message);
	}

	/** Result of adding the entry on the device: on success it counts as loaded. */
	public void setAddStatus(StringValue item, boolean ok, String message)
	{
		if (ok)
			loaded.add(item);
		else
			setStatus(false, message);
	}
}
