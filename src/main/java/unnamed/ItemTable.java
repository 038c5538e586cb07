package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * List of named groups (SNMP views) that a dialog edits in place: the
 * groups as loaded are kept as copies, so changed members are seen.
 */
public class ItemTable extends ChangeListTable {

    protected Object copyOf(Object row) {
        if (row instanceof NamedGroup) {
            NamedGroup group = (NamedGroup)row;
            return new NamedGroup(group.getName(),
                                  group.getMembers() == null ? null : new ArrayList(group.getMembers()),
                                  group.getExtras() == null ? null : new ArrayList(group.getExtras()));
        }
        return super.copyOf(row);
    }

    protected boolean sameEntry(Object a, Object b) {
        if (a instanceof NamedGroup && b instanceof NamedGroup) return ((NamedGroup)a).isSameName((NamedGroup)b);
        return super.sameEntry(a, b);
    }

    protected boolean differs(Object original, Object current) {
        return !original.equals(current);
    }

    public void addItem(Object item) {
        addRow(item);
    }

    public int itemCount() {
        return getRowCount();
    }

    public List getSelectedItems() {
        return getSelectedRows();
    }
}
