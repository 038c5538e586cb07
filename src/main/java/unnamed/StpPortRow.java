package unnamed;

/**
 * Row of the spanning-tree port parameters table: port, state, port id,
 * port fast, path cost and priority of one port in one VLAN.
 */
class StpPortRow extends ValueRecord {

    private static final int NAME = 0, STATE = 1, PORT_ID = 2, PORT_FAST = 3, COST = 4, PRIORITY = 5;

    StpPortRow() {
        super(new Object[] { "", "", "", "", "", "" }, new int[] { NAME });
    }

    public void setPortName(String value) { set(NAME, value); }
    public void setState(String value) { set(STATE, value); }
    public void setPortId(String value) { set(PORT_ID, value); }
    public String getPortId() { return (String)get(PORT_ID); }
    public void setPortFast(String value) { set(PORT_FAST, value); }
    public String getPortFast() { return (String)get(PORT_FAST); }
    public void setCost(String value) { set(COST, value); }
    public String getCost() { return (String)get(COST); }
    public void setPriority(String value) { set(PRIORITY, value); }
    public String getPriority() { return (String)get(PRIORITY); }

    /** Port fast setting (edited in the STP port dialog). */
    public String getDetail() { return getPortFast(); }
    public void setDetail(String value) { setPortFast(value); }
    /** Path cost. */
    public String getAddress() { return getCost(); }
    public void setAddress(String value) { setCost(value); }
    /** Port priority. */
    public String getPort() { return getPriority(); }
    public void setPort(String value) { setPriority(value); }
}
