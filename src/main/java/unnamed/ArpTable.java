package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** "ARP Table" tab of the ARP page: the switch's ARP entries ("show arp"), which can be cleared. */
class ArpTable extends BasePanel {

    private final ArpPage page;
    private ConfigTable table;
    private ActionButton clearButton;

    ArpTable(ArpPage page, HelpSession context) {
        super(context);
        this.page = page;
    }

    protected void buildUi() {
        setTitle("ARP Table");
        table = new ConfigTable(new String[] { "Protocol", "Address", "Age (min)", "Hardware Address", "Type", "Interface" });
        table.setEditable(false);
        table.setSortColumn(1);
        table.addTableListener(this);
        addComponent(table);
        clearButton = new ActionButton("Clear");
        clearButton.addActionListener(this);
        addButton(clearButton);
    }

    public void refresh(Component2 c) throws Exception {
        if (c != table) return;
        Device device = ArpPage.getDevice(page);
        List rows = new ArrayList();
        if (device != null) {
            for (Iterator it = device.getCli().getArpTable(device.getIpAddress()).iterator(); it.hasNext();) {
                rows.add(new ValueRecord((Object[])it.next(), new int[] { 1 }));
            }
        }
        table.setRows(rows);
    }

    public void onAction(Component2 c) {
        if (c != clearButton) return;
        Device device = ArpPage.getDevice(page);
        if (device == null) return;
        String output = device.getCli().clearArpCache(device.getIpAddress());
        if (!isSuccess(output)) showError(output);
        table.refresh();
    }
}
