/*
 * Module with a single gigabit port numbered 1. When create calls init and the owner is up, init
 * asks the owner's CLI for this slot's port type strings and sets the port's transceiver from
 * them.
 */
package unnamed;

public class Ws2931XlModule extends SlotModule {
  
  public Ws2931XlModule(String name, int slot, Device owner) {
    super(name, slot, owner);
    for (int i = 1; i < 2; i++) {
      addPort(new GigabitEthernetPort2(owner, slot, i));
    }
  }
  
  void init() {
    if (!owner.isUp()) {
      return;
    }
    refreshStatus();
  }
  
  public void refreshStatus() {
    // A null address is replaced by an empty string before the CLI query.
    if (owner.ipAddress == null)
      owner.ipAddress = ""; 
    String[] list = owner.getCli().parseResponses(owner.ipAddress, slot);
    // list[0] is never read: port number 1 sits at index 0 and reads list[1], so at least two
    // entries are needed.
    if (list.length < 2) {
      log.error("WSX2931XL_Switch: expected 2 port types, received " + list.length + " types.");
      return;
    } 
    for (int i = 1; i < 2; i++) {
      GigabitEthernetPort2 tempPort = (GigabitEthernetPort2)getPort(i - 1);
      tempPort.setTransceiver(Transceiver.create(list[i], tempPort));
    } 
  }
  
  public ModulePanel2 getHelper() {
    if (helper == null) {
      helper = new BorderedPortStrip(this);
    }
    return helper;
  }
}
