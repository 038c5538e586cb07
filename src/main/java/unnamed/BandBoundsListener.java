package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Selects the nodes of the topology view inside the rubber band while it is
 * dragged.
 */
class BandBoundsListener implements PropertyChangeListener
{
	private final DiagramPanel view;

	BandBoundsListener(DiagramPanel view)
	{
		this.view = view;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		DiagramPanel.refreshSelection(view);
	}
}
