/*
 * Shows the VLAN switchport settings of one local switch in a table and writes edited settings
 * back to the switches over their CLI. Ports can be shown on their own or beside the matching
 * ports of remote devices reached through cluster links. The caller supplies the device and its
 * port list through setDevice and setInterfaces. refresh then reads cluster data from the session
 * callbacks, fills the remote-device choice and calls populate, which builds PortRow objects under
 * one of two column trees. applyChanges records the commands each changed row produces, sends one
 * joined command string per device, treats any reply text as an error and finally reloads the
 * ports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/*

Configure Ports   in VLANs widget


*/


public class VlanPortsPanel extends BasePanel implements Resolver
{

    /**
     * Switch whose ports fill the left-hand columns; refresh does nothing while it is null, and
     * other classes reach it through the static getDevice.
     */
    private Device device;
    /**
     * SwitchportInfo records of the local device; setDevice clears it, and setInterfaces or
     * populate(true, ...) fills it again, so it must be set before refresh runs without chosen
     * ports.
     */
    private List interfaces;

    /**
     * Read again from the session callbacks under "clusterdata" on every refresh; populate and
     * applyChanges use it to look up links between devices.
     */
    ClusterData clusterData = null;
    /**
     * allPortsTree pairs local columns 0-3 with remote columns 4-8, giving nine columns including
     * "Remote Device"; trunkPortsTree pairs 0-3 with 4-7, giving eight.
     */
    PortTree allPortsTree, trunkPortsTree;  // Tree structures to represent the port columns
    /**
     * When not null, refresh skips the remote choice and shows only these entries through
     * populate(true, ...); applyChanges passes it again when reloading.
     */
    private List selectedPorts;

    private CellValidator portTable;    // Table which displays the interface port information
    private ActionButton modifyButton;

    /**
     * Holds "None", each linked device returned by the cluster data, and "All", in that order.
     */
    private ChoiceField remoteDeviceBox;  // Box used to select the remote device from the list

    private LabelField localDeviceField;  // Field used to display the local device name
    /**
     * Current remote choice, starting at "None" so the first refresh lists local ports only;
     * populate stores the box's choice here and refresh restores it after replacing the box items.
     */
    Object selectedRemote;

    /**
     * Built from the session contents; refresh writes its values for the current device into the
     * table with setValueAt(0, ...).
     */
    private EntryIndex vlanHelper = null;

    public VlanPortsPanel (HelpSession newsession) 
    {
        super(newsession);
    }   

    /**
     * Builds the port trees, the table with its Modify button and the two device fields, then
     * registers this panel for their events; it runs before any refresh, since refresh and
     * populate use the objects created here.
     */
    public void buildLayout() 
    {
        setTitle ("Configure Ports");
        setHelpId("vlanw");
        setPadded(true);

        allPortsTree = new PortTree();
        trunkPortsTree = new PortTree();
        PortTree leftTree = new PortTree ("Local Ports");
        PortTree rightTree = new PortTree ("Remote Ports");
        PortTree rightTree2 = new PortTree ("Remote Ports");

        // Local ports are columns 0 to 3, remote ports follow
        leftTree.addPort(0);
        leftTree.addPort(1);
        leftTree.addPort(2);
        leftTree.addPort(3);

        rightTree.addPort(4);
        rightTree.addPort(5);
        rightTree.addPort(6);
        rightTree.addPort(7);
        // rightTree2 has one more column than rightTree, so the nine-header layout in populate
        // matches allPortsTree while the eight-header layout matches trunkPortsTree.
        rightTree2.addPort(4);
        rightTree2.addPort(5);
        rightTree2.addPort(6);
        rightTree2.addPort(7);
        rightTree2.addPort(8);

        // leftTree is added to both parent trees, so both layouts use the same local column group.
        allPortsTree.addChild(leftTree);
        allPortsTree.addChild(rightTree2);

        trunkPortsTree.addChild(leftTree);
        trunkPortsTree.addChild(rightTree);

        // Placeholder headers only; populate replaces them with setColumns before rows are shown.
        String columns[] = new String[8];
        columns[0] = "";
        columns[1] = "";
        columns[2] = "";
        columns[3] = "";
        columns[4] = "";
        columns[5] = "";
        columns[6] = " ";
        columns[7] = "";
        // The table starts with the eight-column trunk layout, which matches the "None" and
        // single-remote views.
        portTable = new CellValidator (session, columns, trunkPortsTree);
        portTable.setSelectionMode (1);
        portTable.setSize (400, 200);
        portTable.setReorderable (false);
        portTable.setEditable(false);

        modifyButton = new ActionButton ("Modify", this);
        modifyButton.setMnemonic (3);
        portTable.addButton (modifyButton);
        // Stays disabled until onSelectionChanged sees at least one selected row.
        modifyButton.setEnabled (false);

        BoxPanel panel = new BoxPanel (false);
        add (panel);

        BoxPanel temp = new BoxPanel (2);
        temp.setSpacer (new ComponentSpacer (17, 2, 2));
        panel.add (temp);
        localDeviceField = new LabelField ("Local Device:", " ");
        temp.add(localDeviceField);

        temp = new BoxPanel (2);
        temp.setSpacer (new ComponentSpacer (13, 2, 2));
        panel.add (temp);
        remoteDeviceBox = new ChoiceField ("Remote Device:");
        // Remote columns can be chosen only after setTrunkingEnabled(true) enables the box.
        remoteDeviceBox.setEnabled (false);
        temp.add(remoteDeviceBox);
        
        add(portTable);

        // Box actions reach handleAction and table selection changes reach onSelectionChanged; the
        // Modify button was built with this panel, so pressing it asks resolve for the editor.
        remoteDeviceBox.addActionListener(this);
        portTable.addTableListener(this);
        portTable.addActionListener(this);

        // Must equal the "None" item that refresh puts first, so setSelectedItem finds it on the
        // first refresh.
        selectedRemote = "None";

        vlanHelper = new EntryIndex (session.getContents());
    }

