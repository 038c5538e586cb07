/*
 * Parses the colon-separated key and value lines of a switchport listing into one SwitchportInfo
 * per interface Name line. Mode and encapsulation keywords become display strings such as "Trunk
 * Auto" or "802.1Q Trunk". Both parse methods start a record at each Name line and update that
 * latest record from the lines that follow, so field lines must come after their Name line. The
 * single-buffer parse skips Po and St interfaces and folds trunk negotiation into the modes; the
 * array parse folds encapsulation into the modes. The static helpers classify the mode strings
 * these methods produce.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class representing the results of a show intname
 * switchport command  on a Catalyst Switch
 * Example:
 *
 *Name: Gi1/1
Switchport: Enabled
Administrative Mode: trunk
Operational Mode: trunk
Administrative Trunking Encapsulation: dot1q
Operational Trunking Encapsulation: dot1q
Negotiation of Trunking: On
Access Mode VLAN: 1 (default)
Trunking Native Mode VLAN: 15 
Voice VLAN: none
Administrative private-vlan host-association: none
Administrative private-vlan mapping: none
Administrative private-vlan trunk native VLAN: none
Administrative private-vlan trunk encapsulation: dot1q
Administrative private-vlan trunk normal VLANs: none
Administrative private-vlan trunk private VLANs: none
Operational private-vlan: none
Trunking VLANs Enabled: ALL
Pruning VLANs Enabled: 2-1001

Capture Mode Disabled
Capture VLANs Allowed: ALL

Protected: false
Appliance trust: none

 *
 */
public class SwitchportInfo {
    /**
     * name stays null until a Name line sets it. The other fields start as empty strings, so
     * isDown and isTrunk can call equalsIgnoreCase on a record that has not been filled in.
     */
    public String name;
    public String adminMode = "";
    public String operMode = "";
    public String adminEncapsulation = "";
    public String operEncapsulation = "";
    public String accessVlan = "";
    public String trunkVlansEnabled = "";
    public String pruningVlansEnabled  = "";
    public String nativeVlan = "";

    /**
     * Used by both parse methods, which fill the fields one line at a time.
     */
    private SwitchportInfo() {
        super();
    }
    
    /**
     * The operational mode stays empty, so isDown and isTrunk both return false for a record built
     * here.
     */
    public SwitchportInfo(String name, String adminMode, String accessVlan) {
        super();
        this.name = name;
        this.adminMode = adminMode;
        this.accessVlan = accessVlan;
    }
    
