package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table whose rows are made of widgets ({@link EditableRow}: labels, check
 * boxes, choices ...), edited in place with the column's widget
 * ({@link ComponentCellEditor}); a row is modified when one of its widgets
 * differs from its value as loaded. Buttons acting on the selected rows can
 * be placed below the table.
 */
public class CellValidator extends ConfigTable {

    private final HelpSession session;
    private PortTree columnTree;
    private final List columnEditors = new ArrayList();
    private final JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private boolean sortable = true;

    public CellValidator(HelpSession session, String[] columns, PortTree columnTree) {
        super(columns);
        this.session = session;
        this.columnTree = columnTree;
        table.setDefaultRenderer(Object.class, new WidgetRenderer());
        table.setDefaultEditor(Object.class, new ComponentCellEditor());
        southPanel.add(buttonRow, BorderLayout.EAST);
        buttonRow.setVisible(false);
    }

    protected TableModel createModel() {
        return new RowTableModel(this);
    }

    //----------------------------------------------------------------------
    //  Access of the Swing model.
    //----------------------------------------------------------------------
    static List getRows(CellValidator table) {
        return table.rows;
    }

    static List getColumnNames(CellValidator table) {
        return table.columnNames == null ? null : Arrays.asList(table.columnNames);
    }

    static boolean[] getColumnEditable(CellValidator table) {
        boolean[] editable = table.editableColumns;
        if (editable != null && editable.length < table.getColumnCount()) {
            editable = Arrays.copyOf(editable, table.getColumnCount());
        }
        return editable;
    }

    /** Locked tables (no write access, disabled) are shown but not edited. */
    public boolean isReadOnly() {
        return !isEnabled();
    }

    /** A cell was changed by the user. */
    public void onChange() {
        fireDataChanged();
    }

    public void notifyModelChanged() {
        table.repaint();
    }

