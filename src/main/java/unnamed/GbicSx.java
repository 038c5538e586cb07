/*
 * A transceiver labelled "GBIC-SX" whose info panel is built on first request and cached on its
 * port.
 */
package unnamed;

public class GbicSx extends Transceiver
{
	public GbicSx(NetworkPort port)
	{
		this.port = port;
	}

	public ModulePanel2 getInfo()
	{
		if (port.panel == null)
			port.panel = new GbicPanel(port);
		return port.panel;
	}

	public String toString()
	{
		return "GBIC-SX";
	}
}
