package unnamed;

/** Row of the CGMP router table: VLAN ID, router MAC address and the other columns of "show cgmp router". */
class CgmpRouterRow extends ValueRecord {

    private final CgmpPanel2 panel;

    CgmpRouterRow(CgmpPanel2 panel, int columns) {
        super(new Object[columns], new int[] { 0, 1 });
        this.panel = panel;
    }

    /** The VLAN of the router entry. */
    public String getStatus() {
        return (String)get(0);
    }

    /** The router's MAC address. */
    public String getInterfaceName() {
        return (String)get(1);
    }
}
