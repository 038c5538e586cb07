package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * VMPS Servers tab of the VMPS page (VmpsPanel): the VMPS servers the switches of the cluster
 * query (show vmps servers), the primary one among them, and adding or removing servers
 * (vmps server a.b.c.d [primary]).
 */
class VmpsStatusPanel extends BasePanel {

    private final VmpsPanel owner;

    private ConfigTable serverTable;
    private EditableTextField serverField;
    private ActionButton addButton;
    private ActionButton removeButton;
    private ActionButton primaryButton;

    public VmpsStatusPanel(VmpsPanel owner, HelpSession menuHelp) {
        super(menuHelp);
        this.owner = owner;
    }

    public void buildLayout() {
        setTitle("VMPS Servers");

        serverTable = new ConfigTable(new String[] { "VMPS Server", "Primary" });
        serverTable.setVisibleRowCount(4);
        add(serverTable);

        BoxPanel addPane = new BoxPanel(false);
        serverField = new EditableTextField("VMPS Server IP Address:", 15);
        serverField.setAllowedChars("0123456789.");
        addButton = new ActionButton("Add");
        addPane.add(serverField);
        addPane.add(addButton);
        add(addPane);

        BoxPanel buttonPane = new BoxPanel(false);
        buttonPane.setRightAligned(true);
        primaryButton = new ActionButton("Set Primary");
        primaryButton.setEnabled(false);
        removeButton = new ActionButton("Remove");
        removeButton.setEnabled(false);
        buttonPane.add(primaryButton);
        buttonPane.add(removeButton);
        add(buttonPane);

        serverTable.addTableListener(this);
        serverTable.addActionListener(this);
        addButton.addActionListener(this);
        primaryButton.addActionListener(this);
        removeButton.addActionListener(this);
    }

    public void onAction(Component2 source) {
        if (source == addButton) {
            String server = serverField.getText().trim();
            if (server.length() == 0) {
                return;
            }
            for (Iterator it = serverTable.getRows().iterator(); it.hasNext();) {
                if (server.equals(((ValueRecord) it.next()).get(0))) {
                    serverField.setError(true, "VMPS server " + server + " is already in the list.");
                    return;
                }
            }
            serverField.setError(false, null);
            serverTable.addRow(new ValueRecord(new String[] { server,
                serverTable.getRowCount() == 0 ? "Yes" : "No" }));
            serverField.setText("");
        } else if (source == removeButton) {
            serverTable.removeSelectedRows();
        } else if (source == primaryButton) {
            List selected = serverTable.getSelectedRows();
            if (selected.size() != 1) {
                showMessage("Please select one VMPS server as primary.");
                return;
            }
            for (Iterator it = serverTable.getRows().iterator(); it.hasNext();) {
                ValueRecord row = (ValueRecord) it.next();
                row.set(1, row == selected.get(0) ? "Yes" : "No");
            }
            serverTable.fireRowsChanged();
        }
    }

    public void onSelectionChanged(Component2 source) {
        if (source == serverTable) {
            boolean selected = !serverTable.isSelectionEmpty();
            removeButton.setEnabled(selected);
            primaryButton.setEnabled(selected);
        }
    }

    /** Reads the servers of the active VMPS client. */
    public void loadValues(Component2 source) {
        Device device = owner.getVmpsEntries()[owner.getActiveEntryIndex()];
        CiscoSwitchCommands cli = device.getCli();
        String host = device.getIpAddress();
        List rows = new ArrayList();
        String[] servers = cli.getVmpsServers(host);
        String primary = cli.getVmpsPrimaryServer(host);
        if (servers != null && (servers.length == 0 || servers[0].indexOf("Invalid input") == -1)) {
            for (int i = 0; i < servers.length; i++) {
                String server = servers[i].trim();
                if (server.length() == 0) {
                    continue;
                }
                rows.add(new ValueRecord(new String[] { server,
                    primary != null && server.equals(primary.trim()) ? "Yes" : "No" }));
            }
        } else {
            serverTable.setStatus(false, "Not Supported in Read-Only mode.");
        }
        serverTable.setRows(rows);
    }

    /** Sends the removed, added and primary servers to every VMPS client of the cluster that is up. */
    public boolean applyChanges(Component2 source) {
        if (!serverTable.hasChanges()) {
            return true;
        }
        String primary = null;
        for (Iterator it = serverTable.getRows().iterator(); it.hasNext();) {
            ValueRecord row = (ValueRecord) it.next();
            if ("Yes".equals(row.get(1))) {
                primary = (String) row.get(0);
            }
        }
        boolean ok = true;
        Device[] entries = owner.getVmpsEntries();
        for (int i = 0; i < entries.length; i++) {
            if (!entries[i].accepts(">VLAN>VMPS...") || entries[i].getStatus().equals("Down")) {
                continue;
            }
            CiscoSwitchCommands cli = entries[i].getCli();
            String host = entries[i].getIpAddress();
            for (Iterator it = serverTable.getRemovedRows().iterator(); it.hasNext();) {
                ok &= report(cli.removeVmpsServer(host, (String) ((ValueRecord) it.next()).get(0)));
            }
            for (Iterator it = serverTable.getRows().iterator(); it.hasNext();) {
                String server = (String) ((ValueRecord) it.next()).get(0);
                if (server.equals(primary)) {
                    ok &= report(cli.setVmpsPrimaryServer(host, server));
                } else if (isAdded(server)) {
                    ok &= report(cli.setVmpsServer(host, server));
                }
            }
        }
        serverTable.setApplyResult(ok, null);
        if (primary != null) {
            owner.getVmpsServerField().setText(primary);
        }
        return ok;
    }

    private boolean isAdded(String server) {
        for (Iterator it = serverTable.getAddedRows().iterator(); it.hasNext();) {
            if (server.equals(((ValueRecord) it.next()).get(0))) {
                return true;
            }
        }
        return false;
    }

    private boolean report(String response) {
        if (isValidResponse(response)) {
            return true;
        }
        VmpsPanel.getLogger().setText(response);
        return false;
    }
}
