/*
 * A nine-slot ValueRecord row for router port data. Private setters and getters each map a named
 * value to a fixed slot: VLAN ID 0, MAC address 1, remark 2, expire time 3, flag 4, interface name
 * 5, status 6, description 7, detail 8. Construction goes through the package constructor that
 * takes a RouterPortRowAccess. Package code reads and writes slots through the static methods that
 * take the row as their first argument.
 */
package unnamed;

class RouterPortRow extends ValueRecord {

    private RouterPortRow(String vlanId) {
        // Every slot starts null and only the VLAN ID is filled here, so the other getters return
        // null until their setter runs.
        super( new Object[9], new int[] { 0 } );
        setVlanId( vlanId );
    }

    private void setVlanId( String value ) {
        set( 0, value );
    }

    private void setMacAddress( String value ) {
        set( 1, value );
    }

    private void setRemark( String value ) {
        set( 2, value );
    }

    private void setExpireTime( String value ) {
        set( 3, value );
    }

    private void setFlag( String value ) {
        set( 4, value );
    }

    private void setInterfaceName( String value ) {
        set( 5, value );
    }

    private void setStatus( String value ) {
        set( 6, value );
    }

    private void setDescription( String value ) {
        set( 7, value );
    }

    private void setDetail( String value ) {
        set( 8, value );
    }

    private String getVlanId() {
        return ( String ) get( 0 );
    }

    private String getMacAddress() {
        return ( String ) get( 1 );
    }

    private String getExpireTime() {
        return ( String ) get( 3 );
    }

    private String getInterfaceName() {
        return ( String ) get( 5 );
    }

    private String getStatus() {
        return ( String ) get( 6 );
    }

    /**
     * Static forwarders let package code reach the private accessors of a given row.
     */
    static String interfaceNameOf( RouterPortRow row ) {
        return row.getInterfaceName();
    }

    static String statusOf( RouterPortRow row ) {
        return row.getStatus();
    }

    RouterPortRow( String vlanId, RouterPortRowAccess access ) {
        this( vlanId );
    }

    static void setMacAddressOf( RouterPortRow row, String value ) {
        row.setMacAddress( value );
    }

    static void setRemarkOf( RouterPortRow row, String value ) {
        row.setRemark( value );
    }

    static void setExpireTimeOf( RouterPortRow row, String value ) {
        row.setExpireTime( value );
    }

    static void setFlagOf( RouterPortRow row, String value ) {
        row.setFlag( value );
    }

    static void setInterfaceNameOf( RouterPortRow row, String value ) {
        row.setInterfaceName( value );
    }

    static void setStatusOf( RouterPortRow row, String value ) {
        row.setStatus( value );
    }

    static void setDescriptionOf( RouterPortRow row, String value ) {
        row.setDescription( value );
    }

    static void setDetailOf( RouterPortRow row, String value ) {
        row.setDetail( value );
    }

    static String vlanIdOf( RouterPortRow row ) {
        return row.getVlanId();
    }

    static String macAddressOf( RouterPortRow row ) {
        return row.getMacAddress();
    }

    static String expireTimeOf( RouterPortRow row ) {
        return row.getExpireTime();
    }
}
