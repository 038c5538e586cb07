package unnamed;

/**
 * Transceiver that draws through its port's own panel field, labelled "GBIC-T".
 */
public class GbicTransceiverPort extends Transceiver {

	public GbicTransceiverPort(NetworkPort port) {
		this.port = port;
	}

	public ModulePanel2 getInfo() {
		// The panel is cached on the port, so whichever object creates it first decides the panel
		// the port keeps.
		if (port.panel == null)
			port.panel = new PortImageLed(port);
		return port.panel;
	}

	public String toString() {
		return "GBIC-T";
	}
}
