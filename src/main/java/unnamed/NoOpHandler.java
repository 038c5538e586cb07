package unnamed;

/**
 * A window handler that does nothing on the window's events and lets the
 * window close; subclasses override the events they need, and canClose to
 * decide whether the window may close.
 */
public class NoOpHandler implements Handler
{
	public NoOpHandler()
	{
	}

	/** True if the window may close. */
	public boolean canClose(DialogWindow window)
	{
		return true;
	}

	public void onShow(DialogWindow e)
	{
	}

	public boolean isHandled(DialogWindow e)
	{
		return canClose(e);
	}

	public void onPress(DialogWindow e)
	{
	}

	public void onRelease(DialogWindow e)
	{
	}

	public void onDrag(DialogWindow e)
	{
	}

	public void onAdd(DialogWindow e)
	{
	}

	public void onIdle(DialogWindow e)
	{
	}
}
