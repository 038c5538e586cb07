/*
 * Builds a fixed twelve-port switch: one slot-0 shelf placed at module index 0, a row-style
 * painter created on first use and cached, and an image looked up by file name.
 */
package unnamed;

import java.awt.Image;

public final class Catalyst2950_12Switch extends CommandSwitch {
    public Catalyst2950_12Switch(ClusterData clusterData, HelpSession context) {
        super(clusterData, context);

        typeName = "WS-C2950-12";
        firmware = "Catalyst 2950-12";

        SlotModule shelf = SlotModule.create("Fixed",0,this);

        for(int i=1; i<=12; i++) {
            shelf.addPort(new ModulePort(this,0,i));
            // Port numbers start at 1, so the zero-based index of the port just added is i-1.
            shelf.getPort(i-1).clearState(2);
        }
        modules.add(0, shelf);

    }
    public ModulePanel2 getPainter() {
        if(painter==null) painter = new PortRowPanel5(this);
        return painter;
    }

    public Image getImage() {
        return context.getHandler().getImage("c2950.gif");
    }

}
