package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Storm control table for one traffic type on the switch chosen in the owning FloodingControlTab.
 */
class ThresholdPanel extends BasePanel implements TaskListener {

/********************** Private Data ***************************************/

    private String title;		// Title of panel.
    private String portId;	// Name of port, i.e. FastEthernet 0/0.
    private String thresholdMode;
    private String[] columnNames;
    private boolean readWrite;
    private ConfigTable table;

    // To send external commands, and determine the port names.
    private Device device;

    EditableTextField risingField;
    EditableTextField fallingField;
    // Specify for each table row.
    ChoiceField actionCombo;
    ChoiceField statusCombo;

    private final FloodingControlTab owner;

/********************** Non-API **************************************/

    /**
     * Creates a panel and gives it a given title and portname. Initializes
     * definitions of different lists kept by this panel.
     */
    private ThresholdPanel(FloodingControlTab owner, HelpSession help,
            String title, String portId) {
        super(help);
        this.owner = owner;
        thresholdMode = "threshold";
        // Nine columns; indices 5 to 7 are renamed by setThresholdMode, and refreshFromDevice
        // fills columns 1 to 8 by these positions.
        columnNames = new String[] {
            "Interface",
            "Action State",
            "Action Status",
            "Trap State",
            "Trap Status",
            "Rising Threshold",
            "Falling Threshold",
            "Packets",
            "Traps Sent"
        };

        risingField = new EditableTextField();
        fallingField = new EditableTextField();

        this.title = title;
        this.portId = portId;
    }

    /**
     * Constructor used by the owning tab.
     */
    ThresholdPanel(FloodingControlTab owner, HelpSession help,
            String title, String portId, AccessMarker marker) {
        this(owner, help, title, portId);
    }

    /**
     * Constructs the graphical representation of the panel. Sets title,
     * creates a table with its column names, editable columns and cell
     * editors, and adds the table into the panel.
     */
    public void buildUi() {
        setTitle(title);
        table = new ConfigTable();
        // The title prefix picks the layout: "Uni" gives 2, "Multi" gives 3, anything else 1.
        int layoutMode = 1;
        if (title.startsWith("Uni")) {
            layoutMode = 2;
        } else if (title.startsWith("Multi")) {
            layoutMode = 3;
        }
        table.setLayoutMode(layoutMode);
        table.setColumnNames(columnNames);

        actionCombo = new ChoiceField(new Object [] {"Disabled", "Filter", "Shutdown"});
        statusCombo = new ChoiceField(new Object [] {"Enabled", "Disabled"});

        // Action state, trap state and both thresholds are editable; the positions match the
        // editors array below.
        table.setEditable(new boolean [] {false, true, false, true, false,
                                            true, true, false, false});

        table.setCellEditors ( new CellEditor [] {null, actionCombo, null,
                                                statusCombo, null,
                                                risingField, fallingField,
                                                    null, null });

        addComponent(table);
        table.addTableListener((TableListener) this);
        table.addActionListener((ActionListener2) this);

        risingField.addTaskListener((TaskListener) this);
        fallingField.addTaskListener((TaskListener) this);
    }

