package unnamed;

/**
    Listener of an element's action (button pressed, table row activated).
 */
public interface ActionHandler {
	default void onAction( Component2 source ) {}
}
