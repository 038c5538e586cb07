package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The trap manager list: a {@link ChangeListTable} of trap managers. */
public class ChangeTrackingList extends ChangeListTable {

    public void addActionListener2(ActionListener2 l) {
        addActionListener(l);
    }

    /** The page hears the list's changes and loads/saves it (TrapPanel refresh/applyChanges). */
    public void addChangeListener2(ChangeListener2 l) {
        addChangeListener(l);
        if (l instanceof TableListener) addTableListener((TableListener)l);
    }

    public boolean containsEntry(Object entry) {
        return contains(entry);
    }

    public boolean isListEmpty() {
        return isEmpty();
    }

    public List getOriginalEntries() {
        return getOriginalRows();
    }

    public List getAdditions() {
        return getAddedRows();
    }

    public List getDeletions() {
        return getRemovedRows();
    }

    /** Replaced entries: item = the entry as now, original = as loaded. */
    public List getModifications() {
        List result = new ArrayList();
        for (Iterator it = getUpdatedEntries().iterator(); it.hasNext();) {
            EntryChange change = (EntryChange)it.next();
            result.add(new ModifiedEntry(change.oldValue, change.newValue));
        }
        return result;
    }

    public void markModified(ModifiedEntry entry, boolean ok, String message) {
        setRowStatus(entry.item, ok, -1, message);
    }

    /** Shows the entries again (after sending). */
    public void reload() {
        fireRowsUpdated(0, getRowCount() - 1);
    }
}
