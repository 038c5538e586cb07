package unnamed;

/** Validation state of a table's cells, kept by the table for its cell editors. */
interface CellChecker {
    /** The cell's value was changed (and accepted). */
    void check(int row, int column);
    boolean hasError(int row, int column);
    boolean hasWarning(int row, int column);
    /** True if the cell may be changed. */
    boolean isValid(int row, int column);
    /** Sets or clears the cell's error and its message. */
    void setState(int row, int column, boolean error, String message);
}
