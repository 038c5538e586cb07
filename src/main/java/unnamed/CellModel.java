package unnamed;

/** A table row made of widgets, one per column. */
interface CellModel {
    EditorWidget getCell(int column);

    /** The table the row is shown in. */
    CellValidator getValidator();
}
