package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Gives the focus to a guide panel when it is clicked. */
class PanelMouseListener extends MouseAdapter
{
	public void mousePressed(MouseEvent e)
	{
		e.getComponent().requestFocusInWindow();
	}
}
