package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The double click mouse listener for the header.
 * Invoking the double click handler to do anything
 * that needs to be done when the mouse is double clicked.
 */
class HeaderDoubleClickListener extends MouseAdapter
{
	/** The panel that the header is on */
	private final HeaderPanel panel;

	/** Constructor */
	HeaderDoubleClickListener(HeaderPanel panel)
	{
		this.panel = panel;
	}

	// API inherited
	public void mouseClicked(MouseEvent me)
	{
		// Only a click count of exactly 2 triggers; a third click in the same burst does not.
		if (me.getClickCount() == 2)	// Double click
		{
			panel.handler.onDoubleClick(panel);
		}
	}
}
