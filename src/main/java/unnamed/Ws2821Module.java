package unnamed;

/**
 * The WS-X2821 expansion module: an FDDI SAS module (one FDDI port).
 */
public class Ws2821Module extends SlotModule {
  
  public Ws2821Module(String name, int slot, Device owner) {
    super(name, slot, owner);
    addPort(new FddiPort(owner, slot, 1));
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new FddiSasPanel(this);
    }
    return helper;
  }
}
