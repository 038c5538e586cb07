/*
 * Network port named "ATM" plus the module number, with "/port" added unless the port number is
 * -1. For example, module 2 gives "ATM2" or "ATM2/1".
 */
package unnamed;

public class AtmPort
    extends NetworkPort
{
  public AtmPort(Device parentSwitch, int moduleNum, int portNum)
  {
    super(parentSwitch, moduleNum, portNum);
    if (portNum == -1) {
      name = ("ATM" + moduleNum);
    } else {
      name = ("ATM" + moduleNum + '/' + portNum);
    }
  }
  
  public ModulePanel2 getPanel()
  {
    if (panel == null) {
      panel = new FxPortIcon(this);
    }
    return panel;
  }
}
