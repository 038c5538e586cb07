package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of named adapters whose data is pushed to listeners on a timer.
 */
public final class AdapterRegistry
{

	/**
	 * The adapters registered with this registry, by name.
	 *
	 * @see AdapterRegistry#registerAdapter(Adapter, String, int)
	 */
	private Map adapters = Collections.synchronizedMap(new HashMap());

	/**
	 * Logger for registration and push messages.
	 */
	private static AbstractLogger logger = AbstractLogger.getLogger(2);

	/**
	 * One scheduler serves the whole registry. Every CallQueue built in registerAdapterWithHistory
	 * is handed this same instance, and both getters return it.
	 */
	private TaskScheduler taskManager;

	/**
	 * Constructs a new registry and starts its task manager.
	 */
	public AdapterRegistry()
	{
		taskManager = new TaskScheduler();
		taskManager.setName("ClusterFramework");
		taskManager.start();

		taskManager.setMaxSize(50);
		taskManager.setPoolSize(5);
	}

	public TaskScheduler getTaskManager()
	{
		return taskManager;
	}

	/** The task manager of the registry (the name used by the collectors). */
	public TaskScheduler getScheduler()
	{
		return taskManager;
	}

	/**
	 * Creates a separate queue whose tasks run one after the other, in the
	 * order they were added.
	 */
	public TaskScheduler createTaskQueue()
	{
		TaskScheduler queue = new TaskScheduler();
		queue.setMaxSize(1);
		queue.start();
		queue.setPoolSize(1);
		return queue;
	}

	/**
	 * Registers an adapter with a data history size of one.
	 *
	 * @param adapter the adapter instance to register.
	 * @param adapterName the name to map this adapter to when adding listeners and pulling data.
	 * @param delaySeconds the default fetch interval for this adapter.
	 *
	 * @throws CliException if unable to register this adapter.
	 */
	public synchronized void registerAdapter(Adapter adapter, String adapterName, int delaySeconds)
		throws CliException
	{
		// A history size of one keeps only the latest data entry.
		registerAdapterWithHistory(adapter, adapterName, delaySeconds, 1);
	}

	/**
	 * Registers an adapter instance and allows for size of the data history to be specified.
	 *
	 * @param adapter the adapter instance to register.
	 * @param adapterName the name to map this adapter to when adding listeners and pulling data.
	 * @param delay the default fetch interval for this adapter.
	 * @param historySize the number of data entries to keep.
	 *
	 * @throws CliException if unable to register this adapter.
	 */
	public synchronized void registerAdapterWithHistory(Adapter adapter, String adapterName,
		int delay, int historySize) throws CliException
	{
		// The checks run in this order, so the first failing one decides the message. A delay of
		// zero passes, and so does a history size of one.
		if (adapter == null)
		{
			throw new CliException("A valid adapter instance must be specified.");
		}
		else if (adapterName == null)
		{
			throw new CliException("A valid adapter name must be specified.");
		}
		else if (this.adapters.get(adapterName) != null)
		{
			throw new CliException("The adapter ["+adapterName+"] is already registered.");
		}
		else if (delay < 0)
		{
			throw new CliException("An invalid maxAge value ["+delay+
				"] was provided.");
		}
		else if (historySize < 1)
		{
			throw new CliException("An invalid history value ["+historySize+
				"] was provided.");
		}

		// The wrapper gets the shared task manager, so all adapters share its threads.
		CallQueue adapterUser = new CallQueue(adapter, adapterName, delay, historySize,
			taskManager);
		this.adapters.put(adapterName, adapterUser);
		logger.log("ClusterFramework: Adapter ["+adapterName+"] has been registered.");
	}

	/**
	 * Retrieves the latest data of an adapter.
	 *
	 * @param adapterName the name of the adapter to retrieve data for.
	 *
	 * @return the adapter data.
	 *
	 * @throws CliException if unable to retrieve data for the specified adapter.
	 */
	public DateHolder getData(String adapterName) throws CliException
	{
		// A null from nextItem becomes an exception, so callers never receive null.
		DateHolder dh = getAdapter(adapterName).nextItem();

		if (dh == null)
		{
			throw new CliException("Unable to retrieve data for adapter ["+adapterName+"]");
		}

		return dh;
	}

	/**
	 * Retrieves the latest data of an adapter (same as getData).
	 */
	public DateHolder get(String adapterName) throws CliException
	{
		return getData(adapterName);
	}

	/**
	 * Retrieves the latest data of an adapter (same as getData).
	 */
	public DateHolder lookup(String adapterName) throws CliException
	{
		return getData(adapterName);
	}

	/**
	 * Retrieves data for the adapter at a specified index within the in-memory cache.
	 *
	 * @param adapterName the name of the adapter to retrieve the data for.
	 * @param dataIndex the index of the data entry to return.
	 *
	 * @return the adapter data in the in-memory cache.
	 *
	 * @throws CliException if unable to retrieve the data from the adapter.
	 */
	public DateHolder getDataAt(String adapterName, int dataIndex) throws CliException
	{
		// Any null result for the index, whatever the index value, is reported as an exception
		// rather than returned.
		DateHolder dh = getAdapter(adapterName).pollItem(dataIndex);

		if (dh == null)
		{
			throw new CliException("Unable to retrieve data for adapter ["+adapterName+"].");
		}

		return dh;
	}

