package unnamed;

/**
 * The WS-X2924-XL-V expansion module: a four-port 10/100BaseTX module with VLAN trunking.
 */
public class Ws2924XlVModule extends SlotModule {
  
  public Ws2924XlVModule(String name, int slot, Device owner) {
    super(name, slot, owner);
    for (int i = 1; i <= 4; i++) {
      addPort(new ModulePort(owner, slot, i));
    }
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new PortLayoutPanel2(this);
    }
    return helper;
  }
}
