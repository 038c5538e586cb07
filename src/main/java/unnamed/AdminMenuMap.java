package unnamed;

/**
 * Menu map of the CMS preferences and the Administration menu (menu map "hn"
 * of CMS.menuMaps).
 */
public class AdminMenuMap extends Plugin
{
	public void addItems()
	{
		addItem(">CMS>Preferences...", PreferencesPanel.class);
		addItem(">Administration>IP Addresses...", IpAddressesPage.class);
		addItem(">Administration>SNMP...", SnmpPage.class);
		addItem(">Administration>System Time...", SystemTimePage2.class);
		addItem(">Administration>HTTP Port...", HttpPortTask.class);
		addItem(">Administration>Users and Passwords...", UsersPasswordsPage.class);
		addItem(">Administration>MAC Addresses...", MacAddressPanel.class);
		addItem(">Administration>ARP...", ArpPage.class);
		addItem(">Administration>Save Configuration...", SaveConfigTask.class);
		addItem(">Administration>Restore Configuration...", RestoreConfigTask.class);
		addItem(">Administration>Software Upgrade...", SoftwareUpgradePage.class);
		addItem(">Administration>LRE Software Upgrade...", FirmwareUpgradePanel.class);
		addItem(">Administration>System Reload...", ReloadPanel.class);
	}
}
