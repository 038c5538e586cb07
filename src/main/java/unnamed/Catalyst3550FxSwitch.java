/*
 * Models a 24-port fast Ethernet switch with two gigabit uplinks, all on one fixed module at slot
 * 0. Refreshing goes on only after the base refresh finds the device up and either cluster capable
 * or of switch type 8. It then sets the uplinks' transceivers from CLI port type strings and adds
 * a menu entry. Last, it stores the environment status in rpsStatus and refreshes the status
 * message.
 */
package unnamed;

import java.awt.Image;

public class Catalyst3550FxSwitch extends CommonSwitchPanel {
  public Catalyst3550FxSwitch(ClusterData cluster, HelpSession context) {
    super(cluster, context);
    typeName = "WS-C3550-24-FX";
    firmware = "Catalyst 3550-24FX";
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    for (int i = 1; i <= 24; i++)
      tempModule.addPort(new FastEthernetPort2(this, 0, i)); 
    for (int i = 0; i < 2; i++) {
      NetworkPort tempPort = new GigabitEthernetPort2(this, 0, i + 1);
      // The uplinks are numbered 1 and 2 but are placed at offsets 24 and 25, after the fast
      // Ethernet ports, so getPort(24) and getPort(25) return them.
      tempPort.setOffset(24 + i);
      tempModule.addPort(tempPort);
    } 
    modules.add(0, tempModule);
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new AlternatePortPanel(this); 
    return painter;
  }
  
  public Image getImage() {
    return context.getHandler().loadImage("c3500.gif");
  }
  
  public ClusterCommandCLI getSnmp() {
    if (snmp == null) {
      // With no label, no client is built and null is returned without caching, so a later call
      // made once a label is set builds it.
      if(label == null || label.equals("")) {
        return null; 
      }
      snmp = new ClusterCommandCLI(label, port, hostKey);
    }
    
    return snmp;
  }
  
  public void refreshStatus() {
    super.refreshStatus();
    if (!isUp())
      return; 
    if (!isClusterCapable() && switchType != 8)
      return; 
    applyPortTypes();
    menuItems.add("Minimum Reserve");
    rpsStatus = getCli().getEnvironmentStatus(getIpAddress());
    refreshStatusMessage();
  }
  
  public void applyPortTypes() {
    String[] list = getCli().parseResponses(ipAddress, 0);
    if (list.length < 26) {
      log.error("WSC3550_24FX_Switch: expected 26 port types, received " + list.length + " types.");
      return;
    } 
    SlotModule tempModule = (SlotModule)modules.get(0);
    // Only entries 24 and 25 are read, matching the uplinks at those module positions; a null
    // entry leaves that port's transceiver unchanged.
    for (int i = 24; i < 26; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)tempModule.getPort(i);
      if (list[i] != null)
        tempPort.setTransceiver(Transceiver.create(list[i], tempPort)); 
    } 
  }
}
