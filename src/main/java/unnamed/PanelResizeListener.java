package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the layers of a topology diagram as large as the diagram. */
class PanelResizeListener extends ComponentAdapter
{
	private final DiagramPanel panel;

	PanelResizeListener(DiagramPanel panel)
	{
		this.panel = panel;
	}

	public void componentResized(ComponentEvent e)
	{
		int width = panel.getWidth();
		int height = panel.getHeight();
		LayerPanel[] layers = { DiagramPanel.backLayerOf(panel), DiagramPanel.linkLayerOf(panel),
				DiagramPanel.groupLayerOf(panel), DiagramPanel.nodeLayerOf(panel) };
		for (int i = 0; i < layers.length; i++)
			if (layers[i] != null)
				layers[i].setBounds(0, 0, width, height);
	}
}
