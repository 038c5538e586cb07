package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/** This record contains information on a specific trunk port. */
public final class TrunkInfo {
    
    /** Encapsulation options */
    public static final String[] encapsulations = {"Native","DOT1Q","ISL"};
    
    /** The session */
    public int session = -1;
    
    /** The ports access. */
    public Map ports = new HashMap();
    
    /** The destination ports, such as port channel 1. */
    public String destinationPorts;

    /** The encapsulation, such as ISL, DOT1Q. */
    public String encapsulation = "Native";

    /** The filter, null indicates none */
    public String filterVlans;
    
    /** Hidden constructor for records */
    private TrunkInfo() {
    }
    
    /** Parse an SPAN record.
     *  @param text The text from the Span command
     *  @return A span record
     */
    public static TrunkInfo parse(String text) throws ApiException {
        // Create the record to hold the span information
        TrunkInfo span = new TrunkInfo();
        
        // Open to parse the text
        LineNumberReader lr = null;
        try {
            // Prepare to parse the result
            lr = new LineNumberReader(new StringReader(text));
            
            // Read the destination lines
            for (String s=null; (s=lr.readLine())!=null;) {
                // Normalize and ignore blank lines
                s = s.trim();
                if (s.equals("")) {
                    continue;
                }
                
                // Look for a session
                if (s.startsWith("Session ")) {
                    // Grab the session
                    s = s.substring("Session ".length());
                    // The rest of the line must be a plain integer. Anything else becomes an
                    // ApiException through the NumberFormatException handler.
                    span.session = Integer.parseInt(s);
                    
                } else if (s.startsWith("Destination Ports:")) {
                    // Obtain the destination port
                    s = s.substring("Destination Ports:".length()).trim();
                    // Any value containing "None" leaves destinationPorts null.
                    if (s.indexOf("None")!=-1) {
                        // No destination ports
                        s = null;
                    } else {
                        // Expand the destination port name and assign
                        s = expandInterfaceName(s);
                    }
                    span.destinationPorts=s;
                } else if (s.startsWith("Encapsulation:")) {
                    // Obtain the encapsulation
                     s = s.substring("Encapsulation:".length()).trim();
                     // The text is stored as printed and is not checked against encapsulations.
                     span.encapsulation=s;
                } else if (s.startsWith("Filter VLANs:")) {
                    // Obtain the VLAN filter
                    s = s.substring("Filter VLANs:".length()).trim();
                    if (s.indexOf("None")!=-1) {
                        s = null;
                    }
                    span.filterVlans = s;
                    

                } else if (s.startsWith("RX Only:")) {
                    // Obtain all the ports and expand
                    String[] array = expandVlanList(s.substring("RX Only:".length()).trim());
                    // Enable the ports
                    for (int i=0; i<array.length; i++) {
                        // Obtain the current config
                        ConfigFlag config = (ConfigFlag)span.ports.get(array[i]);
                        // A port can appear on several lines. The same ConfigFlag is reused, so RX
                        // sets enabled, TX sets required, and both lines together set both.
                        if (config==null) {
                            config = new ConfigFlag();
                            config.name = array[i];
                            span.ports.put(config.name,config);
                        }
                        
                        // Enable
                        config.enabled = true;
                    }
                } else if (s.startsWith("TX Only:")) {
                    // Obtain all the ports and expand
                    String[] array = expandVlanList(s.substring("TX Only:".length()).trim());
                    // Enable the ports
                    for (int i=0; i<array.length; i++) {
                        // Obtain the current config
                        ConfigFlag config = (ConfigFlag)span.ports.get(array[i]);
                        if (config==null) {
                            config = new ConfigFlag();
                            config.name = array[i];
                            span.ports.put(config.name,config);
                        }
                        
                        // Enable
                        config.required = true;
                    }
                }else if (s.startsWith("Both:")) {
                   // Obtain all the ports and expand
                   String[] array = expandVlanList(s.substring("Both:".length()).trim());
                   // Enable the ports
                   for (int i=0; i<array.length; i++) {
                        // Obtain the current config
                        ConfigFlag config = (ConfigFlag)span.ports.get(array[i]);
                        if (config==null) {
                             config = new ConfigFlag();
                             config.name = array[i];
                             span.ports.put(config.name,config);
                        }
                        
                        // Enable
                        config.enabled = true;
                        config.required = true;
                   }
                }
            }
        } catch (IOException ex) {
            // The cast is needed because fillInStackTrace returns Throwable. Only the message is
            // kept, not the cause.
            throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
        } catch (NumberFormatException ex) {
            throw (ApiException)new ApiException(ex.getMessage()).fillInStackTrace();
        } finally {
            if (lr!=null) {
                try{lr.close();}catch(IOException ex){}
            }
        }
        
        // Return the span record
        return span;
    }

