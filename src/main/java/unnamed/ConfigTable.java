package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table element of the configuration pages: shows a list of rows (one value
 * per column: {@link Cell}/{@link ValueList} rows such as {@link ValueRecord},
 * or plain items shown by their text), lets the user select, edit (with the
 * column's {@link CellEditor}), add and remove rows, and tracks the changes
 * since the rows were loaded, so that the page sends only the added, modified
 * and removed rows. After sending, the page reports the result of each change
 * (success commits it, failure keeps it and shows the switch's message) and
 * the result of the whole table.
 */
public class ConfigTable extends JPanel implements Component2 {

    //**********************************************************************
    //  Attributes.
    //**********************************************************************
    protected String[] columnNames;
    /** Current rows, in display order. */
    protected final List rows = new ArrayList();
    /** Rows as loaded (copies), in load order. */
    protected final List originalRows = new ArrayList();
    /** Current loaded row -> its copy as loaded. */
    protected final Map originalOf = new IdentityHashMap();
    /** Rows added since loading. */
    protected final List addedRows = new ArrayList();
    /** Loaded rows removed since loading (their copies as loaded). */
    protected final List removedRows = new ArrayList();
    /** Row -> (column -> error message) of rejected cells and failed rows (column -1). */
    protected final Map errors = new IdentityHashMap();
    /** Row -> columns whose typed value was rejected by the column's editor. */
    protected final Map inputErrors = new IdentityHashMap();

    protected boolean[] editableColumns;
    protected CellEditor[] cellEditors;
    protected int sortColumn = -1;
    protected int keyColumn = -1;
    protected final Map columnOrders = new HashMap();
    private boolean editable = true;
    private String statusMessage;
    private String inputError;

    protected final JTable table;
    protected final RowModel model;
    private final JScrollPane scrollPane;
    private final JLabel statusLabel = new JLabel();
    /** Below the table: the status message (and buttons of subclasses). */
    protected final JPanel southPanel = new JPanel(new BorderLayout());
    private final CellChecker checker = new Checker();

    private final List actionListeners = new ArrayList();
    private final List actionHandlers = new ArrayList();
    private final List changeListeners = new ArrayList();
    private final List changeHandlers = new ArrayList();
    private final List selectionListeners = new ArrayList();
    private final List tableListeners = new ArrayList();
    private final List validationHandlers = new ArrayList();
    private boolean loading;

    //**********************************************************************
    //  Operations.
    //**********************************************************************
    public ConfigTable() {
        this(new String[] { "" });
    }

    public ConfigTable(String[] columnNames) {
        super(new BorderLayout());
        this.columnNames = columnNames;
        model = new RowModel();
        table = new JTable(createModel()) {
            public TableCellEditor getCellEditor(int row, int column) {
                TableCellEditor editor = editorFor(row, convertColumnIndexToModel(column));
                return editor != null ? editor : super.getCellEditor(row, column);
            }

            /** A resize (the message of a refused entry shown below) keeps that entry in its editor, to be corrected. */
            public void columnMarginChanged(javax.swing.event.ChangeEvent e) {
                if (isEditing() && inputError != null) resizeAndRepaint();
                else super.columnMarginChanged(e);
            }
        };
        table.setDefaultRenderer(Object.class, new StatusRenderer());
        // Escape cancels the entry through its editor, which takes back the message of a refused entry
        table.getActionMap().put("cancel", new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (table.isEditing()) table.getCellEditor().cancelCellEditing();
            }
        });
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !loading) fireSelectionChanged();
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) fireAction();
            }
        });
        scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(400, 150));
        add(scrollPane, BorderLayout.CENTER);
        statusLabel.setForeground(Color.red);
        statusLabel.setVisible(false);
        southPanel.add(statusLabel, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
    }

    /** The Swing model the table shows (subclasses may show their rows in their own way). */
    protected TableModel createModel() {
        return model;
    }

    /** The Swing model the JTable shows. */
    protected AbstractTableModel tableModel() {
        return (AbstractTableModel)table.getModel();
    }

    public JComponent getPanel() {
        return this;
    }

    public JTable getTable() {
        return table;
    }

    //----------------------------------------------------------------------
    //  Row values.
    //----------------------------------------------------------------------
    /** The value shown in a cell of the row. */
    protected Object cellOf(Object row, int column) {
        if (row instanceof Cell) return ((Cell)row).get(column);
        return column == 0 ? row : null;
    }

    protected void setCellOf(Object row, int column, Object value) {
        if (row instanceof Cell) ((Cell)row).set(column, value);
    }

    /** A copy of the row as it is now (the row itself if it cannot be copied). */
    protected Object copyOf(Object row) {
        if (row instanceof Cloneable) {
            try {
                Method m = row.getClass().getMethod("clone");
                m.setAccessible(true);
                Object copy = m.invoke(row);
                if (copy != null) return copy;
            } catch (Exception e) {
                // not copyable: changes of the row are not seen
            }
        }
        return row;
    }

    /** True if the row differs from its copy as loaded. */
    protected boolean differs(Object original, Object current) {
        if (original == current) return false;
        if (original instanceof Cell && current instanceof Cell) {
            try {
                if (current.getClass().getMethod("equals", Object.class).getDeclaringClass() != Object.class) {
                    return !current.equals(original);
                }
            } catch (NoSuchMethodException e) {
                // cannot happen
            }
            for (int c = 0; c < getColumnCount(); c++) {
                Object a = ((Cell)original).get(c);
                Object b = ((Cell)current).get(c);
                if (a == null ? b != null : !a.equals(b)) return true;
            }
            return false;
        }
        return !original.equals(current);
    }

    /** True if the two rows are the same entry (same key). */
    protected boolean sameEntry(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof ValueRecord && b instanceof ValueRecord) return ((ValueRecord)a).matches((ValueRecord)b);
        if (a instanceof LabeledEntry && b instanceof LabeledEntry) return ((LabeledEntry)a).sameIdentity((LabeledEntry)b);
        if (a instanceof StringQuad2 && b instanceof StringQuad2) return ((StringQuad2)a).sameKey((StringQuad2)b);
        if (a instanceof StringQuad && b instanceof StringQuad) return ((StringQuad)a).matchesKey((StringQuad)b);
        if (keyColumn >= 0 && a instanceof Cell && b instanceof Cell) {
            Object ka = ((Cell)a).get(keyColumn);
            return ka != null && ka.equals(((Cell)b).get(keyColumn));
        }
        return a.equals(b);
    }

    //----------------------------------------------------------------------
    //  Loading rows.
    //----------------------------------------------------------------------
    /** Shows the rows read from the switch; they are the base of the change tracking. */
    public void setRows(Collection newRows) {
        if (onEventThread(() -> setRows(newRows))) return;
        loading = true;
        try {
            table.clearSelection();
            if (table.isEditing()) table.getCellEditor().cancelCellEditing();
            rows.clear();
            originalRows.clear();
            originalOf.clear();
            addedRows.clear();
            removedRows.clear();
            errors.clear();
            inputErrors.clear();
            inputError = null;
            statusMessage = null;
            if (newRows != null) {
                for (Iterator it = newRows.iterator(); it.hasNext();) {
                    Object row = it.next();
                    Object copy = copyOf(row);
                    rows.add(row);
                    originalRows.add(copy);
                    originalOf.put(row, copy);
                }
            }
            sortRows();
            tableModel().fireTableDataChanged();
            updateStatus();
        } finally {
            loading = false;
        }
        fireSelectionChanged();
    }

    /**
     * Runs the change on the event thread and waits for it if called by another thread (a commit
     * reads the rows again on its worker), so that the shown table never changes while it paints;
     * false on the event thread (the caller goes on itself). The lists of the pages use it too.
     */
    static boolean onEventThread(Runnable change) {
        if (SwingUtilities.isEventDispatchThread()) return false;
        try {
            SwingUtilities.invokeAndWait(change);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new IllegalStateException(e.getCause());
        }
        return true;
    }

    public void setEntries(Collection newRows) { setRows(newRows); }
    public void setItems(Collection newRows) { setRows(newRows); }
    public void setData(Collection newRows) { setRows(newRows); }

    /** All rows shown now. */
    public List getRows() {
        return new ArrayList(rows);
    }

    public List getEntries() { return getRows(); }
    public List getItems() { return getRows(); }
    public List getAllRows() { return getRows(); }
    public List getAllEntries() { return getRows(); }

    /** The rows as they were loaded (copies). */
    public List getOriginalRows() {
        return new ArrayList(originalRows);
    }

    /** Empties the table (nothing loaded). */
    public void clear() {
        setRows(null);
    }

    public int getRowCount() {
        return rows.size();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    /** The shown row that is the same entry as the given row, or null. */
    public Object findRow(Object row) {
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object r = it.next();
            if (sameEntry(r, row)) return r;
        }
        return null;
    }

    //----------------------------------------------------------------------
    //  Adding and removing rows.
    //----------------------------------------------------------------------
    public void addRow(Object row) {
        if (InputField.isLoading()) {
            // a row the page reads from the switch while it loads: part of the loaded state
            Object copy = copyOf(row);
            rows.add(row);
            originalRows.add(copy);
            originalOf.put(row, copy);
            sortRows();
            tableModel().fireTableDataChanged();
            return;
        }
        Object removedCopy = null;
        for (Iterator it = removedRows.iterator(); it.hasNext();) {
            Object r = it.next();
            if (sameEntry(r, row)) {
                removedCopy = r;
                it.remove();
                break;
            }
        }
        rows.add(row);
        if (removedCopy != null) {
            // re-added entry: a modification of the loaded entry
            originalOf.put(row, removedCopy);
        } else {
            addedRows.add(row);
        }
        sortRows();
        tableModel().fireTableDataChanged();
        fireDataChanged();
    }

    public void addEntry(Object row) { addRow(row); }

    public void removeRow(Object row) {
        int index = indexOf(row);
        if (index < 0) {
            Object found = findRow(row);
            index = found == null ? -1 : indexOf(found);
        }
        if (index < 0) return;
        removeAt(index);
        tableModel().fireTableDataChanged();
        fireDataChanged();
    }

    private int indexOf(Object row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) return i;
        }
        return -1;
    }

    private void removeAt(int index) {
        Object row = rows.remove(index);
        errors.remove(row);
        inputErrors.remove(row);
        if (!removeIdentical(addedRows, row)) {
            Object copy = originalOf.remove(row);
            if (copy != null) removedRows.add(copy);
        }
    }

    private static boolean removeIdentical(List list, Object o) {
        for (Iterator it = list.iterator(); it.hasNext();) {
            if (it.next() == o) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public void removeSelectedRows() {
        if (table.isEditing()) table.getCellEditor().cancelCellEditing();
        int[] selected = table.getSelectedRows();
        for (int i = selected.length - 1; i >= 0; i--) {
            removeAt(table.convertRowIndexToModel(selected[i]));
        }
        table.clearSelection();
        tableModel().fireTableDataChanged();
        fireDataChanged();
        fireSelectionChanged();
    }

    public void removeSelected() { removeSelectedRows(); }

    /** Removes the rows first..last (display order). */
    public void removeRange(int first, int last) {
        for (int i = Math.min(last, rows.size() - 1); i >= first; i--) removeAt(i);
        tableModel().fireTableDataChanged();
        fireDataChanged();
    }

    public void removeAllRows() {
        removeRange(0, rows.size() - 1);
    }

    public void clearRows() { removeAllRows(); }

    public void removeEntry(Object row) { removeRow(row); }

    /** Moves the row at the index to another index. */
    public void moveRow(int from, int to) {
        if (from < 0 || from >= rows.size() || to < 0 || to >= rows.size()) return;
        rows.add(to, rows.remove(from));
        tableModel().fireTableDataChanged();
        fireDataChanged();
    }

    //----------------------------------------------------------------------
    //  Changes.
    //----------------------------------------------------------------------
    public List getAddedRows() { return new ArrayList(addedRows); }
    public List getAddedEntries() { return getAddedRows(); }

    /** Copies (as loaded) of the loaded rows the user removed. */
    public List getRemovedRows() { return new ArrayList(removedRows); }
    public List getDeletedRows() { return getRemovedRows(); }
    public List getRemovedEntries() { return getRemovedRows(); }

    /** The modified loaded rows, as pairs (first = as loaded, second = now). */
    public List getModifiedRows() {
        List pairs = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            Object copy = originalOf.get(row);
            if (copy instanceof ValueList && row instanceof ValueList && differs(copy, row)) {
                pairs.add(new ObjectPair((ValueList)copy, (ValueList)row));
            }
        }
        return pairs;
    }

    public List getModifiedEntries() { return getModifiedRows(); }
    public List getChangedPairs() { return getModifiedRows(); }
    public List getChangedRows() { return getModifiedRows(); }
    public List getChanges() { return getModifiedRows(); }
    public List getRowPairs() { return getModifiedRows(); }

    public boolean hasChanges() {
        return !addedRows.isEmpty() || !removedRows.isEmpty() || !getModifiedRows().isEmpty();
    }

    public boolean isModified() { return hasChanges(); }
    public boolean isChanged() { return hasChanges(); }
    /** True when no row is selected (pages enable their row buttons with !isChecked()). */
    public boolean isChecked() { return isSelectionEmpty(); }

    /** Makes the current rows the loaded state (nothing left to send). */
    public void commitAll() {
        originalRows.clear();
        originalOf.clear();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            Object copy = copyOf(row);
            originalRows.add(copy);
            originalOf.put(row, copy);
        }
        addedRows.clear();
        removedRows.clear();
    }

    /** Undoes the user's changes: back to the rows as loaded. */
    public void resetChanges() {
        List loaded = new ArrayList();
        for (Iterator it = originalRows.iterator(); it.hasNext();) loaded.add(copyOf(it.next()));
        setRows(loaded);
    }

    //----------------------------------------------------------------------
    //  Results of sending the changes.
    //----------------------------------------------------------------------
    /**
     * Result of sending one change: the change (added row, removed row copy,
     * modified row or its pair) is committed on success; on failure it stays
     * to be sent again and the row shows the message (at the column, or the
     * whole row for column -1).
     */
    public void setRowStatus(Object change, boolean ok, int column, String message) {
        Object row = change;
        if (change instanceof ObjectPair) row = ((ObjectPair)change).second;
        if (ok) {
            errors.remove(row);
            if (removeIdentical(addedRows, row)) {
                Object added = copyOf(row);
                originalOf.put(row, added);
                originalRows.add(added);
            } else if (removeIdentical(removedRows, row)) {
                removeIdentical(originalRows, row);
            } else if (indexOf(row) >= 0) {
                Object copy = copyOf(row);
                Object old = originalOf.put(row, copy);
                int i = originalRows.indexOf(old);
                if (i >= 0) originalRows.set(i, copy);
            }
        } else {
            Map cells = (Map)errors.get(row);
            if (cells == null) errors.put(row, cells = new HashMap());
            cells.put(Integer.valueOf(column), message == null ? "" : message);
        }
        tableModel().fireTableDataChanged();
        updateStatus();
    }

    public void setRowStatus(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void setEntryResult(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void setEntryResultAt(Object change, boolean ok, int column, String message) { setRowStatus(change, ok, column, message); }
    public void setPairResult(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void setPairStatus(Object change, boolean ok, int column, String message) { setRowStatus(change, ok, column, message); }
    public void setRowResult(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void setAddedRowResult(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void updateRow(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void replaceRow(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void markRow(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void markCellError(Object change, boolean ok, int column, String message) { setRowStatus(change, ok, column, message); }
    public void commitAdded(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void commitModified(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void commitRemoved(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void updateRecord(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void updateModifiedRecord(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void removeRecord(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }
    public void markChangeApplied(Object change, boolean ok, String message) { setRowStatus(change, ok, -1, message); }

    /**
     * Result of sending all changes of the table: on success the rows become
     * the loaded state; on failure the unsent changes stay and the message is shown.
     */
    public void setStatus(boolean ok, String message) {
        statusMessage = ok ? null : message;
        if (ok) {
            commitAll();
            errors.clear();
        }
        tableModel().fireTableDataChanged();
        updateStatus();
    }

    public void setApplyResult(boolean ok, String message) { setStatus(ok, message); }
    public void setResult(boolean ok, String message) { setStatus(ok, message); }
    public void commitAll(boolean ok, String message) { setStatus(ok, message); }
    public void commitRows(boolean ok, String message) { setStatus(ok, message); }
    public void applyRows(boolean ok, String message) { setStatus(ok, message); }
    /** Result of one pass of a page that reports each row it sent: the rows it held back stay to be sent. */
    public void commitChanges(boolean ok, String message) { statusMessage = ok ? null : message; updateStatus(); }
    public void setModified(boolean ok, String message) { setStatus(ok, message); }
    public void setBusy(boolean ok, String message) { setStatus(ok, message); }
    public void setCleared(boolean ok, String message) { setStatus(ok, message); }

    /** Error of the table's input found by the page (nothing can be sent while it stands). */
    public void setError(boolean error, String message) {
        inputError = error ? (message == null ? "" : message) : null;
        updateStatus();
    }

    /** Clears the result marks before the rows are read again. */
    public void resetStatus(boolean clear, String message) {
        errors.clear();
        statusMessage = message;
        tableModel().fireTableDataChanged();
        updateStatus();
    }

    public void reset(boolean clear, String message) { resetStatus(clear, message); }

    private void updateStatus() {
        String text = inputError != null ? inputError : statusMessage;
        if (text == null) {
            for (Iterator it = errors.values().iterator(); it.hasNext() && text == null;) {
                for (Iterator m = ((Map)it.next()).values().iterator(); m.hasNext();) {
                    String s = (String)m.next();
                    if (s.length() > 0) {
                        text = s;
                        break;
                    }
                }
            }
        }
        statusLabel.setText(text == null ? "" : text);
        statusLabel.setVisible(text != null && text.length() > 0);
        revalidate();
    }

    /** The page's message of the error it found in the table's input. */
    public String getErrorMessage() {
        return inputError;
    }

    /** True if a cell editor rejected the value typed in a cell (nothing can be sent then). */
    public boolean hasError() {
        return inputError != null || !inputErrors.isEmpty();
    }

    public void checkValid() {
        if (table.isEditing()) table.getCellEditor().stopCellEditing();
    }

    //----------------------------------------------------------------------
    //  Selection.
    //----------------------------------------------------------------------
    public List getSelectedRows() {
        List selected = new ArrayList();
        int[] indexes = table.getSelectedRows();
        for (int i = 0; i < indexes.length; i++) selected.add(rows.get(table.convertRowIndexToModel(indexes[i])));
        return selected;
    }

    public List getSelectedItems() { return getSelectedRows(); }

    /** A table of the selected rows (the same row objects): a Modify dialog given it changes those rows only. */
    public ConfigTable getSelectionTable() {
        ConfigTable selection = new ConfigTable(columnNames);
        selection.setRows(getSelectedRows());
        return selection;
    }
    public List getSelectedEntries() { return getSelectedRows(); }

    public int getSelectedCount() { return table.getSelectedRowCount(); }
    public int getSelectedRowCount() { return table.getSelectedRowCount(); }
    public boolean isSelectionEmpty() { return table.getSelectedRowCount() == 0; }
    public boolean hasNoSelection() { return isSelectionEmpty(); }

    /** 0 = one row at a time, other modes = several rows. */
    public void setSelectionMode(int mode) {
        table.setSelectionMode(mode == 0 ? ListSelectionModel.SINGLE_SELECTION
                               : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public void setSelectionPolicy(int mode) { setSelectionMode(mode); }

    public void selectAll() {
        if (!rows.isEmpty()) table.selectAll();
    }

    public void selectRange(int first, int last) {
        if (rows.isEmpty() || last < first) return;
        table.setRowSelectionInterval(Math.max(0, first), Math.min(last, rows.size() - 1));
    }

    public void setSelectedRow(int index) {
        if (index >= 0 && index < rows.size()) table.setRowSelectionInterval(index, index);
        else table.clearSelection();
    }

    public void clearSelection() {
        table.clearSelection();
    }

    //----------------------------------------------------------------------
    //  Columns and editing.
    //----------------------------------------------------------------------
    public int getColumnCount() {
        return columnNames == null ? 0 : columnNames.length;
    }

    public void setColumnNames(String[] names) {
        if (onEventThread(() -> setColumnNames(names))) return;
        columnNames = names;
        tableModel().fireTableStructureChanged();
    }

    public void setColumnHeaders(String[] names) { setColumnNames(names); }

    private TableColumn columnAt(int modelColumn) {
        int view = table.convertColumnIndexToView(modelColumn);
        return view < 0 ? null : table.getColumnModel().getColumn(view);
    }

    /** Preferred width (pixels) of a column; values too small for a column are ignored. */
    public void setColumnWidth(int column, int width) {
        TableColumn tc = columnAt(column);
        if (tc != null && width > 16) tc.setPreferredWidth(width);
    }

    public void setColumnWidths(int first, int second) {
        setColumnWidth(0, first);
        setColumnWidth(1, second);
    }

    public void setEditableColumns(boolean[] columns) {
        editableColumns = columns;
    }

    /** Columns from the given one on are editable. */
    public void setEditableColumns(int firstEditable) {
        boolean[] columns = new boolean[getColumnCount()];
        for (int i = firstEditable; i >= 0 && i < columns.length; i++) columns[i] = true;
        editableColumns = columns;
    }

    public void setEditable(boolean[] columns) { setEditableColumns(columns); }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setEnabled(enabled);
    }

    /** Editors of the columns (null = not edited in place / plain text). */
    public void setCellEditors(CellEditor[] editors) {
        cellEditors = editors;
        for (int i = 0; editors != null && i < editors.length; i++) {
            if (editors[i] instanceof BorderedCellEditor) {
                ((BorderedCellEditor)editors[i]).setValidator(checker);
                ((BorderedCellEditor)editors[i]).setValidationActive(true);
            }
        }
    }

    protected TableCellEditor editorFor(int viewRow, int column) {
        if (cellEditors == null || column >= cellEditors.length || cellEditors[column] == null) {
            Object value = cellOf(rows.get(table.convertRowIndexToModel(viewRow)), column);
            return value instanceof Boolean ? table.getDefaultEditor(Boolean.class) : null;
        }
        CellEditor editor = cellEditors[column];
        if (editor instanceof BorderedCellEditor) {
            BorderedCellEditor.setPositionOf((BorderedCellEditor)editor, table.convertRowIndexToModel(viewRow), column);
        }
        TableCellEditor swingEditor = editor.createEditor(this);
        if (swingEditor == null && cellOf(rows.get(table.convertRowIndexToModel(viewRow)), column) instanceof Boolean) {
            swingEditor = table.getDefaultEditor(Boolean.class);
        }
        return swingEditor;
    }

    protected boolean isCellEditable(int row, int column) {
        if (!editable || !isEnabled()) return false;
        if (editableColumns == null || column >= editableColumns.length || !editableColumns[column]) return false;
        return rows.get(row) instanceof Cell;
    }

    /** Sorts the rows by the column (-1 = keep the order given). */
    public void setSortColumn(int column) {
        sortColumn = column;
        sortRows();
        tableModel().fireTableDataChanged();
    }

    public void setKeyColumn(int column) {
        keyColumn = column;
    }

    /**
     * Orders the rows by the position of their value (in the column) in the
     * list, e.g. the port names of a switch in port order.
     */
    public void setColumnData(int column, Object order) {
        if (!(order instanceof List)) return;
        columnOrders.put(Integer.valueOf(column), order);
        sortColumn = column;
        sortRows();
        tableModel().fireTableDataChanged();
    }

    public void setColumnValues(int column, Object order) { setColumnData(column, order); }
    public void setRowData(int column, Object order) { setColumnData(column, order); }
    public void setCell(int column, Object order) { setColumnData(column, order); }
    public void setValue(int column, Object order) { setColumnData(column, order); }
    public void fillColumn(int column, Object order) { setColumnData(column, order); }

    protected void sortRows() {
        if (sortColumn < 0 || rows.size() < 2) return;
        final int column = sortColumn;
        final List order = (List)columnOrders.get(Integer.valueOf(column));
        final Comparator natural = new NaturalOrderComparator();
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b) {
                Object va = cellOf(a, column), vb = cellOf(b, column);
                if (va instanceof EditorWidget) va = ((EditorWidget)va).getValue();
                if (vb instanceof EditorWidget) vb = ((EditorWidget)vb).getValue();
                if (order != null) {
                    int ia = order.indexOf(va), ib = order.indexOf(vb);
                    if (ia < 0) ia = Integer.MAX_VALUE;
                    if (ib < 0) ib = Integer.MAX_VALUE;
                    if (ia != ib) return ia < ib ? -1 : 1;
                }
                return natural.compare(String.valueOf(va == null ? "" : va), String.valueOf(vb == null ? "" : vb));
            }
        });
    }

    /** Auto-resize mode of the columns (JTable.AUTO_RESIZE_*). */
    public void setResizeMode(int mode) {
        if (mode >= JTable.AUTO_RESIZE_OFF && mode <= JTable.AUTO_RESIZE_ALL_COLUMNS) table.setAutoResizeMode(mode);
    }

    public void setLayoutMode(int mode) { setResizeMode(mode); }

    /** Horizontal alignment of the cell texts: 1 left, 3 right, else centre (as ActionButton.setAlignment). */
    public void setAlignment(int alignment) {
        ((JLabel)table.getDefaultRenderer(Object.class)).setHorizontalAlignment(alignment == 1 ? SwingConstants.LEFT
                : alignment == 3 ? SwingConstants.RIGHT : SwingConstants.CENTER);
    }

    /** The column that takes the width left over. */
    public void setLastColumn(int column) {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    public void setVisibleRowCount(int count) {
        Dimension d = table.getPreferredScrollableViewportSize();
        table.setPreferredScrollableViewportSize(new Dimension(d.width, count * table.getRowHeight()));
        scrollPane.setPreferredSize(null);
        revalidate();
    }

    public void setVisibleRows(int count) { setVisibleRowCount(count); }

    public void setPreferredSize(int width, int height) {
        scrollPane.setPreferredSize(new Dimension(width, height));
        revalidate();
    }

    public void setTableSize(int width, int height) { setPreferredSize(width, height); }

    /** Identifies the table among the page's tables (used in its help and messages). */
    public void setIndex(int index) {
        setName("table" + index);
    }

    //----------------------------------------------------------------------
    //  Refresh after the page changed row values itself.
    //----------------------------------------------------------------------
    public void fireRowsUpdated(int first, int last) {
        int[] selected = table.getSelectedRows(); // the rows stay selected
        tableModel().fireTableDataChanged();
        for (int i = 0; i < selected.length; i++) table.addRowSelectionInterval(selected[i], selected[i]);
        fireDataChanged();
    }

    public void fireRowsChanged() { fireRowsUpdated(0, rows.size() - 1); }
    public void refreshRows(int first, int last) { fireRowsUpdated(first, last); }
    public void refreshRange(int first, int last) { fireRowsUpdated(first, last); }
    public void refreshColumns(int first, int last) { fireRowsUpdated(first, last); }
    public void refreshCells(int first, int last) { fireRowsUpdated(first, last); }
    public void refreshTable() { fireRowsUpdated(0, rows.size() - 1); }

    //----------------------------------------------------------------------
    //  Listeners.
    //----------------------------------------------------------------------
    public void addActionListener(ActionListener2 l) { actionListeners.add(l); }
    public void addActionHandler(ActionHandler l) { if (l instanceof ActionListener2) actionListeners.add(l); else actionHandlers.add(l); } // a page hears the selection too
    public void addActionHandler(ActionListener2 l) { actionListeners.add(l); }
    public void setListener(ActionListener2 l) { actionListeners.add(l); }
    public void addChangeListener(ChangeListener2 l) { changeListeners.add(l); if (l instanceof TableListener) addTableListener((TableListener)l); BasePanel.listen(l, this); } // pages pass themselves as load/save listener (and hear of the table in onShow)
    public void addChangeHandler(ChangeHandler l) { changeHandlers.add(l); }
    public void addSelectionListener(SelectionListener l) { selectionListeners.add(l); }
    public void addValidationHandler(ValidationHandler l) { validationHandlers.add(l); }
    public void addTableListener(TableListener l) { if (!tableListeners.contains(l)) tableListeners.add(l); }

    protected void fireAction() {
        for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) ((ActionListener2)it.next()).onAction(this);
        for (Iterator it = new ArrayList(actionHandlers).iterator(); it.hasNext();) ((ActionHandler)it.next()).onAction(this);
    }

    protected void fireSelectionChanged() {
        for (Iterator it = new ArrayList(actionListeners).iterator(); it.hasNext();) ((ActionListener2)it.next()).onSelectionChanged(this);
        for (Iterator it = new ArrayList(changeHandlers).iterator(); it.hasNext();) ((ChangeHandler)it.next()).onSelectionChanged(this);
        for (Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext();) ((SelectionListener)it.next()).onChange(this);
    }

    protected void fireDataChanged() {
        for (Iterator it = new ArrayList(validationHandlers).iterator(); it.hasNext();) ((ValidationHandler)it.next()).validateSelection(this);
        updateStatus();
        for (Iterator it = new ArrayList(changeListeners).iterator(); it.hasNext();) ((ChangeListener2)it.next()).onSourceChanged(this);
        for (Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext();) ((SelectionListener)it.next()).onChange(this);
    }

    /**
     * Reads the rows again (the page's loadValues for this table); a table the page fills itself
     * (no loadValues) shows its rows as they are now, the changes a dialog made in them still to be sent.
     */
    public void refresh() {
        if (tableListeners.isEmpty()) {
            fireRowsChanged();
            return;
        }
        try {
            loadElement();
        } catch (Exception e) {
            setStatus(false, e.getMessage());
        }
    }

    public void loadElement() throws Exception {
        for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext();) ((TableListener)it.next()).loadValues(this);
        commitAll(); // the rows as the load left them (values set after setRows too) are the loaded state
    }

    public boolean saveElement() throws Exception {
        checkValid();
        boolean ok = true;
        for (Iterator it = new ArrayList(tableListeners).iterator(); it.hasNext() && ok;) ok = ((TableListener)it.next()).saveValues(this);
        return ok;
    }

    //**********************************************************************
    //  Model, renderer, cell checker.
    //**********************************************************************
    /** Swing model over the rows. */
    protected class RowModel extends AbstractTableModel {
        public int getRowCount() { return rows.size(); }
        public int getColumnCount() { return ConfigTable.this.getColumnCount(); }
        public String getColumnName(int column) { return columnNames[column]; }
        public Object getValueAt(int row, int column) { return cellOf(rows.get(row), column); }
        public boolean isCellEditable(int row, int column) { return ConfigTable.this.isCellEditable(row, column); }
        public void fireTableChanged(javax.swing.event.TableModelEvent e) {
            if (!onEventThread(() -> fireTableChanged(e))) super.fireTableChanged(e);    // statuses set by a commit's worker
        }

        public void setValueAt(Object value, int row, int column) {
            Object r = rows.get(row);
            Object old = cellOf(r, column);
            if (value == null ? old == null : value.equals(old)) return;
            setCellOf(r, column, value);
            fireTableRowsUpdated(row, row);
            fireDataChanged();
        }
    }

    /** Marks rejected cells and failed rows, with the message as tool tip. */
    private class StatusRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
            Object shown = value;
            if (value instanceof Boolean) shown = ((Boolean)value).booleanValue() ? "Yes" : "No";
            super.getTableCellRendererComponent(t, shown, selected, focus, row, column);
            int modelRow = t.convertRowIndexToModel(row);
            int modelColumn = t.convertColumnIndexToModel(column);
            Map cells = modelRow < rows.size() ? (Map)errors.get(rows.get(modelRow)) : null;
            String message = null;
            if (cells != null) {
                message = (String)cells.get(Integer.valueOf(modelColumn));
                if (message == null) message = (String)cells.get(Integer.valueOf(-1));
            }
            if (message != null && !selected) setBackground(new Color(255, 200, 200));
            else if (!selected) setBackground(t.getBackground());
            setToolTipText(message == null || message.length() == 0 ? null : message);
            return this;
        }
    }

    /** Validation state of the cells, used by the bordered cell editors. */
    private class Checker implements CellChecker {
        public void check(int row, int column) {
            if (row >= 0 && row < rows.size()) {
                tableModel().fireTableCellUpdated(row, column);
                fireDataChanged();
            }
        }

        public boolean hasError(int row, int column) {
            return row >= 0 && row < rows.size() && errors.containsKey(rows.get(row))
                && ((Map)errors.get(rows.get(row))).containsKey(Integer.valueOf(column));
        }

        public boolean hasWarning(int row, int column) {
            return row >= 0 && row < rows.size() && errors.containsKey(rows.get(row))
                && ((Map)errors.get(rows.get(row))).containsKey(Integer.valueOf(-1));
        }

        public boolean isValid(int row, int column) {
            return row >= 0 && row < rows.size() && isCellEditable(row, column);
        }

        public void setState(int row, int column, boolean error, String message) {
            if (row < 0 || row >= rows.size()) return;
            Object r = rows.get(row);
            Map cells = (Map)errors.get(r);
            java.util.Set invalid = (java.util.Set)inputErrors.get(r);
            if (error) {
                if (cells == null) errors.put(r, cells = new HashMap());
                cells.put(Integer.valueOf(column), message == null ? "" : message);
                if (invalid == null) inputErrors.put(r, invalid = new java.util.HashSet());
                invalid.add(Integer.valueOf(column));
            } else {
                if (cells != null) {
                    cells.remove(Integer.valueOf(column));
                    if (cells.isEmpty()) errors.remove(r);
                }
                if (invalid != null) {
                    invalid.remove(Integer.valueOf(column));
                    if (invalid.isEmpty()) inputErrors.remove(r);
                }
            }
            updateStatus();
            table.repaint();
        }
    }
}
