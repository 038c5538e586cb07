package unnamed;

import java.util.TimerTask;

/**
 * Timer task that calls the owner's save routine.
 */

class RefreshTask2 extends TimerTask
{
	private final PropertyManager owner;

	RefreshTask2(PropertyManager owner)
	{
		this.owner = owner;
	}

	/**
	 * Main method.
	 */

    public void run()
    {
        // Runs on the Timer thread, not the event thread. An uncaught exception here stops the
        // Timer.
        owner.saveProperties();
    }
}
