/*
 * Builds a fixed switch whose only module, inserted at index 0, is a shelf of twelve ports
 * numbered 1 to 12, each set with clearState(2); the LED shelf painter is built on first request
 * and cached.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst2912XLSwitch extends CommonSwitch3
{
  public Catalyst2912XLSwitch(ClusterData clusterData, HelpSession context)
  {
    super(clusterData, context);

    typeName = "WS-C2912-XL";
    firmware = "Catalyst 2912-XL";

    SlotModule shelf = SlotModule.create("Fixed",0, this);

    for(int i=0; i<12; i++) {
      shelf.addPort(new ModulePort(this,0,i+1));
      shelf.getPort(i).clearState(2);
    }

    modules.add(0, shelf);
  }

  public ModulePanel2 getPainter() {
    if(painter==null) painter = new LedShelfView(this);
    return painter;
  }

  public Image getImage() {
    return context.getHandler().getImage("c2900.gif");
  }

}
