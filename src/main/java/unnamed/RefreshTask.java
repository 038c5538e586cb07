package unnamed;

/**
 * Reads, outside of the event thread, the details of the port selected in
 * the monitor port page (see MonitorPortPage.loadPortDetails).
 */
class RefreshTask implements Runnable
{
	private final MonitorPortPage page;

	RefreshTask(MonitorPortPage page)
	{
		this.page = page;
	}

	public void run()
	{
		MonitorPortPage.loadPortDetails(page);
	}
}