    /**
     * In U, M, & U-M tabs, monitor user edits and check if they are legal.
     */
    public void onFieldEdited(Component2 field) {
        if (field == risingField || field == fallingField) {
            EditableTextField fld = (EditableTextField)field;
            String entry = fld.getText();
            String error = null;
            // The Calhoun switches
            if (device.accepts("is_calhounII_running")) {
                try {
                    float f = 0;
                    f = Float.parseFloat(entry);
                    // Percentages need a '.', not at the end, with at most two digits after it:
                    // "50.25" and "50.5" pass, "50", "50." and "50.125" fail.
                    if (f > 100)
                        error = "Specify a value in the range [0.00- 100.00]."
                            + " Should be xx.xx format.";
                    else {
                        int m = entry.indexOf('.');
                        int n = entry.length();
                        if ((m == -1) || ((n - 1) == m) || ((n - m) > 3))
                            error = "Specify a value in the range [0.00-"
                                + " 100.00]. Should be xx.xx format.";
                    }
                } catch (Exception ex) {
                    error  = "Specify a value in the range [0.00-"
                        + " 100.00]. Should be xx.xx format.";
                    fld.setError(true, error);
                    return;
                }
            } else { // all others
                long n = 0;
                try {
                    n = Long.parseLong (entry);
                    // 4294967295 is the largest unsigned 32-bit value.
                    if (n < 0 || n > 4294967295L) {
                        error = "Specify a value in the range [0-4294967295].";
                    }
                } catch (Exception ex) {
                    error = "Specify a value in the range [0-4294967295].";
                    fld.setError(true, error);
                    return;
                }
            }

            if (error != null) {
                fld.setError(true, error);
            } else {
                // Compare the thresholds of the row being edited, the value typed in place of its own.
                int editing = table.getTable().getEditingRow();
                // Row properties hold the thresholds: interface name is the rising level and
                // status the falling one. With no row being edited (-1), row 0 is used with both
                // stored values.
                RouterPortRow panelTwoRow = (RouterPortRow)table.getRows().get(Math.max(editing, 0));
                String upperLevel = editing >= 0 && fld == risingField ? entry :
                    RouterPortRow.interfaceNameOf(panelTwoRow);
                String lowerLevel = editing >= 0 && fld == fallingField ? entry : RouterPortRow.statusOf(panelTwoRow);
                try {
                    float upper = Float.parseFloat(upperLevel);
                    float lower = Float.parseFloat(lowerLevel);
                    // Equal thresholds are accepted; when the order is valid, errors on both
                    // fields are cleared.
                    if (upper < lower) {
                        fld.setError(true, "Upper Level should be higher than Lower Level.");
                    } else {
                        risingField.setError(false, null);
                        fallingField.setError(false, null);
                    }
                } catch (Exception ex) {}
            }
        }
    }

    /**
     * In U, M, and U-M tabs, change column names and masks to appropriate
     * for threshold mode.
     *
     */
    void setThresholdMode(String newMode) {
        if (newMode == "utilization") {
            // Masks are set on every call, before the early return, so they apply even when the
            // mode is unchanged.
            risingField.setAllowedChars("0123456789.");
            risingField.setPermittedChars("0123456789");
            fallingField.setAllowedChars("0123456789.");
            fallingField.setPermittedChars("0123456789");
        } else {
            risingField.setAllowedChars("0123456789");
            fallingField.setAllowedChars("0123456789");
        }
        if (newMode == thresholdMode) {
            return;
        }
        // Only columns 5 to 7 change between modes.
        thresholdMode = newMode;
        if (thresholdMode == "utilization") {
            columnNames[5] = "Upper Utili %";
            columnNames[6] = "Lower Utili %";
            columnNames[7] = "Current Utili %";
        } else {
            columnNames[5] = "Rising Threshold";
            columnNames[6] = "Falling Threshold";
            columnNames[7] = "Packets";
        }
        // Before buildUi the table is null; the updated names are picked up there.
        if (table != null) {
            // Reset column names in the table.
            table.setColumnNames(columnNames);
            table.setEditable(new boolean [] {false, true, false, true, false,
                    true, true, false, false});
            table.setCellEditors ( new CellEditor [] {null, actionCombo, null,
                    statusCombo, null, risingField, fallingField,
                    null, null });
        }
    }


    void setReadWrite(boolean rw) {
        readWrite = rw;
    }

