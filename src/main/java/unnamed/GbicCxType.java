/*
 * Transceiver for a GBIC-CX port whose detail view is an SfpPortView, built once and cached on the
 * port's panel field.
 */
package unnamed;

public class GbicCxType extends Transceiver {
  public GbicCxType(NetworkPort tempPort) {
    port = tempPort;
  }
  
  public ModulePanel2 getInfo() {
    if (port.panel == null) {
      port.panel = new SfpPortView(port);
    }
    
    return port.panel;
  }
  
  public String toString() {
    return "GBIC-CX";
  }
}