    /**
     * Clearing interfaces prevents ports of the previous device from being shown for the new one.
     */
    public void setDevice (Device newDevice) 
    {
        device = newDevice;
        interfaces = null;
    }

    public void setInterfaces (List newInterfaces) 
    {
        interfaces = newInterfaces;
    }

    /** Trunk links to other switches can be shown only if the switch does trunking. */
    public void setTrunkingEnabled (boolean enabled)
    {
        // Calls the base panel's prepare before enabling or disabling the remote box.
        prepare();
        remoteDeviceBox.setEnabled (enabled);
    }

    protected void showHelp() 
    {
        openHelp ("vln3");
    }

    /**
     * Fills the table for the current device: chosen ports when selectedPorts is set, otherwise
     * the local interfaces combined with the remote choice.
     */
    public void refresh (Component2 source)  throws PanelException
    {
        if (device == null) 
            return;

        localDeviceField.setValue(device.getName());

        CiscoSwitchCommands cli = device.getCli();        
        String address = device.getIpAddress();

        try {
            // The callbacks entry is cast to ClusterData; a CliException from the lookup is
            // rethrown as a PanelException carrying the same message.
            clusterData = (ClusterData) session.getCallbacks().get("clusterdata");
        } catch (CliException e) {
            throw new PanelException (e.getMessage());
        } 

        if (selectedPorts != null) // Shows only the chosen ports
            this.populate(true, selectedPorts);
        else {

            // Builds the choice list as "None", one item per link returned for this device, then
            // "All"; populate compares items against these same literals.
            List clusterLinks = clusterData.getLinks(device);
            List remoteNames = new ArrayList();
            remoteNames.add("None");
            for (int i = 0; i < clusterLinks.size(); i++) {
                remoteNames.add(clusterLinks.get(i));
            } 
            remoteNames.add("All");

            // When the first record's name holds device text containing "Invalid input", the table
            // is emptied and the remote box is left unchanged; this reads index 0, so interfaces
            // must have at least one entry.
            String message = ((SwitchportInfo)interfaces.get(0)).name;          
            if (message.indexOf("Invalid input") != -1) 
                portTable.clearRows();
            else {
                remoteDeviceBox.setItems (remoteNames);
                remoteDeviceBox.setSelectedItem(selectedRemote);
                // Uses the interfaces already set rather than querying the switch again; populate
                // reads the restored box choice.
                populate(false, null);
                portTable.setValueAt (0, vlanHelper.valuesOf (device));
            }
        }
    }

