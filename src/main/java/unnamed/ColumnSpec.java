package unnamed;

/** Column titles of a port table model. */
interface ColumnSpec {
    String[] getNames();
}
