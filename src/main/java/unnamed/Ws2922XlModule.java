package unnamed;

/**
 * The WS-X2922-XL expansion module: a two-port 100BaseFX module.
 */
public class Ws2922XlModule extends SlotModule {
  
  public Ws2922XlModule(String name, int slot, Device owner) {
    super(name, slot, owner);
    for (int i = 1; i <= 2; i++) {
      addPort(new FastEthernetPort2(owner, slot, i));
    }
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new SpacedShelfPanel(this);
    }
    return helper;
  }
}
