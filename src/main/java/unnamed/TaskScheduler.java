package unnamed;

import java.util.Vector;

/**
 * A pool of worker threads ({@link PoolWorker}) running queued Runnables in
 * order. The pool keeps at least its pool size of workers, starts more (up to
 * its maximum size) while tasks wait and no worker is idle, and lets the extra
 * workers end after they have been idle for the threshold time.
 */
public class TaskScheduler
{
	private static AbstractLogger logger = AbstractLogger.getLogger(2);

	/** Interval of the pool statistics written by PoolMonitorThread, in ms. */
	long pollInterval = 60000L;

	/** False until start(): queued tasks are not taken before. */
	volatile boolean running;

	private final Vector queue = new Vector();

	private String name = "TaskScheduler";

	private int minThreads;

	private int maxThreads = 10;

	private int threadCount;

	private int waitingCount;

	private int busyCount;

	private int serviced;

	private int workerNumber;

	private int highRequest;

	private int lowRequest;

	private int highWorkerThreads;

	private int lowWorkerThreads;

	private int maxWaiting;

	private long thresholdTime = 30000L;

	public TaskScheduler()
	{
	}

	static AbstractLogger getLogger()
	{
		return logger;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setQueueName(String name)
	{
		setName(name);
	}

	/** Starts taking tasks; starts the workers of the pool size. */
	public void start()
	{
		running = true;
		setPoolSize(minThreads);
		synchronized (queue)
		{
			if (!queue.isEmpty() && waitingCount == 0 && threadCount < maxThreads)
				addThread();
		}
	}

	/** Sets the maximum number of workers. */
	public void setMaxSize(int size)
	{
		synchronized (queue)
		{
			maxThreads = size;
		}
	}

	/** Makes the pool keep at least the given number of workers (started if needed). */
	public void setPoolSize(int size)
	{
		synchronized (queue)
		{
			if (size > minThreads)
				minThreads = size;
			if (!running)
				return;
			while (threadCount < size && threadCount < maxThreads)
				addThread();
		}
	}

	/**
	 * Queues a task; a new worker is started when none is idle. The data pushed to a listener
	 * (DeferredCall) goes to the event thread instead: the views it updates take it there, one
	 * at a time and in order.
	 */
	public void schedule(Runnable task)
	{
		if (task instanceof DeferredCall)
		{
			java.awt.EventQueue.invokeLater(task);
			return;
		}
		synchronized (queue)
		{
			queue.addElement(task);
			if (queue.size() > highRequest)
				highRequest = queue.size();
			if (running && waitingCount == 0 && threadCount < maxThreads)
				addThread();
			queue.notify();
		}
	}

	public void submit(Runnable task)
	{
		schedule(task);
	}

	public void addTask(Runnable task)
	{
		schedule(task);
	}

	public void dispatch(Runnable task)
	{
		schedule(task);
	}

	public void enqueue(Runnable task)
	{
		schedule(task);
	}

	// must hold the queue lock
	private void addThread()
	{
		threadCount++;
		if (threadCount > highWorkerThreads)
			highWorkerThreads = threadCount;
		new PoolWorker(this, name + "-" + (++workerNumber)).start();
	}

	Vector getQueue()
	{
		return queue;
	}

	int getThreadCount()
	{
		return threadCount;
	}

	void removeThread()
	{
		synchronized (queue)
		{
			if (threadCount > 0)
				threadCount--;
			if (threadCount < lowWorkerThreads || lowWorkerThreads == 0)
				lowWorkerThreads = threadCount;
		}
	}

	int getMinThreads()
	{
		return minThreads;
	}

	int getMaxThreads()
	{
		return maxThreads;
	}

	/** The number of workers allowed to wait idle without time limit. */
	int getIdleLimit()
	{
		return Math.max(1, minThreads);
	}

	int getWaitingCount()
	{
		return waitingCount;
	}

	void incrementWaiting()
	{
		synchronized (queue)
		{
			waitingCount++;
			if (waitingCount > maxWaiting)
				maxWaiting = waitingCount;
		}
	}

	void decrementWaiting()
	{
		synchronized (queue)
		{
			if (waitingCount > 0)
				waitingCount--;
		}
	}

	/** How long an extra worker waits idle before it ends, in ms. */
	long getThresholdTime()
	{
		return thresholdTime;
	}

	/** Counts a task taken by a worker. */
	void markBusy()
	{
		serviced++;
	}

	int getMaxBusy()
	{
		return maxThreads;
	}

	/** Notes the number of tasks still waiting for a worker. */
	void setBusyCount(int count)
	{
		busyCount = count;
		if (count < lowRequest || lowRequest == 0)
			lowRequest = count;
	}

	// statistics for PoolMonitorThread

	static boolean isRunning(TaskScheduler pool)
	{
		return pool.running;
	}

	static String getName(TaskScheduler pool)
	{
		return pool.name;
	}

	static int getCurrentCount(TaskScheduler pool)
	{
		return pool.threadCount;
	}

	static int getMaxCount(TaskScheduler pool)
	{
		return pool.maxThreads;
	}

	static int getWaitingCount(TaskScheduler pool)
	{
		return pool.waitingCount;
	}

	static int getMaxWaiting(TaskScheduler pool)
	{
		return pool.maxWaiting;
	}

	static Vector getQueue(TaskScheduler pool)
	{
		return pool.queue;
	}

	static int getServiced(TaskScheduler pool)
	{
		return pool.serviced;
	}

	static int getHighRequest(TaskScheduler pool)
	{
		return pool.highRequest;
	}

	static int getLowRequest(TaskScheduler pool)
	{
		return pool.lowRequest;
	}

	static int getHighWorkerThreads(TaskScheduler pool)
	{
		return pool.highWorkerThreads;
	}

	static int getLowWorkerThreads(TaskScheduler pool)
	{
		return pool.lowWorkerThreads;
	}
}
