package unnamed;

/**
    Listener called when the value or selection of a page element changes.
 */
public interface SelectionListener {
	default void onChange( Component2 source ) {}
}
