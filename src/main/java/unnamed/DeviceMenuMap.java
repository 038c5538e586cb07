package unnamed;

/**
 * Menu map of the Cluster and Device menus and the device popup (menu map
 * "go" of CMS.menuMaps).
 */
public class DeviceMenuMap extends Plugin
{
	public void addItems()
	{
		addItem(">Cluster>Create Cluster...", CreateClusterTask.class);
		addItem(">Cluster>Delete Cluster...", DeleteClusterTask.class);
		addItem(">Cluster>Add To Cluster...", AddToClusterTask.class);
		addItem(">Cluster>Remove From Cluster...", RemoveFromClusterTask.class);
		addItem(">Cluster>Hop Count...", HopCountTask.class);
		addItem(">Cluster>Cluster Manager...", LaunchManagerPanel.class);

		addItem(">Device>Device Manager...", LaunchManagerPanel.class);
		addItem(">Device>Host Name...", HostNamePage.class);
		addItem(">Device>STP...", StpPanel.class);
		addItem(">Device>CGMP...", CgmpPanel2.class);
		addItem(">Device>IGMP Snooping...", IgmpSnoopingPanel.class);
		addItem(">Device>802.1X...", Dot1xPanel.class);
		addItem(">Device>QoS Queues...", QosPage.class);
		addItem(">Device>Voice Wizard...", VoiceWizard.class);
		addItem(">Device>AVVID Wizards>Voice...", VoiceWizard.class);
		addItem(">Device>LRE Profiles...", LreProfileWindow.class);
		addItem(">Device>LRE Rate Selection...", LreRatePage.class);

		// device popup (DevicePanel binds itself to it while the popup is shown)
		addItem(">Device>Properties...", DevicePropertiesPage.class);
	}
}
