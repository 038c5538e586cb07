package unnamed;

/**
 * Catalyst3550_12G represents the <b>WS-C3550-12G</b> switch: 10 GBIC ports and two 10/100/1000 ports
 */
public final class Catalyst3550_12G extends Catalyst3550GbicSwitch {
  public Catalyst3550_12G(ClusterData cluster, HelpSession context) {
    super(cluster, context, 0, 10);
    typeName = "WS-C3550-12G";
    firmware = "Catalyst 3550-12G";
    SlotModule tempModule = SlotModule.create("Fixed", 0, this);
    for (int i = 1; i <= 10; i++)
      tempModule.addPort(new GigabitEthernetPort2(this, 0, i)); 
    for (int i = 11; i <= 12; i++)
      tempModule.addPort(new GigabitPort(this, 0, i)); 
    modules.add(0, tempModule);
  }
  
  public ModulePanel2 getPainter() {
    if (painter == null)
      painter = new ModularPortPanel(this); 
    return painter;
  }
}
