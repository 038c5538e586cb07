/*
 * Fetches one value through the queue's owner, adds it to the queue, and restarts the queue's
 * timer if one is set.
 */
package unnamed;

final class PollTask implements Runnable
{
	private final CallQueue owner;

	PollTask(final CallQueue cq)
	{
		owner = cq;
	}

	public void run()
	{
		final DateHolder data = this.owner.owner.fetch();
		this.owner.addItem(data);
		if (this.owner.timer != null)
			this.owner.restartTimer();
	}
}
