/*
 * Turns a whitespace-aligned port table into PortEntry objects, one per row. It parses the text
 * with TableParser.parseSpacedTable and copies cells into public fields by column index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Parses raw port data, and stores it in a list.
 */
public class PortEntry {

  protected static AbstractLogger logger = AbstractLogger.getLogger(2);

  public String portId;
  public String name;
  public String status;
	public String vlan;
  public String duplex;
  public String speed;
  public String type;

  private PortEntry() { }
  
  
  /**
   * A table parse failure yields an empty list rather than an exception.
   */
  public static List parsePorts(String rawData) {
  	List rv = new ArrayList();
  	String table[][] = null;
  	try {
  		table = TableParser.parseSpacedTable(rawData,true);
  	} catch (ApiException e) {
  		return rv;
  	}
  	for (int x=0; x<table.length; x++) {
  		PortEntry port = new PortEntry();	
  		port.portId = table[x][0];
  		// Example: "VLAN0010" becomes "10". A non-numeric tail throws NumberFormatException out of
  		// the method.
  		if (port.portId.startsWith("VLAN")) { 
  			// Strip out the word VLAN (4 Characters) if need be
  			port.portId = 
  				Integer.toString(Integer.parseInt(table[x][0].substring(4)));
  		}
  		port.name = table[x][1];
      // If the third cell is not three dot-separated tokens, the row holds one extra column before
      // status, and every later field shifts right by one. Example: "1.2.3" counts three tokens,
      // so status comes from column 2. Either way, speed sits one column before type.
      if ((new StringTokenizer(table[x][2],".")).countTokens() != 3) {
        // The remaining fields start one column later
        port.status = table[x][3];
        port.vlan = table[x][4];
        port.duplex = table[x][5];
        port.type = table[x][7];
        port.speed = table[x][6];
      } else {
        port.status = table[x][2];
        port.vlan = table[x][3];
				port.duplex = table[x][4];
				port.type = table[x][6];
        port.speed = table[x][5];
      }
  		rv.add(port);
  	}
  	return rv;
  }
	
}
