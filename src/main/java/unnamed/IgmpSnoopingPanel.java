/*
 * Builds an IGMP snooping page from a device selector and a three-tab section (settings, multicast
 * groups, router ports), and reloads every tab whenever the selector fires. The panel also holds
 * the chosen device and a snooping on/off flag. The tab pages read and write these through the
 * static accessors below, so all tabs share that state through this one object.
 */
package unnamed;

public class IgmpSnoopingPanel extends BasePanel
{
  private DeviceSelector igmpSelector;
  private Device device;
  private Section tabs;
  private final int[] sessionHolder = { 0 };
  private boolean snoopingEnabled = false;

  public IgmpSnoopingPanel(HelpSession paramHelpSession) {
    super(paramHelpSession);
  }

  public void build() {
    setPanelTitle("IGMP Snooping");

    setHelpId("igmpsnp");

    this.igmpSelector = new DeviceSelector(this.helpSession, null, this);
    this.igmpSelector.setFilterName(">Device>IGMP Snooping...");
    addSelector(this.igmpSelector);

    this.tabs = new Section();
    // The panel handles events from both the section and the selector, but only selector events
    // lead to a reload.
    this.tabs.addActionHandler((ActionHandler) this);
    addComponent(this.tabs);

    this.tabs.addPage(new IgmpSettingsPage(this, this.helpSession));
    this.tabs.addPage(new MulticastGroupsPage(this, this.helpSession));
    this.tabs.addPage(new MulticastRouterPortsPage(this, this.helpSession));
  }

  public void onAction(Component2 paramComponent2)
  {
    // Tab events also arrive here and are ignored. A device change refreshes all three pages
    // together.
    if (paramComponent2 == this.igmpSelector)
      this.tabs.refreshPages();
  }

  // Accessors used by the tab pages
  static Device setDevice(IgmpSnoopingPanel paramIgmpSnoopingPanel, Device paramCommonSwitch2) {
    // Returns the stored device so a caller can assign it and use it in one expression.
    // setSnoopingEnabled does the same with its flag.
    paramIgmpSnoopingPanel.device = paramCommonSwitch2;
    return paramCommonSwitch2;
  }

  static DeviceSelector getSelector(IgmpSnoopingPanel paramIgmpSnoopingPanel) {
    return paramIgmpSnoopingPanel.igmpSelector;
  }

  static Device getDevice(IgmpSnoopingPanel paramIgmpSnoopingPanel) {
    return paramIgmpSnoopingPanel.device;
  }

  static boolean setSnoopingEnabled(IgmpSnoopingPanel paramIgmpSnoopingPanel, boolean paramBoolean) {
    paramIgmpSnoopingPanel.snoopingEnabled = paramBoolean;
    return paramBoolean;
  }

  static boolean isSnoopingEnabled(IgmpSnoopingPanel paramIgmpSnoopingPanel) {
    return paramIgmpSnoopingPanel.snoopingEnabled;
  }
}
