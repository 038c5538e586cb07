package unnamed;

/**
    Listener of a field's value changes.
 */
public interface FieldListener {
	default void onChange( Component2 source ) {}
}
