/*
 * Transceiver that, on first request, stores an FbrIndicator in its port's own panel field and
 * reuses it; its label is "GBIC-SX".
 */
package unnamed;

public class GbicSxTransceiver
    extends Transceiver
{
  public GbicSxTransceiver(NetworkPort gigPort)
  {
    port = gigPort;
  }
  
  public ModulePanel2 getInfo()
  {
    if (port.panel == null) {
      port.panel = new FbrIndicator(port);
    }
    return port.panel;
  }
  
  public String toString()
  {
    return "GBIC-SX";
  }
}
