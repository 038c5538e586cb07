package unnamed;

/**
 * The WS-X2831 expansion module: an FDDI fiber module (one FDDI port).
 */
public class Ws2831Module extends SlotModule {
  
  public Ws2831Module(String name, int slot, Device owner) {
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
