/*
 * Module holding one ATM port created with port number -1, whose panel is an AtmModuleView built
 * once on first request.
 */
package unnamed;

public class Ws2872Module extends SlotModule {
  
  public Ws2872Module(String name, int slot, Device owner) {
    super(name, slot, owner);
    addPort(new AtmPort(owner, slot, -1));
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new AtmModuleView(this);
    }
    return helper;
  }
}
