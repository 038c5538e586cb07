package unnamed;

/**
 * Front panel of the Catalyst 2950SX-24: 24 10/100 ports in three groups of eight and the two
 * 1000BASE-SX uplink ports on the right.
 */
public class Catalyst2950SxPanel extends CopperPortPanel
{
	public Catalyst2950SxPanel( Device shelf)
	{
		super( shelf);
		uplinkMedia = "1000Base-SX";
		uplinkMediaX = 640;
	}
}
