package unnamed;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;

/**
 * The topology diagram with its scroll pane: the diagram panel holds four stacked layers, from
 * the bottom: the links (painted by the diagram), the link labels, the node widgets, and on top
 * the layer that takes the mouse (selection, dragging).
 */
public class MainWindow
{
	private final JScrollPane scrollPane = new JScrollPane();
	private final DiagramPanel panel;

	public MainWindow()
	{
		panel = new DiagramPanel(scrollPane);
		LayerPanel backLayer = new LayerPanel()
		{
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				panel.paintLinks(g);
			}
		};
		LayerPanel linkLayer = new LayerPanel();
		LayerPanel groupLayer = new LayerPanel();
		LayerPanel nodeLayer = new LayerPanel();
		JLayeredPane stack = new JLayeredPane();
		stack.add(backLayer, new Integer(0));
		stack.add(linkLayer, new Integer(1));
		stack.add(groupLayer, new Integer(2));
		stack.add(nodeLayer, new Integer(3));
		panel.add(stack, BorderLayout.CENTER);
		panel.setBackLayer(backLayer);
		panel.setLinkLayer(linkLayer);
		panel.setGroupLayer(groupLayer);
		panel.setNodeLayer(nodeLayer);
		scrollPane.setViewportView(panel);
	}

	public DiagramPanel getPanel()
	{
		return panel;
	}
}
