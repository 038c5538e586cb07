package unnamed;

import javax.swing.JPanel;

/**
 * One transparent layer of the topology diagram (links, groups, nodes, mouse handling); the
 * layers lie on top of each other over the whole diagram and place their children themselves.
 */
public class LayerPanel extends JPanel
{
	public LayerPanel()
	{
		super(null);
		setOpaque(false);
	}
}
