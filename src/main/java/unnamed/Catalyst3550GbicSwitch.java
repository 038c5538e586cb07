package unnamed;

/**
 * Base of the fixed Catalyst 3550 models that lay out their own ports (12T, 12G, 48): the status,
 * SNMP and image of the 24-FX, and the transceiver types of the GBIC ports firstGbic to endGbic - 1
 */
public abstract class Catalyst3550GbicSwitch extends Catalyst3550FxSwitch {
  private final int firstGbic;
  private final int endGbic;

  Catalyst3550GbicSwitch(ClusterData cluster, HelpSession context, int firstGbic, int endGbic) {
    super(cluster, context);
    modules.remove(0); // the 24-FX's fixed slot: the model adds its own
    this.firstGbic = firstGbic;
    this.endGbic = endGbic;
  }

  // reads the transceiver types of the GBIC ports
  public void applyPortTypes() {
    String[] list = getCli().parseResponses(ipAddress, 0);
    SlotModule tempModule = (SlotModule)modules.get(0);
    if (list.length < tempModule.getPortCount()) {
      log.error(getClass().getSimpleName() + ": expected " + tempModule.getPortCount() + " port types, received " + list.length + " types.");
      return;
    } 
    for (int i = firstGbic; i < endGbic; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)tempModule.getPort(i);
      if (list[i] != null)
        tempPort.setTransceiver(Transceiver.create(list[i], tempPort)); 
    } 
  }
}
