package unnamed;

/**
    Listener of a page element's actions (buttons, lists, tables): the framework
    calls the page's hooks with the element that fired.
 */
public interface ActionListener2 {
	default void onAction( Component2 source ) {}
	default void onSelectionChanged( Component2 source ) {}
	default void onDataChanged( Component2 source ) {}
}
