package unnamed;

/**
 * Menu map of the Port and VLAN menus and the port popup (menu map "to" of
 * CMS.menuMaps).
 */
public class PortMenuMap extends Plugin
{
	public void addItems()
	{
		addItem(">Port>Port Settings...", PortSettingsPanel2.class);
		addItem(">Port>Port Security...", PortSecurityListPage.class);
		addItem(">Port>EtherChannels...", EtherChannelEditor.class);
		addItem(">Port>SPAN...", SpanPage.class);
		addItem(">Port>Protected Port...", ProtectedPortPage.class);
		addItem(">Port>Flooding Control...", FloodingControlTab.class);
		// root guard is a tab of the STP page
		addItem(">Port>Root Guard...", StpPanel.class);

		addItem(">VLAN>VLAN...", VlanPage.class);
		addItem(">VLAN>Management VLAN...", ManagementVlanPage.class);
		// the VTP settings are a tab of the VLAN page
		addItem(">VLAN>VTP...", VlanPage.class);
		addItem(">VLAN>VMPS...", VmpsPanel.class);
		addItem(">VLAN>Voice VLAN...", VoiceVlanPage.class);

		// port popup
		addItem(">Popup>Port Settings...", PortSettingsPanel3.class);
		addItem(">Popup>VLAN...", VlanModeDialog.class);
		// handled by the port widget, which binds itself to it
		addItem(">port>Select All Ports...", (Class) null);
	}
}
