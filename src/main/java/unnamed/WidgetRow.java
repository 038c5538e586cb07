package unnamed;

/** A row of a table whose cells are editor widgets (one per column). */
public class WidgetRow
{
	private final EditorWidget[] widgets;

	public WidgetRow(EditorWidget[] widgets)
	{
		this.widgets = widgets;
	}

	public EditorWidget getWidget(int column)
	{
		return widgets[column];
	}
}
