/*
 * Models an eight-port switch whose single fixed module at slot 0 holds eight gigabit ports, built
 * once in the constructor. refreshStatus runs the base refresh first. It goes on only when the
 * device is up and either cluster capable or of switch type 8. It then gives each port a
 * transceiver built from the CLI's port type strings and refreshes the status message.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst3508XlSwitch extends WorkgroupSwitch {
  
  public Catalyst3508XlSwitch(ClusterData cluster, HelpSession context) {
    super(cluster, context);
    typeName = "WS3508-XL";
    firmware = "Catalyst 3508G-XL";
    portCount = 8;
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    for (int i = 0; i < 8; i++)
      tempModule.addPort(new GigabitEthernetPort2(this, 0, i + 1)); 
    modules.add(0, tempModule);
  }
  
  public void refreshStatus() {
    super.refreshStatus();
    if (!isUp()) {
      return;
    }
    if (!isClusterCapable() && switchType != 8) {
      return;
    }
    applyPortTypes();
    refreshStatusMessage();
  }
  
  public void applyPortTypes() {
    String[] list = getCli().parseResponses(ipAddress, 0);
    // One more entry than there are ports is needed because list[0] is never read. Port index i
    // takes list[i + 1], so index 0 reads list[1] and index 7 reads list[8].
    if (list.length < 9) {
      log.error("WSC3508GXL_Switch: expected 8 port types, received " + list.length + " types.");
      return;
    } 
    SlotModule tempModule = (SlotModule)modules.get(0);
    for (int i = 0; i < 8; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)tempModule.getPort(i);
      tempPort.setTransceiver(Transceiver.create(list[i + 1], tempPort));
    } 
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new Catalyst3508XlPanel(this); 
    return painter;
  }
  
  public Image getImage() {
    return context.getHandler().loadImage("c3500.gif");
  }
}
