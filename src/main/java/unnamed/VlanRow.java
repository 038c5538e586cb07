/*
 * Plain mutable holder of VLAN fields, all kept as strings, with no parsing or checks.
 */
package unnamed;

/** Contains VLAN information. */
public class VlanRow {

    public String vlanNumber;
    public String vlanName;
    public String state;
    
    public String mediaType;
    
    public String mtu;
    
    public String parentVlan;

}
