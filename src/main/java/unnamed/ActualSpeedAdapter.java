package unnamed;

import java.util.Iterator;

/**
 * Reads the actual speed of the ports at both ends of every cluster link
 * ("ActualSpeedAdapter" adapter) while the topology view shows link speeds.
 */
public final class ActualSpeedAdapter implements Adapter
{
	private static AbstractLogger log = AbstractLogger.getLogger(2);

	private HelpSession context;

	private DesktopPanel dialogHandler;

	private ProgressListener progress;

	private TopologyLinkSpeedCheck speedCheck;

	public ActualSpeedAdapter(HelpSession context)
	{
		this.context = context;
	}

	public void setHandlers(DesktopPanel dialogHandler, ProgressListener progress)
	{
		this.dialogHandler = dialogHandler;
		this.progress = progress;
	}

	public void setSpeedCheck(TopologyLinkSpeedCheck speedCheck)
	{
		this.speedCheck = speedCheck;
	}

	public DateHolder fetch()
	{
		LinkCache speeds = new LinkCache();

		// only while the topology is open and shows link speeds
		if (speedCheck == null || !speedCheck.checkLinkSpeed(true))
			return speeds;

		ClusterData clusterData;
		try
		{
			clusterData = (ClusterData) context.getCallbacks().getData("clusterdata");
		}
		catch (CliException e)
		{
			log.error("ActualSpeedAdapter: Unable to read link speeds because cluster data was unavailable - " + e);
			return speeds;
		}

		if (progress != null)
			progress.setStatusText("Determining the link speeds...", null);
		for (Iterator it = clusterData.getLinks().iterator(); it.hasNext();)
		{
			LinkRecord link = (LinkRecord) it.next();
			LinkEndpoints ends = new LinkEndpoints();
			ends.leftDevice = link.leftDevice;
			ends.leftPort = link.leftDevice.getLinkPortName(link);
			ends.rightDevice = link.rightDevice;
			ends.rightPort = link.rightDevice.getLinkPortName(link);
			ends.resolve(speeds.resolver);
			ends.resolveVdsl(speeds.resolver);
			speeds.cache.put(LinkCache.buildKey(link), ends);
		}
		if (progress != null)
			progress.setStatusText("", null);
		// TopologyView shows the speeds of a disabled cache only, and reads an enabled one again
		speeds.disable();
		return speeds;
	}
}
