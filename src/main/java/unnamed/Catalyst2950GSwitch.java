/*
 * Models a 24-port switch with two gigabit ports on one slot-0 module. On refresh it fits those
 * two ports with transceivers named by the CLI.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst2950GSwitch
    extends CommandSwitch
{
  public Catalyst2950GSwitch(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
    typeName = "WS-C2950G-24-EI";
    firmware = "Catalyst 2950G-24";

    SlotModule onlyModule = SlotModule.create("Fixed", 0, this);
    // Ports are added in pairs: the odd-numbered one is cleared with state 0 and the even one with
    // state 1. For example, i = 2 adds ports 3 and 4 at indexes 2 and 3.
    for (int i = 0; i < 24; i += 2)
    {
      ModulePort ethPort1 = new ModulePort(this, 0, i + 1);
      onlyModule.addPort(ethPort1);
      onlyModule.getPort(i).clearState(0);
      ModulePort ethPort2 = new ModulePort(this, 0, i + 2);
      onlyModule.addPort(ethPort2);
      onlyModule.getPort(i + 1).clearState(1);
    }
    // Gigabit ports 1 and 2 land at list indexes 24 and 25 with matching offsets; loadPortTypes
    // casts exactly those indexes.
    for (int i = 1; i <= 2; i++)
    {
      NetworkPort gigPort = new GigabitEthernetPort2(this, 0, i);
      gigPort.setOffset(24 + i - 1);
      onlyModule.addPort(gigPort);
    }
    modules.add(0, onlyModule);
  }
  
  public ModulePanel2 getPainter()
  {
    if (painter == null) {
      painter = new DualRowPanel(this);
    }
    return painter;
  }
  
  public Image getImage()
  {
    return context.getHandler().loadImage("c2950.gif");
  }
  
  public void refresh()
  {
    super.refresh();
    // Port types load only when the device is up and is either cluster-capable or of switch type
    // 8; otherwise the status message is not refreshed either.
    if (isUp() && 
        (isClusterCapable() || switchType == 8))
    {
      loadPortTypes();
    } else {
      return;
    }
    
    refreshStatusMessage();
  }
  
  public void loadPortTypes()
  {
    String[] portTypes = getCli().parseResponses(ipAddress, 0);
    // With fewer than 26 entries nothing is changed and the count is only logged.
    if (portTypes.length < 26)
    {
      log.info("WSC2950_24G_Switch: expected 26 port types, " + "received " + 
          portTypes.length + " types.");
      return;
    } 
    SlotModule fixedSlot = (SlotModule)modules.get(0);
 
    for (int i = 24; i < 26; i++)
    {
      GigabitEthernetPort2 gigPort = (GigabitEthernetPort2)fixedSlot.getPort(i);
      // A null type leaves that port's current transceiver in place.
      if (portTypes[i] != null)
      {
        Transceiver newTransceiver = Transceiver.create(portTypes[i],
            gigPort);
        gigPort.setTransceiver(newTransceiver);
      }
    } 
  } 
}
