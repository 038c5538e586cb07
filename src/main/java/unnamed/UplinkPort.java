package unnamed;

/**
 * A fiber uplink or module port (port A of the Catalyst 1912C/1924C, the
 * ports of fiber expansion modules), drawn with the fiber connector.
 */

public class UplinkPort extends NetworkPort
{
    public UplinkPort(Device owner, int slot, int port)
    {
        super(owner, slot, port);
        name = "FastEthernet" + slot + "/" + port;
    }

    public ModulePanel2 getPanel()
    {
        if (panel == null)
            panel = new FbrIndicator(this);
        return panel;
    }
}
