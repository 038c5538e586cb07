package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class representing the results of a show vtp status
 * command on a Catalyst Switch
 * Example:
*VTP Version                     : 2
*Configuration Revision          : 1
*Maximum VLANs supported locally : 1005
*Number of existing VLANs        : 5
*VTP Operating Mode              : Server
*VTP Domain Name                 : Lab
*VTP Pruning Mode                : Enabled
*VTP V2 Mode                     : Disabled
*VTP Traps Generation            : Disabled
*MD5 digest                      : 0xF5 0x36 0x83 0x0B 0x01 0x7C 0x1B 0x71
*Configuration last modified by 10.1.1.252 at 3-1-10 12:14:42
 */
public class VtpStatus {
    /**
     * -1 means the matching line was absent; mode also stays -1 for an unrecognised operating
     * mode.
     */
    public int version = -1;
    public int revision = -1;
    public int maxVlans = -1;
    public int existingVlans = -1;
    public int mode = -1;
    public String domainName;
    public boolean pruningEnabled;
    public boolean v2Mode;
    public boolean trapsEnabled;
    public String lastModifiedBy;
    
    private VtpStatus() {
        super();
    }
    
    /**
     * @param buf result from a show vtp status
     * command
     */
    public static VtpStatus parse(String buf) throws ApiException {
		VtpStatus result = new VtpStatus();
		LineNumberReader lnr = null;
		String line = null;
		StringTokenizer st = null;
		String key = null;

		try {
			lnr = new LineNumberReader(new StringReader(buf));
			while((line = lnr.readLine()) != null) {
			   if (line.startsWith("Configuration last modified by ")) {
				   result.lastModifiedBy = line.substring("Configuration last modified by ".length());
				   continue;
			   } 
				st = new StringTokenizer(line,":");
				// Blank lines give no tokens and are skipped.
				if (!st.hasMoreTokens()) {
				    continue;
				}
				// Keys are matched exactly and case-sensitively; others, such as the MD5 digest
				// line, are ignored.
				key = st.nextToken().trim();
				if (key.equals("VTP Version")) {
					// A missing or non-numeric value after the colon fails the whole parse with
					// ApiException.
					result.version = Integer.parseInt(st.nextToken().trim());
					continue;
				} else if (key.equals("Configuration Revision")) {
				    result.revision = Integer.parseInt(st.nextToken().trim());
				    continue;
				} else if (key.equals("Maximum VLANs supported locally")) {
				    result.maxVlans = Integer.parseInt(st.nextToken().trim());
				    continue;
				} else if (key.equals("Number of existing VLANs")) {
				    result.existingVlans = Integer.parseInt(st.nextToken().trim());
				    continue;
				} else if (key.equals("VTP Operating Mode")) {
				    // 1 = server, 2 = client, 3 = transparent
				    String s = st.nextToken().trim();
				    if (s.equals("Server")) {
				        result.mode = 1;
				    } else if (s.equals("Client")) {
				        result.mode = 2;
				    } else if (s.equals("Transparent")) {
				        result.mode = 3;
				    }
				    continue;
				} else if (key.equals("VTP Domain Name")) {
				    // Only the text up to any further colon is kept.
				    result.domainName = st.nextToken().trim();
				    continue;
				} else if (key.equals("VTP Pruning Mode")) {
				    String s = st.nextToken().trim();
				    // Any value other than exactly Enabled reads as false.
				    result.pruningEnabled = s.equals("Enabled");
				    continue;
				} else if (key.equals("VTP V2 Mode")) {
				    String s = st.nextToken().trim();
				    result.v2Mode = s.equals("Enabled");
				    continue;				    
				} else if (key.equals("VTP Traps Generation")) {
				    String s = st.nextToken().trim();
				    result.trapsEnabled = s.equals("Enabled");				    
				    continue;
				}
			}
		} catch (IOException ex) {
			// Only the message survives; fillInStackTrace returns Throwable, hence the cast.
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
		} catch (NoSuchElementException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		} catch (NumberFormatException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		}	    
		return result;	    
    }
}
