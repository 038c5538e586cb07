package unnamed;

/**
 * Daemon worker that takes Runnables from the head of the pool queue. It leaves when the pool
 * shrinks, when too many workers sit idle, or when stopRequested is set.
 */
class PoolWorker extends Thread
{

    private long idleSince;

    public boolean stopRequested;

    // reference to the owner thread pool
    private final TaskScheduler pool;

    public PoolWorker(TaskScheduler pool, String name)
    {
	super(name);
	this.pool = pool;
	// reset
	idleSince = 0L;
	stopRequested = false;
	// auto-destruct when JVM exits
	setDaemon(true);
    }

    public void run()
    {
	// echo startup trace
	TaskScheduler.getLogger()
	    .log("ThreadPool: WorkerThread run invoked " + getName());
	// run, worker, run
	while (!stopRequested)
	{
	    try
	    {
		// get the next request
		Runnable request = null;
		// All count checks and queue changes happen under the queue monitor, which is also the one
		// used for wait. Counts and queue size are therefore read together.
		synchronized (pool.getQueue())
		{
		    // check for dying, somebody else may require it before us
		    if (pool.getThreadCount() > pool.getMaxThreads())
		    {
			pool.removeThread();
			pool.decrementWaiting();
			// Actually set the pool size after this thread has
			// been killed
			pool.setPoolSize(Math.min(pool.getMinThreads(),
						  pool.getThreadCount()));
			TaskScheduler.getLogger().log("ThreadPool: WorkerThread dieing "
					    + getName());
			return;
		    }
		    // If enough workers already wait and nothing is queued, wait only up to the threshold
		    // time. The checks that follow can then retire this thread.
		    if (pool.getWaitingCount() >= pool.getIdleLimit()
			&& pool.getQueue().size() == 0)
			try
			{
			    pool.incrementWaiting();
			    TaskScheduler.getLogger()
				.log("ThreadPool: WorkerThread waiting "
					 + getName()
					 + " "
					 + "threshold time "
					 + pool.getThresholdTime());
			    pool.getQueue().wait(pool.getThresholdTime());
			    pool.decrementWaiting();
			} catch (InterruptedException _ex)
			{
			}
		    // The queue is still empty: retire if over either limit, otherwise wait without
		    // timeout until notified.
		    if (pool.getQueue().size() == 0)
		    {
			if (pool.getThreadCount() > pool.getMaxThreads()
			    || pool.getWaitingCount() >= pool.getIdleLimit())
			{
			    pool.removeThread();
			    // Actually set the pool size after this thread has
			    // been killed
			    pool.setPoolSize(Math.min(pool.getMinThreads(),
						      pool.getThreadCount()));
			    TaskScheduler.getLogger()
				.log("ThreadPool: WorkerThread dieing "
					 + getName());
			    return;
			}
			try
			{
			    pool.incrementWaiting();
			    TaskScheduler.getLogger().log("ThreadPool: WorkerThread waiting "
						+ getName());
			    pool.getQueue().wait();
			    pool.decrementWaiting();
			} catch (InterruptedException _ex)
			{
			}
			// check for dieing again
			if (pool.getThreadCount() > pool.getMaxThreads()
			    || pool.getWaitingCount() >= pool.getIdleLimit())
			{
			    pool.removeThread();
			    // Actually set the pool size after this thread has
			    // been killed
			    pool.setPoolSize(Math.min(pool.getMinThreads(),
						      pool.getThreadCount()));
			    TaskScheduler.getLogger()
				.log("ThreadPool: WorkerThread dieing "
					 + getName());
			    return;
			}
		    }
		    // The head is taken only while the pool is running. Otherwise request stays null and
		    // the loop goes round again.
		    if (pool.running && pool.getQueue().size() > 0)
		    {
			request = (Runnable) pool.getQueue().elementAt(0);
			pool.getQueue().removeElementAt(0);
			pool.markBusy();
			pool
			    .setBusyCount(Math.min(pool.getMaxBusy(), pool
				.getQueue().size()));
			TaskScheduler.getLogger()
			    .log("ThreadPool: WorkerThread " + getName()
				     + ": excuting a job, queue size "
				     + pool.getQueue().size());
		    }
		}
		// The job runs outside the queue lock so other workers can dequeue meanwhile. A failing
		// job is logged and this worker keeps going.
		try
		{
		    if (request != null)
			request.run();
		} catch (Exception e)
		{

		    e.printStackTrace();
		    TaskScheduler.getLogger().warning("ThreadPool pool worker thread "
					    + getName()
					    + ": encountered an exception while"
					    + " executing a job");
		    TaskScheduler.getLogger().info("Request.toString ) = "
					 + request.toString());
		    // Not invoking return, as there might be other runnables
		    // waiting for an execution. Worse case, is the threads dies
		    // due to idle timeout
		}
	    } catch (Exception e)
	    {
		e.printStackTrace();
		TaskScheduler.getLogger()
		    .warning("Unexpected exception in Thread Pool worker thread "
				 + getName());
		pool.removeThread();
		pool.decrementWaiting();
		TaskScheduler.getLogger().log("ThreadPool: WorkerThread dieing " + getName());
		// Actually set the pool size after this thread has been killed
		pool.setPoolSize(Math.min(pool.getMinThreads(), pool
		    .getThreadCount()));
	    }
	}

	// Reached only when stopRequested ends the loop. It unregisters the same way as the other exit
	// paths.
	pool.removeThread();
	pool.decrementWaiting();
	pool.setPoolSize(Math.min(pool.getMinThreads(), pool.getThreadCount()));
	TaskScheduler.getLogger().log("ThreadPool: WorkerThread dieing " + getName());
    }
}
