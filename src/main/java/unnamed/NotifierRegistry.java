package unnamed;

/**
 * Holds the notifier configured for the cluster: the event notification
 * settings (flash:syslog.conf of the command switch) are read when the
 * monitoring services start.
 */
public class NotifierRegistry
{
	private static NotifierRegistry instance = new NotifierRegistry();

	private static AbstractLogger log = AbstractLogger.getLogger(2);

	private SyslogConfig config = new SyslogConfig();

	public static NotifierRegistry getInstance()
	{
		return instance;
	}

	/** Reads the notification settings from the command switch. */
	public static void initialize(ClusterApplet context)
	{
		try
		{
			ClusterData data = (ClusterData) context.getAdapterRegistry().getData("clusterdata");
			Device commander = data.getCommandSwitch();
			if (commander == null)
				return;
			String settings = commander.getCli().getSyslogConfig();
			instance.config = new SyslogConfig(settings);
		}
		catch (CliException e)
		{
			log.error("NotifierRegistry: Unable to read the event notification settings - " + e);
		}
	}

	/** The configured notifier, null if notification is not enabled. */
	public Notifier getNotifier()
	{
		return config.getNotifier();
	}
}
