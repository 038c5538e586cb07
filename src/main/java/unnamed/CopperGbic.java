package unnamed;

/**
 * A GigaStack (copper, GBIC-CX_GIGASTACK) GBIC: it has the two link LEDs
 * the LED poll reads with the razor command, drawn by LedPortPanel.
 */

public class CopperGbic extends Transceiver
{
    public CopperGbic(NetworkPort tempPort)
    {
        port = tempPort;
    }

    public ModulePanel2 getInfo()
    {
        if (port.panel == null)
            port.panel = new LedPortPanel(port);
        return port.panel;
    }

    public String toString()
    {
        return "GBIC-GigaStack";
    }
}
