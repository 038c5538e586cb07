package unnamed;

/**
 * The rubber band of a drag selection in the front panel view (shown on the
 * view's glass pane).
 */
public interface DragState
{
	boolean isActive();

	/** Shows (true) or hides the rubber band layer. */
	void setActive(boolean active);

	/** Starts a new rubber band. */
	void reset();

	/** Removes the rubber band. */
	void clear();

	/** Shows the rubber band over the given rectangle. */
	void setRegion(int x, int y, int width, int height);
}