    /**
     * Writes each table row's changed values to its device or devices, one row at a time, and
     * returns true; it returns at once when the table reports no changes.
     */
    public boolean applyChanges(Component2 source) throws PanelException 
    {
        if (!portTable.hasChanges()) return true;

        Device newDevice = null;
        CiscoSwitchCommands newCli = null;
        String newAddress = null;
        Device newDevice2;
        CiscoSwitchCommands newCli2;
        String newAddress2;

        FormEndTrimmingReader reader1, reader2;

        List newRows = portTable.getRows();

        for (PortRow row : (List<PortRow>) newRows) {   // For each row in the table...

            // A plain port touches only the second device; newCli stays null, and every
            // first-device step below tests that null.
            if (row.link == null) {  // if it is not a trunk then...

                newDevice = null;
                newCli = null;
                newAddress = null;

                newDevice2 = row.device;
                newCli2 = newDevice2.getCli();
                newAddress2 = newDevice2.getIpAddress();
            }
            else {   // Else this is a trunk.

                // A trunk touches both ends of its link; when the cluster data has a record for
                // the same pair, its device objects are used instead of the row's.
                newDevice = row.link.getLeftDevice();
                newDevice2 = row.link.getRightDevice();
                // Get the LinkRecord returned by the cluster
                LinkRecord clusterLink = clusterData.findLink(newDevice, newDevice2);
                if (clusterLink != null) {   // If one was found for this trunk then...
                    // use the device records returned by the cluster.
                    newDevice = clusterLink.getLeftDevice();   
                    newDevice2 = clusterLink.getRightDevice();
                }
                newCli = newDevice.getCli();
                newCli2 = newDevice2.getCli();
                newAddress = newDevice.getIpAddress();
                newAddress2 = newDevice2.getIpAddress();
            }

            // One collector per device; the set calls made while recording add their commands to
            // these.
            CommandOutput show1 = new CommandOutput();
            show1.setMode ((byte) 1);
            CommandOutput show2 = new CommandOutput();
            show2.setMode ((byte) 1);

// Start recording the commands issued to each device.

            try {
                // Recording is registered for the current thread, so the configuration calls that
                // follow on this thread are captured in show1 and show2.
                if (newCli != null) // If this is a trunk...
                    newCli.addRecords(new Thread[] {Thread.currentThread()}, show1);
                newCli2.addRecords(new Thread[] {Thread.currentThread()}, show2);
            }
            catch (CommandException e) {
                throw new PanelException (e.getMessage());
            }

            // Process the values that changed.

// Administrative Mode

            if (newCli != null && !(row.getAdminMode(newDevice).equals ("N/A")) && 
                    !(row.getAdminMode(newDevice).equals(row.getOriginalAdminMode(newDevice))))
                newCli.setPortVlanMode (newAddress, InterfaceNames.expandName(row.getInterfaceName(newDevice)), 
                    row.getAdminMode(newDevice), row.getAllowedVlans(newDevice));

// Native VLAN and VLANs to exclude
            if (newCli != null && (!(row.getNativeVlan(newDevice).equals(row.getOriginalNativeVlan(newDevice)))
                    || !(row.getPruningVlans(newDevice).equals(row.getOriginalPruningVlans(newDevice)))))
            {
                // Native VLAN and pruning list are sent together when either of them changed, so
                // the pruning list is sent again even if only the native VLAN differs; the same
                // holds for the second device below.
                newCli.getNativeVlan (newAddress, InterfaceNames.expandName(row.getInterfaceName(newDevice)), row.getNativeVlan(newDevice));
                newCli.setPruningVlan (newAddress, InterfaceNames.expandName(row.getInterfaceName(newDevice)), row.getPruningVlans(newDevice));
            }

//VLANs allowed on trunk
            if (newCli != null && !(row.getAllowedVlans(newDevice).equals(row.getOriginalAllowedVlans(newDevice))))
                newCli.setPortVlanMode (newAddress, InterfaceNames.expandName(row.getInterfaceName(newDevice)), 
                    row.getAdminMode(newDevice), row.getAllowedVlans(newDevice));

// Administrative Encapsulation
            if (newCli != null && !(row.getAdminEncapsulation(newDevice).equals(row.getOriginalAdminEncapsulation(newDevice))))
                newCli.setTrunkEncapsulation (newAddress, InterfaceNames.expandName(row.getInterfaceName(newDevice)), row.getAdminEncapsulation(newDevice));

/////////////////////////////
// Do it for the remote device of a trunk, or the device of a plain port:

// Administrative Mode 
            if (!(row.getAdminMode(newDevice2).equals ("N/A")) && !(row.getAdminMode(newDevice2).equals(row.getOriginalAdminMode(newDevice2))))
                newCli2.setPortVlanMode (newAddress2, InterfaceNames.expandName(row.getInterfaceName(newDevice2)), row.getAdminMode(newDevice2), row.getAllowedVlans(newDevice2));

// Native VLAN and VLANs to exclude
            if (!(row.getNativeVlan(newDevice2).equals(row.getOriginalNativeVlan(newDevice2)))
                    || !(row.getPruningVlans(newDevice2).equals(row.getOriginalPruningVlans(newDevice2))))
            {
                // Same rules as for the first device, without the null check, because newCli2 is
                // set for both plain ports and trunks.
                newCli2.getNativeVlan (newAddress2, InterfaceNames.expandName(row.getInterfaceName(newDevice2)), row.getNativeVlan(newDevice2));
                newCli2.setPruningVlan (newAddress2, InterfaceNames.expandName(row.getInterfaceName(newDevice2)), row.getPruningVlans(newDevice2));
            }

//VLANs allowed on trunk
            if (!(row.getAllowedVlans(newDevice2).equals(row.getOriginalAllowedVlans(newDevice2))))
                newCli2.setPortVlanMode (newAddress2, InterfaceNames.expandName(row.getInterfaceName(newDevice2)), row.getAdminMode(newDevice2), row.getAllowedVlans(newDevice2));

//Administrative Encapsulation
            if (!(row.getAdminEncapsulation(newDevice2).equals(row.getOriginalAdminEncapsulation(newDevice2))))
                newCli2.setTrunkEncapsulation (newAddress2, InterfaceNames.expandName(row.getInterfaceName(newDevice2)), row.getAdminEncapsulation(newDevice2));

            // Stops recording for the same thread before the captured lines are read out.
            try  {
                if (newCli != null) // If this is a trunk...
                    newCli.removeRecords(new Thread[] {Thread.currentThread()});
                newCli2.removeRecords(new Thread[] {Thread.currentThread()});
            }
            catch (CommandException e) {
                throw new PanelException (e.getMessage());
            }

            // Join the recorded commands into one string per device, separated by "/*"
            StringBuffer command1String = new StringBuffer();
            StringBuffer command2String = new StringBuffer();
            List newLines = show1.getLines();

            for (int i=0; i < newLines.size(); i++) {

                String nextString = ((CliCommand) newLines.get(i)).getText(); 
                if (i == 0)
                    command1String.append(nextString.substring(nextString.indexOf ("interface") - 1));
                else {
                    command1String.append("/*");
                    command1String.append(nextString.substring(nextString.indexOf ("interface") + 9));
                }
            }

            newLines = show2.getLines();

            for (int i=0; i < newLines.size(); i++) {

                String nextString = ((CliCommand) newLines.get(i)).getText(); 
                if (i == 0)
                    command2String.append(nextString.substring(nextString.indexOf ("interface") - 1));
                else {
                    command2String.append("/*");
                    command2String.append(nextString.substring(nextString.indexOf ("interface") + 9));
                }
            }


            // Reset for each row so that no reply from a previous row is read again.
            reader1 = reader2 = null;
            CommandThread theThread = null;
            String errorMessage = "";

            // The first device's commands run on a CommandThread. Starting it inside its own
            // monitor and waiting makes this thread block until the CommandThread notifies on that
            // object, then join gives it up to 5 seconds more.
            if (command1String.length() > 0) {
                theThread = new CommandThread(this, newCli, newAddress, command1String.toString());
                synchronized (theThread) {
                    theThread.start();
                    try {
                        theThread.wait();
                    } catch (Exception e) {}
                }
                try {
                    theThread.join(5000);
                } catch (Exception e) {}
            }

            if (command2String.length() > 0) {
                System.out.println ("to start");
                // The second device's commands are sent directly on this thread, and its reply
                // reader is kept for reading below.
                reader2 = newCli2.openConnection(newAddress2,command2String.toString());
                System.out.println ("to cmd: " + command2String.toString());
                System.out.println ("to end");
            }

            // Retry loop: each of up to 10 rounds waits 10 seconds. A thread still running is
            // replaced by a new one sending the same commands, and a finished thread's result is
            // taken. Waiting can therefore take about 100 seconds plus the first 5.
            if (command1String.length() > 0) {

                // Restart the command thread while it hangs, up to 10 times
                try {
                    int i = 0;
                    for (; i < 10; i++) {

                        theThread.join (10000);
                        if (theThread.isAlive()) {
                            System.out.println ("thread alive: " + i);
                            theThread = new CommandThread (this, newCli,
                                                    newAddress, command1String.toString());
                            theThread.start();
                        }
                        else {
                            System.out.println ("thread dead: " + i);
                            reader1 = theThread.getResult();
                            break;
                        }
                    }
                } catch (Exception e) {}

                // With no result after the retries, or after an exception in the loop, the
                // commands are sent once more directly on this thread.
                if (reader1 == null) 
                {
                System.out.println ("again from start");
                    reader1 = newCli.openConnection (
                        newAddress, command1String.toString());
                System.out.println ("again from end");
                }
            }
            String returnMessage1 = "";

            try {
System.out.println ("read from from start");
                // For each token the reader reports, lines are read until readLineBeforeEnd
                // returns null; any text returned by either device counts as error output.
                for (int i = 0; reader1 != null && i < reader1.getTokenCount(); i++)
                    while ((returnMessage1 = reader1.readLineBeforeEnd()) != null) 
                    {
                       errorMessage = errorMessage + returnMessage1; 
                    }
System.out.println ("read from from end");

                for (int i = 0; reader2 != null && i < reader2.getTokenCount(); i++)
                    while ((returnMessage1 = reader2.readLineBeforeEnd()) != null) 
                    {
                       errorMessage = errorMessage + returnMessage1; 
                    }
System.out.println ("read from to end");
            } catch (Exception e) {
                throw new PanelException(e.getMessage());
            }

            // An empty reply commits the row's edited cells. A reply containing "creating vlan",
            // in any letter case, is neither committed nor shown. Any other reply is shown as an
            // error.
            if (errorMessage.equals(""))
                portTable.updateRow (row, true, null);  // commit all changes to all modified cells
            else if (StringSearch.indexOfIgnoreCase(errorMessage, "creating vlan") < 0) 
                this.showError(errorMessage);
        } 


        // After all rows, the table is marked as updating and the panel pauses 5 seconds before
        // populate(true, ...) queries the local switch again and rebuilds every row.
        portTable.setUpdating (true, null);
System.out.println ("updateTrunkTab start");
        try {
            Thread.sleep (5000);
        } catch (InterruptedException ex) {}
        populate(true, selectedPorts);
System.out.println ("updateTrunkTab end");

        return true;
    }   

