package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JPasswordField;

/**
 * Table cell editor of a {@link PasswordCellEditor}: edits the cell in the
 * field's password box and hands the typed password to the field.
 */
class PasswordEditor extends DefaultCellEditor
{
	private final PasswordCellEditor field;

	PasswordEditor(PasswordCellEditor field, JPasswordField passwordField)
	{
		super(passwordField);
		this.field = field;
	}

	public boolean stopCellEditing()
	{
		field.refreshValue();
		return super.stopCellEditing();
	}
}