    /**
     * Loads the storm control information from the switch into the table.
     */
    public void refreshFromDevice(Component2 source) throws ConfigException {
        // The device is fetched on every refresh; onFieldEdited and applyToDevice use this one.
        device =  FloodingControlTab.getMenuItem(owner).getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        String[] ports = null;
        String[] actionStates = null;
        String[] trapStates = null;
        String[] risingLevels = null;
        String[] fallingLevels = null;
        String[] totalPackets = null;
        String[] trapsSent = null;

        /* Try the consolidated command first. If it is not supported,
         * each column is read with its own command.
         */

        String[][] tempData = cli.unsupportedResult(ip, portId);
        // A first cell of "command not-supported" selects per-column commands; otherwise rows 0 to
        // 6 are ports, action states, trap states, rising, falling, packets and traps sent.
        if (!tempData[0][0].equals("command not-supported")) {
            ports = tempData[0];
            actionStates = tempData[1];
            trapStates = tempData[2];
            risingLevels = tempData[3];
            fallingLevels = tempData[4];
            totalPackets = tempData[5];
            trapsSent = tempData[6];
        } else {

            // Get the names of FastEthernet or whatever each row in
            // this panel should be labeled with.
            ports = cli.getPortNames3(ip);

            // The switch does not support the command.
            if (ports[0].indexOf("Invalid input") != -1)
                FloodingControlTab.setSuppressing(owner, true);

            // Display a message when commands are not supported.
            if (FloodingControlTab.isSuppressing(owner)) {
                // The message appears only for Multicast Storm with read-write access or Broadcast
                // Storm without it, and clears the flag; in every case the table is left
                // untouched.
                if ((title.equals("Multicast Storm") && readWrite) ||
                        (title.equals("Broadcast Storm") && !readWrite)) {
                    showError("The software version of the selected switch "
                        + "does not support some of the CLI commands in read-only mode" +
                        " for this window.\n You must have read-write access " +
                        "to this switch to display complete information in this window.");
                    FloodingControlTab.setSuppressing(owner, false);
                }
                return;
            }

            actionStates = cli.getStormControlStatus(ip, portId, readWrite);
            trapStates = cli.getTrapStatus(ip, portId, readWrite);
            risingLevels = cli.getRisingThreshold(ip, portId, readWrite);
            fallingLevels = cli.getFallingThreshold(ip, portId, readWrite);
            totalPackets = cli.getCurrentRate(ip, portId, readWrite);
            trapsSent = cli.getTrapsSent(ip, portId, readWrite);
        }

        // Create a row for each port.
        int numPorts = ports.length;
        List rows = new ArrayList(numPorts);
        for(int i=0; i<numPorts; i++) {
            // Every column array is indexed by port position and must hold at least numPorts
            // entries.
            rows.add (new RouterPortRow (ports[i], null));
        }
        table.setRows(rows);

        // Populate the Action State column. We use the MAC address property.
        String[] states = cli.getStormControlState(ip, portId, readWrite);
        // When the switch rejects the command, the column stays empty and the flag is set for the
        // message at the end of the refresh.
        if (states[0].indexOf("Invalid input") == -1) {
            for(int i=0; i<numPorts; i++) {
                RouterPortRow.setMacAddressOf (
                        (RouterPortRow)rows.get(i), states[i]);
            }
            table.refreshRange(1, 1);
        } else
            FloodingControlTab.setSuppressing(owner, true);

        // Populate the Action Status column. We use the Remark property.
        for(int i=0; i<numPorts; i++) {
            RouterPortRow.setRemarkOf (
                    (RouterPortRow)rows.get(i), actionStates[i]);
        }
        table.refreshRange(2, 2);

        // Populate the Trap State column. We use the Expire Time property.
        states = cli.getTrapState(ip, portId, readWrite);
        if (states[0].indexOf("Invalid input") == -1) {
            for(int i=0; i<numPorts; i++) {
                RouterPortRow.setExpireTimeOf (
                        (RouterPortRow)rows.get(i), states[i]);
            }
            table.refreshRange(3, 3);
        } else
            FloodingControlTab.setSuppressing(owner, true);

        // Populate the Trap Status column. We use the Flag property.
        for(int i=0; i<numPorts; i++) {
            RouterPortRow.setFlagOf (
                    (RouterPortRow)rows.get(i), trapStates[i]);
        }
        table.refreshRange(4, 4);

        // Populate the Rising Threshold column. We use the Interface Name property.
        for(int i=0; i<numPorts; i++) {
            RouterPortRow.setInterfaceNameOf (
                    (RouterPortRow)rows.get(i), risingLevels[i]);
        }
        table.refreshRange(5, 5);

        // Populate the Falling Threshold column. We use the Status property.
        for(int i=0; i<numPorts; i++) {
            RouterPortRow.setStatusOf (
                    (RouterPortRow)rows.get(i), fallingLevels[i]);
        }
        table.refreshRange(6, 6);

        // Populate the Packets column. We use the Description property.
        for(int i=0; i<numPorts; i++) {
            RouterPortRow.setDescriptionOf (
                    (RouterPortRow)rows.get(i), totalPackets[i]);
        }
        table.refreshRange(7, 7);

        // Populate the Traps Sent column. We use the Detail property.
        for(int i=0; i<numPorts; i++) {
            RouterPortRow.setDetailOf (
                    (RouterPortRow)rows.get(i), trapsSent[i]);
        }
        table.refreshRange(8, 8);

        // Update the gauge value of the table.
        table.setValue(0, FloodingControlTab.getGauge(owner).namesOf(device));
        // the values read are the loaded state the changes are compared with
        table.commitAll();

        if ((title.equals("Multicast Storm") && readWrite) ||
                (title.equals("Broadcast Storm") && !readWrite)) {
            // The message is shown once and the flag is cleared so the next refresh starts clean.
            if (FloodingControlTab.isSuppressing(owner)) {
                showError("The software version of the selected switch "
                    + "does not support some of the CLI commands in read-only mode" +
                    " for this window.\n You must have read-write access " +
                    "to this switch to display complete information in this window.");
                FloodingControlTab.setSuppressing(owner, false);
            }
        }
    }

