package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Create dialog of the Multicast Router Ports tab (MulticastRouterPortsPage): a VLAN and the ports
 * that lead to its multicast routers. The new row goes into the router port table, which sends it
 * (ip igmp snooping vlan v mrouter interface ...) when the IGMP Snooping page is applied.
 */
class MrouterPortsCreateDialog extends BasePanel {

  private final ConfigTable routerTable;
  private final Device device;
  private ChoiceField vlanChoice;
  private ListSelectionPanel portSelector;

  MrouterPortsCreateDialog(HelpSession session, ConfigTable routerTable, Device device) {
    super(session);
    this.routerTable = routerTable;
    this.device = device;
  }

  public void buildPage() {
    setTitle("Create Multicast Router Port");
    setHelpKey("igmpsnp");
    BoxPanel layoutPanel = new BoxPanel(2);
    addComponent(layoutPanel);

    vlanChoice = new ChoiceField("VLAN:");
    layoutPanel.addComponent(vlanChoice);

    portSelector = new ListSelectionPanel("Available Ports", "Router Ports", null, null);
    portSelector.setControlsEnabled(true);
    addComponent(portSelector);
    portSelector.addTableListener(this);
    portSelector.addSelectionListener(this);
  }

  /** Offers the VLANs without router ports yet and the layer-2 ports of the switch. */
  public void loadValues(Component2 el) {
    CiscoSwitchCommands cli = device.getCli();
    String ip = device.getIpAddress();
    List used = new ArrayList();
    for (Iterator it = routerTable.getRows().iterator(); it.hasNext();) {
      used.add(((MrouterPortsRow) it.next()).vlanId);
    }
    String[] vlanIds = cli.getVlanIds(ip);
    List vlans = new Vector();
    for (int i = 0; vlanIds != null && i < vlanIds.length; i++) {
      String vlan = vlanIds[i].startsWith("Vlan") ? vlanIds[i].substring(4) : vlanIds[i];
      if (vlan.length() > 0 && Character.isDigit(vlan.charAt(0)) && !used.contains(vlan)) {
        vlans.add(vlan);
      }
    }
    vlanChoice.setChoices(vlans);
    if (vlans.size() > 0) {
      vlanChoice.setSelectedItem(vlans.get(0));
    }

    String[] portNames = cli.getL2PortNames(ip);
    List portSet = new Vector();
    for (int i = 0; portNames != null && i < portNames.length; i++) {
      portSet.add(portNames[i]);
    }
    portSelector.setItems(portSet);
    portSelector.distribute(null);
    portSelector.setRightStatus(true, null);
  }

  public void onChange(Component2 el) {
    if (el == portSelector) {
      portSelector.setStatus(portSelector.getLeftItems().size() == 0, "No ports selected");
    }
  }

  public boolean validate() {
    if (vlanChoice.getSelectedItem() == null) {
      showMessage("There is no VLAN without multicast router ports.");
      return false;
    }
    if (portSelector.getLeftItems().size() == 0) {
      showMessage("No ports selected");
      return false;
    }
    return true;
  }

  public boolean applyChanges(Component2 el) {
    StringBuffer ports = new StringBuffer();
    for (Iterator it = portSelector.getLeftItems().iterator(); it.hasNext();) {
      if (ports.length() > 0) {
        ports.append(',');
      }
      ports.append((String) it.next());
    }
    routerTable.addRow(new MrouterPortsRow(new String[] {
      (String) vlanChoice.getSelectedItem(), ports.toString() }));
    return true;
  }
}
