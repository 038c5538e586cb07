package unnamed;

import java.awt.Image;

/**
 *  Catalyst2924cXl represents the <b>WS-C2924C-XL</b> switch: 22 10/100
 *  ports and two 100BaseFX ports
 */
public final class Catalyst2924cXl extends CommonSwitch3
{
  public Catalyst2924cXl(ClusterData clusterData, HelpSession context)
  {
    super(clusterData, context);

    typeName = "WS-C2924C-XL";
    firmware = "Catalyst 2924C-XL";

    SlotModule shelf = SlotModule.create("Fixed",0, this);

    for(int i=0; i<22; i++) {
      shelf.addPort(new ModulePort(this,0,i+1));
      shelf.getPort(i).clearState(2);
    }
    for(int i=22; i<24; i++) {
      shelf.addPort(new FastEthernetPort2(this,0,i+1));
    }

    modules.add(0, shelf);
  }

  public ModulePanel2 getPainter() {
    if(painter==null) painter = new SpacedRowPanel(this);
    return painter;
  }

  public Image getImage() {
    return context.getHandler().getImage("c2900.gif");
  }

}
