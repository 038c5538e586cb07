package unnamed;

/**
 * A table row made of widgets, one per column (labels, check boxes,
 * choices...), shown by a {@link CellValidator} table. The row listens to
 * its widgets: {@link #onValueChanged(Component2)} is called when the user
 * changes one of them.
 */
class EditableRow implements CellModel, ValueList, SelectionListener {

    private final EditorWidget[] items;
    private CellValidator controller;

    EditableRow(EditorWidget[] items) {
        this.items = items;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) items[i].setController(this);
        }
    }

    public EditorWidget getItem(int column) {
        return items[column];
    }

    public EditorWidget getCell(int column) {
        return items[column];
    }

    public EditorWidget getEditor(int column) {
        return items[column];
    }

    /** Replaces the widget of a column (e.g. a progress label during an upgrade). */
    public void setCell(int column, EditorWidget item) {
        items[column] = item;
        if (item != null) item.setController(this);
        if (controller != null) controller.refreshItem(this);
    }

    public int getColumnCount() {
        return items.length;
    }

    /** The table the row is shown in. */
    public CellValidator getController() {
        return controller;
    }

    public CellValidator getValidator() {
        return controller;
    }

    void setController(CellValidator table) {
        this.controller = table;
    }

    /** True if the user changed one of the widgets. */
    public boolean isChanged() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].isModified()) return true;
        }
        return false;
    }

    public boolean isModified() {
        return isChanged();
    }

    /** The row's changes were sent: they are the loaded state now. */
    void commit() {
    }

    /** A widget of the row changed. */
    public void onValueChanged(Component2 source) {
    }

    public void onChange(Component2 source) {
        onValueChanged(source);
        if (controller != null) controller.onChange();
    }

    public Object get(int column) {
        return items[column] == null ? null : items[column].getValue();
    }

    public void set(int column, Object value) {
        if (items[column] != null) items[column].setValue(value);
    }

    public boolean isValid() {
        return true;
    }
}
