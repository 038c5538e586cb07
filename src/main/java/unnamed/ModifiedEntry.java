package unnamed;

/** A modified entry of a ChangeTrackingList: the entry as loaded and the edited entry (item). */
class ModifiedEntry {
    final Object original;
    final Object item;

    ModifiedEntry(Object original, Object item) {
        this.original = original;
        this.item = item;
    }
}
