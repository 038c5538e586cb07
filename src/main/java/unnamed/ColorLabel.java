package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * One line of a {@link TextBlockPanel}: a label painted in the colours the
 * panel gives it (kept in background/foreground), shown grey when disabled.
 */
public class ColorLabel extends JLabel
{
	Color background;
	Color foreground;

	public ColorLabel()
	{
		this("");
	}

	public ColorLabel(String text)
	{
		super(text);
		setOpaque(true);
	}

	public void setLabelEnabled(boolean enabled)
	{
		setEnabled(enabled);
		if (background != null)
			setBackground(background);
		if (foreground != null)
			setForeground(foreground);
	}
}
