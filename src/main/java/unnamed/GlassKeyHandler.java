package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Swallows the key events on the applet's glass pane while it is shown (CMS busy). */
public class GlassKeyHandler extends KeyAdapter
{
	public void keyPressed(KeyEvent e)
	{
		e.consume();
	}

	public void keyReleased(KeyEvent e)
	{
		e.consume();
	}

	public void keyTyped(KeyEvent e)
	{
		e.consume();
	}
}
