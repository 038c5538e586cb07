package unnamed;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Loads the cluster data and starts the data push.
 */

public class ClusterStatusLoader implements Runnable
{
	/**
	 * The loader only holds references; every fetch and update goes through the shared poller.
	 */
	private final JLabel label;
	private final FrontPanelView poller;

	public ClusterStatusLoader(final FrontPanelView poller, final JLabel label)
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
		// The first fetch seeds both the current and the previous snapshot with the same data.
		poller.previousData = poller.clusterData;

		/*
		 * Initialize objects outside of the event thread.
		 */

		FrontPanelView.setClusterData(poller, poller.clusterData);
		if (poller.canvas == null)
			poller.initComponents();
		poller.viewFrame.setStatusLabel(label);
		final ClusterLedData ledData = poller.fetchClusterLeds();
		try
		{
			// Blocks until the reload has run on the event thread, so listeners and pushes below
			// start only after that. Any failure here is ignored and the push still starts.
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
			// Listeners are registered before startPush so no pushed update arrives with nobody
			// listening.
			poller.dataSource.addListener("clusterdata", poller);
			poller.dataSource.addListener("clusterLED", poller);
			poller.dataSource.startPush("clusterdata");
			poller.dataSource.startPush("clusterLED");
		}
		catch (CliException ec)
		{
			FrontPanelView.log.error("Exception occured calling startPush()");
		}
	}

	/**
	 * Get the poller
	 */

	public static FrontPanelView getPoller(final ClusterStatusLoader cur)
	{
		return cur.poller;
	}
}
