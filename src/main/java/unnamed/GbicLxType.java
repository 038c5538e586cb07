/*
 * Transceiver for a GBIC-LX port whose detail view is a GbicLxPortView, built once and cached on
 * the port's panel field.
 */
package unnamed;

public class GbicLxType extends Transceiver {
  public GbicLxType(NetworkPort tempPort) {
    port = tempPort;
  }
  
  public ModulePanel2 getInfo() {
    if (port.panel == null) {
      port.panel = new GbicLxPortView(port);
    }
    
    return port.panel;
  }
  
  public String toString() {
    return "GBIC-LX";
  }
}
