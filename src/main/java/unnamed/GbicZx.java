/*
 * A transceiver labelled "GBIC-ZX" whose info panel is built on first request and cached on its
 * port.
 */
package unnamed;

public class GbicZx extends Transceiver
{
	public GbicZx(NetworkPort port)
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
		return "GBIC-ZX";
	}
}
