/*
 * Models a 24-port switch as one slot-0 module of ports 1 to 24, each cleared with state 2 as it
 * is added, with its own painter and chassis image.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst2950Switch
    extends CommandSwitch
{
  public Catalyst2950Switch(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
    typeName = "WS-C2950-24";
    firmware = "Catalyst 2950-24";
    SlotModule onlyModule = SlotModule.create("Fixed", 0, this);
    for (int i = 1; i <= 24; i++)
    {
      ModulePort ethPort = new ModulePort(this, 0, i);
      onlyModule.addPort(ethPort);
      // The zero-based index i - 1 addresses the port numbered i that was just added.
      onlyModule.getPort(i - 1).clearState(2);
    }
    modules.add(0, onlyModule);
  }
  
  public ModulePanel2 getPainter()
  {
    if (painter == null) {
      painter = new PortRowPanel3(this);
    }
    return painter;
  }
  
  public Image getImage()
  {
    return context.getHandler().loadImage("c2950.gif");
  }
}