	/**
	 * Returns the push interval of an adapter in seconds.
	 *
	 * @param adapterName the name of the adapter.
	 *
	 * @throws CliException if the adapter is not registered.
	 */
	public int getPushInterval(String adapterName) throws CliException
	{
		return getAdapter(adapterName).getDelaySeconds();
	}

	/**
	 * Updates the update interval for an adapter.
	 *
	 * @param adapterName the name of the adapter the push interval will be updated for.
	 * @param delaySeconds the number of seconds between push notifications for data from the
	 * 			adapter to listeners.
	 *
	 * @throws CliException if unable to update the push interval for this adapter.
	 */
	public void setPushInterval(String adapterName, int delaySeconds) throws CliException
	{
		// Registration rejects a negative delay, but this setter checks nothing. The value goes to
		// the CallQueue as given.
		getAdapter(adapterName).setDelaySeconds(delaySeconds);
	}

	/**
	 * Starts the adapter timer thread.
	 *
	 * @param adapterName the name of the adapter to start the push on.
	 *
	 * @throws CliException if unable to start the polling thread on the specified adapter.
	 *
	 * @see #stopPush(String)
	 */
	public void startPush(String adapterName) throws CliException
	{
		CallQueue adapter = getAdapter(adapterName);
		// Starting the push means restarting the adapter's timer. The log shows the interval in
		// effect at that moment.
		adapter.restartTimer();
		logger.log("ClusterFramework: Push started for adapter ["+adapterName+
			"] with an interval of "+adapter.getDelaySeconds()+" seconds.");
	}

	/**
	 * Stops the polling thread for a specific adapter.
	 *
	 * @param adapterName the name of the adapter to stop the polling thread on.
	 *
	 * @throws CliException if unable to stop the polling thread on the specified adapter.
	 *
	 * @see #startPush(String)
	 */
	public void stopPush(String adapterName) throws CliException
	{
		getAdapter(adapterName).stopTimer();

		logger.log("ClusterFramework: Push stopped for adapter ["+adapterName+"]");
	}

	/**
	 * Add a listener to an adapter. Added listeners will have the adapter's data
	 * pushed to them.
	 *
	 * @param adapterName the name of the adapter to add this listener to.
	 * @param callback the listener to add to this adapter's listener list.
	 *
	 * @throws CliException if unable to register the listener for the specified adapter.
	 *
	 * @see AdapterRegistry#registerAdapter(Adapter, String, int)
	 * @see #removeListener(String, Callback)
	 */
	public void addListener(String adapterName, Callback callback) throws CliException
	{
		getAdapter(adapterName).addListener(callback);

		logger.log("ClusterFramework: Listener ["+callback+"] added for adapter ["+adapterName+
			"].");
	}

	/**
	 * Removes a listener from an adapter.
	 *
	 * @param adapterName the name of the adapter to remove this listener from.
	 * @param callback the listener that will be removed.
	 *
	 * @throws CliException if unable to remove the listener from the specified adapter.
	 *
	 * @see #addListener(String, Callback)
	 */
	public void removeListener(String adapterName, Callback callback) throws CliException
	{
		getAdapter(adapterName).removeListener(callback);

		logger.log("ClusterFramework: Listener ["+callback+"] removed for adapter ["+
			adapterName+"].");
	}

	/**
	 * Invalidates this adapter's polled data.
	 *
	 * @param adapterName the name of the adapter that will be invalidated.
	 *
	 * @throws CliException if unable to invalidate the data.
	 */
	public void invalidateAdapter(String adapterName) throws CliException
	{
		getAdapter(adapterName).clear();
		logger.log("ClusterFramework: Adapter ["+adapterName+"] has been invalidated.");
	}

	/**
	 * Schedules a task for the named adapter on the task manager.
	 * @param adapterName the name of the adapter the task is for.
	 */
	public void registerTask(String adapterName)
	{
		// The name is not checked against the registered adapters here. The task receives the
		// registry and the name as given.
		taskManager.schedule(new CommandTask(this, adapterName));
	}

	/**
	 * Retrieves the instance of an adapter by the name used when the adapter was registered.
	 *
	 * @param adapterName the name of the adapter to retrieve.
	 *
	 * @throws CliException if the adapter specified by <code>adapterName</code> could not be found.
	 */
	private CallQueue getAdapter(String adapterName) throws CliException
	{
		// Every per-adapter public method goes through this lookup. Registration refuses null
		// names, so a null name always ends in the exception below.
		CallQueue adapterUser = (CallQueue)this.adapters.get(adapterName);

		if (adapterUser == null)
		{
			throw new CliException("The adapter ["+adapterName+"] is not registered.");
		}

		return adapterUser;
	}
}
