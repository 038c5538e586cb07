package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/** Holds information for a VLAN switch configuration line.
 */
public class VlanInfo {
    
    /** VlanNumber(-1 until parsed). */
    public int vlanNumber=-1;
    
    /** The VlanId. */
    public String vlanId;
    
    /** The VlanName. */
    public String vlanName;

    /** The State, either "Active" or "Suspended". */
    public String state;
    
    /** The MediaType, hardcoded strings. */
    public String mediaType;
    
    /** The MTU. */
    public String mtu;
    
    /** The ParentVlan. */
    public String parentVlan;
    
    /** The RingNumber. */
    public String ringNumber;
    
    /** The BridgeNumber. */
    public String bridgeNumber;
    
    /** The STP-TYPE. */
    public String stpType;
    
    /** The TranslationType, hardcoded strings. */
    public String translationType;
    
    /** The SourceRouting. */
    public String sourceRouting;
    
    /** The TrcrfNumber. */
    public String trcrfNumber;
    
    /** The HopCount. */
    public String hopCount;
    
    // Mode, state and IGMP snooping settings
    public String vlanMode;
    /**
     * These three are set only when the third section exists. Otherwise they stay null.
     */
    public String vlanState;
    public String igmpSnooping;
    
    // Empty constructor
    private VlanInfo() {}
    
    /** Returns a string representation of this vlan. */
    public String toString() {
        // A null id or name prints as "null".
        StringBuffer sb = new StringBuffer();
        sb.append(vlanId).append(" ");
        sb.append(vlanName);
        return sb.toString();
    }

    /** Parses the VLAN list.
     *  @param text The text command response
     *  @return a map of Vlan records keyed by VLAN id
     */
    public static Map parse(String text) throws ApiException {
        // Create a map to hold the parsed results
        Map table = new HashMap();
        
        // Parse the VLAN response
        String[][] section;
        try {
            // Open a reader
            LineNumberReader lr = new LineNumberReader(new StringReader(text));
            
            // Get the VLAN section
            section = readSection(lr);
            // Sections must come in order: names, then media and MTU, then mode. A missing later
            // section returns what has been parsed so far.
            if(section==null) return table;
            for (int i=0; i<section.length; i++) {
                // Get the VLAN entry
                VlanInfo vlan = new VlanInfo();
                // The first cell must be numeric. vlanId keeps the text as printed and is the map
                // key for the later sections.
                vlan.vlanNumber = Integer.parseInt(section[i][0]);
                vlan.vlanId = section[i][0];
                vlan.vlanName = section[i][1];
                // Any state other than "active" is recorded as "Suspended".
                vlan.state = (section[i][2].equals("active")?"Active":"Suspended");
                table.put(vlan.vlanId,vlan);
            }
            
            // Get the MTU section
            section = readSection(lr);
            if(section==null) return table;
            for (int i=0; i<section.length; i++) {
                // Get the entry
                VlanInfo vlan = (VlanInfo)table.get(section[i][0]);
                // Every row of a later section must name a VLAN from the first section.
                if (vlan==null) {
                    throw new ApiException("Inconsistent VLAN table.");
                }
                
                // The media type
                {
                    String mediaType = section[i][1];
                    // "tr" and "trcrf" give the same text, as do "trnet" and "trbrf". Unknown
                    // types leave mediaType null.
                    if (mediaType.equals("enet")) {
                        vlan.mediaType = "Ethernet";
                    } else if (mediaType.equals("fddi")) {
                        vlan.mediaType = "FDDI";
                    } else if (mediaType.equals("tr")) {
                        vlan.mediaType = "Token Ring/TRCRF";
                    } else if (mediaType.equals("fdnet")) {
                        vlan.mediaType = "FDDI-Net";
                    } else if (mediaType.equals("trnet")) {
                        vlan.mediaType = "Token-Ring-Net/TRBRF";
                    
                    } else if (mediaType.equals("trcrf")) {
                        vlan.mediaType = "Token Ring/TRCRF";
                    } else if (mediaType.equals("trbrf")) {
                        vlan.mediaType = "Token-Ring-Net/TRBRF";
                    }
                }
                // Rows here need at least 11 cells.
                vlan.mtu = section[i][2];
                vlan.parentVlan = section[i][3];
                
                // Obtain the RingNumber, optional
                {
                    String ringNumber = section[i][4];
                    // "-" marks an absent value and leaves the field null.
                    if (!ringNumber.equals("-")) {
                        vlan.ringNumber = ringNumber;
                    }
                }
                
                // Obtain the BridgeNumber, optional
                {
                    String bridgeNumber = section[i][5];
                    if (!bridgeNumber.equals("-")) {
                        vlan.bridgeNumber = bridgeNumber;
                    }
                }
                
                // Obtain StpType, optional
                {
                    String stpType = section[i][6];
                    if (!stpType.equals("-")) {
                        vlan.stpType = stpType;
                    }
                }
                
                // Obtain TranslationType, optional
                {
                    String translationType = section[i][7];
                    if (!translationType.equals("-")) {
                        if (translationType.equals("ibm")) {
                            vlan.translationType = "IBM";
                        } else if (translationType.equals("ieee")) {
                            vlan.translationType = "IEEE";
                        } else if (translationType.equals("auto")) {
                            vlan.translationType = "AUTO";
                        }
                    }
                }
                
                // Obtain source routing
                {
                    String sr = section[i][8];
                    if (!sr.equals("-")) {
                        vlan.sourceRouting = sr.toUpperCase();
                    }
                }
                
                // Fill in the trcrfNumber
                vlan.trcrfNumber = section[i][9];
                
                //The Hop Count
                vlan.hopCount = section[i][10];
            }            
            
            // Get the vlan mode section
            section = readSection(lr);
            if(section==null) return table;
            for (int i=0; i<section.length; i++) {
                // Get the entry
                VlanInfo vlan = (VlanInfo)table.get(section[i][0]);
                if (vlan==null) {
                    throw new ApiException("Inconsistent VLAN table.");
                }
                
                // Set the mode and state
                vlan.vlanMode = section[i][1];
                vlan.vlanState = section[i][2];
                // Any value other than "on" gives "Disable".
                vlan.igmpSnooping = (section[i][3].equals("on")?"Enable":"Disable");
                
            }
        } catch (IOException ex) {
            throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
        } catch (NoSuchElementException ex) {
            throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
        } catch (NumberFormatException ex) {
            throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
        }
        
        // Return the parsed table
        return table;
    }
    
    // Reads a section.  Returns null for no more
    private static String[][] readSection(LineNumberReader lr) throws IOException, ApiException {
        // Skip past blank lines
        String s = null;
        // Leading blank lines are skipped. A section ends at the next blank line or at the end of
        // the text.
        while ((s = lr.readLine())!=null) {
            if (s.trim().length()!=0) {
                break;
            }
        }
        
        // Are we finished?
        if (s==null) {
            return null;
        }
        
        // Read the section
        StringBuffer sb = new StringBuffer();
        // At least one line is always appended, so the trailing newline removed below is always
        // present.
        do {
            sb.append(s).append('\n');
            s = lr.readLine();
        } while ((s!=null)&&(s.trim().length()!=0));
        
        // Delete the trailing newline
        sb.deleteCharAt(sb.length()-1);
        
        // Parse the Table
        return TableParser.parseTable(sb.toString(),true);
    }

}
