/*
 * Models a 24-port switch plus two gigabit ports on one slot-0 module. The ports are added in
 * pairs, and refresh reads port types from the CLI to fit transceivers on the gigabit ports.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst3524XLSwitch
    extends WorkgroupSwitch
{
  public Catalyst3524XLSwitch(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
    typeName = "WS3524-XL";
    firmware = "Catalyst 3524-XL";
    portCount = 8;

    SlotModule onlyModule = SlotModule.create("Fixed", 0, this);
    // Each pair clears the odd-numbered port with state 0 and the even-numbered one with state 1.
    for (int i = 0; i < 24; i += 2)
    {
      ModulePort ethPort1 = new ModulePort(this, 0, i + 1);
      onlyModule.addPort(ethPort1);
      onlyModule.getPort(i).clearState(0);

      ModulePort ethPort2 = new ModulePort(this, 0, i + 2);
      onlyModule.addPort(ethPort2);
      onlyModule.getPort(i + 1).clearState(1);
    }
    // Gigabit ports 1 and 2 sit at indexes 24 and 25, with offsets 24 and 25.
    for (int i = 0; i < 2; i++)
    {
      NetworkPort gigPort = new GigabitEthernetPort2(this, 0, i + 1);
      gigPort.setOffset(24 + i);
      onlyModule.addPort(gigPort);
    }
    modules.add(0, onlyModule);
  }
  
  public void refresh()
  {
    super.refresh();
    // Skipped unless the device is up and is cluster-capable or of type 8; in that case the status
    // message is not refreshed.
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
    // At least 27 entries are needed because the reply is read one position past the port index.
    if (portTypes.length < 27)
    {
      log.info("WSC3524XL_Switch: expected 8 port types, " + "received " + 
          portTypes.length + " types.");
      return;
    } 
    SlotModule fixedSlot = (SlotModule)modules.get(0);
 
    for (int i = 24; i < 26; i++)
    {
      GigabitEthernetPort2 gigPort = (GigabitEthernetPort2)fixedSlot.getPort(i);
      // Index i + 1 maps reply entries 25 and 26 to the ports at indexes 24 and 25.
      Transceiver newTransceiver = Transceiver.create(portTypes[
          i + 1], gigPort);
      gigPort.setTransceiver(newTransceiver);
    } 
  } 
  
  public ModulePanel2 getPainter()
  {
    if (painter == null) {
      painter = new DualRowPortPanel(this);
    }
    return painter;
  }
  
  public Image getImage()
  {
    return context.getHandler().loadImage("c3500.gif");
  }
}
