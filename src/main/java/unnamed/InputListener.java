package unnamed;

/**
    Listener of text input in a field.
 */
public interface InputListener {
	default void onInput( Component2 source ) {}
}
