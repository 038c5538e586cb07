/*
 * Swing table model backed by a CellValidator. Rows come from its row list, each cell is the
 * EditorWidget object itself, and edits are written back into that widget before the table is
 * notified.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

//--------------------------------------------------------------------------
class RowTableModel extends AbstractTableModel {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    private final CellValidator table;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    //----------------------------------------------------------------------
    RowTableModel(CellValidator table) {
        super();
        this.table = table;
    }

    //----------------------------------------------------------------------
    public int getRowCount() {
        // The row count follows the current size of the row list on every call.
        return CellValidator.getRows(this.table).size();
    }

    //----------------------------------------------------------------------
    public int getColumnCount() {
        return table.getColumnCount();
    } // getColumnCount

    //----------------------------------------------------------------------
    public Object getValueAt(int row, int col) {
        // Returns the cell object, not a plain value; setValueAt and isCellEditable cast it to
        // EditorWidget.
        return ((CellModel)CellValidator.getRows(table).get(row)).getCell(col);
    } // getValueAt

    //----------------------------------------------------------------------
    public String getColumnName(int col) {

        // Without column names, every column name is null.
        if (CellValidator.getColumnNames(this.table) == null) return null;

        return (String)CellValidator.getColumnNames(this.table).get(col);
    } // getColumnName

    //----------------------------------------------------------------------
    public boolean isCellEditable(int row, int col) {

        // Columns can be disabled as a whole.
        if (CellValidator.getColumnEditable(this.table) == null) return false;

        // Model does not allow editing if table is disabled or read only.
        if (!table.isEditable() || table.isReadOnly()) {
            return false;
        }

        // The checks run in order: column flags present, then table state, then the widget, then
        // the per-column flag. col must lie within the flag array.
        EditorWidget widget = (EditorWidget)getValueAt(row, col);

        // Widget may be null.
        if (widget == null) return false;

        if (widget.isDisabled()) return false;

        // Column may be set to uneditable.
        return CellValidator.getColumnEditable(this.table)[col];
    } // isCellEditable

    //----------------------------------------------------------------------
    public void setValueAt(Object value, int row, int col) {

        ((EditorWidget)getValueAt(row, col)).setValue(value);
        // Listeners hear of the cell update before the table's own change handling and
        // model-changed notification run.
        fireTableCellUpdated(row, col);
        table.onChange();
        table.notifyModelChanged();
    } // setValueAt

}//END of RowTableModel class.
