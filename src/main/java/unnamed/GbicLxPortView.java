package unnamed;

/**
 * Front panel view of a port holding a GBIC-LX: drawn like the other fiber GBICs (GbicPanel).
 */
public class GbicLxPortView extends GbicPanel {

	public GbicLxPortView(NetworkPort port) {
		super(port);
	}
}
