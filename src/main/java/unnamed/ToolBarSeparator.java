package unnamed;

import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * A separator of the tool bar.
 */
class ToolBarSeparator extends SeparatorItem
{
	ToolBarSeparator(MenuGroup2 parent)
	{
		super(parent);
	}

	protected JSeparator createSeparator()
	{
		return new JToolBar.Separator();
	}
}
