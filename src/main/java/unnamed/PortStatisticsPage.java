/*
 * Shows a device selector tree above an LRE port statistics panel, and selecting a device in the
 * tree makes the statistics panel refresh. Static accessors give other package classes the tree
 * and a refreshing flag that this class only stores.
 */
package unnamed;

/**
 * Define the Port Statistics Page.
 */

public class PortStatisticsPage extends BasePanel {
  private String pageId = "prtstat";
  private DeviceSelector navTree;
  private LrePortStatsPage statsPanel = null;
  private boolean refreshing = false;

  private static AbstractLogger detailLevel
    = AbstractLogger.getLogger( 1 );

  /**
   * Set trace level to view page specific debug msgs.
   */
  public void setDetailLevel() {
    // The logger is static, so raising the level here affects every PortStatisticsPage instance.
    detailLevel = AbstractLogger.getLogger( 2 );
  }


  public PortStatisticsPage(HelpSession appContext) {
    super(appContext);
  }

  public void createContent() {
    setTitle( "Port Statistics" );
    // define the help context
     setHelpKey( pageId );

    this.setPreferredHeight( 41 );

    navTree = new DeviceSelector(appContext, null, this );
    navTree.setFilterName(">Reports>Port Statistics...");

    statsPanel = new LrePortStatsPage(this, appContext);
    addPanel(navTree);
    addPanel( statsPanel );
    navTree.addActionListener(this);

  }

  public void onActionPerformed(Component2 component) {
    if (component.equals(navTree)) {
      statsPanel.refresh();
    }
  }
    public void onDataChanged(Component2 component) {
    Device panelTreeDevice = navTree.getDevice();

    CiscoSwitchCommands cli = panelTreeDevice.getCli();
    String host = panelTreeDevice.getIpAddress();
  } // onDataChanged

  static DeviceSelector getNavTree( PortStatisticsPage portStatPage ) {
    return portStatPage.navTree;
  }

  static boolean isRefreshing( PortStatisticsPage portStatPage ) {
    return portStatPage.refreshing;
  }

  static boolean setRefreshing(
    PortStatisticsPage portStatPage, boolean value ) {
    // Returns the assigned value, so a caller can set the flag and test it in one expression.
    return portStatPage.refreshing = value;
  }

}
