package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** A plain Swing panel used as an element of a page (shown as it is, nothing to load or save). */
public class PanelField implements Component2
{
	private final JPanel panel;

	public PanelField(JPanel panel)
	{
		this.panel = panel;
	}

	public JComponent getPanel()
	{
		return panel;
	}
}
