package unnamed;

import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * Root of a flat menu shown as a tool bar: each path is shown by its last
 * element as a button; "-----" gives a tool bar separator.
 */
abstract class AbstractToolBar extends MenuGroup2
{
	protected JToolBar toolBar;

	AbstractToolBar(MenuGroup2 parent, String label)
	{
		super(parent, label);
	}

	abstract MenuSystem getMenuSystem();

	MenuSystem getOwner()
	{
		return getMenuSystem();
	}

	/** Creates the tool bar component (sets toolBar). */
	protected abstract void createToolBar(JComponent parent);

	protected void createJMenu(JComponent parent)
	{
		createToolBar(parent);
		component = toolBar;
	}

	/** Adds the button for the label, or a separator (returns null). */
	MenuItemAction findItem(String label)
	{
		return addItem(label);
	}

	protected SeparatorItem newSeparator()
	{
		return new ToolBarSeparator(this);
	}

	protected MenuItemAction newItem(String label)
	{
		return new ToolBarButton(this, label);
	}

	/** Shows again the active buttons. */
	void rebuild()
	{
		refreshChildren();
		toolBar.repaint();
	}

	void attachToParent()
	{
		rebuild();
	}
}
