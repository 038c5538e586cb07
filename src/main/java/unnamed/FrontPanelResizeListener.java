package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the front panel view out again when its window is resized.
 */
class FrontPanelResizeListener extends ComponentAdapter
{
	private final FrontPanelView owner;

	FrontPanelResizeListener(FrontPanelView owner)
	{
		this.owner = owner;
	}

	public void componentResized(ComponentEvent e)
	{
		owner.viewFrame.refresh();
	}
}
