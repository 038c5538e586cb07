package unnamed;

/**
 * Menu map of the Reports menu (menu map "dd" of CMS.menuMaps).
 */
public class ReportMenuMap extends Plugin
{
	public void addItems()
	{
		addItem(">Reports>Port Statistics...", PortStatisticsPage.class);
		addItem(">Reports>Bandwidth Graphs...", BandwidthGraphPage.class);
		addItem(">Reports>Link Graphs...", LinkGraphWindow.class);
		// only applicable while the topology is open (the topology view binds itself to it)
		addItem(">Reports>Link Reports...", TopologyOnlyCommand.class);
	}
}
