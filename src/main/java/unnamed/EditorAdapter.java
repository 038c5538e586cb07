package unnamed;

/** Adapter object of a bordered cell editor (its getAdapter(): the field it belongs to). */
class EditorAdapter {

    final BorderedCellEditor field;

    EditorAdapter(BorderedCellEditor field, Object access) {
        this.field = field;
    }
}
