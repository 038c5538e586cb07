package unnamed;

/**
 * ViewUpdateListener is notified with updated FilterSettings.
 */
public interface ViewUpdateListener
{
	/**
	 * Called with the updated settings, from which implementers read the new filter values.
	 */
	void onUpdate( FilterSettings srcSettings );
}
