/*
 * Turns a whitespace-aligned VLAN table into VlanEntry objects, one per row. It parses the text
 * with TableParser.parseSpacedTable and copies cells into public fields by column index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses raw vlans data, and stores it in a list.
 */
public class VlanEntry {

  protected static AbstractLogger logger = AbstractLogger.getLogger(2);

	public String vlanId;
	public String vlanName;
	public String status;
	public String type;
	public String mtu;
	public String said;
  public String ringNumber;
  public String bridgeNumber;
  
  private VlanEntry() { }

  /**
   * Unlike the port parser, a table parse failure is rethrown as a RuntimeException, with the
   * ApiException kept as its cause. A row with fewer than seven cells throws
   * ArrayIndexOutOfBoundsException.
   */
  public static List parseVlans(String rawData) {
    List rv = new ArrayList();
    String table[][] = null;
    try {
      table = TableParser.parseSpacedTable(rawData,true);
    } catch (ApiException e) {
      throw new RuntimeException("Unable to parse VLAN table: " + e.getMessage(), e);
    }
    for (int x=0; x<table.length; x++) {
      VlanEntry vlan = new VlanEntry();	
      vlan.vlanId = table[x][0];
			// Example: "VLAN0005" becomes "5". A non-numeric tail throws NumberFormatException.
			if (vlan.vlanId.startsWith("VLAN")) { 
				// Strip out the word VLAN (4 Characters) if need be
				vlan.vlanId = 
					Integer.toString(Integer.parseInt(table[x][0].substring(4)));
			}
      vlan.vlanName = table[x][1];
      vlan.status = table[x][2];
      vlan.type = table[x][3];
      vlan.mtu = table[x][4];
      vlan.said = table[x][5];
      vlan.ringNumber = table[x][6];
      
      /* All remaining columns make up the bridge number. */
      if (table[x].length>8) {
        // Example: cells "a" and "b" at columns 7 and 8 give "a b". A row of exactly eight cells
        // uses column 7 alone, and a row of seven gives an empty string.
        StringBuffer brgNum = new StringBuffer(table[x][7]);
        for (int y=8; y<table[x].length; y++) {
          brgNum.append(" ");
          brgNum.append(table[x][y]);
        }
        vlan.bridgeNumber = brgNum.toString();
      } else if (table[x].length==8) {
        vlan.bridgeNumber = table[x][7];
      } else {
        vlan.bridgeNumber = "";
      }
      rv.add(vlan);
    }
    return rv;
  }
  
}