    /**
     * @param buf result from a show intname
     * switchport command
     * @return a List of SwitchportInfo instances
     */
    public static List parse(String buf) throws ApiException {
		List result = new ArrayList();
		LineNumberReader lnr = null;
		String line = null;
		StringTokenizer st = null;
		String key = null;
		SwitchportInfo sp = null;
		
		try {
			lnr = new LineNumberReader(new StringReader(buf));
			while((line = lnr.readLine()) != null) {
			    // An empty line would make nextToken throw. A line of spaces instead gives a blank
			    // key that matches no branch.
			    if (line.equals("")) {
			        continue;
			    }
				// The line is split at every colon, and only the first value token is used. For
				// example, "Access Mode VLAN: 1 (default)" gives the key "Access Mode VLAN" and
				// the value " 1 (default)".
				st = new StringTokenizer(line,":");
				key = st.nextToken().trim();
				
				// Each Name line starts a new record. Po and St interfaces set sp to null, so
				// their field lines are ignored until the next Name line.
				if (key.equalsIgnoreCase("Name")) {
				    String iName = st.nextToken().trim();
				    if (iName.startsWith("Po")) {
				        sp = null;
				    } else if (iName.startsWith("St")) {
				        sp = null;
				    } else {
					    sp = new SwitchportInfo();
					    // The short name from the listing, such as Gi1/1, goes through
					    // InterfaceNames.expandName. The record is added to the result at once and
					    // filled in by the lines that follow.
					    sp.name = InterfaceNames.expandName(iName);
					    result.add(sp);
				    }
					continue;
				}
				
				// This drops field lines that come before any Name line, or after a skipped Po or
				// St interface.
				if (sp == null) {
				    continue;
				}
				
				// The prefixes are tested in order, and "multi" is folded into plain Trunk. Any
				// value not listed stops the whole parse with ApiException.
				if (key.equalsIgnoreCase("Operational Mode")) {
				    String s = st.nextToken().trim();
				    if (s.startsWith("down")) {
				        sp.operMode = "Down";
				    } else if (s.startsWith("static access")) {
				        sp.operMode = "Static Access";
				    } else if (s.startsWith("dynamic access")) {
				        sp.operMode = "Dynamic Access";
				    } else if (s.startsWith("dynamic desirable")) {
				        sp.operMode = "Trunk Desirable";
				    } else if (s.startsWith("dynamic auto")) {
				        sp.operMode = "Trunk Auto";
				    } else if (s.startsWith("trunk")) {
					    sp.operMode = "Trunk";
				    } else if (s.startsWith("multi")) {
				        sp.operMode = "Trunk";
				    } else {
				        throw new ApiException("Unknown itf mode: "+s);
				    }
					continue;
				}
				
				// Unlike Operational Mode, a value not listed here does not throw, and adminMode
				// keeps its previous value.
				if (key.equalsIgnoreCase("Administrative Mode")) {
				    String s = st.nextToken().trim();
				    if (s.startsWith("static access")) {
				        sp.adminMode = "Static Access";
				    } else if (s.startsWith("dynamic access")) {
				        sp.adminMode = "Dynamic Access";
				    } else if (s.startsWith("dynamic desirable")) {
				        sp.adminMode = "Trunk Desirable";
				    } else if (s.startsWith("dynamic auto")) {
				        sp.adminMode = "Trunk Auto";
				    } else if (s.startsWith("trunk")) {
					    sp.adminMode = "Trunk";
				    } else {
				        sp.operMode = "Unknown";
				    }
					continue;
				}
				
				// The display names set here, 802.1Q and ISL, are the exact strings the
				// Negotiation of Trunking branch tests for later.
				if (key.equalsIgnoreCase("Administrative Trunking Encapsulation")) {
				    String s = st.nextToken().trim();
				    if (s.startsWith("negotiate")) {
				        sp.adminEncapsulation = "Negotiate";
				    } else if (s.startsWith("dot1q")) {
				        sp.adminEncapsulation = "802.1Q";
				    } else if (s.startsWith("isl")) {
				        sp.adminEncapsulation = "ISL";
				    } else if (s.startsWith("atm")) {
				        sp.adminMode = "ATM Trunk";
				    } else {
				        throw new ApiException("Unknown trunk encapsulation: "+s);				        
				    }
					continue;
				}
				
				if (key.equalsIgnoreCase("Operational Trunking Encapsulation")) {
				    String s = st.nextToken().trim();
				    if (s.startsWith("dot1q")) {
				        sp.operEncapsulation = "802.1Q";
				    } else if (s.startsWith("isl")) {
				        sp.operEncapsulation = "ISL";
				    } else if (s.startsWith("native")) {
				        sp.operEncapsulation = "Native";
				    } else if (s.startsWith("atm")) {
				        // ATM encapsulation is accepted but not recorded
				    } else {
				        throw new ApiException("Unknown trunk encapsulation: "+s);				        
				    }
					continue;
				}
				
				// Turns a plain Trunk mode into an encapsulation-specific one, so this line must
				// come after the mode and encapsulation lines. For example, Trunk with 802.1Q and
				// "Off" gives "802.1Q Trunk - Nonnegotiate", and "On" gives "802.1Q Trunk". A
				// Negotiate encapsulation leaves Trunk unchanged.
				if (key.equalsIgnoreCase("Negotiation of Trunking")) {
				    String s = st.nextToken().trim();
				    // The == tests work only because these fields were set from the same literal
				    // strings earlier in this method. Comparing with an equal string built
				    // elsewhere would fail.
				    if (sp.adminMode == "Trunk") {
				        if (sp.adminEncapsulation == "802.1Q") {
			                sp.adminMode =
			                    (s.equalsIgnoreCase("off") ? "802.1Q Trunk - Nonnegotiate" :		                           
			                        "802.1Q Trunk");
				        } else if (sp.adminEncapsulation == "ISL") {
				            sp.adminMode =
			                    (s.equalsIgnoreCase("off") ? "ISL Trunk - Nonnegotiate" :		                           
			                        "ISL Trunk");		                        
				        }
				    }
				    // The same rewrite for the operational side: for example, Trunk with ISL and
				    // "Off" gives "ISL Trunk - Nonnegotiate".
				    if (sp.operMode == "Trunk") {
				        if (sp.operEncapsulation == "802.1Q") {
			                sp.operMode =
			                    (s.equalsIgnoreCase("off") ? "802.1Q Trunk - Nonnegotiate" :		                           
			                        "802.1Q Trunk");
				        } else if (sp.operEncapsulation == "ISL") {
				            sp.operMode =
			                    (s.equalsIgnoreCase("off") ? "ISL Trunk - Nonnegotiate" :		                           
			                        "ISL Trunk");		                        
				        }
				    }
					continue;
				}
				
				// The value " 1 (default)" is split again on whitespace, so only "1" is kept.
				if (key.equalsIgnoreCase("Access Mode VLAN")) {
				    String s = st.nextToken();
				    st = new StringTokenizer(s);
					sp.accessVlan = st.nextToken();

					continue;
				}
				
				// The same second split: " 15 " becomes "15".
				if (key.equalsIgnoreCase("Trunking Native Mode VLAN")) {
				    String s = st.nextToken();
				    st = new StringTokenizer(s);
					sp.nativeVlan = st.nextToken();

					continue;
				}
				
				// The value is kept as written after trimming, such as "ALL" or "2-1001"; ranges
				// are not expanded.
				if (key.equalsIgnoreCase("Trunking VLANs Enabled")) {
				    String s = st.nextToken().trim();
					sp.trunkVlansEnabled = s;

					continue;
				}
				
				if (key.equalsIgnoreCase("Pruning VLANs Enabled")) {
				    String s = st.nextToken().trim();
					sp.pruningVlansEnabled = s;

					continue;
				}				
			}
		} catch (IOException ex) {
			// fillInStackTrace returns Throwable, hence the cast. Only the message is carried
			// over, not the original exception as a cause.
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
		} catch (NoSuchElementException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		} catch (NumberFormatException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		}	    
		return result;	    		
    }

