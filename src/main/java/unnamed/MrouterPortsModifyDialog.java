package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Modify dialog of the Multicast Router Ports tab (MulticastRouterPortsPage): the router ports of
 * the selected VLAN. The changed row is sent when the IGMP Snooping page is applied.
 */
class MrouterPortsModifyDialog extends BasePanel {

  private final ConfigTable routerTable;
  private final Device device;
  private MrouterPortsRow row;
  private LabelField vlanField;
  private ListSelectionPanel portSelector;

  MrouterPortsModifyDialog(HelpSession session, ConfigTable routerTable, Device device) {
    super(session);
    this.routerTable = routerTable;
    this.device = device;
  }

  public void buildPage() {
    setTitle("Modify Multicast Router Port");
    setHelpKey("igmpsnp");
    BoxPanel layoutPanel = new BoxPanel(2);
    addComponent(layoutPanel);

    row = (MrouterPortsRow) routerTable.getSelectedRows().get(0);
    vlanField = new LabelField("VLAN:", row.vlanId);
    layoutPanel.addComponent(vlanField);

    portSelector = new ListSelectionPanel("Available Ports", "Router Ports", null, null);
    portSelector.setControlsEnabled(true);
    addComponent(portSelector);
    portSelector.addTableListener(this);
    portSelector.addSelectionListener(this);
  }

  /** The layer-2 ports of the switch, the router ports of the VLAN selected. */
  public void loadValues(Component2 el) {
    String[] portNames = device.getCli().getL2PortNames(device.getIpAddress());
    List portSet = new Vector();
    for (int i = 0; portNames != null && i < portNames.length; i++) {
      portSet.add(portNames[i]);
    }
    portSelector.setItems(portSet);
    portSelector.distribute(row.splitPorts(row.ports));
    portSelector.setRightStatus(true, null);
  }

  public void onChange(Component2 el) {
    if (el == portSelector) {
      portSelector.setStatus(portSelector.getLeftItems().size() == 0, "No ports selected");
    }
  }

  public boolean applyChanges(Component2 el) {
    StringBuffer ports = new StringBuffer();
    for (Iterator it = portSelector.getLeftItems().iterator(); it.hasNext();) {
      if (ports.length() > 0) {
        ports.append(',');
      }
      ports.append((String) it.next());
    }
    row.ports = ports.toString();
    routerTable.refreshTable();
    return true;
  }
}
