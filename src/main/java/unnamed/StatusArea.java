package unnamed;

import java.awt.Color;

import javax.swing.JTextArea;

/** Text area for the status messages of a page (red when a step failed). */
public class StatusArea extends JTextArea
{
	private final Color normalColor;

	public StatusArea()
	{
		super(4, 40);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		normalColor = getForeground();
	}

	public void clear()
	{
		setText("");
		setForeground(normalColor);
	}

	public void clearStatus()
	{
		clear();
	}

	/** Shows a message; ok = false shows it as an error. */
	public void setStatus(boolean ok, String message)
	{
		setForeground(ok ? normalColor : Color.red);
		setDisabledTextColor(ok ? Color.gray : Color.red);
		setText(message == null ? "" : message);
	}
}
