package unnamed;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Loads the cluster data and starts the data push.
 */

public class ClusterStatusLoader implements Runnable
{
	private final JLabel label;
	private final wl poller;

	public ClusterStatusLoader(final wl poller, final JLabel label)
	{
		this.poller = poller;
		this.label = label;
	}

	/**
	 * Run method.
	 */

	public void run()
	{
		poller.clusterData = poller.fetchClusterData();
		poller.previousData = poller.clusterData;

		/*
		 * Initialize objects outside of the event thread.
		 */

		wl.setClusterData(poller, poller.clusterData);
		if (poller.canvas == null)
			poller.initComponents();
		poller.viewFrame.setStatusLabel(label);
		final ClusterLedData ledData = poller.fetchClusterLeds();
		try
		{
			SwingUtilities.invokeAndWait(new ReloadTask(this, ledData));
		}
		catch (Exception e)
		{
		}

		/*
		 * Add listeners for the table properties and push evaluation data.
		 */

		try
		{
			poller.dataSource.addListener("clusterdata", poller);
			poller.dataSource.addListener("clusterLED", poller);
			poller.dataSource.startPush("clusterdata");
			poller.dataSource.startPush("clusterLED");
		}
		catch (CliException ec)
		{
			wl.log.error("Exception occured calling startPush()");
		}
	}

	/**
	 * Get the poller
	 */

	public static wl getPoller(final ClusterStatusLoader cur)
	{
		return cur.poller;
	}
}
