package unnamed;

import java.awt.Image;

/**
 * This class represents a Catalyst 1924
 */
public final class Catalyst1924Device2 extends Series1900Switch
{
  private TextItem sharedCli = null;

  /**
   * Constructs a new Catalyst 1924 with one fixed module of ports
   */
  public Catalyst1924Device2(ClusterData cluster, HelpSession session)
  {
    super(cluster, session);

    typeName = "WS-C1924F";
    firmware = "Catalyst WS-C1924F";

    // Module 0 holds ports numbered 1 to 24, then two more numbered 26 and 27, so number 25 is
    // never used.
    SlotModule fixed = SlotModule.create("Fixed", 0, this);
    for(int i=0; i<24; i++) {
      fixed.addPort( new FastEthernetPort( this, 0, i + 1) );
    }

    fixed.addPort(new FastEthernetPort2(this, 0, 26));
    fixed.addPort(new FastEthernetPort2(this, 0, 27));
    modules.add(0, fixed);
  }


  /**
   * Returns the CLI client used to send commands to the switch,
   * created once for this instance
   */
  public CiscoSwitchCommands getCli()
  {
     // The client is built once and then reused. With no label it returns null and builds nothing,
     // so a later call tries again once a label is set.
     if (sharedCli == null){
      if (label == null || label.equals("")) return null;
      sharedCli = new TextItem(label,port,hostKey,this);
    }
    return sharedCli;
  }

  /**
   * Creates the status panel of the device
   */
  public ModulePanel2 getPainter()
  {
    if (painter == null)
      painter = new PortRowPanel4(this);
    return painter;
  }


  /**
   * Gets the front panel image of the device 
   */
  public Image getImage() {
    return context.getHandler().loadImage("c2900.gif");
  }
}
