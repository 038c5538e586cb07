package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns of the port settings and port status tables of a switch: the
 * column titles and the port attribute (see PortSettingsPanel2.fetchPortValues)
 * shown in each column. Long-reach (LRE) switches show their VDSL columns,
 * switches with inline power their power columns.
 */
class PortColumnModel implements ColumnSpec {

    private String[] settingsColumns;
    private int[] settingsAttributes;
    private String[] statusColumns;
    private int[] statusAttributes;

    PortColumnModel() {
        load(null);
    }

    /** Chooses the columns for the switch. */
    public void load(Device device) {
        boolean longReach = device != null && device.accepts("CISCO585-LRE");
        boolean inlinePower = device != null && device.accepts("tel");

        List names = new ArrayList();
        List attributes = new ArrayList();
        add(names, attributes, "Port", 0);
        add(names, attributes, "Description", 1);
        add(names, attributes, "Status", 2);
        add(names, attributes, "Duplex", 7);
        add(names, attributes, "Speed", 9);
        add(names, attributes, "Flow Control", 12);
        add(names, attributes, "Port Fast", 11);
        add(names, attributes, "Priority", 13);
        if (longReach) {
            add(names, attributes, "Upstream Rate", 5);
            add(names, attributes, "Downstream Rate", 6);
        }
        if (inlinePower) add(names, attributes, "Inline Power", 14);
        settingsColumns = (String[])names.toArray(new String[names.size()]);
        settingsAttributes = toInts(attributes);

        names.clear();
        attributes.clear();
        add(names, attributes, "Port", 0);
        add(names, attributes, "Link Status", 4);
        add(names, attributes, "Actual Duplex", 8);
        add(names, attributes, "Actual Speed", 10);
        if (longReach) add(names, attributes, "VDSL Link", 3);
        if (inlinePower) add(names, attributes, "Power Delivered", 15);
        statusColumns = (String[])names.toArray(new String[names.size()]);
        statusAttributes = toInts(attributes);
    }

    private static void add(List names, List attributes, String name, int attribute) {
        names.add(name);
        attributes.add(Integer.valueOf(attribute));
    }

    private static int[] toInts(List list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) result[i] = ((Integer)list.get(i)).intValue();
        return result;
    }

    public String[] getSettingsColumns() { return settingsColumns; }
    public int[] getSettingsAttributes() { return settingsAttributes; }
    public String[] getStatusColumns() { return statusColumns; }
    public int[] getStatusAttributes() { return statusAttributes; }

    /** True for the attributes only long-reach ports have (their values are given per LRE port). */
    public boolean isLongReachAttribute(int attribute) {
        return attribute == 3 || attribute == 5 || attribute == 6;
    }

    /** Column titles of the status table. */
    public String[] getNames() {
        return statusColumns;
    }
}
