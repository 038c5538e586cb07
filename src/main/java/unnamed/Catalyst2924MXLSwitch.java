/*
 * Models a fixed 24-port switch as one slot-0 module of ports 1 to 24, each cleared with state 2
 * right after it is added, drawn by a port panel built on first use.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst2924MXLSwitch
    extends Series2900XLSwitch
{
  public Catalyst2924MXLSwitch(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
    
    typeName = "WS-C2924M-XL";
    firmware = "Catalyst 2924M-XL";

    SlotModule onlyModule = SlotModule.create("Fixed", 0, this);
    
    for (int i = 0; i < 24; i++)
    {
      ModulePort ethPort = new ModulePort(this, 0, i + 1);
      onlyModule.addPort(ethPort);
      onlyModule.getPort(i).clearState(2);
    }
    modules.add(0, onlyModule);
  }
  
  public ModulePanel2 getPainter()
  {
    if (painter == null) {
      painter = new PortPanel2(this);
    }
    return painter;
  }
  
  public Image getImage()
  {
    return context.getHandler().loadImage("c2900m.gif");
  }
}