    /**
     * Parse several buffers (for use when concatenation of several
     * show interface commands).
     *
     * @param buf result from a show intname
     * switchport command
     * @return a List of SwitchportInfo instances
     */
    public static List parse(String buf[]) throws ApiException {
		List result = new ArrayList();
		LineNumberReader lnr = null;
		String line = null;
		StringTokenizer st = null;
		String key = null;
		// sp carries over between buffers, so field lines at the start of one buffer update the
		// last record of the previous buffer.
		SwitchportInfo sp = null;

		try {
            for (int i = 0; i < buf.length; i++) {			
    			lnr = new LineNumberReader(new StringReader(buf[i]));
    			while((line = lnr.readLine()) != null) {
    			    if (line.equals("")) {
    			        continue;
    			    }
    				st = new StringTokenizer(line,":");
    				key = st.nextToken().trim();
    				
    				// Any key that contains "Name" starts a record, and Po and St interfaces are
    				// not skipped. A Name line must come before any field key, because the
    				// branches below use sp without a null check.
    				if (key.indexOf("Name") >= 0) {
    					sp = new SwitchportInfo();
    					sp.name = InterfaceNames.expandName(st.nextToken().trim());
    					result.add(sp);
    					continue;
    				}
    				
    				// Same mapping as the single-buffer parse, except that "multi" becomes
    				// "Multi-VLAN", which isTrunk and isTrunkMode do not count as a trunk.
    				if (key.equalsIgnoreCase("Operational Mode")) {
    				    String s = st.nextToken().trim();
    				    if (s.startsWith("down")) {
    				        sp.operMode = "Down";
    				    } else if (s.startsWith("static access")) {
    				        sp.operMode = "Static Access";
    				    } else if (s.startsWith("dynamic access")) {
    				        sp.operMode = "Dynamic Access";
    				    } else if (s.startsWith("dynamic desirable")) {
    				        sp.operMode = "Trunk Desirable";
    				    } else if (s.startsWith("dynamic auto")) {
    				        sp.operMode = "Trunk Auto";
    				    } else if (s.startsWith("trunk")) {
    					    sp.operMode = "Trunk";
    				    } else if (s.startsWith("multi")) {
    				        sp.operMode = "Multi-VLAN";
    				    } else {
    				        throw new ApiException("Unknown itf mode: "+s);
    				    }
    					continue;
    				}
    				
    				// Unlike the single-buffer parse, a value not listed here throws ApiException.
    				if (key.equalsIgnoreCase("Administrative Mode")) {
    				    String s = st.nextToken().trim();
    				    if (s.startsWith("static access")) {
    				        sp.adminMode = "Static Access";
    				    } else if (s.startsWith("dynamic access")) {
    				        sp.adminMode = "Dynamic Access";
    				    } else if (s.startsWith("dynamic desirable")) {
    				        sp.adminMode = "Trunk Desirable";
    				    } else if (s.startsWith("dynamic auto")) {
    				        sp.adminMode = "Trunk Auto";
    				    } else if (s.startsWith("trunk")) {
    					    sp.adminMode = "Trunk";
    				    } else if (s.startsWith("multi")) {
    				        sp.operMode = "Multi-VLAN";
    				    } else {
    				        throw new ApiException("Unknown ifc mode: "+s);
    				    }
    					continue;
    				}
    				
    				if (key.equalsIgnoreCase("Administrative Trunking Encapsulation")) {
    				    // The value is read only while operMode is "Trunk", so this line must come
    				    // after Operational Mode; otherwise the encapsulation is set to Native.
    				    // For a trunk, dot1q or isl also replaces adminMode: for example, "Trunk
    				    // Auto" becomes "802.1Q Trunk".
    				    if (!sp.operMode.equalsIgnoreCase("Trunk")) {
    				        sp.adminEncapsulation = "Native";
    				        continue;
    				    }
    				    String s = st.nextToken().trim();
    				    if (s.startsWith("negotiate")) {
    				        sp.adminEncapsulation = "Negotiate";
    				    } else if (s.startsWith("dot1q")) {
    				        sp.adminMode = "802.1Q Trunk";
    				        sp.adminEncapsulation = "802.1Q";
    				    } else if (s.startsWith("isl")) {
    				        sp.adminMode = "ISL Trunk";
    				        sp.adminEncapsulation = "ISL";
    				    } else if (s.startsWith("atm")) {
    				        sp.adminMode = "ATM Trunk";
    				    } else {
    				        throw new ApiException("Unknown trunk encapsulation: "+s);				        
    				    }
    					continue;
    				}
    				
    				if (key.equalsIgnoreCase("Operational Trunking Encapsulation")) {
    				    // operMode is still "Trunk" at this point, because the branch above
    				    // changes only adminMode. Here dot1q turns operMode into "802.1Q Trunk"
    				    // and isl into "ISL Trunk".
    				    if (!sp.operMode.equalsIgnoreCase("Trunk")) {
    				        sp.operEncapsulation = "Native";
    				        continue;
    				    }
    				    String s = st.nextToken().trim();
    				    if (s.startsWith("dot1q")) {
    				        sp.operMode = "802.1Q Trunk";
    				        sp.operEncapsulation = "802.1Q";
    				    } else if (s.startsWith("isl")) {
    				        sp.operMode = "ISL Trunk";
    				        sp.operEncapsulation = "ISL";
    				    } else if (s.startsWith("native")) {
    				        sp.operEncapsulation = "Native";
    				    } else if (s.startsWith("atm")) {
    				        // ATM encapsulation is accepted but not recorded
    				    } else {
    				        throw new ApiException("Unknown trunk encapsulation: "+s);				        
    				    }
    					continue;
    				}
    				
    				if (key.equalsIgnoreCase("Negotiation of Trunking")) {
    				    String s = st.nextToken().trim();
    				    
                        // Only "Off" changes anything, and only for a mode that isTrunkMode
                        // accepts. For example, "802.1Q Trunk" with 802.1Q encapsulation becomes
                        // "802.1Q Trunk - Nonnegotiate". operMode is not changed by negotiation in
                        // this method.
                        if (s.equalsIgnoreCase("off") && isTrunkMode(sp.adminMode)) {
                                if (sp.adminEncapsulation.equalsIgnoreCase("802.1Q")) {
                                    sp.adminMode = "802.1Q Trunk - Nonnegotiate";
                                } else if (sp.adminEncapsulation.equalsIgnoreCase("ISL")) {				            
                                    sp.adminMode = "ISL Trunk - Nonnegotiate";
                                }
    				    }
    					continue;
    				}
    				
    				// The same second split on whitespace keeps only the VLAN number.
    				if (key.equalsIgnoreCase("Access Mode VLAN")) {
    				    String s = st.nextToken();
    				    st = new StringTokenizer(s);
    					sp.accessVlan = st.nextToken();

    					continue;
    				}
    				
    				if (key.equalsIgnoreCase("Trunking Native Mode VLAN")) {
    				    String s = st.nextToken();
    				    st = new StringTokenizer(s);
    					sp.nativeVlan = st.nextToken();

    					continue;
    				}
    				
    				if (key.equalsIgnoreCase("Trunking VLANs Enabled")) {
    				    String s = st.nextToken().trim();
    					sp.trunkVlansEnabled = s;

    					continue;
    				}
    				
    				if (key.equalsIgnoreCase("Pruning VLANs Enabled")) {
    				    String s = st.nextToken().trim();
    					sp.pruningVlansEnabled = s;

    					continue;
    				}				
    			}
            }
		} catch (IOException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
		} catch (NoSuchElementException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		} catch (NumberFormatException ex) {
			throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();			
		}	    
		// Records from all buffers come back in one list, in input order.
		return result;	    		
    }

