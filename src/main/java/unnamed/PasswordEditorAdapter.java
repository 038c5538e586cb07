package unnamed;

/** Adapter object of a password field (its getAdapter(): the field it belongs to). */
class PasswordEditorAdapter
{
	final PasswordCellEditor field;

	PasswordEditorAdapter(PasswordCellEditor field, Object access)
	{
		this.field = field;
	}
}
