/*
 * Slot module with two uplink ports numbered 1 and 2 in its slot, shown through a button bar built
 * on first use.
 */
package unnamed;

public class DualPortModule extends SlotModule
{
  public DualPortModule(String model, int slot, Device parentSwitch)
  {
    super(model, slot, parentSwitch);
    for (int i = 1; i < 3; i++)
    {
      NetworkPort ethPort = new UplinkPort(parentSwitch, slot, i);
      addPort(ethPort);
    }
  }
  
  public ModulePanel2 getHelper()
  {
    if (helper == null) {
      helper = new ButtonBar(this);
    }
    return helper;
  }
}
