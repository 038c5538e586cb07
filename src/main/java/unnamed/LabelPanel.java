/*
 * A compact label with a smaller font, top alignment and opaque fill that switches to a dark blue
 * background with white text when highlighted, then back to the colours it held at construction.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

class LabelPanel extends JLabel
{
	private final Color selectedBackground;
	public Color defaultForeground, defaultBackground;


	public LabelPanel()
	{
		selectedBackground = new Color(0, 0, 130);
		setForeground(ViewHost.getBackgroundColor());
		setFont(getFont().deriveFont(getFont().getSize() - 2f));
		setVerticalAlignment(TOP);
		setOpaque(true);

		// Captured after the styling above; setHighlighted(false) restores these and does nothing
		// if a caller sets either to null.
		defaultBackground = getBackground();
		defaultForeground = getForeground();
	}

	public LabelPanel(String text)
	{
		this();
		setText(text);
	}

	public void setHighlighted(boolean value)
	{
		if (value)
		{
			setBackground(selectedBackground);
			setForeground(Color.white);
		} else {
			if (defaultBackground != null &&
				defaultForeground != null)
			{
				setBackground(defaultBackground);
				setForeground(defaultForeground);
			}
		}
	}

	public void setBackground(Color color)
	{
		// The enclosing container is recoloured too; with no parent yet the NullPointerException
		// is ignored and only the label changes.
		try {
			getParent().setBackground(color);
		} catch (NullPointerException nullPtr)
		{}
		super.setBackground(color);
	}
}
