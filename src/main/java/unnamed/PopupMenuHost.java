package unnamed;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Root of a popup menu: the items are listed flat, by the last element of
 * their path; an item also in the menu bar activates the menu bar item.
 */
class PopupMenuHost extends MenuGroup2
{
	private final ContextMenu owner;

	PopupMenuHost(ContextMenu owner)
	{
		super(null, "");
		this.owner = owner;
	}

	MenuSystem getOwner()
	{
		return owner;
	}

	MenuItemAction lookupItem(StringTokenizer path)
	{
		String id = path.nextToken();
		while (path.hasMoreElements())
			id = path.nextToken();
		return addItem(id);
	}

	protected void createJMenu(JComponent parent)
	{
		component = new JPopupMenu();
	}

	protected MenuItemAction newItem(String label)
	{
		return new ActionItem(this, label);
	}

	void attachToParent()
	{
		refreshChildren();
		component.revalidate();
	}

	public String toString()
	{
		return "";
	}
}
