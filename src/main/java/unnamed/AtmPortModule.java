/*
 * Slot module with one ATM port numbered 1, since the loop runs only for i = 1, plus a module
 * panel built on first use.
 */
package unnamed;

public class AtmPortModule extends SlotModule
{
  public AtmPortModule(String modName, int slot, Device parentSwitch)
  {
    super(modName, slot, parentSwitch);
    for (int i = 1; i < 2; i++)
    {
      NetworkPort atmPort = new AtmPort(parentSwitch, slot, i);
      addPort(atmPort);
    }
  }
  
  public ModulePanel2 getHelper()
  {
    if (helper == null) {
      helper = new ModulePanel(this);
    }
    return helper;
  }
}
