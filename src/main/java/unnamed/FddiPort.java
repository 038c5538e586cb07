/*
 * A network port named from its slot number alone, drawn with a port LED icon created once and
 * cached.
 */
package unnamed;

public class FddiPort extends NetworkPort
{
  public FddiPort(Device owner,int slot,int port)
  {
    super(owner,slot,port);
    this.name = "FDDI" + slot;
  }

  public ModulePanel2 getPanel() {
    if(panel==null) panel = new PortLedIcon(this);
    return panel;
  }
}