    /**
     * Accepts the trunk display strings the parsers produce. "Multi-VLAN", "Down" and the access
     * modes are not trunks, and a null mode throws NullPointerException.
     */
    public static boolean isTrunkMode(String mode) {
        return (mode.equalsIgnoreCase("Trunk Desirable") ||
           mode.equalsIgnoreCase("Trunk Auto") ||
           mode.equalsIgnoreCase("Trunk") ||
           mode.equalsIgnoreCase("802.1Q Trunk") ||
           mode.equalsIgnoreCase("802.1Q Trunk - Nonnegotiate") ||                       
           mode.equalsIgnoreCase("ISL Trunk") ||
           mode.equalsIgnoreCase("ISL Trunk - Nonnegotiate"));
    }

    /**
     * operMode becomes "Down" only from an operational value that starts with "down".
     */
    public boolean isDown() {
        return operMode.equalsIgnoreCase("Down");
    }
    
    /**
     * Uses the same list as isTrunkMode, but checks this record's operational mode. So a port
     * configured as a trunk whose operational mode is "Down" returns false.
     */
    public boolean isTrunk() {
        return (operMode.equalsIgnoreCase("Trunk Desirable") ||
           operMode.equalsIgnoreCase("Trunk Auto") ||
           operMode.equalsIgnoreCase("Trunk") ||
           operMode.equalsIgnoreCase("802.1Q Trunk") ||
           operMode.equalsIgnoreCase("802.1Q Trunk - Nonnegotiate") ||                       
           operMode.equalsIgnoreCase("ISL Trunk") ||
           operMode.equalsIgnoreCase("ISL Trunk - Nonnegotiate"));
    }

    public static boolean isStaticAccess(String mode) {
        return mode.equalsIgnoreCase("Static Access");
    }

    /**
     * True only for the two 802.1Q-specific strings. A plain "Trunk" that was never merged with
     * its encapsulation returns false.
     */
    public static boolean isDot1qTrunk(String mode) {
        return (mode.equalsIgnoreCase("802.1Q Trunk") ||
                mode.equalsIgnoreCase("802.1Q Trunk - Nonnegotiate"));
    }
}
