package unnamed;

/**
    Listener called when the user edits a field of a task page.
 */
public interface TaskListener {
	default void onFieldEdited( Component2 source ) {}
}
