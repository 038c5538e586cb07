package unnamed;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

/**
 * Cell of a widget row showing a running job (e.g. a firmware upgrade): a
 * moving progress bar with the job's current status text on it.
 */
public class ProgressLabel extends LabelField
{
	private final JProgressBar bar = new JProgressBar();

	public ProgressLabel()
	{
		super("");
		remove(valueLabel);
		bar.setIndeterminate(true);
		bar.setStringPainted(true);
		bar.setString("");
		add(bar);
	}

	protected JComponent getInput()
	{
		return bar;
	}

	public void setText(String text)
	{
		super.setText(text);
		bar.setString(getText());
	}
}
