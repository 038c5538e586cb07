package unnamed;

/**
 * This interface represents the default set of keys for filter entries in
 * the property store. 
 */
public interface FilterKeys 
{
    //order matters: option values are passed by position in this array
    String[] KEYS = {"IPPhone", "AP", "CPE", "Candidate", "Neighbor", "IName", "LinkSpeed", "HName", "IPAddr", "MACAddr"};
}
