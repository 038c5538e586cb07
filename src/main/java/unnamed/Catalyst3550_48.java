package unnamed;

import java.awt.Image;

/**
 * Catalyst3550_48 represents the <b>WS-C3550-48</b> switch: 48 10/100 ports and two GBIC ports
 */
public final class Catalyst3550_48 extends CommonSwitchPanel {
  public Catalyst3550_48(ClusterData cluster, HelpSession context) {
    super(cluster, context);
    typeName = "WS-C3550-48";
    firmware = "Catalyst 3550-48";
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    for (int i = 1; i <= 48; i++) {
      tempModule.addPort(new ModulePort(this, 0, i));
      tempModule.getPort(i - 1).clearState(2);
    }
    for (int i = 0; i < 2; i++) {
      NetworkPort tempPort = new GigabitEthernetPort2(this, 0, i + 1);
      tempPort.setOffset(48 + i);
      tempModule.addPort(tempPort);
    } 
    modules.add(0, tempModule);
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new LargePortPanel(this); 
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
      log.error("Catalyst3550_48: expected " + tempModule.getPortCount() + " port types, received " + list.length + " types.");
      return;
    } 
    for (int i = 48; i < 50; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)tempModule.getPort(i);
      if (list[i] != null)
        tempPort.setTransceiver(Transceiver.create(list[i], tempPort)); 
    } 
  }
}
