package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamic Addresses tab of the MAC Addresses page (MacAddressPanel): the aging time of the MAC
 * address table, the learned (dynamic) addresses with their VLAN and interface, and Remove All
 * (clear mac-address-table dynamic).
 */
public class DynamicAddressWindow extends BasePanel {

  protected DeviceSelector deviceProvider;
  protected Device device;

  private EditableTextField agingField;
  private ConfigTable table;
  private ActionButton removeAllButton;
  private boolean allRemoved;

  public DynamicAddressWindow(HelpSession session, DeviceSelector selector) {
    super(session);
    deviceProvider = selector;
  }

  public void buildLayout() {
    setTitle("Dynamic Addresses");
    setHelpTopic("macaddr");

    BoxPanel agingBox = new BoxPanel(2);
    addComponent(agingBox);
    agingField = new EditableTextField("Aging Time [0, 10-1000000 secs]:", 8);
    agingField.setAllowedChars("0123456789");
    agingBox.addComponent(agingField);
    agingField.addTableListener((TableListener)this);

    BoxPanel mainPanel = new BoxPanel();
    addComponent(mainPanel);

    table = new ConfigTable(new String[] { "MAC Address", "VLAN ID", "Interface" });
    table.setSelectionMode(1);
    table.setPreferredSize(400,200);
    mainPanel.addComponent(table);
    table.addTableListener((TableListener)this);

    BoxPanel buttonBox = new BoxPanel(false);
    mainPanel.addComponent(buttonBox);
    removeAllButton = new ActionButton("Remove All");
    buttonBox.addComponent(removeAllButton);
    removeAllButton.addActionListener(this);
  }

  public void onAction(Component2 compo) {
    if (compo == removeAllButton) {
      table.removeAllRows();
      removeAllButton.setEnabled(false);
      allRemoved = true;
    }
  }

  public void refresh(Component2 compo) {
    device = deviceProvider.getDevice();
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();

    if (compo == agingField) {
      String aging = cli.parseAgingTime(macip);
      if (aging.startsWith("Error") || aging.equals("-1"))
        agingField.setError(true, aging.equals("-1") ? "Not Supported in Read-Only mode." : aging);
      else
        agingField.setValue(aging);
    } else if (compo == table) {
      allRemoved = false;
      List l = new ArrayList();
      try {
        if (device.accepts("MAC_Inport_Port"))    // the XL table, as StaticAddressPanel reads it
          l = cli.getMacAddressTable2(macip, "dynamic", null);
        else
          l = cli.getMacAddressTable(macip, "dynamic", null);
      } catch (ApiException e) {
        showError(e.getMessage());
        return;
      }
      if (l.size() == 1 && ((LabeledEntry) l.get(0)).getLabel().equals("0000.0000.0000")) {
        table.setRows(new ArrayList());
        showError("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
      } else {
        table.setRows(l);
      }
      removeAllButton.setEnabled(table.getRowCount() > 0);
    }
  }

  public void validateTask(Component2 compo) {
    if (compo != agingField)
      return;
    String aging = agingField.getText();
    if (!agingField.isModified() || aging.length() == 0)
      return;
    long seconds = -1;
    try {
      seconds = Long.parseLong(aging);
    } catch (NumberFormatException e) {
    }
    if (seconds != 0 && (seconds < 10 || seconds > 1000000)) {
      agingField.setError(true, "Aging time must be 0 or between 10 and 1000000 seconds.");
      return;
    }
    agingField.setError(false, null);
  }

  public boolean apply(Component2 compo) {
    device = deviceProvider.getDevice();
    CiscoSwitchCommands cli = device.getCli();
    String macip = device.getIpAddress();
    if (compo == agingField && agingField.isModified() && agingField.getText().length() > 0) {
      cli.setAgingTime(macip, agingField.getText());
    } else if (compo == table && allRemoved) {
      cli.clearMacAddressTable(macip, "dynamic");
      table.setCleared(true, null);
      allRemoved = false;
    }
    return true;
  }
}