    /**
     * Only the Modify button yields an editor, a PortModeEditor built on this panel; any other
     * source gets null.
     */
    public BasePanel resolve(ActionButton source) 
    {
        PortModeEditor subPanel = null;
        
        if (source == modifyButton)
            subPanel = new PortModeEditor (this, session);
        return subPanel;
    }  

    /**
     * A new remote choice rebuilds the rows from the stored interfaces; exceptions from populate
     * are discarded, so the table can keep its old rows.
     */
    public void handleAction(Component2 source) 
    {
        if (source == remoteDeviceBox) {
            
            try {
                this.populate (false, null);
            } catch (Exception e) {}
        }
    }

    public void onSelectionChanged (Component2 source) 
    {
        // Modify is enabled only while at least one row is selected.
        if (source == portTable)
            modifyButton.setEnabled(portTable.getSelectionCount() > 0);
    }

    /**
     * Sets the columns and rows for one view. getAll refreshes the local interfaces from the
     * switch first. chosenPorts, when given, replaces the remote box as the list of devices, and
     * the nine-column layout is used.
     */
    void populate (boolean getAll, List chosenPorts) throws PanelException
    {
        CiscoSwitchCommands cli = device.getCli();
        String address = device.getIpAddress();


        if (getAll) // Gets all interface ports from the switch
            interfaces = cli.getSwitchportInfo (address);

        if (chosenPorts != null) // Displays the columns for all ports
            portTable.setColumns (new String[]  {"Interface", "Administrative Mode", "Operational Mode ", 
                    "VLANs", "Remote Device", "Interface", "Administrative Mode", "Operational Mode ", 
                    "VLANs" }, allPortsTree);
        else {

            // Saved so that refresh can restore the same choice after resetting the box items.
            selectedRemote = remoteDeviceBox.getSelectedItem();

            if (selectedRemote.equals("All"))
                portTable.setColumns (new String[]  {"Interface", "Administrative Mode", "Operational Mode ", 
                    "VLANs", "Remote Device", "Interface", "Administrative Mode", "Operational Mode ", 
                    "VLANs" }, allPortsTree);
            else
                portTable.setColumns (new String[]  {"Interface", "Administrative Mode", "Operational Mode ", 
                    "VLANs", "Interface", "Administrative Mode", "Operational Mode ", 
                    "VLANs" }, trunkPortsTree);
        }
                
        List newRows = new ArrayList();
        List remoteInterfaces = null;

        // Local-only view: one row per local interface, with empty remote fields, no remote device
        // or link, and a false final flag.
        if (chosenPorts == null && selectedRemote.equals("None"))
            for (int i = 0; i < interfaces.size(); i++) {
                
                SwitchportInfo nextInterface = (SwitchportInfo) interfaces.get(i);
                // The VLAN column shows the trunk VLANs when the port is trunking, or when its
                // admin mode is a trunk mode and the port is down; otherwise it shows the access
                // VLAN. An empty native VLAN becomes "N/A".
                newRows.add (new PortRow(InterfaceNames.shortenName(nextInterface.name),
                            nextInterface.adminMode,
                            nextInterface.adminEncapsulation,
                            nextInterface.operMode,
                            nextInterface.operEncapsulation,
                            (nextInterface.isTrunk() || 
                                    (SwitchportInfo.isTrunkMode(nextInterface.adminMode) && nextInterface.isDown()))
                                        ? nextInterface.trunkVlansEnabled : nextInterface.accessVlan,
                            nextInterface.pruningVlansEnabled,
                            (! nextInterface.nativeVlan.equals("")) ? nextInterface.nativeVlan : "N/A",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            device, null, null, false));
            }
        else {

            // Devices to pair with the local one: the chosen ports, every box item for "All", or
            // only the selected remote.
            List selectedDevices = null;

            if (chosenPorts != null)
                selectedDevices = chosenPorts;
            else if (selectedRemote.equals("All"))
                selectedDevices = remoteDeviceBox.getItems();
            else {
                selectedDevices = new ArrayList();
                selectedDevices.add (selectedRemote);
            }


            for (int i = 0; i < selectedDevices.size(); i++) {

                Object nextDevice = selectedDevices.get(i);
                // Reference comparison works here because refresh adds these same string literals,
                // and Java interns literals; "All" iterates the whole box list, so both markers
                // are skipped.
                if (nextDevice != "None" && nextDevice != "All") {
                    Device nextDevice2 = (Device) nextDevice;
                    cli = nextDevice2.getCli();
                    address = nextDevice2.getIpAddress();
                    remoteInterfaces = null;
                    try {
                        // Remote ports are queried only when the device is cluster capable, up and
                        // accepts that command path. An ApiException is printed and leaves
                        // remoteInterfaces null, which yields "Unknown" rows below.
                        if (nextDevice2.isClusterCapable() && nextDevice2.isUp()
                                                && nextDevice2.accepts (">VLAN>VLAN..."))
                            remoteInterfaces = cli.getSwitchportInfo (address);
                    } catch (ApiException e) {
System.out.println (e.getMessage());
                    }

                    // Each link between the two devices becomes one row.
                    List clusterLinks = clusterData.getLinksBetween(device, nextDevice2);

                    for (int j = 0; j < clusterLinks.size(); j++) {

                        String interfaceName2 = null;
                        LinkRecord oneLink = (LinkRecord) clusterLinks.get(j);
                        SwitchportInfo ifc1 = null;
                        SwitchportInfo ifc2 = null;

                        // The end matched to the local device depends on whether the link's left
                        // device has the local name. The local interface is looked up by
                        // getLeftName in that case and by getLeftPort otherwise, and the remote
                        // end takes the other one.
                        if (oneLink.getLeftDevice().getName().equals(device.getName())) {
                            ifc1 = this.findInterface(interfaces, oneLink.getLeftName());
                            if (remoteInterfaces != null && nextDevice2.isClusterCapable() && nextDevice2.isUp()
                                    && nextDevice2.accepts (">VLAN>VLAN...")) {
                                ifc2 = this.findInterface (remoteInterfaces, oneLink.getLeftPort());
                            } else
                                interfaceName2 = oneLink.getLeftPort();
                        }
                        else { 
                            ifc1 = this.findInterface(interfaces, oneLink.getLeftPort());
                            if (remoteInterfaces != null && nextDevice2.isClusterCapable() && nextDevice2.isUp()
                                    && nextDevice2.accepts (">VLAN>VLAN...")) {
                                ifc2 = this.findInterface (remoteInterfaces, oneLink.getLeftName());
                            } else
                                interfaceName2 = oneLink.getLeftName();
                        }   

                        // A row with full remote details needs the same conditions as the query
                        // above. Otherwise the remote side keeps only its interface name and seven
                        // "Unknown" fields. The final flag is true exactly in the nine-column
                        // views, for chosen ports or "All".
                        if (remoteInterfaces != null && nextDevice2.isClusterCapable() && nextDevice2.isUp()
                                && nextDevice2.accepts (">VLAN>VLAN...")) {
                            newRows.add (new PortRow(InterfaceNames.shortenName(ifc1.name),
                                        ifc1.adminMode, 
                                        ifc1.adminEncapsulation, 
                                        ifc1.operMode,
                                        ifc1.operEncapsulation, 
                                        (ifc1.isTrunk() || 
                                            (SwitchportInfo.isTrunkMode(ifc1.adminMode) && ifc1.isDown()))
                                                ? ifc1.trunkVlansEnabled : ifc1.accessVlan,
                                        ifc1.pruningVlansEnabled,
                                        (! ifc1.nativeVlan.equals("")) ? ifc1.nativeVlan : "N/A",
                                        InterfaceNames.shortenName(ifc2.name),
                                        ifc2.adminMode, 
                                        ifc2.adminEncapsulation, 
                                        ifc2.operMode, 
                                        ifc2.operEncapsulation,
                                        (ifc2.isTrunk() || 
                                            (SwitchportInfo.isTrunkMode(ifc2.adminMode) && ifc2.isDown()))
                                                ? ifc2.trunkVlansEnabled : ifc2.accessVlan,
                                        ifc2.pruningVlansEnabled,
                                        (! ifc2.nativeVlan.equals("")) ? ifc2.nativeVlan : "N/A",
                                        device, nextDevice2, oneLink, chosenPorts != null || selectedRemote.equals("All")));
                        }
                        else 
                            newRows.add (new PortRow(InterfaceNames.shortenName(ifc1.name),
                                        ifc1.adminMode, 
                                        ifc1.adminEncapsulation, 
                                        ifc1.operMode,
                                        ifc1.operEncapsulation,
                                        (ifc1.isTrunk() || 
                                            (SwitchportInfo.isTrunkMode(ifc1.adminMode) && ifc1.isDown()))
                                                ? ifc1.trunkVlansEnabled : ifc1.accessVlan,
                                        ifc1.pruningVlansEnabled,
                                        (! ifc1.nativeVlan.equals("")) ? ifc1.nativeVlan : "N/A",
                                        InterfaceNames.shortenName(interfaceName2),
                                        "Unknown", "Unknown", "Unknown", "Unknown", "Unknown", "Unknown", "Unknown",
                                        device, nextDevice2, oneLink, chosenPorts != null || selectedRemote.equals("All")));
                    }
                }
            }
        }
        
        // Replaces all table rows at once; rows from the previous view are dropped.
        portTable.setRows(newRows);
    }

    /**
     * Linear search returning the first record whose name equals the given name exactly, or null
     * when there is none or the list is empty.
     */
    private SwitchportInfo findInterface (List interfaceList, String name) 
    {
        for (int i = 0; i < interfaceList.size(); i++) {

            SwitchportInfo newSwitchport = (SwitchportInfo) interfaceList.get(i);
            if (newSwitchport.name.equals(name))
                return newSwitchport;
        }
        return null;
    }


    /**
     * Static accessors give other classes in the package the panel's private device and table.
     */
    static Device getDevice(VlanPortsPanel panel)
    {
        return panel.device;
    }

    static CellValidator getPortTable(VlanPortsPanel panel)
    {
        return panel.portTable;
    }
}
