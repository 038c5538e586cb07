package unnamed;

import java.util.ArrayList;
import java.util.List;

/** This record holds the status for a network interface.
 */
public class InterfaceStatus {
    
    /** the interface name. */
    public String portName;
    
    /** The description. */
    public String description;
    
    /** The status code: 0 disabled, 1 connected or monitoring, 2 otherwise. */
    public int status;
    
    /** Indicates if the interface is in routed mode. */
    public boolean routed;
    
    /** Duplex code: 1 auto, 2 full, 3 half. */
    public int duplex;
    
    /** Duplex Configuration code: 0 auto, 2 full, 3 half. */
    public int duplexSetting;
    
    /** Speed code: 1 auto, 4 for 10, 5 for 100, 6 for 1000, 7 for 155.
     *  @see #describeSpeed(int)
     */
    public int speedSetting;

    /** Actual Speed code: 0 unknown, 4 for 10, 5 for 100, 6 for 1000, 7 for 155.
     *  @see #describeSpeed(int)
     */
    public int speed;

    /** Indicates if this interface supports GBIC. */
    public boolean gbic;
    
    /** The media type (such as GBIC-SX) */
    public String mediaType;
    
    // Create an empty status
    private InterfaceStatus() {}
    
    /** Create a set of status records.
     *  @param text The text output of the interface status command
     */
    public static List parse(String text) throws ApiException {
        // checkPo is passed as false to the table parser. Rows whose name starts with "Po" are
        // still dropped below.
        return parseStatusList(text,false);
    }

