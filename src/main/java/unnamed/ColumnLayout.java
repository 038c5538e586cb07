package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Check box of a page or a cell of a widget row (the name is the old one; it is
 * no layout): a box with its text. The state as loaded is kept to tell whether
 * the user changed it.
 */
public class ColumnLayout extends InputField implements EditorWidget, CellEditor, ActionListener
{
	protected JCheckBox checkBox;
	private boolean original;

	public ColumnLayout()
	{
		this("");
	}

	public ColumnLayout(String text)
	{
		super(null);
		checkBox = new JCheckBox(text == null ? "" : text);
		checkBox.setOpaque(false);
		checkBox.addActionListener(this);
		add(checkBox);
	}

	protected JComponent getInput()
	{
		return checkBox;
	}

	public String getTitle()
	{
		return getText();
	}

	/** The text of the box. */
	public String getText()
	{
		return checkBox.getText();
	}

	// ------------------------------------------------------------------
	// state

	public boolean isChecked()
	{
		return checkBox.isSelected();
	}

	public boolean isSelected() { return isChecked(); }
	public boolean isMarked() { return isChecked(); }
	public boolean hasPermission() { return isChecked(); }

	public void setChecked(boolean checked)
	{
		boolean old = checkBox.isSelected();
		checkBox.setSelected(checked);
		valueSet();
		if (old != checked)
			fireChanged();
	}

	public void setSelected(boolean checked) { setChecked(checked); }
	public void setMarked(boolean checked) { setChecked(checked); }
	public void setDefaultChecked(boolean checked) { setChecked(checked); }

	/** Sets the state as loaded from the switch. */
	public void loadValue(boolean checked)
	{
		setChecked(checked);
		commit();
	}

	public void setInitialState(boolean checked) { loadValue(checked); }
	public void setOriginalValue(boolean checked) { loadValue(checked); }
	public void setInitialSelected(boolean checked) { loadValue(checked); }

	public Object getValue()
	{
		return Boolean.valueOf(isChecked());
	}

	public void setValue(Object value)
	{
		setChecked(value instanceof Boolean ? ((Boolean) value).booleanValue()
				: value != null && Boolean.valueOf(value.toString()).booleanValue());
	}

	public Object getOriginalValue()
	{
		return Boolean.valueOf(original);
	}

	public Object getLoadedValue() { return getOriginalValue(); }

	public boolean isModified()
	{
		return isChecked() != original;
	}

	protected void commit()
	{
		original = isChecked();
	}

	// ------------------------------------------------------------------
	// input

	/** True if the user cannot click the box. */
	public boolean isLocked()
	{
		return !checkBox.isEnabled();
	}

	public void setModifiable(boolean modifiable) { setInputEnabled(modifiable); }
	public void setApplicable(boolean applicable) { setInputEnabled(applicable); }

	/** Lets the box take the whole width (fill) or only its own. */
	public void setFill(boolean fill)
	{
		setLayout(fill ? (java.awt.LayoutManager) new java.awt.BorderLayout()
				: new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 4, 0));
		add(checkBox);
		revalidate();
	}

	/** Check box editing the true/false cells of a table column. */
	public DefaultCellEditor createEditor(Component2 table)
	{
		JCheckBox editor = new JCheckBox();
		editor.setHorizontalAlignment(SwingConstants.CENTER);
		return new DefaultCellEditor(editor);
	}

	/** The user clicked the box. */
	public void actionPerformed(ActionEvent e)
	{
		fireChanged();
		fireAction();
	}
}
