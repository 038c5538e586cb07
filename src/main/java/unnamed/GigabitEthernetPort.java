/*
 * Network port named "GigabitEthernet" plus module and port, so module 0 port 2 gives
 * "GigabitEthernet0/2"; it has an LED icon panel built on first use.
 */
package unnamed;

public class GigabitEthernetPort
    extends NetworkPort
{
  public GigabitEthernetPort(Device parentSwitch, int moduleNum, int portNum)
  {
    super(parentSwitch, moduleNum, portNum);
    name = ("GigabitEthernet" + moduleNum + '/' + portNum);
  }
  
  public ModulePanel2 getPanel()
  {
    if (panel == null) {
      panel = new PortLedIcon(this);
    }
    return panel;
  }
}
