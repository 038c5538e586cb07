/*
 * Maps keys built from a LinkRecord to LinkEndpoints and looks them up; an enabled flag starts
 * true and disable clears it.
 */
package unnamed;

import java.util.HashMap;

public final class LinkCache extends DateHolder
{        
    private boolean enabled = true;

    public HashMap cache = new HashMap();

    PortDataCache resolver = new PortDataCache();
    
    private static AbstractLogger LOG =
    AbstractLogger.getLogger(1);

    /**
     * Puts the smaller of rightName and rightDeviceName first and swaps leftPort and leftName to
     * match: rightName "b" with rightDeviceName "a" gives "a|leftPort|b|leftName", while "a" with
     * "b" gives "a|leftName|b|leftPort". A null rightName or rightDeviceName throws
     * NullPointerException in compareTo.
     */
    public static synchronized String buildKey(LinkRecord source){
	    // Build a key in alphabetical order
	    String rn2 = null;

	    String rn1 = null;

	    String rp1 = null;
	    String lp1 = null;

	    if (source.rightName.compareTo(source.rightDeviceName) > 0){
            rn2 = source.rightDeviceName;
	        rn1 = source.rightName;

	        rp1 = source.leftPort;
	        lp1 = source.leftName;
	    } else {
            rn2 = source.rightName;
            rn1 = source.rightDeviceName;            

            rp1 = source.leftName;
	        lp1 = source.leftPort;
	    }

	    return "" + rn2 + '|' + rp1 + '|' + rn1 + '|' + lp1;
    }
    
    /**
     * Returns null when no entry has this key.
     */
    public LinkEndpoints getLink(LinkRecord source)
    {
        return (LinkEndpoints) cache.get(buildKey(source));                
    }

    void disable() {

	    enabled = false;
    }//end method disable

    public boolean isEnabled() {

	    return enabled;
    }//end method isEnabled
}//end class LinkCache
