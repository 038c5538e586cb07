package unnamed;

/**
 * Check box without text, editing the true/false cells of a table column.
 */
public class CheckBox extends ColumnLayout
{
	public CheckBox()
	{
		super("");
	}
}
