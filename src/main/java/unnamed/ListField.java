package unnamed;

import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Labelled read-only list of values (e.g. the MAC addresses learned on a port).
 */
public class ListField extends InputField
{
	private final JList list = new JList();
	private final JScrollPane scrollPane = new JScrollPane(list);

	public ListField(String label)
	{
		super(label);
		list.setVisibleRowCount(4);
		add(scrollPane);
	}

	protected JComponent getInput()
	{
		return scrollPane;
	}

	public void setItems(List items)
	{
		list.setListData(items == null ? new Vector() : new Vector(items));
	}

	public boolean isModified()
	{
		return false;
	}

	protected void commit()
	{
	}
}
