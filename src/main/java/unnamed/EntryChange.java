package unnamed;

/** A modified entry of a ChangeListTable: the entry as loaded and as edited. */
class EntryChange {
    final Object oldValue;
    final Object newValue;

    EntryChange(Object oldValue, Object newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
