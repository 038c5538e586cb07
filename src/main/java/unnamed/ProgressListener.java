package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The status bar at the bottom of the CMS applet: a status text and a
 * progress bar, updated by the adapters while they read data from the
 * switches (from any thread). The token arguments name the task doing the
 * update; null stands for "the current task".
 */
public class ProgressListener extends JPanel
{
	JLabel label;

	boolean complete;

	String completeText = "Done";

	String progressText = "";

	private JProgressBar bar;

	private Object task;

	public ProgressListener()
	{
		super(new BorderLayout());
		label = new JLabel(" ");
		label.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
		bar = new JProgressBar();
		bar.setPreferredSize(new Dimension(150, bar.getPreferredSize().height));
		add(label, BorderLayout.CENTER);
		add(bar, BorderLayout.EAST);
	}

	public void setIndeterminate(boolean b)
	{
		bar.setIndeterminate(b);
	}

	/** Makes the given object the task that is reporting progress. */
	public synchronized void setTask(Object task)
	{
		this.task = task;
	}

	public void setNote(Object task)
	{
		setTask(task);
	}

	/** Starts an update by a new task; returns its token. */
	public synchronized Object beginUpdate()
	{
		task = new Object();
		complete = false;
		return task;
	}

	/** Ends the update of the task with the token. */
	public synchronized void endUpdate(Object token)
	{
		if (token == null || token == task)
		{
			task = null;
			setValue(bar.getMinimum(), null);
		}
	}

	public void setStatusText(String text, Object token)
	{
		synchronized (this)
		{
			progressText = text == null ? "" : text;
			complete = false;
		}
		SwingUtilities.invokeLater(new LabelUpdater(this));
	}

	public void setMessage(String text, Object token)
	{
		setStatusText(text, token);
	}

	public void setStatus(String text, Object token)
	{
		setStatusText(text, token);
	}

	/** Shows the task as completed. */
	public void complete(Object token)
	{
		synchronized (this)
		{
			complete = true;
		}
		SwingUtilities.invokeLater(new LabelUpdater(this));
	}

	public void done(Object token)
	{
		complete(token);
		endUpdate(token);
	}

	public void setMinimum(int value, Object token)
	{
		bar.setMinimum(value);
	}

	public void setMaximum(int value, Object token)
	{
		bar.setMaximum(value);
	}

	public void setValue(int value, Object token)
	{
		bar.setValue(value);
	}

	public void setProgress(int value, Object token)
	{
		setValue(value, token);
	}

	/** Advances the progress by one step. */
	public void step(Object token)
	{
		bar.setValue(bar.getValue() + 1);
	}
}
