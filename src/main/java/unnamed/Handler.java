/*
 * Callbacks that each receive a DialogWindow for pointer and lifecycle events, plus a query
 * whether one is handled.
 */
package unnamed;

/**
 * Callbacks for pointer events.
*/

public interface Handler {
	
	/**
	 * Shared NoOpHandler instance to use when no other handler is given.
	 */
	public static final Handler DEFAULT = new NoOpHandler();
	
	public void onShow( DialogWindow e );
		
	public boolean isHandled( DialogWindow e );
	
	public void onPress( DialogWindow e );
	
	public void onRelease( DialogWindow e);
	
	public void onDrag( DialogWindow e );
	
	public void onAdd( DialogWindow e );
		
	public void onIdle( DialogWindow e );
}
