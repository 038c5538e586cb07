package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel showing one line of text. */
public class TextPanelBase extends JPanel
{
	public TextPanelBase(String text)
	{
		super(new BorderLayout());
		add(new JLabel(text), BorderLayout.CENTER);
	}
}
