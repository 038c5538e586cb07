package unnamed;

/**
    Listener of selection changes in a section or table.
 */
public interface ChangeHandler {
	default void onSelectionChanged( Component2 source ) {}
}
