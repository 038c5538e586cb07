package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer to be used when rendering the header (or top row) of the table.
 */
class HeaderCellRenderer extends DefaultTableCellRenderer
{
	/** The object this renderer belongs to. */
	private final ConfigTable owner;

	/** Constructor */
	HeaderCellRenderer(ConfigTable owner)
	{
		this.owner = owner;
	}

	// Documentation is inherited
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Copies the header's colours and font so cells match it. Without a header, the previous
		// settings stay.
		Component c = table.getTableHeader();

		if (c != null)
		{
			setForeground(c.getForeground());
			setBackground(c.getBackground());
			setFont(c.getFont());
		}

		setHorizontalAlignment(CENTER);
		setText((value == null) ? "" : value.toString());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));

		// The same renderer instance is returned for every cell.
		return this;
	}
}
