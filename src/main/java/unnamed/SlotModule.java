/*
 * Base for a module in a device slot, holding a name, slot number, owning device and an ordered
 * list of ports, while subclasses supply a panel through getHelper. The static create factory maps
 * a module type string to a subclass. An unrecognized type is logged and falls back to a NullSlot
 * named Unknown. create calls init on the result before returning it, so subclass constructors add
 * ports first and init can then query the owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SlotModule {
  String name;
  int slot;
  Device owner;
  protected ModulePanel2 helper = null;
  /**
   * List order is the index used by getPort, and device classes rely on add order, for example
   * uplinks placed after fixed ports.
   */
  protected List ports = new ArrayList();
  protected static AbstractLogger log = AbstractLogger.getLogger(2);
  
  public SlotModule(String name, int slot, Device owner) {
    this.name = name;
    this.slot = slot;
    this.owner = owner;
  }
  
  /**
   * Hook run by create after construction; it does nothing unless a subclass overrides it.
   */
  void init() {}
  
  public String getName() {
    return name;
  }
  
  public int getSlot() {
    return slot;
  }
  
  void addPort(NetworkPort port) {
    ports.add(port);
  }
  
  /**
   * index must be between 0 and getPortCount() - 1, or List.get throws IndexOutOfBoundsException.
   */
  public NetworkPort getPort(int index) {
    return (NetworkPort)ports.get(index);
  }
  
  /**
   * The returned view is read-only, so ports can only be added through addPort.
   */
  public List getPorts() {
    return Collections.unmodifiableList(ports);
  }
  
  public int getPortCount() {
    return ports.size();
  }
  
  /**
   * Two ports give "Module Type - Fixed { a, b }" with the ports' own toString text, and an empty
   * list gives "Module Type - Fixed {  }".
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("Module Type - ");
    sb.append(getName());
    sb.append(" { ");
    for (Iterator iter = ports.iterator(); iter.hasNext(); ) {
      NetworkPort port = (NetworkPort)iter.next();
      sb.append(port.toString());
      if (iter.hasNext())
        sb.append(", "); 
    } 
    sb.append(" }");
    return sb.toString();
  }
  
  public abstract ModulePanel2 getHelper();
  
  public static SlotModule create(String type, int slot, Device owner) {
    SlotModule machine = null;
    // Fixed and Empty both produce a NullSlot that keeps the given type as its name. Some pairs of
    // strings share a subclass, such as 100BTX with WS-X2914-XL and 100BFX with WS-X2922-XL.
    if (type.equals("Fixed") || type.equals("Empty")) {
      machine = new NullSlot(type, slot, owner);
    } else if (type.equals("WS-X2931-XL")) {
      machine = new Ws2931XlModule(type, slot, owner);
    } else if (type.equals("WS-X2932-XL")) {
      machine = new ChannelPort(type, slot, owner);
    } else if (type.equals("WS-X2914-XL-V")) {
      machine = new Ws2914XlVModule(type, slot, owner);
    } else if (type.equals("WS-X2922-XL-V")) {
      machine = new DualPortModule(type, slot, owner);
    } else if (type.equals("WS-X2924-XL-V")) {
      machine = new Ws2924XlVModule(type, slot, owner);
    } else if (type.equals("WS-X2914-XL") || type.equals("100BTX")) {
      machine = new Ws2914XlModule(type, slot, owner);
    } else if (type.equals("WS-X2922-XL") || type.equals("100BFX")) {
      machine = new Ws2922XlModule(type, slot, owner);
    } else if (type.equals("WS-X2951-XL")) {
      machine = new ExpansionSlotOneAlt(type, slot, owner);
    } else if (type.equals("WS-X2961-XL")) {
      machine = new Ws2961XlModule(type, slot, owner);
    } else if (type.equals("WS-X2971-XL")) {
      machine = new ExpansionSlotOne(type, slot, owner);
    } else if (type.equals("WS-X2972-XL")) {
      machine = new AtmPortModule(type, slot, owner);
    } else if (type.equals("WS-X2811")) {
      machine = new SingleItemSlotAlt(type, slot, owner);
    } else if (type.equals("WS-X2818")) {
      machine = new ExpansionSlotEight(type, slot, owner);
    } else if (type.equals("WS-X2821")) {
      machine = new Ws2821Module(type, slot, owner);
    } else if (type.equals("WS-X2824")) {
      machine = new QuadPortGroup(type, slot, owner);
    } else if (type.equals("WS-X2831")) {
      machine = new Ws2831Module(type, slot, owner);
    } else if (type.equals("WS-X2841")) {
      machine = new Ws2841Module(type, slot, owner);
    } else if (type.equals("WS-X2842")) {
      machine = new ExpansionSlotMinus(type, slot, owner);
    } else if (type.equals("WS-X2851")) {
      machine = new SingleItemSlot(type, slot, owner);
    } else if (type.equals("WS-X2861")) {
      machine = new UplinkPortGroup(type, slot, owner);
    } else if (type.equals("WS-X2871")) {
      machine = new AtmBusModule(type, slot, owner);
    } else if (type.equals("WS-X2872")) {
      machine = new Ws2872Module(type, slot, owner);
    } else {
      // The fallback slot is named Unknown rather than the unrecognized type, so toString and
      // getName no longer show the original string.
      log.log("CommonSlot: Module type [" + type + "] is not recognized.");
      machine = new NullSlot("Unknown", slot, owner);
    } 
    // init runs only after the constructor has added the ports, since subclasses that query the
    // owner need them in place.
    machine.init();
    return machine;
  }
  
  public Device getOwner() {
    return owner;
  }
}
