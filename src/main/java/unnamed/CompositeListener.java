/*
 * Merges two handlers into one: each event is forwarded to the first handler and then to the
 * second, so both see every event in that fixed order.
 */
package unnamed;

public class CompositeListener implements Handler {

	protected final Handler first;
	protected final Handler second;

	protected CompositeListener(Handler first, Handler second)
	{
		this.first = first;
		this.second = second;
	}

	public void onShow(DialogWindow source)
	{
		first.onShow(source);
		second.onShow(source);
	}

	public boolean isHandled(DialogWindow source)
	{
		// The result is true only when both handlers report true; if the first returns false, the
		// second is never asked.
		return first.isHandled(source) && second.isHandled(source);
	}

	public void onPress(DialogWindow window)
	{
		first.onPress(window);
		second.onPress(window);
	}

	public void onRelease(DialogWindow window)
	{
		first.onRelease(window);
		second.onRelease(window);
	}

	public void onDrag(DialogWindow window)
	{
		first.onDrag(window);
		second.onDrag(window);
	}

	public void onAdd(DialogWindow window)
	{
		first.onAdd(window);
		second.onAdd(window);
	}

	public void onIdle(DialogWindow window)
	{
		first.onIdle(window);
		second.onIdle(window);
	}

	/***********************************************************************
	 * Combines two handlers into one; if either is null the other is returned.
	 */
	public static Handler combine(Handler first, Handler second)
	{
		// If both arguments are null, null is returned, so callers may get no handler back at all.
		return first == null ? second : second == null ? first : new CompositeListener(first,second);
	}
}
