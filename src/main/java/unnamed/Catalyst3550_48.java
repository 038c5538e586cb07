package unnamed;

/**
 * Catalyst3550_48 represents the <b>WS-C3550-48</b> switch: 48 10/100 ports and two GBIC ports
 */
public final class Catalyst3550_48 extends Catalyst3550GbicSwitch {
  public Catalyst3550_48(ClusterData cluster, HelpSession context) {
    super(cluster, context, 48, 50);
    typeName = "WS-C3550-48";
    firmware = "Catalyst 3550-48";
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    for (int i = 1; i <= 48; i++) {
      tempModule.addPort(new ModulePort(this, 0, i));
      tempModule.getPort(i - 1).clearState(2);
    }
    for (int i = 0; i < 2; i++) {
      NetworkPort tempPort = new GigabitEthernetPort2(this, 0, i + 1);
      tempPort.setOffset(48 + i);
      tempModule.addPort(tempPort);
    } 
    modules.add(0, tempModule);
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new LargePortPanel(this); 
    return painter;
  }
}
