package unnamed;

import java.awt.Image;

/**
 * Catalyst3550_12G represents the <b>WS-C3550-12G</b> switch: 10 GBIC ports and two 10/100/1000 ports
 */
public final class Catalyst3550_12G extends CommonSwitchPanel {
  public Catalyst3550_12G(ClusterData cluster, HelpSession context) {
    super(cluster, context);
    typeName = "WS-C3550-12G";
    firmware = "Catalyst 3550-12G";
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    for (int i = 1; i <= 10; i++)
      tempModule.addPort(new GigabitEthernetPort2(this, 0, i)); 
    for (int i = 11; i <= 12; i++)
      tempModule.addPort(new GigabitPort(this, 0, i)); 
    modules.add(0, tempModule);
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new ModularPortPanel(this); 
    return painter;
  }
  
  public Image getImage() {
    return context.getHandler().loadImage("c3500.gif");
  }
  
  public ClusterCommandCLI getSnmp() {
    if (snmp == null) {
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
  
  // reads the transceiver types of the GBIC ports
  public void applyPortTypes() {
    String[] list = getCli().parseResponses(ipAddress, 0);
    SlotModule tempModule = (SlotModule)modules.get(0);
    if (list.length < tempModule.getPortCount()) {
      log.error("Catalyst3550_12G: expected " + tempModule.getPortCount() + " port types, received " + list.length + " types.");
      return;
    } 
    for (int i = 0; i < 10; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)tempModule.getPort(i);
      if (list[i] != null)
        tempPort.setTransceiver(Transceiver.create(list[i], tempPort)); 
    } 
  }
}
