package unnamed;

/**
 * The port of an ATM UTP expansion module; a module's single port has the
 * number -1 and is named after the slot only.
 */

public class BlankPort extends NetworkPort
{
    public BlankPort(Device owner, int slot, int port)
    {
        super(owner, slot, port);
        if (port == -1)
            name = "ATM" + slot;
        else
            name = "ATM" + slot + "/" + port;
    }

    public ModulePanel2 getPanel()
    {
        if (panel == null)
            panel = new PortLedIcon(this);
        return panel;
    }
}
