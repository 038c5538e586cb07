package unnamed;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Base of the page's input widgets (text, choice, check box, label fields): a
 * label and an input component in one panel. It keeps the value as loaded from
 * the switch (values set while the page loads, or explicitly as the initial
 * value) to tell whether the user changed it, shows the result of a check or of
 * sending the value (red frame and the message as tool tip), and notifies the
 * page: SelectionListener/FieldListener/InputListener/TaskListener when the value
 * changes, ActionListener2/ActionHandler when the user acts on it (choice made,
 * Enter, box clicked), TableListener when the page loads/saves the element.
 */
public abstract class InputField extends JPanel implements Component2
{
	static final Color errorColor = Color.red;

	/** Depth of the page loads running in the thread (values set meanwhile are loaded values). */
	private static final ThreadLocal loadDepth = new ThreadLocal();

	protected JLabel label;
	private Border inputBorder;
	private boolean inputBorderKnown;
	private boolean error;
	private String message;
	private String title = "";
	private String helpId;
	/** Set while the field changes its own value (no action event for it). */
	protected boolean updating;

	private final List actionListeners = new ArrayList();
	private final List actionHandlers = new ArrayList();
	private final List changeListeners = new ArrayList();
	private final List tableListeners = new ArrayList();
	private final List validationHandlers = new ArrayList();
	private FieldValidator validator;

	protected InputField(String text)
	{
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		setOpaque(false);
		if (text != null && text.length() > 0)
		{
			label = new JLabel(text);
			title = text.trim();
			if (title.endsWith(":"))
				title = title.substring(0, title.length() - 1).trim();
			add(label);
		}
	}

	// ------------------------------------------------------------------
	// page load

	/** Called by the page around its load: values set meanwhile are the loaded values. */
	static void beginLoad()
	{
		int[] depth = (int[]) loadDepth.get();
		if (depth == null)
			loadDepth.set(depth = new int[1]);
		depth[0]++;
	}

	static void endLoad()
	{
		int[] depth = (int[]) loadDepth.get();
		if (depth != null && depth[0] > 0)
			depth[0]--;
	}

	static boolean isLoading()
	{
		int[] depth = (int[]) loadDepth.get();
		return depth != null && depth[0] > 0;
	}

	// ------------------------------------------------------------------
	// what the subclasses provide

	/** The component the user edits (framed on error, enabled/disabled). */
	protected abstract JComponent getInput();

	/** True if the value differs from the value as loaded. */
	public abstract boolean isModified();

	/** The current value becomes the loaded value (after it was loaded or sent). */
	protected abstract void commit();

	/** Checks the input format; false (with the message shown) if malformed. */
	protected boolean checkInput()
	{
		return true;
	}

	/** A value set by the page: during a load it is the loaded value. */
	protected void valueSet()
	{
		if (isLoading())
			commit();
	}

	// ------------------------------------------------------------------
	// Component2

	public String getTitle()
	{
		return title;
	}

	public void addTableListener(TableListener l)
	{
		tableListeners.add(l);
	}

	public void addChangeListener(TableListener l)
	{
		addTableListener(l);
	}

	public void addListener(TableListener l)
	{
		addTableListener(l);
	}

	public void loadElement() throws Exception
	{
		beginLoad();
		try
		{
			for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
				((TableListener) it.next()).loadValues(this);
		}
		finally
		{
			endLoad();
		}
		if (!tableListeners.isEmpty())
			commit();
	}

	/** Sends the value if the user changed it (the listeners' saveValues). */
	public boolean saveElement() throws Exception
	{
		return saveElement(false);
	}

