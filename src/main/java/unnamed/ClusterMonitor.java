package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Watches the cluster data pushed by the "clusterdata" adapter and logs the
 * devices that go down or come back up.
 */
public class ClusterMonitor implements Callback
{
	private static AbstractLogger log = AbstractLogger.getLogger(2);

	private static ClusterMonitor monitor;

	/** Device name -> Boolean (was up) as last seen. */
	private final Map states = new HashMap();

	public static synchronized void start(ClusterApplet context)
	{
		if (monitor != null)
			return;
		monitor = new ClusterMonitor();
		try
		{
			monitor.accept(context.getAdapterRegistry().getData("clusterdata"));
			context.getAdapterRegistry().addListener("clusterdata", monitor);
		}
		catch (CliException e)
		{
			log.error("ClusterMonitor: Unable to monitor [clusterdata] - " + e);
		}
	}

	public synchronized void accept(DateHolder data)
	{
		if (!(data instanceof ClusterData))
			return;
		for (Iterator it = ((ClusterData) data).getMembers().iterator(); it.hasNext();)
		{
			Device device = (Device) it.next();
			String name = String.valueOf(device.getName());
			Boolean up = Boolean.valueOf(device.isUp());
			Boolean before = (Boolean) states.put(name, up);
			if (before != null && !before.equals(up))
			{
				if (up.booleanValue())
					log.warning("ClusterMonitor: device [" + name + "] is up again.");
				else
					log.warning("ClusterMonitor: device [" + name + "] is down.");
			}
		}
	}
}
