/*
 * Lets the user change the VLAN mode and assigned VLAN IDs for the ports selected across one or
 * more switches. loadSettings first classifies the selection into a numeric switch type
 * (detectSwitchType) and gathers a record per selected port with its current mode and VLAN from
 * each device's CLI (collectPorts). It then fills the mode list and VLAN field from the values
 * that all ports share. validateInput checks the chosen mode against per-port rules, refetching
 * the per-device arrays portTypes, portModes and monitorFlags that the reject helpers index into.
 * saveSettings sends mode commands only to ports whose mode or VLAN differs, so switchType and
 * portEntries must be filled by loadSettings before validation or saving.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class VlanModeDialog extends BasePanel {
    /**
     * Index over the session contents: getAll yields the selected devices and namesOf yields the
     * port names selected on one device.
     */
    private EntryIndex switches;

    private ChoiceField modeCombo;
    private EditableTextField vlanIdField;

    // 1 vegas, 6 calhounII, 2 command switch, 3 LRE, 4 other, 5 mixed
    private int switchType = -1;
    /**
     * One DeviceRecord per selected, non-routed port, holding its device, port name, current mode
     * and VLAN. collectPorts sets this to null when a device answers a mode query with "Invalid
     * input", and loadSettings reads that as read-only access.
     */
    private List portEntries = new ArrayList();
    /**
     * Display strings of the form "port on device" for selected ports the device reports as
     * routed; they get no record and are only listed in a warning on save.
     */
    private List routedPorts = new ArrayList();
    /**
     * Upper bound for every VLAN ID check and for the field label; 4094 only when every selected
     * device accepts "4K_Vlan", otherwise 1001.
     */
    private int maxVlanId;
    /**
     * Per-port application codes of the device being validated; the reject helpers compare entry
     * portIndex-1 with codes such as "s", "m", "n", "ng" and "g". Overwritten for each port
     * checked, so it always belongs to the current port's device.
     */
    private String[] portTypes;
    /**
     * Per-port VLAN mode strings of the device being validated, indexed by portIndex-1 for one
     * port or scanned whole by hasMultiVlanPort and hasTrunkPort.
     */
    private String[] portModes;
    /**
     * Span configuration strings of the device being validated; rejectMonitoredPort reads the
     * character at position portIndex in each of them.
     */
    private String[] monitorFlags;

    // class constructor
    public VlanModeDialog(HelpSession parentSession) {
        super(parentSession);

        switches = new EntryIndex(parentSession.getContents());
        // Must follow the line above, since supports4kVlan walks the switches index; a single
        // selected device without the capability drops the bound to 1001.
        maxVlanId = supports4kVlan() ? 4094 : 1001;
    }

    public void buildLayout() {
        setTitle("Modify VLAN Assignment");
        setHelpTopic("vmemassn");
        setButtons(49);

        BoxPanel modePanel = new BoxPanel(2);
        modePanel.setBorderTitle("VLAN Mode");
        BoxPanel vlanPanel = new BoxPanel(2);
        vlanPanel.setBorderTitle("Assigned VLAN(s)");
        addPanel(modePanel);
        addPanel(vlanPanel);

        modeCombo = new ChoiceField("Mode:");
        // With every device supporting the larger range the label reads "VLAN ID [1-4094]:",
        // otherwise "VLAN ID [1-1001]:"; the field is 8 characters wide.
        vlanIdField = new EditableTextField(new StringBuffer("VLAN ID [1-").append(maxVlanId).append("]:").toString(), 8);
        // Digits, commas and hyphens are the only characters allowed, so the field can hold one ID
        // or a list such as 2,3,6-10, which only the Multi-VLAN check accepts.
        vlanIdField.setAllowedChars("0123456789,-");

        modePanel.addField(modeCombo);
        vlanPanel.addField(vlanIdField);

        // The panel itself handles the mode list's selection and action events.
        modeCombo.addSelectionListener((SelectionListener)this);
        modeCombo.addActionListener((ActionListener2)this);
        addTableListener((TableListener)this);    // reads and sends the mode and the VLAN ids

    }

    /**
     * Toggles the VLAN field for the chosen mode. For types 1 and 6 it stays active only for a
     * blank choice or one containing "Static Access"; for every other type it is active unless the
     * mode contains "Trunk" or "Dynamic", so "Multi-VLAN" keeps it active while "802.1Q Trunk"
     * disables it.
     */
    public void onFieldChanged(Component2 what) {
        // The selected item can be the blank entry that loadSettings adds when the ports disagree,
        // which counts as active for types 1 and 6.
        String mode = (String)modeCombo.getSelectedItem();

        if (switchType == 1 || switchType == 6) {
            vlanIdField.setActive(mode.equals("") || (mode.indexOf("Static Access")>=0));
        } else {
            vlanIdField.setActive((mode.indexOf("Trunk") == -1) && (mode.indexOf("Dynamic") == -1));
        }
    }

    public void loadSettings(Component2 what) throws ValidationException {
        // Order matters: the switch below depends on switchType, and collectPorts may replace
        // portEntries with null, which the next check handles before any list access.
        detectSwitchType();
        collectPorts();

        // Null here means at least one device answered the VLAN mode query with "Invalid input";
        // both fields are disabled and nothing else is loaded.
        if (portEntries == null) {
            // make the fields read-only
            modeCombo.setActive(false, "Not Supported in Read-Only mode.");
            vlanIdField.setActive(false, "Not Supported in Read-Only mode.");

            showError("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n"+
            " You must have read-write access to this switch to display complete information in this window.");
            return;
        }

        // Empty when nothing was selected or every selected port is routed.
        if (portEntries.size() == 0) {
            // disable both fields
            modeCombo.setActive(false);
            vlanIdField.setActive(false);
            showError("There is no switchport in the selection !");
            return;
        }

        // Each helper returns null when the ports disagree, which later selects a blank first
        // entry and leaves the VLAN field untouched.
        String mode = commonMode();
        String vlanId = commonVlanId();

        // A shared "ATM Trunk" mode gets a single locked entry whatever the switch type.
        if (mode != null && mode.equals("ATM Trunk")) {
            modeCombo.setItems(Arrays.asList(new String[] {"ATM Trunk"}));
            modeCombo.setSelectedItem((Object)"ATM Trunk");
            modeCombo.setActive(false); // make this read-only
        }
        else {
            switch (switchType) {
                case 1: // vegas only
                case 6: // calhounII only
                    // For a shared trunk mode the encapsulation is read per port so the shown mode
                    // can name it and match an entry in the list below.
                    if (mode != null && mode.equals("Trunk")) {
                        String portApp = "";
                        String existingApp = null;

                        Iterator iter = portEntries.iterator();
                        while (iter.hasNext()) {
                            DeviceRecord r = (DeviceRecord)iter.next();
                            existingApp = r.device.getCli().getTrunkEncapsulation(r.device.getIpAddress(), r.port);
                            // portApp starts empty, the first port sets it, and a null answer or
                            // an encapsulation differing from the previous port's sets it to null
                            // and stops the scan; ISL, ISL gives "ISL", while ISL, 802.1Q gives
                            // null.
                            if ((existingApp == null) || (!portApp.equals("") && !portApp.equals(existingApp))) {
                                portApp = null;
                                break;
                            }
                            portApp = existingApp;
                        }

                        // A null result blanks the mode; "ISL" or "802.1Q" turns "Trunk" into "ISL
                        // Trunk" or "802.1Q Trunk", both list entries; any other encapsulation
                        // leaves "Trunk" unchanged.
                        if (portApp == null) {
                            // don't show mode
                            mode = null;
                        } else if (portApp.equals("ISL") || portApp.equals("802.1Q")) {
                            // modify mode string
                            mode = new StringBuffer(portApp).append(" ").append(mode).toString();
                        }
                    }

                    if (switchType == 1) {
                        // vegas settings
                        if (mode != null) {
                            // A known common mode gets the list without a blank entry; the blank
                            // entry appears only when ports disagree, and saveSettings refuses to
                            // apply it.
                            modeCombo.setItems(Arrays.asList(new String[] {"Static Access", "Dynamic Access",
                                "Trunk Desirable", "Trunk Auto", "ISL Trunk", "ISL Trunk - Nonnegotiate",
                                "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate"}));
                            modeCombo.setSelectedItem((Object)mode);
                        } else {
                            modeCombo.setItems(Arrays.asList(new String[] {"", "Static Access", "Dynamic Access",
                                "Trunk Desirable", "Trunk Auto", "ISL Trunk", "ISL Trunk - Nonnegotiate",
                                "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate"}));
                            modeCombo.setSelectedItem((Object)"");
                        }
                    } else { // calhounII settings
                        if (mode != null) {
                            // Same layout as type 1 but without the ISL choices.
                            modeCombo.setItems(Arrays.asList(new String[] {"Static Access", "Dynamic Access",
                                "Trunk Desirable", "Trunk Auto", "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate"}));
                            modeCombo.setSelectedItem((Object)mode);
                        } else {
                            modeCombo.setItems(Arrays.asList(new String[] {"", "Static Access", "Dynamic Access",
                                "Trunk Desirable", "Trunk Auto", "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate"}));
                            modeCombo.setSelectedItem((Object)"");
                        }
                    }

                    if (vlanId != null) {
                        vlanIdField.setText(vlanId);
                    }

                    break;

                case 2: // command switches only
                    // Type 2 offers only static access and 802.1Q trunk; the device reports the
                    // latter as "1Q Trunk", so it is mapped to the list label below.
                    if (vlanId != null) {
                        vlanIdField.setText(vlanId);
                    }
                    if (mode != null) {
                        modeCombo.setItems(Arrays.asList(new String[] {"Static Access", "802.1Q Trunk"}));
                            if (mode.equals("1Q Trunk")) {
                                modeCombo.setSelectedItem((Object)"802.1Q Trunk");
                            } else {
                                modeCombo.setSelectedItem((Object)mode);
                            }
                    } else {
                        modeCombo.setItems(Arrays.asList(new String[] {"", "Static Access", "802.1Q Trunk"}));
                        modeCombo.setSelectedItem( (Object)"");
                    }
                    break;

                case 3:
                    if (vlanId != null) {
                        vlanIdField.setText(vlanId);
                    }
                    if (mode != null) {
                        // Type 3 keeps the blank entry even when the ports share a mode.
                        modeCombo.setItems(Arrays.asList(new String[] {"", "Static Access", "Multi-VLAN", "Dynamic Access", "ISL Trunk", "802.1Q Trunk"}));
                            if (mode.equals("1Q Trunk")) {
                                modeCombo.setSelectedItem((Object)"802.1Q Trunk");
                            } else {
                                modeCombo.setSelectedItem((Object)mode);
                            }
                    } else {
                        modeCombo.setItems(Arrays.asList(new String[] {"", "Static Access", "Multi-VLAN", "Dynamic Access", "ISL Trunk", "802.1Q Trunk"}));
                        modeCombo.setSelectedItem( (Object)"");
                    }
                    break;
                case 4:
                    // Set when any port rules out trunking; trunk entries are then dropped, and
                    // when ports disagree Dynamic Access is dropped as well.
                    boolean pureConcord = false;

                    for (Iterator i = portEntries.iterator(); i.hasNext();) {
                        DeviceRecord portRec = (DeviceRecord)i.next();
                        // The first port on a device that does not report trunking ends the scan
                        // with trunk choices removed.
                        if (!portRec.device.isTrunking()) {
                            pureConcord = true;
                            break;
                        }

                        // trunk modes only if no port rules them out
                        if (!((portRec.device.getPortCount() == 8) && (portRec.port.indexOf("0/") != -1))
                                && !(portRec.device.getPortCount() == 4 && portRec.port.indexOf("0/") == -1
                                        && !warnIfUnsupportedModule(portRec, false))
                                && !(portRec.port.indexOf("0/") == -1 && !warnIfUnsupportedModule(portRec, false))) {
                            // Reached when the port neither sits on an 8-port device with "0/" in
                            // its name nor has a name without "0/" on a module that
                            // warnIfUnsupportedModule, called silently, accepts.
                            pureConcord = true;
                            break;
                        }
                    }

                    // The VLAN text is set before the list is built, as in the type 2 and 3 cases.
                    if (vlanId != null) {
                        vlanIdField.setText(vlanId);
                    }
                    if (mode != null) {
                        if (pureConcord) {
                            modeCombo.setItems(Arrays.asList(new String[] {"Static Access", "Multi-VLAN", "Dynamic Access"}));
                        } else {
                            modeCombo.setItems(Arrays.asList(new String[] {"Static Access", "Multi-VLAN", "Dynamic Access",
                                 "ISL Trunk", "802.1Q Trunk"}));
                        }
                            // "1Q Trunk" from the device maps to the "802.1Q Trunk" entry as in
                            // the cases above.
                            if (mode.equals("1Q Trunk")) {
                                modeCombo.setSelectedItem((Object)"802.1Q Trunk");
                            } else {
                                modeCombo.setSelectedItem((Object)mode);
                            }
                    } else {
                        if (pureConcord) {
                            // With disagreeing ports and a port that rules out trunking, only
                            // blank, Static Access and Multi-VLAN remain.
                            modeCombo.setItems(Arrays.asList( new String[] {"", "Static Access", "Multi-VLAN"}));
                        } else {
                            modeCombo.setItems(Arrays.asList( new String[] {"", "Static Access", "Multi-VLAN",
                                "Dynamic Access", "ISL Trunk", "802.1Q Trunk"}));
                        }
                        modeCombo.setSelectedItem((Object)"");
                    }
                    break;
                // Reached for type 5, a mixed selection, where only Static Access is offered and
                // selected.
                default:
                    modeCombo.setItems(Arrays.asList( new String[] {"Static Access"}));
                    modeCombo.setSelectedItem((Object)"Static Access");

                    if (vlanId != null) {
                        vlanIdField.setText(vlanId);
                    }
            }
        }
    }

    /**
     * Returns false after showing an error for the first rule broken; per-port checks run in a
     * fixed order and stop at the first failing port. Types 2, 3 and 4 get per-port CLI checks,
     * types 1 and 6 only VLAN ID checks, and type 5 VLAN ID plus ATM checks.
     */
    public boolean validateInput() {
        String newMode = (String)modeCombo.getValue();
        String newId = vlanIdField.getText();

        // decide what things to verify/repair
        if (switchType == 4 || switchType == 2 || switchType == 3) {
            // Any mode containing "Trunk", such as "ISL Trunk" or "802.1Q Trunk", goes through the
            // trunk rules.
            if (newMode.indexOf("Trunk") != -1) {
                for (Iterator i = portEntries.iterator(); i.hasNext();) {
                    DeviceRecord portRec = (DeviceRecord)i.next();

                    // check for ATM port
                    if (rejectAtmPort(portRec)) {
                        return false;
                    }
                    
                    // Device capability comes before the CLI queries below, so an incapable device
                    // is rejected without being queried.
                    if (!checkDynamicOrTrunkCapable(portRec)) {
                        return false;
                    }
                    // getting port status info
                    CiscoSwitchCommands tmpCli = portRec.device.getCli();
                    String tmpIpAddress = portRec.device.getIpAddress();
                    // The three arrays are refetched for each port's device, because the helpers
                    // below index them by that port's position on its own device.
                    portTypes = tmpCli.getPortApplication(tmpIpAddress);
                    portModes = tmpCli.getPortVlanModes(tmpIpAddress);
                    monitorFlags = tmpCli.getSpanConfig(tmpIpAddress);
                    // cannot convert Multi-VLAN to Trunk
                    if (rejectMultiVlanForTrunk(portRec)) {
                        return false;
                    }
                    // Scans every port on the device, so one Multi-VLAN port anywhere on it blocks
                    // trunking, even if it was not selected.
                    if (hasMultiVlanPort(portRec.device)) {
                        return false;
                    }
                    // cannot convert secured port to Trunk.
                    if (rejectSecuredPort(portRec)) {
                        return false; // secured ports are static access
                    }
                    if (rejectMonitorPort(portRec)) {
                        return false; // monitor ports are static access
                    }
                    if (rejectMonitoredPort(portRec)) {
                        return false; // monitored ports are on static access.
                    }
                    // Passing true makes the module check show its own message for ports on 100BTX
                    // or 100BFX modules.
                    if (warnIfUnsupportedModule(portRec, true)) {
                        return false;
                    }
                }
            } else if (newMode.equals("Static Access")) {
                // Static Access needs one plain integer in 1..maxVlanId; a list such as "5-7"
                // fails to parse and is rejected with the range message.
                if (!isValidVlanId(newId, 1, maxVlanId)) {
                    return false;
                }
                for (Iterator i = portEntries.iterator(); i.hasNext();) {
                    DeviceRecord portRec = (DeviceRecord)i.next();
                    // check for ATM port
                     if (rejectAtmPort(portRec)) {
                         return false;
                     }
                }
            } else if (newMode.equals("Multi-VLAN")) {
                // cannot convert a Trunk into Multi-VLAN
                if (newId.length() == 0 || isValidVlanRange(newId, 1, maxVlanId)) {
                    // Reached when the field is empty or the list passes isValidVlanRange, e.g.
                    // "2,3,6-10"; an invalid list returns false at the else below.
                    for (Iterator i = portEntries.iterator(); i.hasNext();) {
                        DeviceRecord portRec = (DeviceRecord)i.next();
                        if (rejectAtmPort(portRec)) {
                            return false;
                        }
                        // getting port status info
                        CiscoSwitchCommands tmpCli1 = portRec.device.getCli();
                        String tmpIpAddress1 = portRec.device.getIpAddress();
                        portTypes = tmpCli1.getPortApplication(tmpIpAddress1);
                        portModes = tmpCli1.getPortVlanModes(tmpIpAddress1);
                        monitorFlags = tmpCli1.getSpanConfig(tmpIpAddress1);
                        if (rejectTrunkPort(portRec)) {
                            return false;
                        }
                        // Like hasMultiVlanPort in reverse: any trunk port on the device blocks
                        // Multi-VLAN, selected or not.
                        if (hasTrunkPort(portRec.device)) {
                            return false;
                        }
                        if (rejectSecuredPort(portRec)) {
                            return false; // secured ports are static access
                        }
                        if (rejectMonitorPort(portRec)) {
                            return false; // monitor ports are static access
                        }
                        if (rejectMonitoredPort(portRec)) {
                            return false; // monitored ports are on static access.
                        }
                    }
                } else {
                    return false;
                }
            } else if (newMode.equals("Dynamic Access")) {
                for (Iterator i = portEntries.iterator(); i.hasNext();) {
                    DeviceRecord portRec = (DeviceRecord)i.next();
                    // check for ATM port
                     if (rejectAtmPort(portRec)) {
                         return false;
                     }
                    
                    // A port on a device that does not report trunking rejects Dynamic Access at
                    // this step.
                    if (!portRec.device.isTrunking()) {
                        return false;
                    }
                    // getting port status info
                    CiscoSwitchCommands tmpCli1 = portRec.device.getCli();
                    String tmpIpAddress1 = portRec.device.getIpAddress();
                    portTypes = tmpCli1.getPortApplication(tmpIpAddress1);
                    portModes = tmpCli1.getPortVlanModes(tmpIpAddress1);
                    monitorFlags = tmpCli1.getSpanConfig(tmpIpAddress1);
                    // Network ports (code "n" or "ng") and group ports (code "g") cannot become
                    // dynamic access ports.
                    if (rejectNetworkPort(portRec)) {
                        return false;
                    }
                    if (rejectGroupPort(portRec)) {
                        return false;
                    }
                    if (rejectSecuredPort(portRec)) {
                        return false; // secured ports are static access
                    }
                    if (rejectMonitorPort(portRec)) {
                        return false; // monitor ports are static access
                    }
                    if (rejectMonitoredPort(portRec)) {
                        return false; // monitored ports are on static access.
                    }
                }
            }
        } else {
            // Types 1 and 6 get no per-port CLI checks; only the VLAN ID is validated.
            if ((switchType == 1) || (switchType == 6)) {
                if (newMode.equals("Static Access")) {
                    return isValidVlanId(newId, 1, maxVlanId);
                } else {
                    // other modes: check the VLAN ID only if given and the field is active
                    return newId.equals("") || !vlanIdField.isActive() || isValidVlanId(newId, 1, maxVlanId);
                }
            } else {
                // mixed or other switches
                if (!isValidVlanId(newId, 1, maxVlanId)) {
                    return false;
                }
                // Ports on devices accepting either of the two named capabilities are skipped, so
                // only the remaining devices' ports face the ATM check.
                for (Iterator i = portEntries.iterator(); i.hasNext();) {
                    DeviceRecord portRec = (DeviceRecord) i.next();
                    if (portRec.device.accepts("is_vegas_switch") || portRec.device.accepts("is_calhounII_running")) {
                        continue;
                    }
                    if (rejectAtmPort(portRec)) {
                        return false;
                    }
                }
            }
        }

        // Modes matched by no branch, including the blank entry for types 2, 3 and 4, pass here;
        // saveSettings then rejects the blank choice.
        return true;
    }

    public boolean saveSettings(Component2 what) throws ValidationException {
        // Routed ports never entered portEntries, so they are only listed in this warning and
        // receive no command.
        if (routedPorts.size() > 0) {
            StringBuffer routedMsg = new StringBuffer();
            routedMsg.append("The new settings do not applied to routed ports:\n\n");

            for (Iterator i = routedPorts.iterator(); i.hasNext();) {
                routedMsg.append((String)i.next());
                routedMsg.append('\n');
            }
            showWarning(routedMsg.toString());
        }

        boolean success = true;

        // new value, trimmed
        String newMode = (String)modeCombo.getValue();
        String newId = vlanIdField.getValue();
        // Integer.parseInt turns "007" into "7" so the comparison with the port's stored VLAN
        // matches; a list such as "2,3" or an empty field fails to parse and is kept as typed.
        try {
            // normalize a plain number, e.g. strip leading zeros
            newId = "" + Integer.parseInt(vlanIdField.getValue());
        } catch (Exception ee) {}
        String vid = newId.trim();

        // decide how to apply to all devices/ports
        if (newMode.equals("")) {
            showError("Invalid VLAN Mode. Select an option.");
            return false;
        }


        // Each branch fires only when the port's current mode differs from the target, and for
        // Static Access and Multi-VLAN also when the VLAN differs; otherwise msg stays "" and no
        // command is sent for that port.
        for (Iterator i = portEntries.iterator(); i.hasNext();) {
            DeviceRecord portRec = (DeviceRecord)i.next();
            CiscoSwitchCommands tmpCli = portRec.device.getCli();
            String tmpIpAddress = portRec.device.getIpAddress();
            String msg = "";

            // decide how to apply to one device/port
            if (newMode.equals("ISL Trunk") && !newMode.equals(portRec.mode)) {
                // Ports leaving Dynamic Access get a second call with an empty mode after the main
                // command, and its result also feeds success.
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "ISL Trunk", null);

                if (portRec.mode.equals("Dynamic Access")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }
            else if (newMode.equals("802.1Q Trunk") && !newMode.equals(portRec.mode)) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "802.1Q Trunk", null);

                if (portRec.mode.equals("Dynamic Access")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }
            else if (newMode.equals("Static Access") && (!newMode.equals(portRec.mode) ||
                    !vid.equals(portRec.vlan))) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "Static Access", vid);

                // A port leaving 802.1Q Trunk for static access gets the same follow-up call with
                // an empty mode.
                if (portRec.mode.equals("802.1Q Trunk")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }
            else if (newMode.equals("Multi-VLAN") && (!newMode.equals(portRec.mode) || !vid.equals(portRec.vlan))) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "Multi-VLAN", vid);
            }
            else if (newMode.equals("Dynamic Access") && !newMode.equals(portRec.mode)) {
                    msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "Dynamic Access", null);
            }
            else if (newMode.equals("Trunk Desirable") && !newMode.equals(portRec.mode)) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "Trunk Desirable", null);

                // Leaving either Nonnegotiate mode or Dynamic Access adds a follow-up call; both
                // checks are separate ifs, though the two prior modes cannot hold at once.
                if (portRec.mode.endsWith("Nonnegotiate")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }

                if (portRec.mode.equals("Dynamic Access")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }
            else if (newMode.equals("Trunk Auto") && !newMode.equals(portRec.mode)) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "Trunk Auto", null);

                if (portRec.mode.endsWith("Nonnegotiate")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }

                if (portRec.mode.equals("Dynamic Access")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }
            else if (newMode.equals("ISL Trunk - Nonnegotiate") && !newMode.equals(portRec.mode)) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "ISL Trunk - Nonnegotiate", null);

                if (portRec.mode.equals("Dynamic Access")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }
            else if (newMode.equals("802.1Q Trunk - Nonnegotiate") && !newMode.equals(portRec.mode)) {
                msg = tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "802.1Q Trunk - Nonnegotiate", null);

                if (portRec.mode.equals("Dynamic Access")) {
                    success &= checkResult(tmpCli.setPortVlanMode(tmpIpAddress, portRec.port, "", null));
                }
            }

            // success is ANDed with each result, so one failing port makes the method return false
            // while the loop still sends commands to the remaining ports.
            success &= checkResult(msg);
        }

        return success;
    }


    private void collectPorts() throws ApiException {
        Iterator i = switches.getAll().iterator();

        // Cleared first so repeated loads do not add duplicate records.
        portEntries.clear();
        routedPorts.clear();

        while (i.hasNext()) {
            Device aSwitch = (Device)i.next();
            CiscoSwitchCommands switchCli = aSwitch.getCli();
            String ipAddress = aSwitch.getIpAddress();
            List routedPortLst;
            try {
                // Names returned here are taken as routed ports; a null answer or an
                // UnsupportedOperationException leaves every selected port eligible.
                String[] routedArray = switchCli.getPortInfo(ipAddress);
                if (routedArray != null) {
                    routedPortLst = Arrays.asList(routedArray);
                } else {
                    routedPortLst =  Collections.EMPTY_LIST;
                }
            } catch (UnsupportedOperationException e1) {
            	routedPortLst = Collections.EMPTY_LIST;
            }

            // Each selected port name on this device either goes to routedPorts as "name on
            // device" or is queried for its mode and VLAN.
            for (Iterator j = switches.namesOf(aSwitch).iterator(); j.hasNext();) {
                String alias = (String)j.next();
                if (routedPortLst.contains(alias)) {
                    routedPorts.add(new StringBuffer().append(alias).append(" on ").append(aSwitch.getName()).toString());
                    continue;
                }

                String mode = switchCli.getVlanMode(ipAddress, alias);
                // An "Invalid input" answer drops all records gathered so far and stops the scan
                // at once; loadSettings detects the null list.
                if (mode.indexOf("Invalid input") != -1) {
                    portEntries = null;
                    return;
                }

                String vid = switchCli.getVlanMembershipByPort(ipAddress, alias);
                // The stored mode and VLAN are later compared with the user's choice in
                // saveSettings to skip unchanged ports.
                portEntries.add(new DeviceRecord(aSwitch, alias, mode, vid));
            }
        }
    }

    /**
     * True only when every selected device accepts "4K_Vlan"; a selection with no devices also
     * yields true.
     */
    private boolean supports4kVlan() {
        Iterator i = switches.getAll().iterator();
        while (i.hasNext()) {
            if (!((Device)i.next()).accepts("4K_Vlan")) {
                return false;
            }
        }

        return true;
    }


    /**
     * The first device sets the type by testing, in order, the two named capabilities (1, 6),
     * CommandSwitch (2), "LRE" in its type name (3), else 4. Each later device is classed the same
     * way; if its class differs from the current type the result becomes 5 and the scan stops, so
     * vegas then LRE gives 5 while two LRE devices stay 3.
     */
    private void detectSwitchType() {
        Iterator i = switches.getAll().iterator();
        // switch types can be mixed; a mixed selection gets type 5

        Device cs1 = (Device) i.next();
        if (cs1.accepts("is_vegas_switch")) {
            switchType = 1;
        } else if (cs1.accepts("is_calhounII_running")) {
            switchType = 6;
        } else if (cs1 instanceof CommandSwitch) {
            switchType = 2;
        } else if (cs1.getTypeName().indexOf("LRE") != -1) {
            // LRE only
            switchType = 3;
        } else {
            switchType = 4;
        }

        while (i.hasNext()) {
            Device cs2 = (Device) i.next();
            if (cs2.accepts("is_vegas_switch")) {
                if (switchType == 4 || switchType == 2 || switchType == 3 || switchType == 6) {
                   switchType = 5;
                   break;
                }

            } else if (cs2.getTypeName().indexOf("LRE") != -1) {
                // LRE only
                if (switchType == 4 || switchType == 1 || switchType == 2 || switchType == 6) {
                   switchType = 5;
                   break;
                }
            } else if (cs2.accepts("is_calhounII_running")) {
                if (switchType == 4 || switchType == 1 || switchType == 3 || switchType == 2) {
                   switchType = 5;
                   break;
                }
            } else if (cs2 instanceof CommandSwitch) {
                if (switchType == 4 || switchType == 1 || switchType == 3 || switchType == 6) {
                   switchType = 5;
                   break;
                }
            } else {
                if (switchType == 1 || switchType == 2 || switchType == 3 || switchType == 6) {
                   switchType = 5;
                   break;
                }
            }
        }
    }

    // collection auxiliary methods

    private String commonVlanId() {
        // Returns the VLAN shared by all records, or null when any record differs from the first;
        // VLANs "10", "10", "20" give null, and an empty list gives null.
        Iterator i = portEntries.iterator();

        String vlan = null;
        while (i.hasNext()) {
            if (vlan == null) {
                vlan = ((DeviceRecord) i.next()).vlan;
            } else if (!vlan.equals(((DeviceRecord) i.next()).vlan)) {
                vlan = null;
                break;
            }
        }

        return vlan;
    }

    /**
     * Same scan as commonVlanId over the mode field: the first record's mode is kept until a later
     * record differs, which yields null.
     */
    private String commonMode() {
        Iterator i = portEntries.iterator();

        String mode = null;
        while (i.hasNext()) {
            if (mode == null) {
                mode = ((DeviceRecord)i.next()).mode;
            } else if (!mode.equals(((DeviceRecord) i.next()).mode)) {
                mode = null;
                break;
            }
        }

        return mode;
    }

    // General validation methods

    private boolean warnIfUnsupportedModule(DeviceRecord portRec, boolean warn) {
        // Reads module names at list positions 1 and 2 as the modules holding "1/" and "2/" ports,
        // using "NA" when absent. Returns true when the port's slot matches a 100BTX or 100BFX
        // module name from the listed pairs, and shows the message only when warn is true.
        boolean unsupported = false;
        List ml = portRec.device.getModules();
        String mod1 = (ml.size() > 1) ? ((SlotModule) ml.get(1)).getName(): "NA";
        String mod2 = (ml.size() > 2) ? ((SlotModule) ml.get(2)).getName(): "NA";
        if ( (mod1.equals("WS-2914-XL") || mod1.equals("100BTX")) && portRec.port.indexOf("1/") != -1) {
            if (warn) {
               showError(new StringBuffer().append("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                .append("',  is located \n on a").append(" 100BTX module, which can not support trunk mode.").toString());
            }
            unsupported = true;
        } else if ((mod2.equals("WS-2914-XL") || mod2.equals("100BTX")) && portRec.port.indexOf("2/") != -1) {
                if (warn) {
                   showError(new StringBuffer().append("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                     .append("',  is located\non a ").append("100BTX module, which can not support trunk mode.").toString());
                }
                unsupported = true;
        } else if ((mod1.equals("WS-X2922-XL") ||mod1.equals("100BFX")) && portRec.port.indexOf("1/") != -1) {
                if (warn) {
                   showError(new StringBuffer().append("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                     .append("',  is located.\non ").append("100BFX module, which can not support trunk mode.").toString());
                }
                unsupported = true;
        } else if ((mod2.equals("WS-X2922-XL") ||mod2.equals("100BFX")) && portRec.port.indexOf("2/") != -1) {
                if (warn) {
                    showError(new StringBuffer().append("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                      .append("',  is located.\non ").append("100BFX module, which can not support trunk mode.").toString());
                }
            unsupported = true;
        }
        return unsupported;
    }

    /*
     *  Error messages
     */

    private boolean rejectAtmPort(DeviceRecord portRec) {
        // The match ignores case and looks anywhere in the name, so "ATM0" and "atm1/0" are both
        // rejected.
        if (portRec.port.toLowerCase().indexOf("atm") != -1) {
            showError(new StringBuffer("VLAN mode for the ATM port, ").append(portRec.port).append("\non '").append(portRec.device.getName()).append("' device can not be modified.\n").toString());
            return true;
        }
        return false;
    }

    private boolean checkDynamicOrTrunkCapable(DeviceRecord portRec) {
        // Evaluates to a trunking device whose port count is not 4, which passes at once.
        if ((portRec.device.isTrunking()) && ((!portRec.device.isTrunking()) || (portRec.device.getPortCount() != 4))) {
            return true;
        }
        // A trunking 4-port device still passes for ports without "0/" on a module the silent
        // module check accepts; e.g. port "0/3" there falls through to the error.
        if ((portRec.device.isTrunking()) && (portRec.port.indexOf("0/") == -1)) {
            if (!warnIfUnsupportedModule(portRec, false)) {
                return true;
            }
        }

        showError(new StringBuffer(portRec.port).append(" is on a Device(").append(portRec.device.getName()).append(") \n").append("that does not support Dynamic or Trunk mode.").toString());
        return false;
    }

    // Can not convert a port from Multi-VLAN mode to Trunk mode.
    private boolean rejectMultiVlanForTrunk(DeviceRecord portRec) {
        // getPortIndex gives a 1-based position, hence the -1 when reading portModes.
        int portIndex = getPortIndex(portRec);
        if (portModes[portIndex-1].equals("Multi-VLAN")) {
            showError(new StringBuffer("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                .append("',  has Multi-VLAN mode.\nCan not change ").append("a port from Mutli-VLAN mode to Trunk mode.\n")
                .append("Change the port to access mode first and then\n").append("change it to Trunk mode.").toString());
            return true;
        }
        return false;
    }
    
    private boolean hasMultiVlanPort(Device sw) {
        // Matches any mode containing "Multi" on any port of the device, not only the selected
        // port.
        for (int i = 0; i < portModes.length; i++) {
            if (portModes[i].indexOf("Multi") != -1) {
                showError(new StringBuffer("One or more ports on Device '").append(sw.getName()).append(
                  "', are\nconfigured as multi-VLAN.\n").append("There can not be concurrent Multi-VLAN and Trunks ").append(
                   "configured\non the same device.").toString());
                return true;
            }
        }
        return false;
    }


    // Cannot convert secured ports to Trunk.
    private boolean rejectSecuredPort(DeviceRecord portRec) {
        int portIndex = getPortIndex(portRec);
        // Code "s" marks a secured port, which may only be static access.
        if (portTypes[portIndex-1].equals("s")) {
            showError(new StringBuffer("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                .append("',  is a secured port.\n").append("It can only be a static access port.").toString());
            return true;
        }
        return false;
    }

    // Cannot modify vlan mode for monitor ports
    private boolean rejectMonitorPort(DeviceRecord portRec) {
        int portIndex = getPortIndex(portRec);
        // Code "m" marks a monitor port, whose VLAN mode cannot change.
        if (portTypes[portIndex-1].equals("m")) {
            showError(new StringBuffer("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                .append("',  is a monitor port.\n").append("VLAN mode can not be changed for monitor ports.").toString());
            return true;
        }
        return false;
    }

    private boolean rejectMonitoredPort(DeviceRecord portRec) {
        int portIndex = getPortIndex(portRec);
        // Unlike the other arrays, each span string is read at position portIndex itself, one
        // character long; a "1" there in any string marks the port as monitored.
        for ( int i = 0; i < monitorFlags.length; i ++ ) {
            if (monitorFlags[i].substring(portIndex,portIndex+1).equals("1")) {
                showError(new StringBuffer("Selected port, ").append(portRec.port).append(" on '").append(portRec.device.getName())
              .append("' device\nis being monitored.").append(" VLAN for a monitored port can not be modified.\n").toString());
                return true;
            }
        }
        return false;
    }

    private boolean isValidVlanId(String vlanid, int min, int max) {
        try {
            // Parsing rejects empty text, spaces, commas and hyphens, so "4095" with max 4094 and
            // "5-7" both end in the same error message.
            int vid = new Integer(vlanid).intValue();
            if (vid >= min && vid <= max) {
                return true;
            } else {
                showError(new StringBuffer("Invalid VLAN ID. Enter an integer from ").append(min).append(" to ").append(max).append(".").toString());
                return false;
            }
        } catch (NumberFormatException e) {
            showError(new StringBuffer("Invalid VLAN ID. Enter an integer from ").append(min).append(" to ").append(max).append(".").toString());
            return false;
        }
    }

    private boolean isValidVlanRange(String range, int min, int max) {
        // Delimiters are returned as tokens, so "2,3,6-10" yields 2 , 3 , 6 - 10, seven tokens; a
        // single token is checked as one plain ID.
        StringTokenizer st = new StringTokenizer(range, ",-", true);
        int r = st.countTokens();
        if (r == 1) {
            return isValidVlanId(range, min, max);
        }

        try {
            while (st.hasMoreTokens()) {
                // Each number token is range-checked and the following delimiter skipped, so 2, 3,
                // 6 and 10 are checked; "2,,3" reads "," as a number and fails with the
                // range-example message.
                int vid = new Integer(st.nextToken()).intValue();
                if ( (vid < min) || (vid > max)) {
                    showError(new StringBuffer("Invalid VLAN ID. Enter an integer from ").append(min).append(" to ").append(max).append(".").toString());
                    return false;
                }
                if (st.hasMoreTokens()) {
                    st.nextToken();
                }
            }
        } catch (NumberFormatException e) {
            showError(new StringBuffer("Invalid VLAN range.\nExample: 2,3,6-10\nVLAN ID must be an integer from ").append(min).append(" to ").append(max).append(".").toString());
            return false;
        }
        return true;
    }

    // cannot convert a Trunk into Multi-VLAN

    private boolean rejectTrunkPort(DeviceRecord portRec) {
        int portIndex = getPortIndex(portRec);
            // Any mode containing "Trunk" at this port's position blocks the change to Multi-VLAN.
            if (portModes[portIndex-1].indexOf("Trunk") != -1) {
                showError(new StringBuffer("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                    .append("',  is a Trunk.\nCan not change a port from Trunk mode ").append("to Multi-VLAN mode.\n")
                    .append("Change the port to access mode first ").append("and then\nchange it to Trunk mode.").toString());
                    return true;
            }
        return false;
    }

    private boolean hasTrunkPort(Device sw) {
        // Any trunk port on the device blocks Multi-VLAN for the selected port.
        for (int i = 0; i < portModes.length; i++) {
            if (portModes[i].indexOf("Trunk") != -1) {
                showError(new StringBuffer("One or more ports on Device '").append(sw.getName()).append(
                  "', are\nconfigured as Trunk.\nThere can not be ").append("concurrent Multi-VLAN and Trunks configured\n").append(
                    "on the same device.").toString());
                return true;
            }
        }
        return false;
    }


    private boolean rejectNetworkPort(DeviceRecord portRec) {
        int portIndex = getPortIndex(portRec);
        // Both "n" and "ng" count as network ports.
        if (portTypes[portIndex-1].equals("n") || portTypes[portIndex-1].equals("ng")) {
            showError(new StringBuffer("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                .append("',  is a network port.\n").append("Network Port can not be a dynamic access port.").toString());
            return true;
        }
        return false;
    }


    private boolean rejectGroupPort(DeviceRecord portRec) {
        int portIndex = getPortIndex(portRec);
        // Only the exact code "g" counts as a group port.
        if (portTypes[portIndex-1].equals("g")) {
            showError(new StringBuffer("Port ").append(portRec.port).append(" on Device '").append(portRec.device.getName())
                .append("',  is a group port.\nGroup Port can not be a ").append("dynamic access port.").toString());
            return true;
        }
        return false;
    }


    /**
     * Maps a port name to its 1-based position in the per-device arrays, taking the number after
     * the first "/". For "0/" names with "gig" the offset depends on the device name containing
     * 3508 (0), 3512 (12), 3524 (24) or 3548 (48), so "gig0/2" on a name with 3524 gives 26. Other
     * "0/" names give the bare number, e.g. "fa0/5" gives 5.
     */
    private int getPortIndex(DeviceRecord portRec) {
        int portIndex = 0;
        if (portRec.port.indexOf("0/")!= -1) {
            if (portRec.port.indexOf("gig") != -1) {
                if (portRec.device.getName().indexOf("3508") != -1) {
                    String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
                    portIndex = Integer.parseInt(tmpIndex);
                } else if (portRec.device.getName().indexOf("3512") != -1) {
                    String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
                    portIndex = Integer.parseInt(tmpIndex) + 12;
                } else if (portRec.device.getName().indexOf("3524") != -1) {
                    String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
                    portIndex = Integer.parseInt(tmpIndex) +24;
                } else if (portRec.device.getName().indexOf("3548") != -1) {
                    String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
                    portIndex = Integer.parseInt(tmpIndex) +48;
                }
            } else {
                    String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
                    portIndex = Integer.parseInt(tmpIndex);
            }
        } else if (portRec.port.indexOf("1/") != -1) {
            String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
            // "1/" ports add the slot value of module 0, and "2/" ports add the slots of modules 0
            // and 1, to the port number.
            portIndex = portRec.device.getModule(0).getSlot() + Integer.parseInt(tmpIndex);
        } else if (portRec.port.indexOf("2/") != -1) {
            String tmpIndex = portRec.port.substring(portRec.port.indexOf("/")+1);
            portIndex = portRec.device.getModule(0).getSlot() + portRec.device.getModule(1).getSlot() + Integer.parseInt(tmpIndex);
        }
        // Stays 0 when no pattern matches, including "gig" names on a device name with none of the
        // four numbers.
        return portIndex;
    }
}
