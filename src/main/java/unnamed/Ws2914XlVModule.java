package unnamed;

/**
 * The WS-X2914-XL-V expansion module: a four-port 10/100BaseTX module with VLAN trunking.
 */
public class Ws2914XlVModule extends SlotModule {
  
  public Ws2914XlVModule(String name, int slot, Device owner) {
    super(name, slot, owner);
    for (int i = 1; i <= 4; i++) {
      addPort(new ModulePort(owner, slot, i));
    }
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new PortRowPanel(this);
    }
    return helper;
  }
}
