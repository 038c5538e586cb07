package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse handler of a topology link: selects the link (Ctrl adds it to the
 * selection) and shows the link's popup menu.
 */
class LinkMouseHandler extends MouseAdapter
{
	private final PortModel link;

	LinkMouseHandler(PortModel link)
	{
		this.link = link;
	}

	public void mousePressed(MouseEvent event)
	{
		if (event.isPopupTrigger())
			showContextMenu(event);
		else
			select(event);
	}

	public void mouseReleased(MouseEvent event)
	{
		if (event.isPopupTrigger())
			showContextMenu(event);
	}

	private void select(MouseEvent event)
	{
		SelectionManager.focus = link;
		if ((event.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK)
		{
			if (SelectionManager.isSelected(link))
				SelectionManager.deselect(link);
			else
				SelectionManager.select(link);
		}
		else
		{
			SelectionManager.clearSelection();
			SelectionManager.select(link);
		}
	}

	private void showContextMenu(MouseEvent event)
	{
		if (!SelectionManager.isSelected(link))
		{
			SelectionManager.clearSelection();
			SelectionManager.select(link);
		}
		SelectionManager.focus = link;
		if (!(link.getNode() instanceof AbstractLink))
			return;
		DiagramPanel panel = ViewHost.getViewPanel();
		Point point = SwingUtilities.convertPoint((Component) event.getSource(), event.getPoint(), panel);
		PopupMenus.show(panel, point, ((AbstractLink) link.getNode()).getActions(null));
	}
}
