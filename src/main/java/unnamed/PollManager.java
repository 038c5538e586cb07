package unnamed;

/**
 * Polls a set of configured poll parameters; PollAction (a button action)
 * queues the poll on the manager's task queue. No poll manager is created in
 * this version (PollAction is not used either).
 */
abstract class PollManager
{
	private final TaskScheduler taskQueue;

	protected PollManager(TaskScheduler taskQueue)
	{
		this.taskQueue = taskQueue;
	}

	/** The manager the action belongs to. */
	static PollManager getInstance(PollManager manager)
	{
		return manager;
	}

	/** The manager that owns the task queue (this one). */
	PollManager getFrame()
	{
		return this;
	}

	TaskScheduler getTaskQueue()
	{
		return taskQueue;
	}

	/** Reads the configured poll parameters once. */
	abstract void poll();
}
