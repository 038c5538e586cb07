package unnamed;

/**
 * The single port (number -1, named after the slot) of a one-port 2820
 * expansion module shown by SlotMinusPanel.
 */

public class SpacerPort extends NetworkPort
{
    public SpacerPort(Device owner, int slot, int port)
    {
        super(owner, slot, port);
        name = "FastEthernet" + slot;
    }

    public ModulePanel2 getPanel()
    {
        if (panel == null)
            panel = new PortLedIcon(this);
        return panel;
    }
}
