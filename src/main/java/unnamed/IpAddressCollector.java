package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Collect IP Address data for each "FPV Device" node of the cluster. A lookup
 * task is scheduled per device, then the main loop waits for the results.
 */
public final class IpAddressCollector implements Adapter {
	/**
	 * Keep track of how many results we're waiting for...
	 */
	protected int pendingCount = 0;

	/**
	 * Component registered to receive the results.
	 */
	protected DesktopPanel listener = null;

	/**
	 * Progress display, may be null.
	 */
	protected ProgressListener progress = null;

	/**
	 * Session context.
	 */
	protected HelpSession context;

	private static AbstractLogger LOG = AbstractLogger.getLogger(1);

	/**
	 * Creates a collector for the given session.
	 * 
	 * @param c session context
	 */
	public IpAddressCollector(HelpSession c) {
		context = c;
	}

	/**
	 * Register callbacks: one topo component to get the results and another
	 * to display the progress.
	 */
	public void setCallbacks(DesktopPanel d, ProgressListener p) {
		this.listener = d;
		this.progress = p;
	}

	/**
	 * Looks up the IP addresses of all devices, waiting at most 180 seconds.
	 * 
	 * @return the collected results, or null without cluster data
	 */
	public DateHolder fetch() {
		IpAddressResult results = new IpAddressResult();
		TaskScheduler scheduler = context.getCallbacks().getScheduler();
		ClusterData scan;
		try {
			// A CliException from the lookup is treated the same as missing cluster data.
			scan = (ClusterData) context.getCallbacks().lookup("clusterdata");
		} catch (CliException e) {
			scan = null;
		}
		if (scan == null) {
			LOG
					.error("IP_AddressAdapter: Unable to IP addresses because cluster data was unavailable.");
			return null;
		} 

		List devices = scan.getMembers();
		Iterator it = devices.iterator();
		if (progress != null) {
			progress.setValue(0, null);
			// The maximum counts all members, although only devices accepting "FPV Device" get a
			// lookup task.
			progress.setMaximum(devices.size(), null);
			progress.setProgress(0, null);
			progress.setNote((Object) null);
			progress
					.setMessage("Determining the IP addresses for all devices...",
							null);
		}
		// Submit a lookup task for each device.
		while (it.hasNext()) {
			Device sw = (Device) it.next();
			if (sw.accepts("FPV Device")) {
				IpLookupTask lookup = new IpLookupTask(this, results, sw);
				synchronized (this) {
					// The count is raised under this object's lock before submitting, and the wait
					// below reads it under the same lock.
					pendingCount++;
				}
				scheduler.submit(lookup);
			} 

		} 

		// Wait for results, time out and complain if they don't
		// arrive in a sufficient amount of time.
		synchronized (this) {
			try {
				// With no matching devices the count stays 0 and there is no wait; otherwise the
				// wait lasts at most 180000 ms, that is 180 seconds.
				if (pendingCount > 0)
					this.wait(180000);
			} catch (InterruptedException e) {
				// An interrupt is only logged; the results gathered so far are still returned.
				LOG
						.error("IP_AddressAdapter: Interrupted while waiting for LED data - "
								+ e);
			} 
		} 

		// The progress display is reset whether the wait ended normally, timed out or was
		// interrupted.
		if (progress != null) {
			progress.setProgress(0, null);
			progress.setMessage("", null);
			progress.done(null);
		} 
		return results;
	} 

	/**
	 * Gets the logger of this class
	 */
	static AbstractLogger getLog() {
		return LOG;
	}

}