    /** Create a set of status records, skipping port channels.
     *  @param text The text output of the interface status command
     *  @param checkPo Passed on to the table parser
     */
    public static List parseStatusList(String text, boolean checkPo) throws ApiException {
        // Create the container
        List statusList = new ArrayList();
        
        // Check for invalid input
        final String INVALID = "Invalid input";
        // Error output becomes a list holding only the String "Invalid input" instead of
        // InterfaceStatus records. Callers must check the element type.
        if(text.indexOf(INVALID) != -1) {
            statusList.add(INVALID);
            return statusList;
        }
        
        // Parse the table
        final String[][] table = TableParser.parseSpacedTable(text,checkPo);
        for (int i=0; i<table.length; i++) {
            // Create the new status
            int j = 0;
            InterfaceStatus status = new InterfaceStatus();
            
            // Skip port channels
            if (table[i][0].startsWith("Po")) {
                // Port channel rows are dropped entirely, whatever checkPo was.
                continue;
            }

            // Read the port name
            status.portName = table[i][j++];
            
            // Handle multi-line descriptions
            StringBuffer desc = new StringBuffer();
            // Description words are joined with single spaces until a status keyword appears. The
            // length-5 bound keeps five cells for status, vlan, duplex, speed and media. Example:
            // the 9 cells "Gi0/1 uplink to core connected 1 a-full a-1000 1000BaseSX" give the
            // description "uplink to core", and j stops at 4.
            for (; j < table[i].length-5 && !(table[i][j].equals("disabled")||table[i][j].equals("connected")||
                    table[i][j].equals("notconnect")||table[i][j].equals("err-disabled")||table[i][j].equals("monitoring"))
                    ; j++) {
                if (desc.length()!=0) {
                    desc.append(" ");
                }
                desc.append(table[i][j]);
            }
            status.description = desc.toString();
            
            // Read the basic status
            String mainstatus = table[i][j++];
            // err-disabled counts as disabled (0). notconnect and any unknown word fall to 2.
            if (mainstatus.equals("disabled")||mainstatus.equals("err-disabled")) {
                status.status = 0;
                  
            } else if (mainstatus.equals("connected")||mainstatus.equals("monitoring")) {
                status.status = 1;
                  
            } else {
                status.status = 2;
            }
            
            // This could be a vlan or a routed port
            String vlan = table[i][j++];
            vlan = vlan.trim();
            // Any value other than "routed" is taken as a VLAN, and the VLAN itself is not kept.
            status.routed = vlan.equalsIgnoreCase("routed");
            
            // Read the basic duplex
            String duplex = table[i][j++];
            // For "a-" values, duplex is 1 and duplexSetting holds the negotiated mode. "auto"
            // gives 1 and 0. An unknown word leaves both at 0.
            if (duplex.equalsIgnoreCase("full")) {
                status.duplex = 2;
                status.duplexSetting = 2;
                
            } else if (duplex.equalsIgnoreCase("a-full")) {
                status.duplex = 1;
                status.duplexSetting = 2;
                
            } else if (duplex.equalsIgnoreCase("half")) {
                status.duplex = 3;
                status.duplexSetting = 3;
                
            } else if (duplex.equalsIgnoreCase("a-half")) {
                status.duplex = 1;
                status.duplexSetting = 3;
                
            } else if (duplex.equalsIgnoreCase("auto")) {
                status.duplex = 1;
                status.duplexSetting = 0;
                
            }           
            
            // Grab basic the speed
            String speed = table[i][j++];
            // Fixed speeds set both codes to the same value. "a-" speeds set speedSetting to 1 and
            // speed to the negotiated code. "auto" gives speed 0. Unmatched text leaves both at 0.
            if (speed.equals("10")) {
                status.speedSetting = 4;
                status.speed = 4;
            
            } else if (speed.equalsIgnoreCase("a-10")) {
                status.speedSetting = 1;
                status.speed = 4;                
                
            } else if (speed.equals("100")) {
                status.speedSetting = 5;
                status.speed = 5;
                
            } else if (speed.equals("1000")) {
                status.speedSetting = 6;
                status.speed = 6;
            
            } else if (speed.equalsIgnoreCase("a-100")) {
                status.speedSetting = 1;
                status.speed = 5;                
                
            } else if (speed.equalsIgnoreCase("a-1000")) {
                status.speedSetting = 1;
                status.speed = 6;                
                
            } else if (speed.equalsIgnoreCase("auto")) {
                status.speedSetting = 1;
                status.speed = 0;                
                
            } else if (speed.equals("155")) {
                status.speedSetting = 7;
                status.speed = 7;
            }
            
            // Read the media type
            String media = table[i][j++];
            // Known 1000Base types map to GBIC names, CWDM text is kept as printed, and anything
            // else gives null.
            if (media.indexOf("1000BaseCX")!=-1) {
                status.mediaType = "GBIC-CX_GIGASTACK"; 
            
            } else if (media.indexOf("1000BaseTX")!=-1) {
                status.mediaType = "GBIC-T";
            
            } else if (media.indexOf("1000BaseSX")!=-1) {
                status.mediaType = "GBIC-SX";
            
            } else if (media.indexOf("1000BaseLX")!=-1) {
                status.mediaType = "GBIC-LX";
            
            } else if (media.indexOf("1000BaseZX")!=-1) {
                status.mediaType = "GBIC-ZX";
            
            } else if (media.indexOf("CWDM")!=-1) {
                status.mediaType = media;
            
            } else {
                status.mediaType = null;
            }
            // gbic depends only on the text prefix, so "unknown" media gives gbic true with a null
            // mediaType.
            if (media.startsWith("1000Base") || media.startsWith("unknown")) {
                status.gbic = true;
            } else {
                status.gbic = false;
            }
            
            // Log the status
            statusList.add(status);
        }
        
        // Return the status
        return statusList;
    }

