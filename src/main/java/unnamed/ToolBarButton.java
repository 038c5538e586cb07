package unnamed;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A tool bar button: shows the item's icon (its name when it has none) and
 * activates the menu bar item of the same path.
 */
class ToolBarButton extends ActionItem
{
	ToolBarButton(MenuGroup2 parent, String label)
	{
		super(parent, label);
	}

	void addTo(JComponent cmp)
	{
		if (!selected)
			return;

		if (action.hasListener())
			return;

		JButton button = new JButton();
		if (action.icon != null)
		{
			button.setIcon(action.icon);
			button.setDisabledIcon(action.disabledIcon);
		}
		else
			button.setText(label.endsWith("...") ? label.substring(0, label.length() - 3) : label); // no menu ellipsis on a tool bar
		button.setToolTipText(label);
		button.setFocusPainted(false);
		button.addActionListener(this);

		component = button;
		cmp.add(component);

		updateForeground();
	}
}
