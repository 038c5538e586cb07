/*
 * A gigabit port that, once given a transceiver source, shows that source's info panel instead of
 * its own lazily built LED view.
 */
package unnamed;

public class GigabitPort2 extends NetworkPort
{
  protected Transceiver source;

  public GigabitPort2(Device owner,int slot,int port)
  {
    super(owner,slot,port);
    source = null;
    super.name = "GigabitEthernet" + slot + "/" + port;
  }

  public void setSource(Transceiver source) {
    this.source = source;
  }

  public ModulePanel2 getPanel() {
    if(source!=null) return source.getInfo();
    if(panel==null) panel = new LedPortView(this);
    return panel;
  }
}