    /** Create a set of status records, including port channels without a media type.
     *  @param text The text output of the interface status command
     */
    public static List parseStatusListNoPoCheck(String text) throws ApiException {
        // Create the container
        List statusList = new ArrayList();
        
        // Parse the table
    	final String[][] table = TableParser.parseSpacedTable(text,false);
	    // Unlike parseStatusList, there is no "Invalid input" check, and port channel rows are
	    // kept.
	    for (int i=0; i<table.length; i++) {
    	    // Create the new status
    	    int j = 0;
    	    InterfaceStatus status = new InterfaceStatus();
    	    
    	    
    	    // Read the port name
    	    status.portName = table[i][j++];
    	    
    	    // Handle multi-line descriptions
	        status.description = "";
	        // There is no column bound, so every row must contain a status keyword. Description
	        // pieces are joined with no separator.
	        for (; !(table[i][j].equals("disabled")||table[i][j].equals("connected")||
	                table[i][j].equals("notconnect")||table[i][j].equals("err-disabled")||table[i][j].equals("monitoring"))
	                ; j++) {
	            status.description += table[i][j];
	        }
    	    
    	    // Read the basic status
    	    String mainstatus = table[i][j++];
    	    if (mainstatus.equals("disabled")||mainstatus.equals("err-disabled")) {
    	        status.status = 0;
    	          
    	    } else if (mainstatus.equals("connected")||mainstatus.equals("monitoring")) {
    	        status.status = 1;
    	          
    	    } else {
    	        status.status = 2;
    	    }
    	    
    	    // This could be a vlan or a routed port
    	    String vlan = table[i][j++];
    	    vlan = vlan.trim();
    	    status.routed = vlan.equalsIgnoreCase("routed");
    	    
    	    // Read the basic duplex
    	    String duplex = table[i][j++];
    	    // Duplex and speed words are matched case-sensitively here, unlike in parseStatusList.
    	    if (duplex.equals("full")) {
    	        status.duplex = 2;
    	        status.duplexSetting = 2;
    	        
    	    } else if (duplex.equals("a-full")) {
    	        status.duplex = 1;
    	        status.duplexSetting = 2;
    	        
    	    } else if (duplex.equals("half")) {
    	        status.duplex = 3;
    	        status.duplexSetting = 3;
    	        
    	    } else if (duplex.equals("a-half")) {
    	        status.duplex = 1;
    	        status.duplexSetting = 3;
    	        
    	    } else if (duplex.equals("auto")) {
    	        status.duplex = 1;
    	        status.duplexSetting = 0;
    	        
    	    }           
    	    
    	    // Grab basic the speed
    	    String speed = table[i][j++];
    	    if (speed.equals("10")) {
    	        status.speedSetting = 4;
    	        status.speed = 4;
    	    
    	    } else if (speed.equals("a-10")) {
    	        status.speedSetting = 1;
    	        status.speed = 4;                
    	        
    	    } else if (speed.equals("100")) {
    	        status.speedSetting = 5;
    	        status.speed = 5;
    	        
    	    } else if (speed.equals("1000")) {
    	        status.speedSetting = 6;
    	        status.speed = 6;
    	    
    	    } else if (speed.equals("a-100")) {
    	        status.speedSetting = 1;
    	        status.speed = 5;                
    	        
    	    } else if (speed.equals("a-1000")) {
    	        status.speedSetting = 1;
    	        status.speed = 6;                
    	        
    	    } else if (speed.equals("auto")) {
    	        status.speedSetting = 1;
    	        status.speed = 0;                
    	        
    	    } else if (speed.equals("155")) {
    	        status.speedSetting = 7;
    	        status.speed = 7;
    	    }
         	// Skip the media type for port channels
    	    if (!table[i][0].startsWith("Po")) {
    	       
    	      // Read the media type
    	      String media = table[i][j++];
    	      // This is reached only for rows not named "Po". Port channel rows have no media
    	      // column, so they keep mediaType null and gbic false.
    	      if (media.indexOf("1000BaseCX")!=-1) {
    	         status.mediaType = "GBIC-CX_GIGASTACK"; 
    	    
    	      } else if (media.indexOf("1000BaseTX")!=-1) {
    	         status.mediaType = "GBIC-T";
    	    
    	      } else if (media.indexOf("1000BaseSX")!=-1) {
    	         status.mediaType = "GBIC-SX";
    	    
    	      } else if (media.indexOf("1000BaseLX")!=-1) {
    	         status.mediaType = "GBIC-LX";
    	    
    	      } else if (media.indexOf("1000BaseZX")!=-1) {
    	         status.mediaType = "GBIC-ZX";
    	    
    	      } else if (media.indexOf("CWDM")!=-1) {
    	         status.mediaType = media;
    	    
    	      } else {
    	         status.mediaType = null;
    	      }
    	      
    	      if (media.startsWith("1000Base") || media.startsWith("unknown")) {
    	   	     status.gbic = true;
    	    }else {
 	   	     status.gbic = false;
 	        } 
    	
    	    }
    	    // Log the status
    	    statusList.add(status);
        }
    	        
        // Return the status
        return statusList;
    }
    
    /** Describes an actual speed code.
     *  @param speed The speed code
     *  @return The speed text
     */
    public static String describeSpeed(int speed) {
         String s = null;
         // Actual codes 0 and 4 to 7 are accepted, and so is setting code 1. Any other value,
         // including 2 and 3, throws Error rather than ApiException.
         switch(speed) {
          case 1:
              s = "auto";
              break;
          case 4:
              s = "10";
              break;
          case 5:
              s = "100";
              break;
          case 6:
              s = "1000";
              break;
          case 7:
              s = "155";
              break;
          case 0:
              s = "NA";
              break;
          default:
              throw new Error("Bad Actual Speed Status.");
         }
         return s;
    }

}
