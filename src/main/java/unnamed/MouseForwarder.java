package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Forwards a mouse event received by the diagram panel to the node, node
 * button or link under the mouse.
 */
public final class MouseForwarder
{
	private MouseForwarder()
	{
	}

	public static void forward(MouseEvent event, Object target)
	{
		if (!(target instanceof Component))
			return;
		Component component = (Component) target;
		Component source = (Component) event.getSource();
		component.dispatchEvent(SwingUtilities.convertMouseEvent(source, event, component));
	}
}
