/*
 * Shows spanning-tree root parameters per VLAN in an editable table and writes edited values back
 * through the switch CLI. loadData builds one row per VLAN in the owner's VLAN list. The values
 * come from a freshly fetched bridge summary or, once the owner is ready, from its port list. The
 * Modify button is enabled only while the table has rows and opens a dialog on the table.
 * applyChanges sends one CLI command per changed field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RootParamsPanel extends BasePanel {
    private final StpPanel owner;
    private ConfigTable rootTable;
    private ActionButton modifyButton;

    
    private RootParamsPanel(StpPanel owner, HelpSession ss) {
        super(ss);
        this.owner = owner;
    }

    /**
     * The third argument is not used; the call goes straight to the private constructor.
     */
    RootParamsPanel(StpPanel owner, HelpSession ss, UnusedStub unused) {
        this(owner, ss);
    }

    public void buildUi() {
        setTitle ("Root Parameters");
        rootTable = new ConfigTable (new String[] {"VLAN ID", "Protocol", "Priority", "Max Age", "Hello Time", "Forward Delay"});
        rootTable.setKeyColumn (3);
        rootTable.setEditableColumns (3);

        modifyButton = new ActionButton("Modify");
        modifyButton.setEnabled (false);

        add (rootTable);
        add (modifyButton);

        modifyButton.setMnemonic (3);
        modifyButton.addActionListener (this);
        rootTable.addActionListener (this);
        rootTable.addTableListener (this);
    }
    
    public void handleAction(Component2 gui) {
        if (gui.equals (modifyButton)) {
            // opens the modify dialog for the table
            showDialog (new RootParamsDialog (session,
                StpPanel.getMenuItem(owner).getSwitch(), rootTable ) );

        } 
    }
    
    
    /**
     * Keeps Modify disabled whenever the table is empty.
     */
    public void onDataChanged (Component2 gui) {
        if (gui.equals (rootTable)) {
            modifyButton.setEnabled (!rootTable.isEmpty());
        }
    }    
    

    public void loadData (Component2 gui) throws CommandException {

        Device cs =
            StpPanel.getMenuItem(owner).getSwitch();
        CiscoSwitchCommands cli = cs.getCli();
        String ipAddress = cs.getIpAddress();

        // A first VLAN entry containing "Invalid input" ends loading early: the owner is marked
        // loaded and an empty table is shown. The VLAN list must hold at least one entry.
        if ( StpPanel.getVlanList(owner)[0].indexOf ("Invalid input") != -1 ) {
            StpPanel.setLoaded( owner, true );
            rootTable.setRows (new ArrayList());
            return;
        }

        List rows = new ArrayList();

        // Before the owner is ready, one bridge summary is fetched and each VLAN is matched to its
        // entry by portId. A VLAN without an entry gets a row with only its name.
        if (!StpPanel.isReady(owner)) {

            List params = cli.getStpBridgeBrief (ipAddress);

            for (int k = 0; k < StpPanel.getVlanList(owner).length; k++) {
                ScheduleRule row = new ScheduleRule (owner);
                row.setName (StpPanel.getVlanList(owner)[k]);

                PortEntry e = findParameter (StpPanel.getVlanList(owner)[k], params);

                // The row setters carry the columns: zone is protocol, offset priority, rule max
                // age, period hello time and label forward delay, matching the CLI calls in
                // applyChanges.
                if (e != null) {
                    row.setZone (e.type);
                    row.setOffset (e.name);
                    row.setRule (e.duplex);
                    row.setPeriod (e.vlan);
                    row.setLabel (e.speed);
                }
                rows.add (row);
            }

        } else {

            // Once the owner is ready, values come from its port list instead, and only a port
            // that exists and is active fills its row.
            for (int k = 0; k < StpPanel.getVlanList(owner).length; k++) {
                ScheduleRule row = new ScheduleRule (owner);
                row.setName (StpPanel.getVlanList(owner)[k]);
    
                SpanningTree port = StpPanel.findPortByName(owner,
                    StpPanel.getVlanList(owner)[k], StpPanel.getPortList(owner));

                if (port != null && port.exists && port.active) {
                    row.setZone (port.bridgeInfo.vlanNumber);
                    row.setOffset (port.bridgeInfo.vlanName);
                    row.setRule (port.bridgeInfo.mediaType);
                    row.setPeriod (port.bridgeInfo.mtu);
                    row.setLabel (port.bridgeInfo.parentVlan);
                }
                rows.add (row);
            }
        }
        rootTable.setRows (rows);
    }

    /**
     * Linear search by portId; returns null when no entry matches.
     */
    private PortEntry findParameter(String name, List ports) {
        for (Iterator i = ports.iterator(); i.hasNext(); ) {
            PortEntry port = (PortEntry)i.next();
            if (port.portId.equals(name)) {
                return port;
            }
        }
        return null;
    }

    /**
     * A table without changes succeeds with no CLI call. For each changed row, only fields that
     * differ from the old row are sent, keyed by the VLAN name. New values must be non-null, since
     * equals is called on them.
     */
    public boolean applyChanges (Component2 gui) throws CommandException {
        if (!rootTable.hasChanges ()) {
            return true;
        }

        Device cs =
                StpPanel.getMenuItem(owner).getSwitch();

        CiscoSwitchCommands cli = cs.getCli();
        String ipAddress = cs.getIpAddress();

        boolean allSucceeded = true;

        for (Iterator i = rootTable.getChangedPairs().iterator(); i.hasNext(); ) {
            ObjectPair pp = (ObjectPair)i.next();
            ScheduleRule oldrow = (ScheduleRule)pp.first, row = (ScheduleRule)pp.second;
            boolean row_success = true;

            String name = row.getName ();
            String zone = row.getZone ();
            if (!zone.equals (oldrow.getZone ())) {
                cli.setVlanProtocol (ipAddress, name, zone);
            }

            String offset = row.getOffset ();
            if (!offset.equals (oldrow.getOffset ())) {
                cli.setVlanPriority (ipAddress, name, offset);
            }

            String rule = row.getRule ();
            if (!rule.equals (oldrow.getRule ())) {
                cli.setVlanMaxAge (ipAddress, name, rule);
            }

            String period = row.getPeriod ();
            if (!period.equals (oldrow.getPeriod ())) {
                cli.setVlanHelloTime (ipAddress, name, period);
            }

            String label = row.getLabel ();
            if (!label.equals (oldrow.getLabel ())) {
                cli.setVlanForwardTime (ipAddress, name, label);
            }

            // Each row's outcome is recorded on the table, and the overall result is the AND of
            // all rows.
            rootTable.setRowResult (pp, row_success, null);
            allSucceeded &= row_success;
        }

        rootTable.setResult (allSucceeded, null);
        return allSucceeded;
    }
}
