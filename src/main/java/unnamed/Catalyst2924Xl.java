package unnamed;

import java.awt.Image;

/**
 *  Catalyst2924Xl represents the <b>WS-C2924-XL</b> switch: 24 10/100 ports
 */
public final class Catalyst2924Xl extends CommonSwitch3
{
  public Catalyst2924Xl(ClusterData clusterData, HelpSession context)
  {
    super(clusterData, context);

    typeName = "WS-C2924-XL";
    firmware = "Catalyst 2924-XL";

    SlotModule shelf = SlotModule.create("Fixed",0, this);

    for(int i=0; i<24; i++) {
      shelf.addPort(new ModulePort(this,0,i+1));
      shelf.getPort(i).clearState(2);
    }

    modules.add(0, shelf);
  }

  public ModulePanel2 getPainter() {
    if(painter==null) painter = new PortGridPanel(this);
    return painter;
  }

  public Image getImage() {
    return context.getHandler().getImage("c2900.gif");
  }

}
