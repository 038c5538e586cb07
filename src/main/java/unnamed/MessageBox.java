package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Message and confirmation boxes of CMS, centred on the window they belong to (a DialogWindow,
 * a Swing component, or the desktop when the owner is neither). Callable from worker threads:
 * the box is shown on the event thread and the caller waits for the answer.
 * An instance is one open box: its buttons' listeners store the answer (setValue) and close it
 * (getListener).
 */
public class MessageBox
{
	private Object value;
	private final ActionListener closer;
	private final Component parent;
	private final String title;
	private final Object message;
	private final int type;
	private final int options;

	private MessageBox(Object owner, String title, Object message, int type, int options)
	{
		this.parent = parentOf(owner);
		this.title = title;
		this.message = message;
		this.type = type;
		this.options = options;
		this.closer = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		};
	}

	private static Component parentOf(Object owner)
	{
		if (owner instanceof DialogWindow)
			return ((DialogWindow) owner).frame;
		if (owner instanceof Component)
			return (Component) owner;
		return null;
	}

	/** Shows the box and waits for the answer. */
	public void show() throws PropertyVetoException
	{
		Runnable r = new Runnable()
		{
			public void run()
			{
				if (options < 0)
				{
					JOptionPane.showMessageDialog(parent, message, title, type);
					value = Boolean.TRUE;
				}
				else
					value = Boolean.valueOf(JOptionPane.showConfirmDialog(parent, message, title, options, type)
							== JOptionPane.YES_OPTION);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
		{
			try
			{
				SwingUtilities.invokeAndWait(r);
			}
			catch (Exception e)
			{
				value = Boolean.FALSE;
			}
		}
	}

	static void setValue(MessageBox box, Object value)
	{
		box.value = value;
	}

	static ActionListener getListener(MessageBox box)
	{
		return box.closer;
	}

	private static boolean run(Object owner, String title, String message, int type, int options)
	{
		MessageBox box = new MessageBox(owner, title, message, type, options);
		try
		{
			box.show();
		}
		catch (PropertyVetoException e)
		{
			return false;
		}
		return Boolean.TRUE.equals(box.value);
	}

	public static void show(Object owner, String title, String message)
	{
		run(owner, title, message, JOptionPane.INFORMATION_MESSAGE, -1);
	}

	public static void showMessage(Object owner, String title, String message)
	{
		run(owner, title, message, JOptionPane.INFORMATION_MESSAGE, -1);
	}

	public static void showInfo(Object owner, String title, String message)
	{
		run(owner, title, message, JOptionPane.INFORMATION_MESSAGE, -1);
	}

	public static void showWarning(Object owner, String title, String message)
	{
		run(owner, title, message, JOptionPane.WARNING_MESSAGE, -1);
	}

	public static void showError(Object owner, String title, String message)
	{
		run(owner, title, message, JOptionPane.ERROR_MESSAGE, -1);
	}

	/** Yes/No question; true = Yes. */
	public static boolean confirm(Object owner, String title, String message)
	{
		return run(owner, title, message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
	}

	public static boolean showConfirm(Object owner, String title, String message)
	{
		return confirm(owner, title, message);
	}
}
