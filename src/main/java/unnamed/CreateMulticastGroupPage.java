/*
 * Builds a form for one multicast group on the given device: a VLAN field, a group MAC field and a
 * port list filled with the device's layer-2 port names on load. The MAC field and port list are
 * checked as they change. applyChanges turns the form into a StringQuad2 entry, appends it to the
 * ConfigTable passed in, and then resets the field statuses.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

public class CreateMulticastGroupPage extends BasePanel {

  protected ListSelectionPanel portSelector;
  private BoxPanel layoutPanel;
  private ConfigTable configSaver;
  private Device device;
  private ValueHolder vlanSelector;
  private MacAddressField groupMacField;

  CreateMulticastGroupPage(HelpSession ct,
                           ConfigTable ct2,
                           Device item) {
    super(ct);
    configSaver = ct2;
    device = item;
  }

  public void buildPage() {
    setTitle("Create Multicast Group");
    setHelpKey("igmpngrp");
    layoutPanel = new BoxPanel(2);
    addComponent(layoutPanel);

    portSelector = new ListSelectionPanel("Available Ports", "Router Ports", null, null);
    portSelector.addSelectionListener(this);
    portSelector.setControlsEnabled(true);
    addComponent(portSelector);
    portSelector.addTableListener(this);
    portSelector.addActionListener(this);

    // The upper VLAN bound is the device's VTP maximum, or 4094 when the device accepts 4K_Vlan.
    // With 4094 the field is labelled VLAN[1-4094] and bounded to 1..4094. A null maximum gives an
    // unbounded VLAN field.
    String vlanMax = device.getCli().getVtpMaxVlans(device.getIpAddress());
    if (device.accepts("4K_Vlan")) {
      vlanMax = "4094";
    }
    if (vlanMax != null) {
      vlanSelector = new ValueHolder("VLAN[1-" + Integer.parseInt(vlanMax) + "]", 1L, Integer.parseInt(vlanMax));
    } else {
      vlanSelector = new ValueHolder("VLAN");
    }
    vlanSelector.addSelectionListener(this);


    layoutPanel.addComponent(vlanSelector);

    groupMacField = new MacAddressField("Group Mac Address:");
    groupMacField.addSelectionListener(this);
    layoutPanel.addComponent(groupMacField);

  }

  public void onLoad(Component2 el) throws PanelException {
    String[] tempL2PortNames = device.getCli().getL2PortNames(device.getIpAddress());
    List portSet = new Vector(tempL2PortNames.length);
    for (int i = 0; i < tempL2PortNames.length; i++) {
      portSet.add(tempL2PortNames[i].toString());
    }
    portSelector.setItems(portSet);
    portSelector.distribute(null);
    portSelector.setRightStatus(true, null);
  }

  public boolean applyChanges(Component2 el) {
    String portValues = "";
    // Each item in the left list becomes name(static), so Gi0/1 and Gi0/2 give
    // Gi0/1(static),Gi0/2(static). An empty list gives an empty string.
    List ports = portSelector.getLeftItems();
    for (int i = 0; i < ports.size(); i++) {
      portValues = portValues + (String) ports.get(i) + "(static),";
    }

    // drop the trailing comma
    if (portValues.length() > 0)
      portValues = portValues.substring(0, portValues.length()-1);

    StringQuad2 stringQuad = new StringQuad2(vlanSelector.getText(), groupMacField.getValue(), "USER", portValues);

    configSaver.addEntry(stringQuad);

    vlanSelector.resetStatus(true, null);
    groupMacField.resetStatus(true, null);
    portSelector.setRightStatus(true, null);
    return true;
  }

  public void onChange(Component2 el) {
    if (el == groupMacField) {
      String macAddr = groupMacField.getText();
      // A group MAC must start with 0100.5e, compared without case. So 0100.5e01.0203 passes,
      // while 0100.5f01.0203 or any text shorter than seven characters is flagged.
      if (macAddr.length() < 7 || macAddr.substring(0, 7).equalsIgnoreCase("0100.5e") == false) {
        groupMacField.setErrorState(true, "Enter valid group Mac address(0100.5exx.xxxx)");
      } else {
        groupMacField.setErrorState(false, "Enter valid group Mac address(0100.5exx.xxxx)");
      }
    } else if (el == portSelector) {
      if (portSelector.isRightAllSelected()) {
        portSelector.setStatus(true, "No ports selected");
      } else {
        portSelector.setStatus(false, "No ports selected");
      }
    }
  }
}
