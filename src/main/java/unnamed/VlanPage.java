/*
 * Shows a device selector above a tabbed section that holds a trunking/ports panel, an optional
 * VTP panel and a static VLAN panel. When a device is chosen or its data reloads, the device's
 * capabilities decide whether the VTP tab appears and whether VLAN create, modify and remove are
 * enabled. The page then reads switchport info through the device CLI and passes it to the
 * trunking panel. Pending VLANs, the per-kind row vectors and the error flags are shared with
 * other package classes through static accessors, which read and write this page's own objects. A
 * VTP menu action sets a flag so that the next tab refresh selects the VTP tab.
 */
package unnamed;

import java.util.Vector;

/**
 * VLAN Configuration Page.
 */
public class VlanPage extends BasePanel {

  private DeviceSelector vlanTree;

  private VlanPortsPanel trunkingPanel;
  private Section vlanTabs;
  private VtpConfigPanel vtpPanel;
  private VlanConfigPage trunkPanel;
  private EntryIndex infoPanel = null;
  /**
   * Items given to FrontPanelView.selectItems when pending VLANs are cleared or applied; emptying
   * it also empties the seven row vectors below.
   */
  private Vector pendingVlans = new Vector();

  private Vector vlanRows = new Vector();
  private Vector portRows = new Vector();
  private Vector trunkRows = new Vector();
  private Vector voiceRows = new Vector();
  private Vector accessRows = new Vector();
  private Vector vtpRows = new Vector();
  private Vector mstRows = new Vector();
  private java.util.List vlanResults;
  /**
   * Set from the first switchport result on every onDataChanged call.
   */
  private boolean hasInvalidInput = false;  // failure indicator
  /**
   * Set to true by onDataChanged and otherwise changed only through setErrorFlag.
   */
  private boolean errorFlag = false;  // failure indicator
  /**
   * True after the ">VLAN>VTP..." action until showVtpTab manages to select the VTP tab.
   */
  private boolean vtpFirst = false;

  /**
   * Static, so setDetailLevel changes the logger for every VlanPage.
   */
  private static AbstractLogger pageLevel = AbstractLogger.getLogger( 1 );

  /**
   * Set trace level to view page specific debug msgs.
   */
  public void setDetailLevel() {
    pageLevel = AbstractLogger.getLogger( 2 );
  }

  /**
   * Creates a new VlanPage.
   */
  public VlanPage(HelpSession appContext) {
    super(appContext);
  } // constructor

  /**
   * Creates all components for this page.
   */
  public void createContent() {
    setTitle("VLAN");
    setHelpKey("vlanw");
    setModes(new Object[] { "Expert", "Guide" });

    // Top-level DeviceSelector
    vlanTree = new DeviceSelector(appContext, null, this);
    vlanTree.setFilterName(">VLAN>VLAN...");
    addPanel(vlanTree);

    // VLAN Trunking section
    vlanTabs = new Section();
    addMainPanel(vlanTabs);
    trunkingPanel = new VlanPortsPanel(appContext);
    vlanTabs.addPanel(trunkingPanel);

    // VTP section
    vtpPanel = new VtpConfigPanel(this, appContext, null);
    vlanTabs.addPanel(vtpPanel);

    // Static VLAN Creation section
    trunkPanel = new VlanConfigPage(this, appContext, null);
    vlanTabs.addPanel(trunkPanel);

    vlanTabs.addChangeListener(this);

    vlanTree.addActionListener(this);

    infoPanel = new EntryIndex(appContext.getContents());

  } // createContent

  /**
   * Updates the context id for this page.
   */
  protected void setupHelp() {
    // page-specific help processing goes here
    vlanTree.setHelpId("vln1");
    vlanTabs.setHelpId("vln2");
  } // setupHelp

  /**
   * Reads the data of the selected device and updates the VLAN tabs.
   */
  public void onDataChanged(Component2 component) throws CommandException {
    Device panelTreeDevice = vlanTree.getDevice();
    CiscoSwitchCommands cli = panelTreeDevice.getCli();
    String host = panelTreeDevice.getIpAddress();
    // If device is a vegas switch or a cat 1924(calhoun family supporting VTP) show VTP tab for
    // additional checking if trunking.
    boolean showVtp = panelTreeDevice.accepts(">VLAN>VTP...")
             && (panelTreeDevice.accepts("is_vegas_switch") || panelTreeDevice.accepts("is_calhounII_running") || (!panelTreeDevice.accepts("is_vegas_switch") && panelTreeDevice
                    .isTrunking()));
    if (showVtp) {
      if (!vlanTabs.contains(vtpPanel)) {
        // The static VLAN panel is removed and added back after the VTP panel, which keeps the VTP
        // tab ahead of it.
        vlanTabs.remove(trunkPanel);
        vlanTabs.addPanel(vtpPanel);
        vlanTabs.addPanel(trunkPanel);
      }
    } else {
      if (vlanTabs.contains(vtpPanel)) {
        vlanTabs.remove(vtpPanel);
      }
    }
    trunkPanel.setCreateEnabled(showVtp);
    // Called after the tabs are rebuilt, so a VTP tab added just now can be selected when vtpFirst
    // is set.
    showVtpTab();
    trunkingPanel.setTrunkingEnabled(panelTreeDevice.accepts("trunking"));
    vlanResults = cli.getSwitchportInfo(host);
    // Only the first switchport entry is checked for "Invalid input", and the list must hold at
    // least one entry for get(0) to succeed.
    SwitchportInfo tempSwithportInfo = (SwitchportInfo) vlanResults.get(0);
    if (tempSwithportInfo.name.indexOf("Invalid input") != -1
        || tempSwithportInfo.accessVlan.indexOf("Invalid input") != -1) {
      this.hasInvalidInput = true;
      errorFlag = true;
    } else {
      this.hasInvalidInput = false;
    }
    trunkingPanel.setDevice(panelTreeDevice);
    trunkingPanel.setInterfaces(vlanResults);
  } // onDataChanged

