package unnamed;

/**
 * The WS-X2914-XL expansion module: a four-port 10/100BaseTX module.
 */
public class Ws2914XlModule extends SlotModule {
  
  public Ws2914XlModule(String name, int slot, Device owner) {
    super(name, slot, owner);
    for (int i = 1; i <= 4; i++) {
      addPort(new ModulePort(owner, slot, i));
    }
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new PortPanel(this);
    }
    return helper;
  }
}