	/** always: also an unchanged value (the page is ready to apply, see BasePanel.setReady). */
	boolean saveElement(boolean always) throws Exception
	{
		if (tableListeners.isEmpty() || !always && !isModified())
			return true;
		for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();)
			if (!((TableListener) it.next()).saveValues(this))
				return false;
		commit();
		return true;
	}

	public void checkValid()
	{
		if (!isEnabled() || !isVisible())
			return;
		if (checkInput() && validator != null)
			validator.validateField(this);
	}

	public boolean hasError()
	{
		return error;
	}

	// ------------------------------------------------------------------
	// listeners

	public void addActionListener(ActionListener2 l)
	{
		actionListeners.add(l);
	}

	public void addActionListener2(ActionListener2 l)
	{
		actionListeners.add(l);
	}

	public void addListener(ActionListener2 l)
	{
		actionListeners.add(l);
	}

	public void addActionHandler(ActionHandler h)
	{
		actionHandlers.add(h);
	}

	public void setActionHandler(ActionHandler h)
	{
		actionHandlers.add(h);
	}

	public void addSelectionListener(SelectionListener l)
	{
		changeListeners.add(l);
	}

	public void addListener(SelectionListener l)
	{
		changeListeners.add(l);
	}

	public void addListener(InputListener l)
	{
		changeListeners.add(l);
	}

	public void addTaskListener(TaskListener l)
	{
		changeListeners.add(l);
	}

	public void addValidationHandler(ValidationHandler h)
	{
		validationHandlers.add(h);
	}

	public void setValidator(FieldValidator v)
	{
		validator = v;
	}

	/** The value changed (by the user or the page). */
	protected void fireChanged()
	{
		if (validator != null)
			validator.validateField(this);
		for (Iterator it = new ArrayList(validationHandlers).iterator(); it.hasNext();)
			((ValidationHandler) it.next()).validateSelection(this);
		for (Iterator it = new ArrayList(changeListeners).iterator(); it.hasNext();)
		{
			Object l = it.next();
			if (l instanceof SelectionListener)
				((SelectionListener) l).onChange(this);
			else if (l instanceof FieldListener)
				((FieldListener) l).onChange(this);
			else if (l instanceof InputListener)
				((InputListener) l).onInput(this);
			else if (l instanceof TaskListener)
				((TaskListener) l).onFieldEdited(this);
		}
	}

	/** The user acted on the field. */
	protected void fireAction()
	{
		for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();)
			((ActionListener2) it.next()).onAction(this);
		for (Iterator it = new ArrayList(actionHandlers).iterator(); it.hasNext();)
			((ActionHandler) it.next()).onAction(this);
	}

	// ------------------------------------------------------------------
	// feedback: true = failed / wrong

	/** Shows (error true) or clears the error of the field with its message; an error stops the save. */
	public void setError(boolean error, String message)
	{
		this.error = error;
		showFeedback(error, message);
	}

	/** The message of the field's error (the page shows it when it refuses to send). */
	public String getErrorMessage()
	{
		return error ? message : null;
	}

	/** Result of sending the value (ok false = failed): shown, does not stop the next save. */
	protected void setOutcome(boolean ok, String message)
	{
		if (ok)
			error = false;
		showFeedback(!ok, message);
	}

	private void showFeedback(boolean bad, String message)
	{
		this.message = bad ? message : null;
		JComponent input = getInput();
		if (input == null)
			return;
		if (!inputBorderKnown)
		{
			inputBorder = input.getBorder();
			inputBorderKnown = true;
		}
		if (bad)
		{
			final Border own = inputBorder;    // the red frame is drawn over the input's own border: the field keeps its size
			input.setBorder(new Border()
			{
				public void paintBorder(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h)
				{
					if (own != null)
						own.paintBorder(c, g, x, y, w, h);
					g.setColor(errorColor);
					g.drawRect(x, y, w - 1, h - 1);
					g.drawRect(x + 1, y + 1, w - 3, h - 3);
				}

				public java.awt.Insets getBorderInsets(java.awt.Component c)
				{
					return own == null ? new java.awt.Insets(0, 0, 0, 0) : own.getBorderInsets(c);
				}

				public boolean isBorderOpaque()
				{
					return false;
				}
			});
			input.setToolTipText(message != null && message.length() > 0 ? message : null);
		}
		else
		{
			input.setBorder(inputBorder);
			input.setToolTipText(null);
		}
		input.repaint();
	}

	public void setErrorState(boolean error, String message) { setError(error, message); }
	public void showError(boolean error, String message) { setError(error, message); }
	public void setInvalid(boolean error, String message) { setError(error, message); }
	public void setValidation(boolean error, String message) { setError(error, message); }
	public void setModified(boolean error, String message) { setError(error, message); }

	// feedback: true = valid / done

	public void setStatus(boolean ok, String message) { setOutcome(ok, message); }
	/** A notice (warning) on the field: shown, does not stop the save. */
	public void setNotice(boolean shown, String message) { setOutcome(!shown, message); }
	public void setValid(boolean ok, String message) { setOutcome(ok, message); }
	public void setResult(boolean ok, String message) { setOutcome(ok, message); }
	public void showResult(boolean ok, String message) { setOutcome(ok, message); }
	public void setApplyResult(boolean ok, String message) { setOutcome(ok, message); }
	public void setValidationResult(boolean ok, String message) { setOutcome(ok, message); }
	public void setApplied(boolean ok, String message) { setOutcome(ok, message); }
	public void resetStatus(boolean ok, String message) { setOutcome(ok, message); }
	public void setActive(boolean ok, String message) { setOutcome(ok, message); }
	public void setEnabled(boolean ok, String message) { setOutcome(ok, message); }

	public boolean isInvalid()
	{
		return error;
	}

	public String getMessage()
	{
		return message;
	}

	// ------------------------------------------------------------------
	// state

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (label != null)
			label.setEnabled(enabled);
		if (getInput() != null)
			getInput().setEnabled(enabled);
	}

	public void setActive(boolean active)
	{
		setEnabled(active);
	}

	public boolean isActive()
	{
		return isEnabled();
	}

	/** Enables the input only (the label stays as it is). */
	public void setInputEnabled(boolean enabled)
	{
		if (getInput() != null)
			getInput().setEnabled(enabled);
	}

	public boolean isChanged()
	{
		return isModified();
	}

	public boolean isEdited()
	{
		return isModified();
	}

	public boolean hasChanged()
	{
		return isModified();
	}

	/** The value as shown becomes the loaded value, and the feedback is cleared. */
	public void resetModified()
	{
		commit();
		setError(false, null);
	}

	public void setLabelText(String text)
	{
		if (label == null)
		{
			label = new JLabel();
			add(label, 0);
		}
		label.setText(text);
		revalidate();
	}

	public String getLabelText()
	{
		return label == null ? "" : label.getText();
	}

	public void setLabelVisible(boolean visible)
	{
		if (label != null)
			label.setVisible(visible);
	}

	public void setHelpId(String id)
	{
		helpId = id;
	}
}
