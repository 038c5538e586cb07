package unnamed;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Provides utility methods for reformatting interface name strings.
 */
public abstract class InterfaceNames {
    
    /**
     * Maps each escape written by urlEncode back to its character. "/" is written as "%5c/", so
     * that longer key is listed too.
     */
    private static HashMap escapeMap = new HashMap();      
        
        
    static {
        escapeMap.put("%20", " ");
        escapeMap.put("%22", "\"");
        escapeMap.put("%23", "#");
        escapeMap.put("%25", "%");
        escapeMap.put("%3c", "<");
        escapeMap.put("%3e", ">");
        escapeMap.put("%5b", "[");
        escapeMap.put("%5c", "\\");
        escapeMap.put("%5c/", "/");
        escapeMap.put("%5d", "]");
        escapeMap.put("%5e", "^");
        escapeMap.put("%60", "`");
        escapeMap.put("%7b", "{");
        escapeMap.put("%7c", "|");
        escapeMap.put("%7d", "}");
        escapeMap.put("%7e", "~");
    }
    
    /***************************************************************************
     * Regular Public methods                                                  *
     **************************************************************************/

    /**
     * Expands shortened interface names (e.g., Fa0/1 to FastEthernet0/1).
     *
     * @param a_name the short interface name to expand
     * @return the expanded name
     */
    public static String expandName(String a_name) {
        return formatName(a_name, true);
    }
    /**
     *  Shortens expanded interface names (e.g., GigabitEthernet0/1 to Gi0/1).
     *
     * @param a_name the long interface name to shorten
     * @return the shortened name
     */
    public static String shortenName(String a_name) {
        return formatName(a_name, false);
    }
    /**
     * Formats interface names. Isolates the number from the prefix.
     *  
     *
     * @return the formatted name
     * @param flag when true, expand name; else, shorten name
     * @param a_name the long or short interface name to format
     */
    protected static String formatName(String a_name, boolean flag) {

        StringBuffer t_fullname= new StringBuffer("");
        int index;

        // prelims
        if( (a_name == null) )
            return null;
        // Trimmed before matching. The prefix tests are case-sensitive, so "fa0/1" gets no
        // recognised prefix.
        a_name = a_name.trim();

        // isolate prefixes
        if(a_name.startsWith("Et")) {
                if(flag)
                    t_fullname.append("Ethernet");
                else
                    t_fullname.append("Et");
        }
        else if(a_name.startsWith("Fa")) {
                if(flag)
                    t_fullname.append("FastEthernet");
                else
                    t_fullname.append("Fa");
        }
        else if(a_name.startsWith("Gi")) {
                if(flag)
                    t_fullname.append("GigabitEthernet");
                else
                    t_fullname.append("Gi");
        }
        else if(a_name.startsWith("FDDI")) {
                t_fullname.append("FDDI");
        }
        else if(a_name.startsWith("Vl")) {
                if(flag)
                    t_fullname.append("VLAN");
                else
                    t_fullname.append("Vl");
        }
        else if(a_name.startsWith("Lo")) {
                if(flag)
                    t_fullname.append("LongReachEthernet");
                else
                    t_fullname.append("Lo");
        }
        else if(a_name.startsWith("AT") || a_name.startsWith("At")) {
                // "AT"/"At" and "FDDI" give the same text whether expanding or shortening.
                t_fullname.append("ATM");
        }
        
        
        // isolate numbers
        // keep from the character before the first "/"
        if( (index = a_name.indexOf('/'))==-1 ) {            
                            
            // vlan, vl
            if( (a_name.startsWith("Vlan")) || (a_name.startsWith("VLAN")) )
                return a_name;                        
            else if( (a_name.startsWith("Vl")) || (a_name.startsWith("VL")) ){                                             
                // The VLAN number is kept and only the spelling follows the input: "Vl10" gives
                // "Vlan10", "VL10" gives "VLAN10", whatever the flag.
                return ( (a_name.startsWith("Vl") ? "Vlan" : "VLAN") + a_name.substring(2) );
            }            
            else {
                // all others;
                return formatNumbered(a_name, flag);
            }
        }
        else {                                                            
            int start = index;
            // Steps back over the digits just before the first "/". For "Gi1/0/2": index 3, start
            // 2, expanded result "GigabitEthernet1/0/2".
            while( (start > 0) && Character.isDigit(a_name.charAt(start-1)) )
                start--;
            // With no recognised prefix, the whole trimmed name is returned unchanged, even if it
            // contains a "/".
            if( t_fullname.length() == 0 )
                start = 0;
            t_fullname.append(a_name.substring(start));                        
            return t_fullname.toString();
        }        
    }
    
    /**
     * Formats numbered names. 
     *  
     * @param flag when true, expand name; else, shorten name
     * @param a_name the long or short interface name to format
     */
    protected static String formatNumbered(String a_name, boolean flag) {
        int index;
                
        // Single letters "A" and "B" map to fixed ports 0/26 and 0/27.
        if( a_name.equalsIgnoreCase("A") )
            return ((flag ? "FastEthernet" : "Fa") + "0/26");
        else if ( a_name.equalsIgnoreCase("B") )
            return ((flag ? "FastEthernet" : "Fa") + "0/27");
        // if it contains an underscore, drop the character two before it and add a /1
        if((index = a_name.indexOf("_")) != -1)
            return a_name.substring(0,(index-2)) + a_name.substring((index-1)) + "/1";
        
        // if only a number, convert n to 0/n        
        try {
                // Parsing only tests that the name is an integer. Signs are accepted, so "-3"
                // becomes "Et0/-3" when shortening.
                Integer.parseInt(a_name);
                return ( (flag ? "Ethernet" : "Et") + "0/" + a_name);
        }
        catch(Exception e) {}
        // return if undefined by standard
        return a_name;
    }
    
    /**
     * Returns a URL-safe encoded String
     *
     * @param toEncode the String to encode
     * @return the encoded String
     */
    public static String urlEncode(String toEncode) {
        
        // null and "" are returned as given.
        if( (toEncode == null) || toEncode.equals("") ) {
            return toEncode;
        }
        
        // With returnDelims true, every listed character comes back as its own token. Runs of
        // other characters pass through unchanged: "Fa0/1" gives "Fa0%5c/1".
        StringTokenizer t_st = new StringTokenizer(toEncode, " \"#%<>[\\/]^`{|}~", true);
        
        StringBuffer t_sb = new StringBuffer();
        
        while(t_st.hasMoreTokens()) {
            String token = t_st.nextToken();
            
            if (token.equals(" "))
                t_sb.append("%20");
            else if (token.equals("\""))
                t_sb.append("%22");
            else if (token.equals("#"))
                t_sb.append("%23");
            else if (token.equals("%"))
                t_sb.append("%25");
            else if (token.equals("<"))
                t_sb.append("%3c");
            else if (token.equals(">"))
                t_sb.append("%3e");
            else if (token.equals("["))
                t_sb.append("%5b");
            else if (token.equals("\\"))
                t_sb.append("%5c");
            else if (token.equals("/"))
                t_sb.append("%5c/");
            else if (token.equals("]"))
                t_sb.append("%5d");
            else if (token.equals("^"))
                t_sb.append("%5e");
            else if (token.equals("`"))
                t_sb.append("%60");
            else if (token.equals("{"))
                t_sb.append("%7b");
            else if (token.equals("|"))
                t_sb.append("%7c");
            else if (token.equals("}"))
                t_sb.append("%7d");
            else if (token.equals("~"))
                t_sb.append("%7e");
            else
                t_sb.append(token);
        }
        
        return t_sb.toString();

    }
} // END MODULE
