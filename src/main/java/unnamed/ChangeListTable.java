package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One-column list of configuration entries (community strings, NTP servers,
 * trap managers ...) shown by their text, with change tracking: entries
 * added, removed, and replaced (an entry removed and added again with the
 * same key but other settings).
 */
public class ChangeListTable extends ConfigTable {

    public ChangeListTable() {
        super(new String[] { "" });
        table.setTableHeader(null);
    }

    /** Entries came or went: the page hears it as the list's action (it enables its Select All by it). */
    public void setRows(java.util.Collection newRows) {
        super.setRows(newRows);
        fireAction();
    }

    protected void fireDataChanged() {
        super.fireDataChanged();
        fireAction();
    }

    /** Same entry: same key (name of an NTP server, address of a trap manager ...). */
    protected boolean sameEntry(Object a, Object b) {
        if (a instanceof VlanEntry2 && b instanceof VlanEntry2) return ((VlanEntry2)a).matchesName((VlanEntry2)b);
        if (a instanceof TrapConfig && b instanceof TrapConfig) return ((TrapConfig)a).matches((TrapConfig)b);
        return super.sameEntry(a, b);
    }

    /** An entry changed if it shows other settings. */
    protected boolean differs(Object original, Object current) {
        return !String.valueOf(original).equals(String.valueOf(current));
    }

    /** Entries replaced since loading (as loaded and as now). */
    public List getUpdatedEntries() {
        List changes = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object row = it.next();
            Object copy = originalOf.get(row);
            if (copy != null && differs(copy, row)) changes.add(new EntryChange(copy, row));
        }
        return changes;
    }

    public boolean hasChanges() {
        return !addedRows.isEmpty() || !removedRows.isEmpty() || !getUpdatedEntries().isEmpty();
    }

    public boolean contains(Object entry) {
        return findRow(entry) != null;
    }

    public Object find(Object entry) {
        return findRow(entry);
    }

    public List getDeletedEntries() {
        return getRemovedRows();
    }

    public void markAdded(Object entry, boolean ok, String message) {
        setRowStatus(entry, ok, -1, message);
    }

    public void markDeleted(Object entry, boolean ok, String message) {
        setRowStatus(entry, ok, -1, message);
    }

    public void markUpdated(EntryChange change, boolean ok, String message) {
        setRowStatus(change.newValue, ok, -1, message);
    }
}
