/*
 * Periodically logs a snapshot of a task scheduler's thread and request counters for as long as
 * the scheduler reports itself running, pausing pollInterval milliseconds between snapshots.
 */
package unnamed;

class PoolMonitorThread extends Thread {
    private TaskScheduler pool;
    
    PoolMonitorThread (TaskScheduler pool) {
        this.pool = pool;
    }

    public void run () {
        // The running check happens only between pauses, so a stopped scheduler is noticed once
        // the current wait ends.
        while (TaskScheduler.isRunning(pool)) {
            synchronized (this) {
                TaskScheduler.getLogger().log ("Threadpool " + TaskScheduler.getName(pool)
                    + " cur count=" + TaskScheduler.getCurrentCount(pool)
                    + " max=" + TaskScheduler.getMaxCount(pool)
                    + " waiting=" + TaskScheduler.getWaitingCount(pool)
                    + " maxWaiting=" + TaskScheduler.getMaxWaiting(pool)
                    + " queue=" + TaskScheduler.getQueue(pool).size()
                    + " serviced=" + TaskScheduler.getServiced(pool)
                    + " high request=" + TaskScheduler.getHighRequest(pool)
                    + " low request=" + TaskScheduler.getLowRequest(pool)
                    + " high workerThreads=" + TaskScheduler.getHighWorkerThreads(pool)
                    + " low workerThreads=" + TaskScheduler.getLowWorkerThreads(pool)
                    );
                try {
                    // A notify on this thread or an interrupt ends the pause early, and the loop
                    // then rechecks the running state. A pollInterval of zero waits until woken.
                    this.wait (pool.pollInterval);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
