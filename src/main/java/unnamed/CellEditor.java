package unnamed;

import javax.swing.table.TableCellEditor;

/** Field that can edit the cells of a table column (see ConfigTable.setCellEditors). */
public interface CellEditor {

    /** The Swing editor for the table's cells; null = the table's plain editor. */
    default TableCellEditor createEditor(Component2 table) {
        return null;
    }
}
