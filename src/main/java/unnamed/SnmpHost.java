/*
 * SNMP host stored as a ValueRecord row of seven columns, with getters and setters that read and
 * write columns by fixed index.
 */
package unnamed;

public class SnmpHost extends ValueRecord {
  
  public SnmpHost(String name,
                  String description,
                  String protocol,
                  String ipAddress,
                  String port,
                  String community,
                  String currentStatus) {

    // Column order: name, description, ipAddress, port, community, protocol, currentStatus. The
    // second array lists only column 0. Every accessor below uses a hard-coded index into this
    // row, so reordering this array changes what each accessor returns. Column 5 has no accessor.
    super(new Object[] {name,description,ipAddress,
        port,community,protocol,currentStatus},
        new int[] {0});// Only the name column should be unique...
  }
  
  public String getHostname() { return (String)getColumn(0); }
  
  public String getAddress() { return (String)getColumn(1); }
  
  public String getCommunity() { return (String)getColumn(2); }
  
  public String getVersion() { return (String)getColumn(3); }
  
  public String getPort() { return (String)getColumn(4); }
  
  public String getLocation() { return (String)getColumn(6); }
  
  public void setAddress(String address) { setColumn(1,address); }
  
  public void setCommunity(String community) { setColumn(2,community); }
  
  public void setVersion(String version) { setColumn(3,version); }
  
  public void setPort(String port) { setColumn(4,port); }
  
  public void setLocation(String location) { setColumn(6,location); }
  
}