    /**
     * Check for user changes in action, trap and threshold levels, and send
     * changes to device. Change action first, then trap, then levels. If
     * there is an error, stop there and report.
     */
    public boolean applyToDevice(Component2 source) throws ConfigException {
        String output = null;

        // Get the connection to the switch to send commands.
        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        List pairs = table.getChanges();
        for (Iterator i = pairs.iterator(); i.hasNext();) {

            boolean success = true;

            ObjectPair pair = (ObjectPair)i.next();
            RouterPortRow oldPt = (RouterPortRow)pair.first;
            RouterPortRow newPt = (RouterPortRow)pair.second;
            String vlanId = RouterPortRow.vlanIdOf(newPt);
            String oldAction = RouterPortRow.macAddressOf(oldPt);
            String newAction = RouterPortRow.macAddressOf(newPt);

            // Pick up change in action, and send message to device.
            if (!oldAction.equals(newAction)) {
                // Calhoun takes absolute percentages
                if (device.accepts("is_calhounII_running")) {
                    // Leaving Shutdown sends a disable first. A rising level of 100 becomes 99.99
                    // and a falling 100 becomes 99.98, so the levels differ from the loaded ones
                    // and the threshold step below sends them.
                    if ( newAction.equals("Filter") ) { // Filter mode
                        float f1 = Float.parseFloat(
                                RouterPortRow.interfaceNameOf(newPt));
                        float f2 =
                            Float.parseFloat(RouterPortRow.statusOf(newPt));
                        if (oldAction.equals("Shutdown")) {
                            output = cli.setStormControl(ip, portId,
                                readWrite, vlanId, "Disabled", oldAction);
                            success = isSuccess(output);
                        }
                        // Gui: keep the thresholds below 100 percent.
                        if (f1 == 100.0) {
                            RouterPortRow.setInterfaceNameOf(newPt, "99.99");
                            if (f2 == 100.0) {
                                RouterPortRow.setStatusOf(newPt, "99.98");
                            }
                        }
                    } else if ( newAction.equals("Disabled") ) { // Disabled
                        // Gui: set thresholds at maximum symbolic value.
                        RouterPortRow.setInterfaceNameOf(newPt, "100.0");
                        RouterPortRow.setStatusOf(newPt, "100.0");
                        // Send action message to switch.
                        if (oldAction.equals("Shutdown")) {
                            output = cli.setStormControl(ip, portId,
                                readWrite, vlanId, newAction, oldAction);
                            success = isSuccess(output);
                        }
                    } else { // Shutdown.
                        // The action command is sent before the levels are lowered; the lowered
                        // levels go out in the threshold step.
                        output = cli.setStormControl(ip, portId,
                            readWrite, vlanId, newAction, oldAction);
                        // Gui: ensure that the values are < 100.0 percent.
                        if (newAction.equals("Shutdown")) {
                            float f1 = Float.parseFloat(
                                    RouterPortRow.interfaceNameOf(newPt));
                            float f2 = Float.parseFloat(
                                    RouterPortRow.statusOf(newPt));
                            if (f1 == 100.0) {
                                RouterPortRow.setInterfaceNameOf(newPt, "99.99");
                                if (f2 == 100.0) {
                                    RouterPortRow.setStatusOf(newPt, "99.98");
                                }
                            }
                        }
                        success = isSuccess(output);
                    }
                } else { // All others.
                    output = cli.setStormControl(ip, portId,
                        readWrite, vlanId, newAction, oldAction);
                    success = isSuccess(output);
                }
            }
            // Stops at the first failure; rows already applied stay applied.
            if (!success) {
                table.setRowStatus(pair, false, output);
                showError(output);
                return false;
            }
            // Pick up change in Trap state, and send message to device.
            String oldTrapState = RouterPortRow.expireTimeOf(oldPt);
            String newTrapState = RouterPortRow.expireTimeOf(newPt);
            // The trap is turned on only when the new state is exactly "Enabled".
            if (!oldTrapState.equals(newTrapState)) {
                output = cli.setStormControlTrap(ip, portId, vlanId,
                    newTrapState.equals("Enabled"));
                success = isSuccess(output);
            }
            if (!success) {
                table.setRowStatus(pair, false, output);
                showError(output);
                return false;
            }
            success = true;

            // Pick up change in threshold levels, and send message to device.
            String oldRisingLevel = RouterPortRow.interfaceNameOf(oldPt);
            String newRisingLevel = RouterPortRow.interfaceNameOf(newPt);
            String oldFallingLevel = RouterPortRow.statusOf(oldPt);
            String newFallingLevel = RouterPortRow.statusOf(newPt);
            // One command carries both levels if either of them changed.
            if (!oldRisingLevel.equals(newRisingLevel) ||
                !oldFallingLevel.equals(newFallingLevel)) {

                output = cli.setStormControlThreshold(ip, portId, vlanId,
                    newRisingLevel, newFallingLevel);
                success = isSuccess(output);
                if (!success) {
                    table.setRowStatus(pair, false, output);
                    showError(output);
                    return false;
                }

                // Update the action to match the new levels.
                if (device.accepts("is_calhounII_running") ) {
                    // Take 100% as Disabled
                    if ((Float.parseFloat(newRisingLevel) == 100.00) &&
                        (Float.parseFloat(newFallingLevel) == 100.00)) {
                        RouterPortRow.setMacAddressOf(newPt, "Disabled");
                    } // Take everything not 100% and not Shutdown as Filtering
                    else if ( !RouterPortRow.macAddressOf(newPt)
                        .equals("Shutdown") &&
                            ((Float.parseFloat(newRisingLevel) < 100.00) &&
                                (Float.parseFloat(newFallingLevel) < 100.00))) {
                        RouterPortRow.setMacAddressOf(newPt, "Filter");
                    }
                }
            }

            // All went okay.
            table.setRowStatus(pair, true, null);
        }
        table.setStatus(true, null);
        table.selectRange(0, table.getRowCount()-1);
        return true;
    }
}
