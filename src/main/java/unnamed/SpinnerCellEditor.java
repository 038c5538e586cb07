package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Table cell editor of a {@link SpinnerField}: edits the cell in the field's
 * text box and lets the field read the typed number.
 */
class SpinnerCellEditor extends DefaultCellEditor
{
	private final SpinnerField field;

	SpinnerCellEditor(SpinnerField field, JTextField textField)
	{
		super(textField);
		this.field = field;
	}

	public boolean stopCellEditing()
	{
		field.parseText();
		return super.stopCellEditing();
	}
}
