package unnamed;

/**
    Listener of events of a section's child elements.
 */
public interface SectionListener {
	default void onChildEvent( Component2 source ) {}
}
