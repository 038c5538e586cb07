package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Labelled one-line text field of a page (also the cell editor of a table
 * column). The characters the user may type can be restricted (allowed set or
 * rejected set); the text as loaded is kept to tell whether the user changed it.
 */
public class EditableTextField extends InputField implements CellEditor, DocumentListener, ActionListener
{
	protected JTextField textField;
	/** The error shown is the field's own format error (cleared when the text is fixed). */
	private boolean formatError;
	protected String originalText = "";
	/** Characters accepted (mode 0) or rejected (mode 1) when typed; null = all. */
	private String filterChars;
	private int filterMode;
	/** Characters the text may start with; null = any. */
	private String firstChars;

	public EditableTextField()
	{
		this(null, 10);
	}

	public EditableTextField(String label, int columns)
	{
		super(label);
		textField = new JTextField(columns);
		textField.getDocument().addDocumentListener(this);
		textField.addActionListener(this);
		add(textField);
	}

	protected JComponent getInput()
	{
		return textField;
	}

	// ------------------------------------------------------------------
	// text

	/** The text as typed, trimmed. */
	public String getText()
	{
		return textField.getText().trim();
	}

	public String getValue() { return getText(); }
	public String getInputText() { return getText(); }
	public String getFieldText() { return getText(); }
	public String getEnteredText() { return getText(); }
	public Object getInputValue() { return getText(); }

	public boolean isEmpty()
	{
		return getText().length() == 0;
	}

	/** The text exactly as typed. */
	public String getRawText()
	{
		return textField.getText();
	}

	public void setText(String text)
	{
		textField.setText(text == null ? "" : text);
		valueSet();
	}

	public void setValue(String text) { setText(text); }
	public void setFieldText(String text) { setText(text); }

	/** Clears the field (null) or shows the text. */
	public void setContent(String text)
	{
		setText(text);
	}

	/** Shows the text as the loaded text. */
	public void setInitialText(String text)
	{
		setText(text);
		commit();
	}

	/** The text the switch has: shown, and the text the field compares with. */
	public void setOriginalText(String text)
	{
		textField.setText(text == null ? "" : text);
		originalText = getText();
	}

	public String getOriginalText()
	{
		return originalText;
	}

	public boolean isModified()
	{
		return !getText().equals(originalText);
	}

	protected void commit()
	{
		originalText = getText();
	}

	// ------------------------------------------------------------------
	// input rules

	public void setEditable(boolean editable)
	{
		textField.setEditable(editable);
	}

	/** false: the text is input for another element (e.g. a new list entry), not a value the page sends; still editable. */
	public void setModifiable(boolean modifiable) {}
	public void setFieldEditable(boolean editable) { setEditable(editable); }

	/** Only these characters can be typed. */
	public void setAllowedChars(String chars)
	{
		setFilter(0, chars);
	}

	public void setFilter(String chars) { setAllowedChars(chars); }

	/** These characters cannot be typed. */
	public void setInvalidChars(String chars)
	{
		setFilter(1, chars);
	}

	public void setInvalidCharacters(String chars) { setInvalidChars(chars); }
	public void setExcludedChars(String chars) { setInvalidChars(chars); }
	public void setForbiddenChars(String chars) { setInvalidChars(chars); }
	public void setHint(String chars) { setInvalidChars(chars); }
	public void setPlaceholder(String chars) { setInvalidChars(chars); }

	/** The text must start with one of these characters. */
	public void setPermittedChars(String chars)
	{
		firstChars = chars;
	}

	private void setFilter(int mode, String chars)
	{
		filterMode = mode;
		filterChars = chars;
		String text = textField.getText();
		textField.getDocument().removeDocumentListener(this);
		Document doc = createDocument();
		textField.setDocument(doc);
		try
		{
			doc.insertString(0, text, null);
		}
		catch (javax.swing.text.BadLocationException e)
		{
		}
		doc.addDocumentListener(this);
	}

	private Document createDocument()
	{
		return filterChars == null ? new PlainDocument() : new FilteredDocument(filterMode, filterChars);
	}

	/** Makes the text field take the whole width of the field. */
	public void setFill(boolean fill)
	{
		remove(textField);
		if (fill)
		{
			setLayout(new BorderLayout(4, 0));
			if (label != null)
				add(label, BorderLayout.WEST);
			add(textField, BorderLayout.CENTER);
		}
		else
		{
			setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 4, 0));
			if (label != null)
				add(label);
			add(textField);
		}
		revalidate();
	}

	/** True if the text breaks the field's format rules (see {@link #checkFormat()}). */
	public boolean isInvalid()
	{
		return super.isInvalid() || checkFormat() != null;
	}

	/** The message for a text that breaks the field's rules, null if the text is fine. */
	protected String checkFormat()
	{
		String text = getText();
		if (firstChars != null && text.length() > 0 && firstChars.indexOf(text.charAt(0)) < 0)
			return "The value must start with one of \"" + firstChars + "\".";
		return null;
	}

	protected boolean checkInput()
	{
		if (!textField.isEditable() || getText().length() == 0)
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

	// ------------------------------------------------------------------
	// events

	public void insertUpdate(DocumentEvent e)
	{
		edited();
	}

	public void removeUpdate(DocumentEvent e)
	{
		edited();
	}

	/** The text changed: the error of the old text goes, the listeners check the new one. */
	private void edited()
	{
		if (hasError())
			setError(false, null);
		fireChanged();
		fireAction(); // the pages' action listeners of a text field follow its text (e.g. enable "Add")
	}

	public void changedUpdate(DocumentEvent e)
	{
	}

	/** Enter in the field. */
	public void actionPerformed(ActionEvent e)
	{
		fireAction();
	}

	// ------------------------------------------------------------------
	// table cell editing

	private DefaultCellEditor cellEditor;

	/** The cells are edited in this field's text box: the page's listeners check what is typed, and a refused value stays to be corrected. */
	public DefaultCellEditor createEditor(Component2 table)
	{
		if (cellEditor == null)
			cellEditor = new DefaultCellEditor(textField)
			{
				public boolean stopCellEditing()
				{
					return !hasError() && super.stopCellEditing();
				}

				/** A widget cell (a row of widgets) is edited by its value. */
				public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean selected, int row, int column)
				{
					return super.getTableCellEditorComponent(table, value instanceof EditorWidget ? ((EditorWidget) value).getValue() : value, selected, row, column);
				}
			};
		return cellEditor;
	}
}
