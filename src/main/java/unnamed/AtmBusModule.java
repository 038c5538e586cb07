/*
 * Slot module holding a single ATM port named after its slot, shown through a shelf panel built on
 * first use.
 */
package unnamed;

public class AtmBusModule extends SlotModule
{
  public AtmBusModule(String model, int slot, Device cswitch)
  {
    super(model, slot, cswitch);
    
    AtmPort atmport = new AtmPort(cswitch, slot, -1);
    addPort(atmport);
  }
  
  public ModulePanel2 getHelper()
  {
    if (helper == null) 
      helper = new AtmShelfPanel(this); 
    return helper;
  }
}
