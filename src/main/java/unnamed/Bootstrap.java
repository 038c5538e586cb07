package unnamed;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

/**
 * Loads and saves the topology layout (the position of each node) in the
 * command switch's file flash:html/layout.text. The file holds entries
 * "&lt;node name&gt;=&lt;x&gt;,&lt;y&gt;;" that are only ever appended; when
 * a node has several entries the last one counts.
 */
public final class Bootstrap
{
	private static AbstractLogger log = AbstractLogger.getLogger(2);

	/** Node name -> Point, as read from or last written to the switch. */
	private static Map saved = new HashMap();

	/** Node name -> Point, as shown after the view was built or saved. */
	private static Map shown = new HashMap();

	private static boolean active = true;

	private Bootstrap()
	{
	}

	/** Tracking of layout changes; off while the view is being built. */
	public static void setActive(boolean on)
	{
		active = on;
	}

	/** Called before the topology is first built: reads the saved layout. */
	public static void begin()
	{
		saved = read();
	}

	/** Called after the nodes were created: places them where they were saved. */
	public static void end()
	{
		apply();
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				shown = current();
				setActive(true);
			}
		});
	}

	/** Reads the saved layout again and moves the nodes to it. */
	public static void refresh()
	{
		saved = read();
		apply();
		ViewHost.layoutNodes();
		shown = current();
	}

	/** True if a node was moved since the layout was shown or saved. */
	public static boolean hasChanges()
	{
		return active && !current().equals(shown);
	}

	/** Saves the current layout ("Save Topology Layout"). */
	public static void saveLayout()
	{
		save();
	}

	/** Writes the positions of all nodes to the switch. */
	public static void save()
	{
		CiscoSwitchCommands cli = getCli();
		if (cli == null)
		{
			log.error("Bootstrap: Unable to save the topology layout, the command switch is not known.");
			return;
		}
		Map positions = current();
		for (Iterator it = positions.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			Point p = (Point) entry.getValue();
			cli.getAppendedLayout(entry.getKey() + "=" + p.x + "," + p.y + ";");
		}
		saved = positions;
		shown = current();
	}

	// the nodes shown and their positions
	private static Map current()
	{
		Map positions = new HashMap();
		WidgetNode[] nodes = ComponentTable.getAllNodes();
		for (int i = 0; nodes != null && i < nodes.length; i++)
		{
			if (nodes[i] == null || nodes[i].getView() == null)
				continue;
			Point p = nodes[i].getView().getAnchorPoint();
			if (p != null)
				positions.put(nodes[i].getText(), new Point(p));
		}
		return positions;
	}

	// moves the shown nodes to their saved positions
	private static void apply()
	{
		WidgetNode[] nodes = ComponentTable.getAllNodes();
		for (int i = 0; nodes != null && i < nodes.length; i++)
		{
			if (nodes[i] == null || nodes[i].getView() == null)
				continue;
			Point p = (Point) saved.get(nodes[i].getText());
			if (p != null)
				nodes[i].getView().moveTo(p);
		}
	}

	private static Map read()
	{
		Map positions = new HashMap();
		CiscoSwitchCommands cli = getCli();
		if (cli == null)
			return positions;
		String text = cli.getLayout();
		if (text == null)
			return positions;
		StringTokenizer entries = new StringTokenizer(text, ";\r\n");
		while (entries.hasMoreTokens())
		{
			String entry = entries.nextToken().trim();
			int eq = entry.lastIndexOf('=');
			int comma = entry.lastIndexOf(',');
			if (eq <= 0 || comma < eq)
				continue;
			try
			{
				int x = Integer.parseInt(entry.substring(eq + 1, comma).trim());
				int y = Integer.parseInt(entry.substring(comma + 1).trim());
				positions.put(entry.substring(0, eq), new Point(x, y));
			}
			catch (NumberFormatException e)
			{
				log.error("Bootstrap: Ignoring the layout entry [" + entry + "]");
			}
		}
		return positions;
	}

	// the CLI of the command switch
	private static CiscoSwitchCommands getCli()
	{
		HelpSession session = ViewHost.getTheme();
		if (session == null || session.getCallbacks() == null)
			return null;
		try
		{
			Device commander = ((ClusterData) session.getCallbacks().getData("clusterdata")).getCommandSwitch();
			return commander == null ? null : commander.getCli();
		}
		catch (CliException e)
		{
			log.error("Bootstrap: Unable to get the cluster data - " + e);
			return null;
		}
	}
}
