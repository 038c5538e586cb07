package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Read-only text of a page or a cell of a widget row: a text alone
 * (new LabelField(text)) or a caption and its value
 * (new LabelField(caption, value)). The value as first shown is kept, so a
 * row can restore it and tell whether it was changed.
 */
public class LabelField extends InputField implements EditorWidget
{
	protected JLabel valueLabel;
	private String originalText;

	public LabelField(String text)
	{
		this(null, text);
	}

	public LabelField(String caption, String value)
	{
		super(caption);
		valueLabel = new JLabel(value == null ? "" : value);
		add(valueLabel);
		originalText = valueLabel.getText();
	}

	protected JComponent getInput()
	{
		return valueLabel;
	}

	public void setText(String text)
	{
		String old = valueLabel.getText();
		valueLabel.setText(text == null ? "" : text);
		valueSet();
		if (!valueLabel.getText().equals(old))
			fireChanged();
	}

	public void showText(String text) { setText(text); }

	public void setValue(Object value)
	{
		setText(value == null ? null : value.toString());
	}

	public String getText()
	{
		return valueLabel.getText();
	}

	public Object getValue()
	{
		return getText();
	}

	public Object getOriginalValue()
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

	/** Sets the caption (the text itself for a text alone). */
	public void setLabelText(String text)
	{
		if (label == null)
			setText(text);
		else
			super.setLabelText(text);
	}

	public String getLabelText()
	{
		return label == null ? getText() : super.getLabelText();
	}
}
