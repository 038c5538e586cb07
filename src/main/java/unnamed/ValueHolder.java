package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.PlainDocument;

/**
 * Labelled number field of a page: only digits can be typed; the value is a
 * Long (null while empty) that must lie in the field's range. An empty field is
 * invalid unless empty is allowed.
 */
public class ValueHolder extends InputField implements CellEditor, DocumentListener, ActionListener
{
	protected JTextField textField;
	/** The error shown is the field's own format error (cleared when the text is fixed). */
	private boolean formatError;
	private long minimum = Long.MIN_VALUE;
	private long maximum = Long.MAX_VALUE;
	private boolean allowEmpty;
	private Long originalValue;
	/** Value when the user last acted on the field (Enter or leaving it). */
	private Long actedValue;
	private final List valueListeners = new ArrayList();
	private DefaultCellEditor cellEditor;

	public ValueHolder(String label)
	{
		this(label, 6);
	}

	/** A field the given number of characters wide. */
	public ValueHolder(String label, long columns)
	{
		super(label);
		textField = new JTextField((int) columns);
		setNumeric(true);
		textField.addActionListener(this);
		textField.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				acted();
			}
		});
		add(textField);
	}

	public ValueHolder(String label, long min, long max)
	{
		this(label, Math.max(String.valueOf(max).length(), 4));
		setRange(min, max);
	}

	protected JComponent getInput()
	{
		return textField;
	}

	// ------------------------------------------------------------------
	// value

	/** The number typed, null if the field is empty or holds no number. */
	public Long getValue()
	{
		try
		{
			String text = getText();
			return text.length() == 0 ? null : Long.valueOf(text);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	public Long getNumber() { return getValue(); }
	public Long getLongValue() { return getValue(); }

	public Integer getIntValue()
	{
		Long value = getValue();
		return value == null ? null : Integer.valueOf(value.intValue());
	}

	public void setValue(Long value)
	{
		textField.setText(value == null ? "" : value.toString());
		valueSet();
	}

	public void setValue(long value)
	{
		setValue(Long.valueOf(value));
	}

	public void setNumber(Long value) { setValue(value); }

	public String getText()
	{
		return textField.getText().trim();
	}

	public String getInputText() { return getText(); }

	/** True if the field holds a number. */
	public boolean isSet()
	{
		return getValue() != null;
	}

	public boolean hasSelection() { return isSet(); }
	public boolean isSelected() { return isSet(); }

	public boolean isModified()
	{
		Long value = getValue();
		return value == null ? originalValue != null : !value.equals(originalValue);
	}

	protected void commit()
	{
		originalValue = actedValue = getValue();
	}

	// ------------------------------------------------------------------
	// rules

	public void setRange(long min, long max)
	{
		minimum = Math.min(min, max);
		maximum = Math.max(min, max);
		if (textField.getDocument() instanceof FilteredDocument)
			setNumeric(true);
	}

	public void setAllowEmpty(boolean allow)
	{
		allowEmpty = allow;
	}

	public void setRequired(boolean required)
	{
		allowEmpty = !required;
	}

	/** Only digits (and a minus sign for a range below zero) can be typed. */
	public void setNumeric(boolean numeric)
	{
		String text = textField.getText();
		textField.getDocument().removeDocumentListener(this);
		textField.setDocument(numeric ? new FilteredDocument(0, minimum < 0 && minimum != Long.MIN_VALUE
				? "-0123456789" : "0123456789") : new PlainDocument());
		textField.setText(text);
		textField.getDocument().addDocumentListener(this);
	}

	/** false: the value is input for another element (e.g. a new list entry), not a value the page sends; still editable. */
	public void setModifiable(boolean modifiable) {}

	/** Makes the text field take the whole width of the field. */
	public void setFill(boolean fill)
	{
		remove(textField);
		setLayout(fill ? (java.awt.LayoutManager) new BorderLayout(4, 0) : new FlowLayout(FlowLayout.LEFT, 4, 0));
		if (label != null)
			add(label, fill ? BorderLayout.WEST : null);
		add(textField, fill ? BorderLayout.CENTER : null);
		revalidate();
	}

	/** The message for a wrong entry, null if the entry is fine. */
	protected String checkFormat()
	{
		String text = getText();
		if (text.length() == 0)
			return allowEmpty ? null : "Value must be specified.";
		Long value = getValue();
		if (value == null)
			return "Incorrect number format.";
		if (value.longValue() < minimum || value.longValue() > maximum)
			return "Value must be between " + minimum + " and " + maximum + ".";
		return null;
	}

	public boolean isInvalid()
	{
		return super.isInvalid() || checkFormat() != null;
	}

	/** An entry out of range (or not a number) stops the save; an empty one is left to the page. */
	protected boolean checkInput()
	{
		return checkInput(false);
	}

	/** empty: an empty entry is checked too (a wizard step has no page check to leave it to). */
	boolean checkInput(boolean empty)
	{
		if (!textField.isEditable() || getText().length() == 0 && !empty)
		{
			if (formatError)
				setError(false, null);
			formatError = false;
			return true;
		}
		String problem = checkFormat();
		if (problem != null || formatError)
			setError(problem != null, problem);
		formatError = problem != null;
		return problem == null;
	}

	/**
	 * The field's number box edits the cells of a table column: the cell gets the Long typed; an
	 * entry the field refuses (out of its range) stays in the cell, framed, to be corrected, and the
	 * table holds the error until then.
	 */
	public DefaultCellEditor createEditor(final Component2 table)
	{
		if (cellEditor == null)
			cellEditor = new DefaultCellEditor(textField)
			{
				public Object getCellEditorValue()
				{
					return getValue();
				}

				public boolean stopCellEditing()
				{
					String problem = checkFormat();
					setError(problem != null, problem);
					if (table instanceof ConfigTable)
						((ConfigTable) table).setError(problem != null, problem);
					return problem == null && super.stopCellEditing();
				}

				public void cancelCellEditing()
				{
					setError(false, null);
					if (table instanceof ConfigTable)
						((ConfigTable) table).setError(false, null);
					super.cancelCellEditing();
				}
			};
		return cellEditor;
	}

	// ------------------------------------------------------------------
	// events

	public void insertUpdate(DocumentEvent e)
	{
		changed();
	}

	public void removeUpdate(DocumentEvent e)
	{
		changed();
	}

	public void changedUpdate(DocumentEvent e)
	{
	}

	private void changed()
	{
		if (formatError)    // the shown error follows the text (an emptied field has none)
			checkInput();
		fireChanged();
		for (Iterator it = new ArrayList(valueListeners).iterator(); it.hasNext();)
			((ValueListener) it.next()).valueChanged(isModified(), getValue());
	}

	/** Enter in the field. */
	public void actionPerformed(ActionEvent e)
	{
		acted();
	}

	/** The user is done with an entry (Enter, or left the field): the page acts on a new value. */
	private void acted()
	{
		Long value = getValue();
		if (value == null ? actedValue == null : value.equals(actedValue))
			return;
		actedValue = value;
		fireAction();
	}
}