    //----------------------------------------------------------------------
    //  Rows.
    //----------------------------------------------------------------------
    public void setRows(java.util.Collection newRows) {
        super.setRows(newRows);
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            if (row instanceof EditableRow) ((EditableRow)row).setController(this);
        }
    }

    protected void sortRows() {
        if (sortable) super.sortRows();
    }

    protected Object cellOf(Object row, int column) {
        if (row instanceof CellModel) return ((CellModel)row).getCell(column);
        return super.cellOf(row, column);
    }

    /** Rows whose widgets the user changed. */
    public List getModifiedRows() {
        List modified = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            if (row instanceof EditableRow && ((EditableRow)row).isModified()) modified.add(row);
        }
        return modified;
    }

    public List getChanges() {
        return getModifiedRows();
    }

    public boolean hasChanges() {
        return !addedRows.isEmpty() || !removedRows.isEmpty() || !getModifiedRows().isEmpty();
    }

    public boolean isModified() {
        return hasChanges();
    }

    public boolean isChanged() {
        return hasChanges();
    }

    public List getRowModels() {
        return getRows();
    }

    /** Result of sending a row's changes: the row's fields keep their values as the loaded state. */
    public void setRowStatus(Object change, boolean ok, int column, String message) {
        if (change instanceof EditableRow) {
            EditableRow row = (EditableRow)change;
            if (ok) row.commit();
            for (int i = 0; i < row.getColumnCount(); i++) {
                if (row.getItem(i) != null) row.getItem(i).setStatus(ok, message);
            }
        }
        super.setRowStatus(change, ok, column, message);
    }

    /** Result of sending all changes. */
    public void setStatus(boolean ok, String message) {
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            if (row instanceof EditableRow) {
                EditableRow r = (EditableRow)row;
                if (ok) r.commit();
                for (int i = 0; i < r.getColumnCount(); i++) {
                    if (r.getItem(i) != null) r.getItem(i).setStatus(ok, ok ? null : message);
                }
            }
        }
        super.setStatus(ok, message);
    }

    public void commitChanges() {
        setStatus(true, null);
    }

    public void setUpdating(boolean ok, String message) {
        setStatus(ok, message);
    }

    /** Shows the row again after its widgets changed. */
    public void refreshItem(EditableRow row) {
        int index = rows.indexOf(row);
        if (index >= 0) tableModel().fireTableRowsUpdated(index, index);
    }

    /** Shows the row again after the page changed it. */
    public void updateRow(Object row) {
        if (row instanceof EditableRow) refreshItem((EditableRow)row);
        fireDataChanged();
    }

    /** The first selected row, or null. */
    public Object getSelectedRow() {
        List selected = getSelectedRows();
        return selected.isEmpty() ? null : selected.get(0);
    }

    public void reloadRows() {
        fireRowsUpdated(0, rows.size() - 1);
    }

    public void refreshRows() {
        fireRowsUpdated(0, rows.size() - 1);
    }

    /** Orders the rows by the column's values in the given order (e.g. port order). */
    public void setValueAt(int column, Object order) {
        setColumnData(column, order);
    }

    //----------------------------------------------------------------------
    //  Checking cells.
    //----------------------------------------------------------------------
    /** Checks the value of a field about to be edited. */
    public void validate(EditorWidget cell) {
        cell.checkValid();
    }

    /** Checks every field of the row. */
    public void validateRow(EditableRow row) {
        for (int i = 0; i < row.getColumnCount(); i++) {
            if (row.getItem(i) != null) row.getItem(i).checkValid();
        }
        refreshItem(row);
    }

    public boolean hasError() {
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            if (row instanceof EditableRow) {
                EditableRow r = (EditableRow)row;
                for (int i = 0; i < r.getColumnCount(); i++) {
                    if (r.getItem(i) != null && r.getItem(i).hasError()) return true;
                }
            }
        }
        return super.hasError();
    }

    //----------------------------------------------------------------------
    //  Columns.
    //----------------------------------------------------------------------
    /** New column headers (grouped as in the tree). */
    public void setColumns(String[] names, PortTree columnTree) {
        this.columnTree = columnTree;
        setColumnNames(names);
        installEditors();
    }

    /** The widget that edits the column's cells. */
    public void setColumnEditor(int column, EditorWidget editor) {
        while (columnEditors.size() <= column) columnEditors.add(null);
        columnEditors.set(column, editor);
        installEditors();
    }

    /** Editor of the column: a widget (edited like the cells) or a field with its own cell editor. */
    public void setEditor(int column, Component2 editor) {
        if (editor instanceof EditorWidget) {
            setColumnEditor(column, (EditorWidget)editor);
        } else if (editor instanceof CellEditor) {
            TableCellEditor cellEditor = ((CellEditor)editor).createEditor(this);
            int view = table.convertColumnIndexToView(column);
            if (cellEditor != null && view >= 0) table.getColumnModel().getColumn(view).setCellEditor(cellEditor);
        }
    }

    private void installEditors() {
        for (int c = 0; c < columnEditors.size(); c++) {
            EditorWidget editor = (EditorWidget)columnEditors.get(c);
            int view = table.convertColumnIndexToView(c);
            if (editor != null && view >= 0) {
                TableColumn tc = table.getColumnModel().getColumn(view);
                tc.setCellEditor(new ComponentCellEditor(editor));
            }
        }
    }

    protected TableCellEditor editorFor(int viewRow, int column) {
        return null;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        if (!sortable) sortColumn = -1;
    }

    public void setReorderable(boolean reorderable) {
        table.getTableHeader().setReorderingAllowed(reorderable);
    }

    public void setAutoResize(boolean autoResize) {
        table.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
    }

    public void setShowHeader(boolean show) {
        table.getTableHeader().setVisible(show);
        table.getTableHeader().setPreferredSize(show ? null : new java.awt.Dimension(0, 0));
    }

    /** Moves the focus to the column (the column edited first). */
    public void setSelectedIndex(int column) {
        if (column >= 0 && column < getColumnCount()) table.setColumnSelectionInterval(column, column);
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }

    /** Preferred size of the table. */
    public void setSize(int width, int height) {
        setTableSize(width, height);
    }

    public int getSelectionCount() {
        return getSelectedCount();
    }

    /** Adds a button acting on the table's rows below the table. */
    public void addButton(Component2 button) {
        JComponent view = button.getPanel();
        if (view != null) {
            buttonRow.add(view);
            buttonRow.setVisible(true);
            revalidate();
        }
    }

    //----------------------------------------------------------------------
    /** Shows a widget cell by its value (check boxes as check boxes). */
    private class WidgetRenderer implements TableCellRenderer {
        private final DefaultTableCellRenderer text = new DefaultTableCellRenderer();

        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
            Object shown = value instanceof EditorWidget ? ((EditorWidget)value).getValue() : value;
            Component c;
            if (shown instanceof Boolean) {
                c = t.getDefaultRenderer(Boolean.class).getTableCellRendererComponent(t, shown, selected, focus, row, column);
            } else {
                c = text.getTableCellRendererComponent(t, shown == null ? "" : shown, selected, focus, row, column);
            }
            c.setEnabled(t.isEnabled() && !(value instanceof EditorWidget && ((EditorWidget)value).isDisabled()));
            return c;
        }
    }
}
