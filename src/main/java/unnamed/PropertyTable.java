package unnamed;

/** Owner (table) of name/value property rows. */
interface PropertyTable {
}
