package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Swallows the mouse events on the applet's glass pane while it is shown (CMS busy). */
public class GlassMouseHandler extends MouseAdapter
{
	public void mouseClicked(MouseEvent e)
	{
		e.consume();
	}

	public void mousePressed(MouseEvent e)
	{
		e.consume();
	}

	public void mouseReleased(MouseEvent e)
	{
		e.consume();
	}
}
