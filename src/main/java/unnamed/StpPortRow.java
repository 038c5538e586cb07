package unnamed;

/**
 * Row of the spanning-tree port parameters table (Port Parameters tab of the STP page): port,
 * state, root cost, port fast, path cost and priority of one port in one VLAN.
 */
class StpPortRow extends ValueRecord {

    private static final int NAME = 0, STATE = 1, ROOT_COST = 2, PORT_FAST = 3, COST = 4, PRIORITY = 5;

    StpPortRow() {
        super(new Object[] { "", "", "", "", "", "" }, new int[] { NAME });
    }

    public void setPortName(String value) { set(NAME, value); }
    /** The port's name, as the port commands take it. */
    public String getPortId() { return (String)get(NAME); }
    public void setState(String value) { set(STATE, value); }
    public void setRootCost(String value) { set(ROOT_COST, value); }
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