  /**
   * Updates the tabs when a device is selected in the device selector.
   */
  public void onActionPerformed(Component2 component) {
    if (component.equals(vlanTree)) {
      Device panelTreeDevice = vlanTree.getDevice();
      // enforce VTP check since non Vegas/non 1924 doesn't do VTP
      boolean showVtp = panelTreeDevice.accepts(">VLAN>VTP...")
               && (panelTreeDevice.accepts("is_vegas_switch")
                      || panelTreeDevice.accepts("is_calhounII_running") || (!panelTreeDevice
                      .accepts("is_vegas_switch") && panelTreeDevice.isTrunking()));
      // Unlike onDataChanged, this also sets modify and remove from the same VTP test.
      trunkPanel.setCreateEnabled(showVtp);
      trunkPanel.setModifyEnabled(showVtp);
      trunkPanel.setRemoveEnabled(showVtp);
      trunkingPanel.setTrunkingEnabled(vlanTree.getDevice().accepts("trunking"));
      vlanTabs.refresh();
      ModulePanel2.clearSelection();
      // Drops pending VLANs from the previous device before the labeled clusters are passed to
      // selectItems.
      clearPendingVlans();
      Vector clusters = FrontPanelView.getLabeledClusters();
      if (clusters.size() != 0) {
        FrontPanelView.selectItems(clusters, null);
      }
      trunkPanel.clearSelection();
    }
    return;
  }

  public void clearPendingVlans() {
    // The row vectors are emptied only when pending VLANs exist, so with none pending they keep
    // their contents.
    if (pendingVlans.size() != 0) {
      FrontPanelView.selectItems(pendingVlans, null);
      pendingVlans.removeAllElements();
      vlanRows.removeAllElements();
      portRows.removeAllElements();
      trunkRows.removeAllElements();
      voiceRows.removeAllElements();
      accessRows.removeAllElements();
      vtpRows.removeAllElements();
      mstRows.removeAllElements();
    }
  }

  /**
   * Unlike clearPendingVlans, this passes pending VLANs to selectItems but leaves them and the row
   * vectors in place.
   */
  protected void applyPendingVlans() {
    if (pendingVlans.size() != 0) {
      FrontPanelView.selectItems(pendingVlans, null);
    }
    Vector clusters = FrontPanelView.getLabeledClusters();
    if (clusters.size() != 0) {
      FrontPanelView.selectItems(clusters, null);
    }
  }

  static DeviceSelector getVlanTree( VlanPage vlanPage ) {
    return vlanPage.vlanTree;
  }

  static VlanConfigPage getTrunkPanel( VlanPage vlanPage ) {
    return vlanPage.trunkPanel;
  }

  static java.util.Vector getVlanRows( VlanPage vlanPage ) {
    return vlanPage.vlanRows;
  }

  static java.util.Vector getPortRows( VlanPage vlanPage ) {
    return vlanPage.portRows;
  }

  static java.util.Vector getTrunkRows( VlanPage vlanPage ) {
    return vlanPage.trunkRows;
  }

  static java.util.Vector getVoiceRows( VlanPage vlanPage ) {
    return vlanPage.voiceRows;
  }

  static java.util.Vector getAccessRows( VlanPage vlanPage ) {
    return vlanPage.accessRows;
  }

  static java.util.Vector getVtpRows( VlanPage vlanPage ) {
    return vlanPage.vtpRows;
  }

  static java.util.Vector getMstRows( VlanPage vlanPage ) {
    return vlanPage.mstRows;
  }

  static VtpConfigPanel getVtpPanel( VlanPage vlanPage ) {
    return vlanPage.vtpPanel;
  }

  static java.util.List getVlanResults( VlanPage vlanPage ) {
    return vlanPage.vlanResults;
  }

  static java.util.Vector getPendingVlans( VlanPage vlanPage ) {
    return vlanPage.pendingVlans;
  }

  static boolean hasInvalidInputOf( VlanPage vlanPage ) {
    return vlanPage.hasInvalidInput;
  }

  static boolean isErrorFlag( VlanPage vlanPage ) {
    return vlanPage.errorFlag;
  }

  /**
   * Returns the assigned value, so a caller can set the flag and test it in one expression.
   */
  static boolean setErrorFlag( VlanPage vlanPage, boolean value ) {
    return vlanPage.errorFlag = value;
  }

  /** >VLAN>VTP... (the menu item runs the page with its path) opens the page on its VTP tab. */
  public void remove(String actionName) {
    // Whether the action was open is checked before super.remove. vtpFirst is set for every
    // action, so any other name clears it.
    boolean open = contains(actionName);
    vtpFirst = ">VLAN>VTP...".equals(actionName);
    super.remove(actionName);
    if (open)
      showVtpTab();    // no new read of the switch: the tabs are as they are
  }

  private void showVtpTab() {
    // vtpFirst is cleared only when the VTP tab is present, so a request made while the tab is
    // hidden waits for the next onDataChanged. The cast assumes the section's panel is a
    // JTabbedPane.
    if (vtpFirst && vlanTabs.contains(vtpPanel)) {
      vtpFirst = false;
      ((javax.swing.JTabbedPane) vlanTabs.getPanel()).setSelectedComponent(vtpPanel.getPanel());
    }
  }
}
