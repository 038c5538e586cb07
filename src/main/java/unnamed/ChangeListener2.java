package unnamed;

/**
    Listener of changes of an element's source data (tabs, lists, tables).
 */
public interface ChangeListener2 {
	default void onSourceChanged( Component2 source ) {}
}
