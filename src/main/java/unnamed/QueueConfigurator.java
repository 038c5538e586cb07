/*
 * Pushes one fixed queue setup to each listed device that accepts queue configuration. The map
 * built from QUEUE_MAP by QueueMapper.buildMap goes through collectPorts, and THRESHOLDS goes
 * through applyPorts. When the device accepts per-interface configuration its port names are
 * passed; otherwise null is passed.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * QueueConfigurator is a utility class that configures device queues.
 */

public class QueueConfigurator
{
	public static final int THRESHOLDS[] = new int[]{10, 20, 40, 80};
	public static final int QUEUE_MAP[] = new int[]{1, 1, 2, 2, 3, 4, 4, 4};

	/**
	 * Apply queue settings to all provided devices.
	 *
	 * @param devices devices to configure
	 * @param debug stream to monitor.
	 */

	public static void applyQueues(List devices, ProgressMonitor debug) throws ApiException
	{
		for (Iterator i = devices.iterator(); i.hasNext(); )
		{
			Device device = (Device) i.next();
			CiscoSwitchCommands cmd = device.getCli();
			String ipAddress = device.getIpAddress();
			boolean elevated = false;
			Thread initialThread[] = new Thread[]{Thread.currentThread()};
			List interfaces = device.getPortNames();
			if (!device.accepts(">Device>QoS>Queues..."))
				continue;
			// If getRecord returns a record for this thread, that record is reused as the monitor
			// and left in place. Otherwise records are added for the thread and removed once the
			// device is done. A device whose records cannot be added is skipped.
			try
			{
				debug = cmd.getRecord(initialThread[0]);
				elevated = true;
			}
			catch (CommandException e)
			{
				try
				{
					cmd.addRecords(initialThread, debug);
				}
				catch (CommandException ex)
				{
					continue;
				}
			}
			debug.print("\t" + device.getName() + " queues");
			if (device.accepts("Per-Interface Queue Configuration"))
			{
				cmd.collectPorts(ipAddress, QueueMapper.buildMap(QUEUE_MAP), interfaces);
				cmd.applyPorts(ipAddress, THRESHOLDS, interfaces, false);
			}
			else
			{
				cmd.collectPorts(ipAddress, QueueMapper.buildMap(QUEUE_MAP), null);
				cmd.applyPorts(ipAddress, THRESHOLDS, null, false);
			}
			if (!elevated)
			{
				try
				{
					cmd.removeRecords(initialThread);
				}
				catch (CommandException cex)
				{}
			}
		}
	}
}
