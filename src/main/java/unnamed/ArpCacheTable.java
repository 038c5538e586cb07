package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** "ARP Cache" tab of the ARP page: the ARP timeout (seconds) of each interface, editable. */
class ArpCacheTable extends BasePanel {

    private final ArpPage page;
    private ConfigTable table;

    ArpCacheTable(ArpPage page, HelpSession context) {
        super(context);
        this.page = page;
    }

    protected void buildUi() {
        setTitle("ARP Cache");
        table = new ConfigTable(new String[] { "Interface", "Timeout (sec)" });
        table.setEditableColumns(new boolean[] { false, true });
        table.setCellEditors(new CellEditor[] { null, new SpinnerField(null, 8, 0, 2147483) });
        table.addTableListener(this);
        addComponent(table);
    }

    public void refresh(Component2 c) throws Exception {
        if (c != table) return;
        Device device = ArpPage.getDevice(page);
        List rows = new ArrayList();
        List interfaces = device == null ? null : device.getCli().getArpInterfaces(device.getIpAddress());
        if (interfaces != null) {
            for (Iterator it = interfaces.iterator(); it.hasNext();) {
                Object[] row = (Object[])it.next();
                rows.add(new ValueRecord(new Object[] { row[0], String.valueOf(row[1]).trim() }, new int[] { 0 }));
            }
        }
        table.setRows(rows);
    }

    public boolean applyChanges(Component2 c) throws Exception {
        if (c != table || !table.hasChanges()) return true;
        Device device = ArpPage.getDevice(page);
        boolean ok = true;
        for (Iterator it = table.getModifiedRows().iterator(); it.hasNext();) {
            ObjectPair pair = (ObjectPair)it.next();
            String output = device.getCli().getArpTimeout(device.getIpAddress(),
                                                          (String)pair.second.getValue(0),
                                                          String.valueOf(pair.second.getValue(1)).trim());
            boolean rowOk = isSuccess(output);
            table.setRowStatus(pair, rowOk, 1, output);
            ok &= rowOk;
        }
        table.setStatus(ok, ok ? null : "Some ARP timeouts could not be set.");
        return ok;
    }
}
