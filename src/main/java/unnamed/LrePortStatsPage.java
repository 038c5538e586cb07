/*
 * Shows per-port traffic statistics for the device selected in the owner's navigation tree, on
 * tabs for an overview, transmit detail and receive detail, plus an LRE link tab that appears only
 * for devices accepting "is_vdsl_switch". buildUi creates the tables and tabs and must run before
 * onLoad. onLoad binds a PortStatsModel to the current device and refreshes it, then either
 * empties all four tables with a notice or writes the device's names into row 0 of each. The Clear
 * Counters button clears the device's counters over its CLI and then applies the page.
 */
package unnamed;

import java.util.ArrayList;

//--------------------------------
//
//   LRE Port Statistics Page
//
//--------------------------------

class LrePortStatsPage extends BasePanel {
    /**
     * Source of the selected device, and holder of the refreshing flag that onLoad reads and
     * resets.
     */
    private final PortStatisticsPage owner;
    private String overviewTitle;
    private String transmitTitle;
    private String receiveTitle;
    private String lreLinkTitle;
    private String notAvailableText;
    private String upStatusText;
    private String longReachName;
    private int refreshInterval;
    private String[] overviewColumns;
    private String[] transmitColumns;
    private String[] receiveColumns;
    private String[] lreColumns;
    /**
     * Created on the first onLoad, then pointed at each newly selected device rather than rebuilt.
     */
    private PortStatsModel portStatsModel; // statistics table model
    private ConfigTable overviewTable;
    private ConfigTable transmitTable;
    private ConfigTable receiveTable;
    private ConfigTable lreTable;
    /**
     * Holds the LRE table. It is built once in buildUi and then added to or removed from the tabs
     * for each device, so it is not a fixed tab.
     */
    private BoxPanel lrePanel;
    private EntryIndex statsFormatter;
    private Section tabbedPane;
    private ActionButton clearCountersButton;

    /**
     * Sets only label strings and column headers. Every UI object stays null until buildUi, and
     * onLoad dereferences them, so buildUi must run first.
     */
    public LrePortStatsPage(PortStatisticsPage owner, HelpSession context) {
        super(context);
        this.owner = owner;
        overviewTitle = "Overview";
        transmitTitle = "Transmit Detail";
        receiveTitle = "Receive Detail";
        lreLinkTitle = "LRE Link";
        notAvailableText = "NA";
        upStatusText = "UP";
        longReachName = "LongReach";
        refreshInterval = 500;
        // Each array becomes one table's header row. All four start with the same Interface and
        // Port Description columns.
        overviewColumns = new String[] { "Interface",
                                         "Port Description",
                                         "Transmit Rate (Mbps)",
                                         "Receive Rate (Mbps)",
                                         "Transmit Bandwidth Usage %",
                                         "Receive Bandwidth Usage %",
                                         "Transmit Packet Rate (per Second)",
                                         "Receive Packet Rate (per Second)",
                                         "Transmit Mcast/Bcast Packet Rate (per Second)",
                                         "Receive Mcast/Bcast Packet Rate (per Second)",
                                         "Total Discarded Packets",
                                         "Total Packets With Errors" };
        transmitColumns = new String[] { "Interface",
                                         "Port Description",
                                         "Unicast Packets",
                                         "Multicast Packets",
                                         "Broadcast Packets",
                                         "Total Collision Packets",
                                         "Excessive Collisions",
                                         "Late Collisions" };
        receiveColumns = new String[] { "Interface",
                                        "Port Description",
                                        "Unicast Packets",
                                        "Multicast Packets",
                                        "Broadcast Packets",
                                        "Discarded Packets",
                                        "Alignment Errors (Packets)",
                                        "FCS Errors (Packets)",
                                        "Collision Fragments",
                                        "Undersize Packets",
                                        "Oversize Packets" };
        lreColumns = new String[] { "Interface",
                                    "Port Description",
                                    "Upstream Bandwidth Usage %",
                                    "Downstream Bandwidth Usage %",
                                    "Signal to Noise Ratio",
                                    "Upstream Reed-Solomon Errors",
                                    "Downstream Reed-Solomon Errors" };
        portStatsModel = null;
        overviewTable = null;
        transmitTable = null;
        receiveTable = null;
        lreTable = null;
        lrePanel = null;
        statsFormatter = null;
        tabbedPane = null;
        clearCountersButton = null;
    }

