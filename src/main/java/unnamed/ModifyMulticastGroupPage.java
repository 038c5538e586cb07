package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Modify dialog of the Multicast Groups tab (MulticastGroupsPage): the ports of the selected
 * multicast group. The changed row is sent when the IGMP Snooping page is applied.
 */
public class ModifyMulticastGroupPage extends BasePanel {

  protected ListSelectionPanel portSelector;
  private BoxPanel layoutPanel;
  private ConfigTable configSaver;
  private Device device;
  private StringQuad2 group;

  ModifyMulticastGroupPage(HelpSession ct, ConfigTable ct2, Device item) {
    super(ct);
    configSaver = ct2;
    device = item;
  }

  public void buildPage() {
    setTitle("Modify Multicast Group");
    setHelpKey("igmpsnp");
    group = (StringQuad2) configSaver.getSelectedRows().get(0);
    layoutPanel = new BoxPanel(2);
    addComponent(layoutPanel);
    layoutPanel.addComponent(new LabelField("VLAN:", group.first));
    layoutPanel.addComponent(new LabelField("Group Mac Address:", group.second));

    portSelector = new ListSelectionPanel("Available Ports", "Member Ports", null, null);
    portSelector.setControlsEnabled(true);
    addComponent(portSelector);
    portSelector.addTableListener(this);
    portSelector.addSelectionListener(this);
  }

  /** The layer-2 ports of the switch; the group's ports ("port(type)" entries) selected. */
  public void loadValues(Component2 el) {
    String[] tempL2PortNames = device.getCli().getL2PortNames(device.getIpAddress());
    List portSet = new Vector(tempL2PortNames.length);
    for (int i = 0; i < tempL2PortNames.length; i++) {
      portSet.add(tempL2PortNames[i]);
    }
    List members = new ArrayList();
    for (StringTokenizer tokenizer = new StringTokenizer(group.fourth, ","); tokenizer.hasMoreTokens();) {
      String port = tokenizer.nextToken().trim();
      int paren = port.indexOf('(');
      members.add(paren != -1 ? port.substring(0, paren) : port);
    }
    portSelector.setItems(portSet);
    portSelector.distribute(members);
    portSelector.setRightStatus(true, null);
  }

  public void onChange(Component2 el) {
    if (el == portSelector) {
      portSelector.setStatus(portSelector.isRightAllSelected(), "No ports selected");
    }
  }

  public boolean applyChanges(Component2 el) {
    String portValues = "";
    List ports = portSelector.getLeftItems();
    for (int i = 0; i < ports.size(); i++) {
      portValues = portValues + (String) ports.get(i) + "(static),";
    }
    // drop the trailing comma
    if (portValues.length() > 0)
      portValues = portValues.substring(0, portValues.length() - 1);
    group.fourth = portValues;
    configSaver.refreshTable();
    portSelector.setRightStatus(true, null);
    return true;
  }
}
