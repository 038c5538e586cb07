package unnamed;

/** Maps a table column index of the view to the column index of the model. */
interface IndexMapper {
    int toModelIndex(int viewIndex);
}