    // Expand the list of VLANS and ports.
    static private String[] expandVlanList(String s) {
        // Check for none
        final String NONE = "None";
        // A list containing "None" anywhere yields an empty array.
        if (s.indexOf(NONE)!=-1) {
            // None
            return new String[0];
        }
        
        // Expand each
        List<String> vlans = new ArrayList <String>();
        StringTokenizer st = new StringTokenizer(s,",");
        while (st.hasMoreTokens()) {
            String element = st.nextToken().trim();
            int dashIndex = element.indexOf('-');
            // Tokens that start with a digit are VLANs: "10-12" gives "Vlan 10", "Vlan 11" and
            // "Vlan 12". If high is below low, nothing is added. A bad number throws
            // NumberFormatException, which parse converts.
            if (Character.isDigit(element.charAt(0))) {
                // Vlan(s)
                if (dashIndex==-1) {
                    // Remember the VLAN
                    vlans.add(new StringBuffer().append("Vlan ").append(element).toString());
                } else {
                    // Parse the low and high VLAN
                    int low = Integer.parseInt(element.substring(0,dashIndex));
                    int high = Integer.parseInt(element.substring(dashIndex+1));
                    for (int i=low; i<=high; i++) {
                        // Remember the VLAN
                        vlans.add(new StringBuffer().append("Vlan ").append(Integer.toString(i)).toString());
                    }
                }
            } else {
                // Port number
                if (dashIndex==-1) {
                    // Remember the single port
                    vlans.add(expandInterfaceName(element));
                } else {
                    // Determine the range prefix
                    int low;
                    String lead;
                    // The number after the last slash before the dash starts the range. Example:
                    // "Fa0/1-3" gives lead "Fa0/", low 1 and high 3, so FastEthernet0/1 to
                    // FastEthernet0/3.
                    int slashIndex = element.lastIndexOf("/", dashIndex);
                    if(slashIndex!=-1){
                          low = Integer.parseInt(element.substring(slashIndex+1,dashIndex));
                          lead= element.substring(0,slashIndex+1);
                    }else{
                          // Without a slash, the first two characters are the prefix: "Po1-2"
                          // gives Port-channel1 and Port-channel2.
                          low = Integer.parseInt(element.substring(2,dashIndex));
                          lead = element.substring(0,2);
                    }
                     
                    // Parse the high port number
                    int high = Integer.parseInt(element.substring(dashIndex+1));
                    for (int i=low; i<=high; i++) {
                        // Remember each port of the range
                        StringBuffer sb = new StringBuffer();
                        sb.append(lead);
                        sb.append(Integer.toString(i));
                        vlans.add(expandInterfaceName(sb.toString()));
                    }
                }
            }
        }
        
        // Return the list in an array
        return vlans.toArray(new String[vlans.size()]);
    }

    /** Expand an interface name.
     *  @param port The port name (such as fa0/10)
     *  @return A valid interface name (such as FastEthernet0/10)
     */
    public static String expandInterfaceName(String port) {
        // Names shorter than two characters throw StringIndexOutOfBoundsException. Other prefixes
        // are returned unchanged.
        String prefix = port.substring(0,2).toLowerCase();
        if (prefix.equalsIgnoreCase("fa")) {
            return new StringBuffer().append("FastEthernet").append(port.substring(2)).toString();
        }else if(prefix.equalsIgnoreCase("Gi")) {
            return new StringBuffer().append("GigabitEthernet").append(port.substring(2)).toString();
        }else if(prefix.equalsIgnoreCase("Po")) {
            return new StringBuffer().append("Port-channel").append(port.substring(2)).toString();
        }else {
            return port;
        }
    }
}
