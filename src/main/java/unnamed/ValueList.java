package unnamed;

/** A table row: values indexed by column; tables keep a copy (clone) of each row as loaded. */
public interface ValueList extends Cell, Cloneable {

    /** The value of the given column. */
    default Object getValue(int column) {
        return get(column);
    }
}
