/*
 * Shows, for the device chosen in the parent STP panel, a two-column table of each VLAN id and
 * whether spanning tree is enabled on it, and sends edits back to the switch. buildPage creates
 * the table and a Modify button and registers this panel as their listener. loadData queries the
 * switch through its CLI helper, stores the VLAN list, per-VLAN flags and per-VLAN detail in the
 * parent panel, then fills the table. The text "Invalid input" in slot 0 of the VLAN list marks a
 * device that rejected the query. Selecting a row enables Modify, which opens a dialog over the
 * same table, and applyChanges pushes changed rows to the switch and then applies the parent's
 * uplink panel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the panel for enabling/disabling STP on a per-VLAN basis
 */

public final class SpanningTreeStatusPanel extends BasePanel {

    private ConfigTable vlanTable;
    private ActionButton modifyButton;

    /* Parent STP panel */
    private final StpPanel context;

    private SpanningTreeStatusPanel(StpPanel stp, HelpSession ac) {
        super(ac);
        this.context = stp;
    }

    /**
     * The third argument is ignored; construction is delegated to the private constructor.
     */
    SpanningTreeStatusPanel(StpPanel stp, HelpSession ac, UnusedStub unused) {
        this(stp, ac);
    }

    public void buildPage() {

        setTitle("STP Status");

        vlanTable = new ConfigTable(new String[] {"VLAN ID", "Spanning-Tree Status"});

        vlanTable.setSelectionMode(1);

        modifyButton = new ActionButton("Modify");
        modifyButton.setEnabled(false);

        addPage(vlanTable);
        addPage(modifyButton);

        modifyButton.setMnemonic(3);
        modifyButton.setListener((ActionListener2)this);
        vlanTable.setListener((ActionListener2)this);
        vlanTable.addTableListener((TableListener)this);
    }

    public void onAction(Component2 c) {
        if (c.equals(modifyButton)) {
            showDialog(new StpStatusDialog(appContext, vlanTable));
        }
    }

    public void onSelectionChanged(Component2 c) {
        if (c.equals(vlanTable)) {
            // Modify is enabled while the table has a selection and disabled when it is cleared.
            modifyButton.setEnabled(!vlanTable.isSelectionEmpty());
        }
    }


