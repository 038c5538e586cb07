package unnamed;

/**
 * A 10/100 (FastEthernet) port of a Catalyst 2900 XL / 3500 XL / 2950 /
 * 3550: odd-numbered ports are drawn in the top row (label above), even
 * ones in the bottom row (label below).
 */

public class ModulePort extends NetworkPort
{
    public ModulePort(Device owner, int slot, int port)
    {
        super(owner, slot, port);
        name = "FastEthernet" + slot + "/" + port;
    }

    public ModulePanel2 getPanel()
    {
        if (panel == null)
        {
            if (number % 2 == 1)
                panel = new UpArrow(this);
            else
                panel = new CooledPortPanel(this);
        }
        return panel;
    }
}
