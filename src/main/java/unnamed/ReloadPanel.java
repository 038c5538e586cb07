/*
 * Reloads the devices chosen in a device selection list: applyChanges saves each one's running
 * configuration and then schedules a reload one minute later, while load does nothing.
 */
package unnamed;

import java.util.List;

public class ReloadPanel extends BasePanel {
  private DeviceSelectionPanel reloadControl;
  
  public ReloadPanel(HelpSession d) {
    super(d);
  }

  protected void buildLayout() {
    setTitle("System Reload");
    setHelpTopic("reloaddg");
    setButtons(49);
    setOkButtonText("Reload");
    reloadControl = new DeviceSelectionPanel(super.helpSession);
    add(reloadControl);
    reloadControl.setFill(true);
    
    Component2 reloadStatus = new BoxPanel();
    add(reloadStatus);
    reloadStatus
        .addTableListener((TableListener) this);
  }
  
  public void load(Component2 comp) throws CommandException {
  }
    
  public boolean applyChanges(Component2 comp) throws CommandException {
    List<PortItem2> list = reloadControl.getSelectedList();
    
    // The CLI replies are not read, so the message is shown and true returned whenever no
    // exception is thrown.
    for(PortItem2 item : list) {
      Device connector = item.port;
      CiscoSwitchCommands cli = connector.getCli();
      String ip = connector.getIpAddress();
      
      // Save run config
      cli.saveConfig(ip);

      // Schedule reset
      cli.scheduleReload(ip, 1);
    }
    
    showMessage("The selected devices will reload in 1 minute.");

    return true;
  }
}
