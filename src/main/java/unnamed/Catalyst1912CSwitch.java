/*
 * Models a fixed 12-port switch as one slot-0 module. It holds fast Ethernet ports 1 to 12 plus
 * two uplink ports numbered 26 and 27, and has its own command object, painter and chassis image.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst1912CSwitch
    extends Series1900Switch
{
  private TextMenuItem cli = null;
  
  public Catalyst1912CSwitch(ClusterData clusterItem, HelpSession awinInt)
  {
    super(clusterItem, awinInt);
    typeName = "WS-C1912C";
    firmware = "Catalyst WS-C1912C";
    SlotModule mod1 = SlotModule.create("Fixed", 0, this);

    for (int i = 0; i < 12; i++)
    {
      NetworkPort port = new FastEthernetPort(this, 0, i + 1);
      mod1.addPort(port);
    }

    NetworkPort port13 = new UplinkPort(this, 0, 26);
    mod1.addPort(port13);

    NetworkPort port14 = new SecondaryUplinkPort(this, 0, 27);
    mod1.addPort(port14);
    modules.add(0, mod1);
  }
  
  /**
   * Returns null without caching while the label is null or empty, so a later call retries once a
   * label is set.
   */
  public CiscoSwitchCommands getCli()
  {
    if (cli == null)
    {
      if ((label == null) || (label.equals(""))) {
        return null;
      }
      cli = new TextMenuItem(label, port,
          hostKey, this);
    }
    return cli;
  }
  
  public ModulePanel2 getPainter()
  {
    if (painter == null) {
      painter = new PortGridPanel2(this);
    }
    return painter;
  }
  
  public Image getImage()
  {
    return context.getHandler().loadImage("c2900.gif");
  }
}
