/*
 * Offers the cluster devices that are up, optionally narrowed by a feature filter, in a two-list
 * picker, and preselects the devices an EntryIndex over the session contents matches with the same
 * filter. loadValues builds both lists; getSelectedList returns the left-side items, and
 * saveValues writes nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceSelectionPanel extends ListSelectionPanel implements TableListener {
  protected HelpSession host;
  private PortFeaturePredicate filter;
  private EntryIndex deviceStore = null;

  public DeviceSelectionPanel(HelpSession session) {
    super("Available Devices", "Selected Devices", null, null);
    setMode(1);
    setRightEnabled(false);
    addTableListener(this);
    this.host = session;
    deviceStore = new EntryIndex(session.getContents());
  }

  /**
   * Call before loadValues; a null filter admits every device that is up.
   */
  public void setFilterName(String name) {
    this.filter = new PortFeaturePredicate(name);
  }

  public List getSelectedList() {
    return getLeftItems();
  }

  protected List buildAvailableList() {
    List res = new ArrayList();
    // The session must be a ClusterApplet, or this cast throws ClassCastException.
    Device[] devices = ((ClusterApplet)host).getClusters();
    for (int i = 0 ; i < ((ClusterApplet)host).getClusters().length ; i++) {
      Device device = devices[i];
	if (device.isUp()) {
	  if (filter == null || filter.accepts(device)) {
	    res.add(new PortItem2(device));
	  }
	}
    }
    return res;
  }

  public void loadValues(Component2 compo) throws PanelException {
    List allRows = buildAvailableList();
    List selectedRows = toDeviceRows(deviceStore.getAllMatching(filter));
    setItems(allRows);
    distribute((List)null);
    selectItems(selectedRows);
  }

  protected List toDeviceRows(List selectedDevices) {
    List selectedRows = new ArrayList();
    Iterator siter = selectedDevices.iterator();
    while (siter.hasNext()) {
      // Any element that is not a Device throws ClassCastException here.
      Device d1 = (Device)siter.next();
      selectedRows.add(new PortItem2(d1));
    }
    return selectedRows;
  }

  public boolean saveValues(Component2 compo) throws PanelException {
    return true;
  }

}