    public void buildUi() {
        setScrollable(true);

        tabbedPane = new Section();
        addSection(tabbedPane);

        clearCountersButton = new ActionButton("Clear Counters");
        addButton(clearCountersButton);
        clearCountersButton.setAlignment(3);

        overviewTable = new ConfigTable(overviewColumns);
        overviewTable.setIndex(1);
        transmitTable = new ConfigTable(transmitColumns);
        transmitTable.setIndex(2);
        receiveTable = new ConfigTable(receiveColumns);
        receiveTable.setIndex(3);
        lreTable = new ConfigTable(lreColumns);
        lreTable.setIndex(4);

        BoxPanel overviewPanel = new BoxPanel();
        overviewPanel.add(overviewTable);
        BoxPanel transmitPanel = new BoxPanel();
        transmitPanel.add(transmitTable);
        BoxPanel receivePanel = new BoxPanel();
        receivePanel.add(receiveTable);
        // Only three tabs are added here. The LRE tab is added or removed later, per device, in
        // refreshForDevice.
        tabbedPane.addTab(overviewPanel, overviewTitle);
        tabbedPane.addTab(transmitPanel, transmitTitle);
        tabbedPane.addTab(receivePanel, receiveTitle);

        lrePanel = new BoxPanel();
        lrePanel.add(lreTable);

        // Button clicks arrive in onActionPerformed, which reacts only to the Clear Counters
        // button.
        addChangeListener(this);
        clearCountersButton.addActionListener(this);

        // Built from the session contents. onLoad uses it to produce the row-0 names for the
        // selected device.
        statsFormatter = new EntryIndex(context.getContents());

    }

    public void onLoad(Component2 comp) {
        Device current = PortStatisticsPage.getNavTree(owner).getSelectedDevice();
        current.getCli();
        current.getIpAddress();
        // Must come before portStatsModel.refresh(), because on the first load it is what creates
        // portStatsModel.
        refreshForDevice(current);
        portStatsModel.refresh(); // update the displayed data
        // When the owner's refreshing flag is set, every table is emptied and a read-write notice
        // is shown. The flag is then cleared, so the next load takes the else branch unless
        // something sets it again.
        if (PortStatisticsPage.isRefreshing(owner)) {
            overviewTable.setData(new ArrayList());
            transmitTable.setData(new ArrayList());
            receiveTable.setData(new ArrayList());
            lreTable.setData(new ArrayList());
            showMessage("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
            PortStatisticsPage.setRefreshing(owner, false);
        } else {
            // Each of the four tables gets the same names list for the current device in its row
            // 0.
            overviewTable.setRowData(0, statsFormatter.namesOf(current));
            transmitTable.setRowData(0, statsFormatter.namesOf(current));
            receiveTable.setRowData(0, statsFormatter.namesOf(current));
            lreTable.setRowData(0, statsFormatter.namesOf(current));
        }
    }

    /**
     * Reuses one model across device changes, and keeps the LRE tab in step with the device's
     * capability.
     */
    private void refreshForDevice(Device current) {
        if (portStatsModel == null) {
            portStatsModel = new PortStatsModel(this, current);
        } else {
            portStatsModel.setDevice(current);
        }
        // Moving from a device that accepts "is_vdsl_switch" to one that does not removes the LRE
        // tab again.
        if (current.accepts("is_vdsl_switch")) {
            tabbedPane.addTab(lrePanel, lreLinkTitle);
        } else {
            tabbedPane.removeTab(lrePanel);
        }
    }

    /**
     * Any component other than the Clear Counters button is ignored.
     */
    public void onActionPerformed(Component2 comp) {
        if (comp.equals(clearCountersButton)) {
            Device current = PortStatisticsPage.getNavTree(owner).getSelectedDevice();
            // The clear command is addressed to the selected device's own IP address and sent
            // through that device's CLI.
            current.getCli().clearEthernetControllerCounters(current.getIpAddress());
            apply();
        }
    }

    /**
     * Always reports success, since the page holds no edits of its own to apply.
     */
    public boolean applyChanges(Component2 comp) {
        return true;
    }

    /**
     * Static accessors give other classes direct access to the four tables.
     */
    static ConfigTable getOverviewTable(LrePortStatsPage page) {
        return page.overviewTable;
    }

    static ConfigTable getTransmitTable(LrePortStatsPage page) {
        return page.transmitTable;
    }

    static ConfigTable getReceiveTable(LrePortStatsPage page) {
        return page.receiveTable;
    }

    static ConfigTable getLreTable(LrePortStatsPage page) {
        return page.lreTable;
    }

}
