package unnamed;

/**
 * The WS-X2961-XL expansion module: an ATM 155 multimode fiber module.
 */
public class Ws2961XlModule extends SlotModule {
  
  public Ws2961XlModule(String name, int slot, Device owner) {
    super(name, slot, owner);
    addPort(new AtmPort(owner, slot, 1));
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new AtmMmFiberModule(this);
    }
    return helper;
  }
}
