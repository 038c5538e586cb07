package unnamed;

/**
 * Callbacks for pointer events.
*/

public interface Handler {
	
	public static final Handler DEFAULT = new NoOpHandler();
	
	public void onShow( PointerEvent e );
		
	public boolean isHandled( PointerEvent e );
	
	public void onPress( PointerEvent e );
	
	public void onRelease( PointerEvent e);
	
	public void onDrag( PointerEvent e );
	
	public void onAdd( PointerEvent e );
		
	public void onIdle( PointerEvent e );
}
