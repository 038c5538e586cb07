package unnamed;

/**
 * Table model with one leading column plus one column per name in the
 * given column spec.
 */
public class PortRowModel extends PortInfo {
    public PortRowModel(Device device, ColumnSpec columns) {
        super(device, columns, null);
        // set number of columns
        columnCount = 1+columns.getNames().length;
        setHeaders(new String[columnCount]);
        setFormat(DEFAULT_FORMAT);
    }

    /**
     * columns must be a PortColumnModel, otherwise the cast throws ClassCastException. index is
     * used directly as an array index.
     */
    public int  getColumnWidth (int index)      {
    return ((PortColumnModel) columns).getStatusAttributes()[index];
	}

}
