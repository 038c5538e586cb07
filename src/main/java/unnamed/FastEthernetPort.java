package unnamed;

/**
 * A 10BaseT port of a Catalyst 1900 / 2820 (Ethernet0/1 ... Ethernet0/24).
 */

public class FastEthernetPort extends NetworkPort
{
    public FastEthernetPort(Device owner, int slot, int port)
    {
        super(owner, slot, port);
        name = "Ethernet" + slot + "/" + port;
    }

    public ModulePanel2 getPanel()
    {
        if (panel == null)
            panel = new PortLedIcon(this);
        return panel;
    }
}
