package unnamed;

import javax.swing.table.TableCellEditor;

/**
 * Base of the table cell editors of the framework: a Swing cell editor whose
 * value is the one read from the editing component when editing stops (the
 * table gives it to the row's widget, which checks it).
 */
public abstract class AbstractCellEditor extends javax.swing.AbstractCellEditor implements TableCellEditor {

    private Object value;

    /** The value read from the editor, not yet checked. */
    protected void setUntrustedValue(Object value) {
        this.value = value;
    }

    public Object getCellEditorValue() {
        return value;
    }
}
