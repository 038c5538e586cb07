package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Reads the port LED status of every cluster member ("clusterLED" adapter);
 * the front panel view shows them.
 */
public final class LedAdapter implements Adapter
{
	private static AbstractLogger log = AbstractLogger.getLogger(2);

	private HelpSession context;

	private DesktopPanel dialogHandler;

	private ProgressListener progress;

	public LedAdapter(HelpSession context)
	{
		this.context = context;
	}

	public void setHandlers(DesktopPanel dialogHandler, ProgressListener progress)
	{
		this.dialogHandler = dialogHandler;
		this.progress = progress;
	}

	public DateHolder fetch()
	{
		ClusterData clusterData;
		try
		{
			clusterData = (ClusterData) context.getCallbacks().getData("clusterdata");
		}
		catch (CliException e)
		{
			log.error("LedAdapter: Unable to read LEDs because cluster data was unavailable - " + e);
			return null;
		}

		ClusterLedData leds = new ClusterLedData();
		List members = clusterData.getMembers();
		if (progress != null)
		{
			progress.setMinimum(0, null);
			progress.setMaximum(members.size(), null);
			progress.setProgress(0, null);
			progress.setStatusText("Reading the port status of the devices...", null);
		}
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Device device = (Device) it.next();
			if (device.isUp())
			{
				PortStatus status = device.getLedStatus(context);
				if (status != null)
				{
					status.device = device;
					leds.add(status);
				}
			}
			if (progress != null)
				progress.step(null);
		}
		if (progress != null)
		{
			progress.setProgress(0, null);
			progress.setStatusText("", null);
		}
		return leds;
	}
}
