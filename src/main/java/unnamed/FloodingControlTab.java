/*
 * Builds a flooding-control panel with a device selector and one section whose items depend on
 * what the selected device supports. buildControls creates every item panel once, and refresh then
 * chooses which of them the section shows. An action from the selector calls refresh on the
 * section. The static accessors give the item panels this tab's selector, gauge and suppressing
 * flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FloodingControlTab extends BasePanel
{
  private DeviceSelector menuItem;
  private Section controlPanel;
  private EntryIndex gauge = null;
  final String THRESHOLD_MODE = "threshold";
  final String UTILIZATION_MODE = "utilization";
  private boolean suppressing = false;

  private List visibleItems = new ArrayList(5);
  UnknownMacsPanel unknownMacsItem;
  ThresholdPanel broadcastItem;
  ThresholdPanel unicastItem;
  ThresholdPanel multicastItem;
  SuppressionLevelPage suppressionItem;

  public FloodingControlTab(HelpSession session)
  {
    super(session);
  }

  public void buildControls()
  {
    setTitle("Flooding Control");
    setHelpId("fldctlwn");
    this.menuItem = new DeviceSelector(context, null, this);
    this.menuItem.setFilterName(">Port>Flooding Control...");
    addComponent(this.menuItem);

    this.controlPanel = new Section();
    this.controlPanel.addChangeListener(this);
    addSection(this.controlPanel);

    this.unknownMacsItem = new UnknownMacsPanel(this, context);
    this.broadcastItem = new ThresholdPanel(this, context, "Broadcast Storm", "", null);
    this.unicastItem = new ThresholdPanel(this, context, "Unicast Storm", "/unicast", null);
    this.multicastItem = new ThresholdPanel(this, context, "Multicast Storm", "/multicast", null);
    this.suppressionItem = new SuppressionLevelPage(this, context, null);
    this.gauge = new EntryIndex(context.getContents());
  }

  /**
   * Rebuilds the visible list in a fixed order. The unknown-MAC panel comes first when supported.
   * Next comes either the suppression-level page or the broadcast panel, followed by unicast and
   * multicast when storm control is supported. setReadWrite receives the storm-control flag for
   * all three threshold panels, whether or not they are shown.
   */
  public void refresh(Component2 source) throws DeviceException
  {
    Device device = this.menuItem.getDevice();

    this.visibleItems.clear();

    if (device.accepts("unknown_macs")) {
      this.visibleItems.add(this.unknownMacsItem);
    }
    if (device.accepts("suppression_level")) {
      this.visibleItems.add(this.suppressionItem);
    } else {
      this.visibleItems.add(this.broadcastItem);
      boolean faulted = device.getCli().isStormControlSupported(device.getIpAddress());
      if (faulted) {
        this.visibleItems.add(this.unicastItem);
        this.visibleItems.add(this.multicastItem);
      }
      this.broadcastItem.setReadWrite(faulted);
      this.unicastItem.setReadWrite(faulted);
      this.multicastItem.setReadWrite(faulted);

      // The threshold panels use utilization mode when the device accepts "is_calhounII_running",
      // and threshold mode otherwise; the suppression branch leaves them unset.
      if (device.accepts("is_calhounII_running")) {
        this.broadcastItem.setThresholdMode("utilization");
        this.unicastItem.setThresholdMode("utilization");
        this.multicastItem.setThresholdMode("utilization");
      } else {
        this.broadcastItem.setThresholdMode("threshold");
        this.unicastItem.setThresholdMode("threshold");
        this.multicastItem.setThresholdMode("threshold");
      }
    }
    this.controlPanel.setItems(this.visibleItems);
  }

  public void onActionPerformed(Component2 source) {
    if (source == this.menuItem)
      this.controlPanel.refresh();
  }

  static DeviceSelector getMenuItem(FloodingControlTab tab)
  {
    return tab.menuItem;
  }

  /**
   * Returns the value it sets, so callers can assign and test in one expression.
   */
  static boolean setSuppressing(FloodingControlTab tab, boolean value) {
    tab.suppressing = value; return 
      value;
  } 
  static boolean isSuppressing(FloodingControlTab tab) { 
    return 
      tab.suppressing; } 
  static EntryIndex getGauge(FloodingControlTab tab) {
    return tab.gauge;
  }
}
