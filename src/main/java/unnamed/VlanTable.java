package unnamed;

import java.util.List;

/**
 * The SNMP view list of its page: views removed (groups), created
 * (secondaries) and changed (pairs: as loaded and as now) are sent.
 */
public class VlanTable extends ItemTable {

    /** True if there are changes to send. */
    public boolean hasEntries() {
        return hasChanges();
    }

    /** Views removed by the user. */
    public List getGroups() {
        return getRemovedRows();
    }

    /** Views created by the user. */
    public List getSecondaries() {
        return getAddedRows();
    }

    /** Views changed by the user (EntryChange: as loaded, as now). */
    public List getPairs() {
        return getUpdatedEntries();
    }

    public void updateGroup(Object view, boolean ok, String message) {
        setRowStatus(view, ok, -1, message);
    }

    public void updateSecondary(Object view, boolean ok, String message) {
        setRowStatus(view, ok, -1, message);
    }

    public void updatePair(EntryChange change, boolean ok, String message) {
        setRowStatus(change.newValue, ok, -1, message);
    }
}