    public void loadData(Component2 c) throws DataException {

        // All per-device state (VLAN list, enabled flags, port list, ready flag, loaded flag)
        // lives in the parent panel, so other panels sharing the same parent see what this load
        // writes.
        Device device = StpPanel.getMenuItem(context).getDevice();
        CiscoSwitchCommands cli = device.getCli();

        String ipAddress = device.getIpAddress();
        StpPanel.setVlanList(context, cli.getVlanIds(ipAddress));

        // A reply containing "Invalid input" in its first entry means the device rejected the
        // command. The table is emptied and the parent marked loaded, so the rest of the load is
        // skipped.
        if (StpPanel.getVlanList(context)[0].indexOf("Invalid input") != -1) {
            vlanTable.setItems(new ArrayList());
            StpPanel.setLoaded(context, true);
            return;
        }

        /* Some devices report VLAN ids with a leading "Vlan" */
        if (device.accepts("is_vegas_switch") ||
                device.accepts("is_calhounII_running")) {

            /* Strip the leading "Vlan" from the VLAN ids */
            for (int i = 0; i < StpPanel.getVlanList(context).length; i++) {
                // Drops the first four characters in place in the parent's array, e.g. "Vlan10"
                // becomes "10".
                StpPanel.getVlanList(context)[i] =
                        StpPanel.getVlanList(context)[i].substring("Vlan".length( ));
            }
        }

        /* Filter the VLAN list */
        StpPanel.setVlanList(context, StpPanel.filterVlans(context, StpPanel.getVlanList(context)));

        /* Initialize displayed global boolean array */
        StpPanel.setVlanEnabled(context, new boolean[StpPanel.getVlanList(context).length]);

        /* List of objects for abstraction table */
        List rows = new ArrayList();

        /* Choose the query method by software version */
        StpPanel.setReady(context, isSupportedVersion(device.getVersion()));

        List stpVlans;

        // Ready means the version starts with "11" or "12.0"; those devices are queried one VLAN
        // at a time for full detail.
        if (StpPanel.isReady(context)) {

            // Reset on each load so that entry i holds the detail for VLAN i of the filtered list.
            StpPanel.setPortList(context, new ArrayList());

            for (int i = 0; i < StpPanel.getVlanList(context).length; i++) {

                SpanningTree vlanParams;
                vlanParams = cli.getStpVlanDetail(ipAddress, StpPanel.getVlanList(context)[i]);
                cli.updatePortfastStatus(ipAddress, vlanParams);

                // An unsupported reply writes the same "Invalid input" marker into slot 0, so
                // later readers of the list treat the device as unsupported, and the table is left
                // empty.
                if (vlanParams.name.equals("Not Supported")) {
                    StpPanel.getVlanList(context)[0] = "Invalid input";
                    vlanTable.setItems(new ArrayList());
                    StpPanel.setLoaded(context, true);
                    return;
                }
                else {
                    StpPanel.getPortList(context).add(vlanParams);
                    if (vlanParams != null) {
                        // A VLAN counts as enabled when the detail reports that its spanning tree
                        // instance exists.
                        if (vlanParams.exists) {

                            StpPanel.getVlanEnabled(context)[i] = true;

                        }
                        else {
                            StpPanel.getVlanEnabled(context)[i] = false;
                        }
                    }
                    else {
                        StpPanel.getVlanEnabled(context)[i] = false;
                    }

                    rows.add(new StringPair(StpPanel.getVlanList(context)[i],
                            StpPanel.getVlanEnabled(context)[i] ? "Enabled" : "Disabled"));
                }
            }
        }
        /* Older device command */
        else {

            // Other versions return the list of VLAN ids that have spanning tree; a single "Not
            // Supported" entry marks an unsupported device.
            stpVlans = cli.getStpRootVlans(ipAddress);

            if (stpVlans.size() == 1 && stpVlans.get(0).equals("Not Supported")) {
                StpPanel.getVlanList(context)[0] = "Invalid input";
                vlanTable.setItems(new ArrayList());
                StpPanel.setLoaded(context, true);
                return;
            }

            for (Iterator iter = stpVlans.iterator(); iter.hasNext(); ) {
                String comment = (String)iter.next();
            }

            for (int i = 0; i < StpPanel.getVlanList(context).length; i++) {

                // A VLAN is enabled when its id string appears in the returned list, e.g. list
                // ["1", "10"] and VLAN "10" gives true and the row "10"/"Enabled".
                StpPanel.getVlanEnabled(context)[i] = stpVlans.contains(StpPanel.getVlanList(context)[i]) ? true : false;

                rows.add(new StringPair(StpPanel.getVlanList(context)[i],
                        stpVlans.contains(StpPanel.getVlanList(context)[i]) ?
                        "Enabled" : "Disabled"));
            }
        }
        vlanTable.setItems(rows);
    }

    /**
     * Matches by prefix, e.g. "11.2(8)" and "12.0(5)" give true, "12.1(11)" gives false.
     */
    private boolean isSupportedVersion(String version) {
        if (version.startsWith("11") || version.startsWith("12.0")) return true;
        return false;
    }


    /**
     * With no edited rows nothing is sent to the switch and the result is true.
     */
    public boolean applyChanges(Component2 component) throws DataException {

        /* Only commit if enable/disable set for some */
        if (!vlanTable.isModified())
            return true;

        Device device = StpPanel.getMenuItem(context).getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String ipAddress = device.getIpAddress();
        boolean success = true;

        String vlan;
        boolean enabled;

        /* Make the changes on the switch */
        for (Iterator iter = vlanTable.getChangedPairs().iterator(); iter.hasNext(); ) {
            // Each changed entry is a pair whose second element is the row's StringPair of VLAN id
            // and status text.
            ObjectPair row = (ObjectPair)iter.next();
            StringPair stringRow = (StringPair)row.second;
            vlan = stringRow.getFirst();
            // Only the exact text "Enabled" turns spanning tree on; any other status text turns it
            // off.
            enabled = stringRow.getSecond().equals("Enabled")  ? true : false;

            cli.setVlanSpanningTree(ipAddress, vlan, enabled);
            vlanTable.updateRow(row, true, null);
        }

        // success is not changed in the loop, so after the loop it is true and a failing CLI call
        // can only end the method by throwing.
        vlanTable.setModified(success, null);

        /* Apply changes to the uplinks panel */
        StpPanel.getUplinkPanel(context).apply();

        return success;
    }
}
