/*
 * Parses the text output of a switch's dynamic MAC address table listing into a map from MAC
 * address to MacTableEntry. parseTable skips three header lines, then separator, blank and total
 * or limit lines. It splits each remaining row into five tokens. Reader and tokenizer failures are
 * rethrown as ApiException.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class representing an entry in the CAM table
 */
public class MacTableEntry {

    public String port;
    public String vlan;
    public String macAddress;
    public String type;
    public String ports;

    /**
     * Instances are created only by parseTable.
     */
    private MacTableEntry() {
        super();
    }
    
    /**
     * @param buf result from a
     * show mac address-table dynamic
     * command
     */
    public static Map parseTable(String buf) throws ApiException {
		Map result = new HashMap();
		LineNumberReader lnr = null;
		String line = null;
		MacTableEntry entry = null;

		try {
			lnr = new LineNumberReader(new StringReader(buf));
			// Leading blank lines are dropped; the first non-blank line is consumed here as the
			// first header line.
			while((line = lnr.readLine()) != null) {
			    if (line.trim().length() == 0) {
			        continue;
			    } else {
			        break;
			    }
			}
			
			// Skip over the second line.
			line = lnr.readLine();
			
			// Consumes a third header line; if the text ends before it, the result is null rather
			// than an empty map.
			if ((line = lnr.readLine()) == null) {
			    return(null);
			}
			
			while((line = lnr.readLine()) != null) {
			    if (line.startsWith("---") || line.trim().length() == 0) {
			        continue;
			    }
			    
			    if (line.startsWith("Total Addresses in System")) {
			        continue;
			    }
			    
			    if (line.startsWith("Max Addresses limit in System")) {
			        continue;
			    }
			    
			    entry = new MacTableEntry();
			    StringTokenizer st = new StringTokenizer(line);
			    // The prefix is expanded, e.g. "Gi0/1" becomes "GigabitEthernet0/1"; any other
			    // prefix leaves port null.
			    String interfaceNumber = st.nextToken();
			    if (interfaceNumber.startsWith("Gi")) {
			        entry.port = "GigabitEthernet"+interfaceNumber.substring(2);
			    } else if (interfaceNumber.startsWith("Fa")) {
			        entry.port = "FastEthernet"+interfaceNumber.substring(2);
			    } else if (interfaceNumber.startsWith("Lo")) {
			        entry.port = "LongReachEthernet"+interfaceNumber.substring(2);
			    }
			    entry.vlan = st.nextToken();
			    entry.macAddress = st.nextToken();
			    entry.type = st.nextToken();
			    // A row with fewer than five tokens throws NoSuchElementException and aborts the
			    // whole parse.
			    entry.ports = st.nextToken();
			    
			    // A repeated MAC address replaces the earlier entry.
			    result.put(entry.macAddress, entry);
			}
		} catch (IOException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
		} catch (NoSuchElementException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		} catch (NumberFormatException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		}
		return result;	    
    }
}
