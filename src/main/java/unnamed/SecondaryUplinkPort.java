package unnamed;

/**
 * The copper (100BaseTX) uplink, port B, of a Catalyst 1912C/1924C.
 */

public class SecondaryUplinkPort extends NetworkPort
{
    public SecondaryUplinkPort(Device owner, int slot, int port)
    {
        super(owner, slot, port);
        name = "FastEthernet" + slot + "/" + port;
    }

    public ModulePanel2 getPanel()
    {
        if (panel == null)
            panel = new PortLedIcon(this);
        return panel;
    }
}
