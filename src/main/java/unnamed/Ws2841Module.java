package unnamed;

/**
 * The WS-X2841 expansion module: an FDDI fiber module (one FDDI port).
 */
public class Ws2841Module extends SlotModule {
  
  public Ws2841Module(String name, int slot, Device owner) {
    super(name, slot, owner);
    addPort(new FddiPort2(owner, slot, 1));
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new FddiShelfPanel(this);
    }
    return helper;
  }
}
