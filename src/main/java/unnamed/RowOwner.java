package unnamed;

/** Owner of configuration rows (the panel that shows them). */
interface RowOwner {
}
