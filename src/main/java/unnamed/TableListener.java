package unnamed;

/**
    Load/save listener of a page element: loadValues fills the element from the
    device, saveValues writes it back (false = nothing saved / stop).
 */
public interface TableListener {
	default void loadValues( Component2 source ) throws Exception {}
	default boolean saveValues( Component2 source ) throws Exception { return true; }
}
