/*
 * Builds and drives a port-settings dialog for one or more switch ports. buildControls creates a
 * description text field and seven choice fields. loadData matches the selected port names against
 * each device's layer-2 port list and fills selectedPorts. configureFieldOptions then reads
 * current values for a single port, or derives common restrictions for several, and sets each
 * field's items, value, enabled state and visibility. applyChanges walks selectedPorts and sends
 * one CLI set command per field that is enabled, visible and, for choice fields, non-empty.
 * selectedPorts is shared between loading and applying, so loadData must run before applyChanges.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public final class PortSettingsPanel3 extends BasePanel {

    /**
     * Source of the selection: getAll yields the selected devices, and namesOf gives the port
     * names chosen on one device.
     */
    private EntryIndex selection;
    private EditableTextField description;
    /**
     * Every choice list starts with an empty item; applyChanges treats an empty value as no change
     * and skips that field.
     */
    private ChoiceField status, duplex, speed, portFast, dot1pPriority, flowControl, inlinePower;
    /**
     * Ports resolved by loadData, cleared and refilled on each load; configureFieldOptions and
     * applyChanges read only this list.
     */
    private List selectedPorts = new ArrayList();

    /**
     * The selection index is built once here from the session contents, so later calls to
     * getSingleSelectionValue and loadData see the selection present at construction.
     */
    public PortSettingsPanel3(HelpSession helpSession) {
        super(helpSession, 2);
        selection = new EntryIndex(helpSession.getContents());
    }

    public void buildControls() {
        // The title names the port only when exactly one device and one port on it are selected;
        // otherwise the generic title is used.
        String title = getSingleSelectionValue();
        if (title != null) {
            setTitle(new StringBuffer().append("Modify Port Settings - ").append(title).toString());
        }
        else {
            setTitle("Modify Port Settings");
        }

        setHelpTopic("portdg");
        setWidth(49);

        description = new EditableTextField("Description:", 13);
        description.setHint("?");

        // The leading empty item of each list means no change. The other strings are passed
        // straight to the CLI setters, except status and port-fast, which applyChanges rewrites
        // first.
        status = new ChoiceField("Status:", new String[] { "", "Enable", "Disable" });
        duplex = new ChoiceField("Duplex:", new String[] { "", "Half", "Full", "Auto", "Full with Flow Control" });
        speed = new ChoiceField("Speed:", new String[] { "", "10", "100", "Auto" });
        portFast = new ChoiceField("Port Fast:", new String[] { "", "Enable when Static Access", "Enable", "Disable" });
        dot1pPriority = new ChoiceField("802.1p Priority:", new String[] { "", "0", "1", "2", "3", "4", "5", "6", "7" });
        flowControl = new ChoiceField("Flow Control:", new String[] { "", "None", "Asymmetric", "Symmetric", "Any" });
        inlinePower = new ChoiceField("Inline Power:", new String[] { "", "auto", "never" });

        addField(description);
        addField(status);
        addField(duplex);
        addField(speed);
        addField(portFast);

        addField(dot1pPriority);
        addField(flowControl);
        addField(inlinePower);

        addTableListener(this);
    }

    /**
     * Returns the single selected port name, or null when there is no selection or it spans two or
     * more devices or two or more ports. For example, one device with the one name "Fa0/1" yields
     * "Fa0/1"; two devices yield null without their port names being read.
     */
    private String getSingleSelectionValue() {
        if (selection == null) {
            return null;
        }

        List switchDevices = selection.getAll();
        if (switchDevices.size() >= 2) {
            return null;
        }

        List portNames = selection.namesOf((Device)(switchDevices.get(0)));
        if (portNames.size() >= 2) {
            return null;
        }

        return (String)portNames.get(0);
    }

    public void loadData(Component2 handle) throws ConfigException {
        Iterator e = selection.getAll().iterator();
        selectedPorts.clear();
        while (e.hasNext()) {
            Device device = (Device)e.next();
            CiscoSwitchCommands cli = device.getCli();
            String rawNames[] = cli.getL2PortNames(device.getIpAddress());
            // A first raw entry containing "Invalid input" is taken as the read-only case. The
            // optional fields are hidden, the rest are disabled with a reason, an error is shown
            // and loading stops. selectedPorts is then left as filled so far, and
            // configureFieldOptions is not run.
            if (rawNames[0].indexOf("Invalid input") != -1) {
                dot1pPriority.setVisible(false);
                flowControl.setVisible(false);
                inlinePower.setVisible(false);
                description.setEnabled(false, "Not Supported in Read-Only mode.");
                status.setEnabled(false, "Not Supported in Read-Only mode.");
                duplex.setEnabled(false, "Not Supported in Read-Only mode.");
                speed.setEnabled(false, "Not Supported in Read-Only mode.");
                portFast.setEnabled(false, "Not Supported in Read-Only mode.");

                showError("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
                return;
            }

            // Each selected name must appear exactly, case included, among the device's raw port
            // names. The empty-bodied search loop leaves j equal to rawNames.length when no match
            // is found.
            List l = selection.namesOf(device);
            for (int i = 0; i < l.size(); i++) {
                String toFind = (String)l.get(i);
                int j;
                for (j = 0; j < rawNames.length && !toFind.equals(rawNames[j]); j++) {}
                if (j == rawNames.length) {
                    // A selected name missing from the device's list aborts loading with an Error
                    // carrying that name, not with a ConfigException.
                    throw new Error(toFind);
                }
                // The port object is looked up on the device by name, so selectedPorts keeps
                // device order, then selection order within each device.
                selectedPorts.add(device.findPort(toFind));
            }           
        }

        // Reached only when every device passed the read-only check above.
        configureFieldOptions();
    }

    /**
     * Sends changes port by port and field by field, in a fixed order: status, duplex, speed,
     * port-fast, description, flow control, 802.1p priority, inline power. Each returned command
     * string goes through checkResult and is folded into localResult, which starts again as true
     * for each port. The method returns true once all ports are processed.
     */
    public boolean applyChanges(Component2 handle) throws ConfigException {
        Iterator e = selectedPorts.iterator();
        while (e.hasNext()) {
            NetworkPort port = (NetworkPort)e.next();
            Device device = port.getOwner();
            CiscoSwitchCommands cli = device.getCli();
            String ip = device.getIpAddress();
            String interfaceID = port.getName();
            boolean localResult = true;

            String value = (String)status.getValue();
            // Status is mapped to "enabled" or "disabled" and back again, so the CLI receives
            // "Enable" for the "Enable" item and "Disable" for any other non-empty item.
            if ((status.isEnabled()) && (!value.equals("")) && (status.isVisible())) {
                if(value.equals("Enable")) {
                    value = "enabled";
                }
                else
                    value = "disabled";

                String command = cli.setInterfaceEnabled(ip, interfaceID, (value.equals("enabled") ? "Enable" : "Disable"));
                localResult &= checkResult(command);
            }

            value = (String)duplex.getValue();
            if ((duplex.isEnabled()) && (!value.equals("")) && (duplex.isVisible())) {
                // Duplex and speed items go to the CLI as shown, for example "Full with Flow
                // Control" or "Auto".
                String command = cli.setInterfaceDuplex(ip, interfaceID, value);
                localResult &= checkResult(command);
            }
            value = (String)speed.getValue();
            if ((speed.isEnabled()) && (!value.equals("")) && (speed.isVisible())) {
                String command = cli.setInterfaceSpeed(ip, interfaceID, value);
                localResult &= checkResult(command);
            }
            value = (String)portFast.getValue();
            if ((portFast.isEnabled()) && (!value.equals("")) && (portFast.isVisible())) {
                // Items without "Access" get a trailing "d": "Enable" becomes "Enabled" and
                // "Disable" becomes "Disabled". "Enable when Static Access" is sent unchanged.
                if (value.indexOf("Access") == -1) {
                    value = new StringBuffer().append(value).append("d").toString();
                }
                
                String command;
                // On devices with the portfast_trunk feature, an "Enabled" choice is sent as
                // "Trunk" instead.
                if (device.accepts("portfast_trunk") && (value.equals("Enabled"))) {
                    command = cli.setPortfast(ip, interfaceID, "Trunk");
                }
                else {
                    command = cli.setPortfast(ip, interfaceID, value);
                }
                localResult &= checkResult(command);
            }
            value = description.getText();
            // Unlike the choice fields there is no empty check: an enabled, visible description is
            // always sent, so an empty text field sends an empty description.
            if (description.isEnabled() && description.isVisible()) {
                String command = cli.setInterfaceDescription(ip, interfaceID, value);
                localResult &= checkResult(command);
            }
            value = (String)flowControl.getValue();
            if ((flowControl.isEnabled()) && (!value.equals("")) && (flowControl.isVisible())) {
                String command = cli.setFlowControl(ip, interfaceID, value);
                localResult &= checkResult(command);
            }
            value = (String)dot1pPriority.getValue();
            if ((dot1pPriority.isEnabled()) && (!value.equals("")) && (dot1pPriority.isVisible())) {
                String command = cli.setPortPriority(ip, interfaceID, value);
                localResult &= checkResult(command);
            }
            value = (String)inlinePower.getValue();

            if ((inlinePower.isEnabled()) && (!value.equals("")) && inlinePower.isVisible()) {
                // Inline power goes through the CLI's getPortPowerInline with the chosen "auto" or
                // "never" value, and its returned string is checked like the setters' results.
                String command = cli.getPortPowerInline(ip, interfaceID, value);
                localResult &= checkResult(command);
            }
        }

        return true;
    }

    /**
     * Adjusts items, values, enabled state and visibility after loading. With exactly one port it
     * reads that port's current settings from the CLI. With any other count, including none, it
     * computes properties shared by all ports and restricts fields to match. In both branches the
     * blocks run in sequence and later ones overwrite values set by earlier ones, so moving a
     * block changes the result.
     */
    private void configureFieldOptions() {
        if (selectedPorts.size() == 1) {
            NetworkPort port = (NetworkPort)selectedPorts.get(0);
            Device device = port.getOwner();
            CiscoSwitchCommands cli = device.getCli();
            String ip = device.getIpAddress();
            // The name is lowercased once, so every name test in this branch uses lowercase
            // literals such as "gig" or "ether".
            String portName = port.getName().toLowerCase();
            
            description.setText(cli.getInterfaceDescription(ip, portName));

            String statusStr = cli.getInterfaceEnabled(ip, portName);
            // Only the reply "checked", in any case, counts as enabled; any other text, including
            // empty, selects "Disable".
            statusStr = (statusStr.equalsIgnoreCase("checked")) ? "enabled" : "disabled";

            if (statusStr.indexOf("enabled") != -1) {
                status.setValue("Enable");
            } else {
                status.setValue("Disable");
            }

            // Ports named with "gig" and owners whose type name contains "C35" or "C29" get Auto
            // in place of the flow-control duplex item. The "C19"/"2820" block below may replace
            // the list again.
            if ((portName.indexOf("gig") != -1) || (device.getTypeName().indexOf("C35") != -1) || (device.getTypeName().indexOf("C29") != -1)) {
                duplex.setItems(Arrays.asList( new String[] { "", "Half", "Full", "Auto" } ));
            }

            if ((device.getTypeName().indexOf("C19") != -1) || (device.getTypeName().indexOf("2820") != -1)) {
                // Ports whose lowercase name begins with "ether" get only half and full. Other
                // ports on these types get the flow-control item, unless every selected port is a
                // 2820 module port.
                if (portName.startsWith("ether")) {
                    duplex.setItems(Arrays.asList( new String[] { "", "Half", "Full" } ));
                }
                else if (!isAll2820WithModule()){
                    duplex.setItems(Arrays.asList( new String[] { "", "Half", "Full", "Full with Flow Control" } ));
                }
            }
        
            String duplexStr = cli.getInterfaceDuplex(ip, portName).toLowerCase();
            // "full-flow" is tested before "full" because "full" also matches inside "full-flow".
            // A reply matching none of the four leaves the field's current value.
            if (duplexStr.indexOf("half") != -1) {
                duplex.setValue("Half");
            }
            else if (duplexStr.indexOf("full-flow") != -1) {
                duplex.setValue("Full with Flow Control");
            }
            else if (duplexStr.indexOf("full") != -1) {
                duplex.setValue("Full");
            }
            else if (duplexStr.indexOf("auto") != -1) {
                duplex.setValue("Auto");
            }

            String speedStr = cli.getInterfaceSpeed(ip, portName).toLowerCase();
            // "100" is tested before "10" because "10" occurs inside "100". A reply containing
            // "1000" therefore shows "100" here, which the gigabit handling further down can
            // correct through setSpeedFromString.
            if (speedStr.indexOf("100") != -1) {
                speed.setValue("100");
            }
            else if (speedStr.indexOf("10") != -1) {
                speed.setValue("10");
            }
            else if (speedStr.indexOf("auto") != -1) {
                speed.setValue("Auto");
            }

            // Without trunk port-fast support, the default becomes "Enable when Static Access".
            // The else branch below resets the default to empty, so this one survives only for a
            // "Not Available" reply.
            if (!device.accepts("portfast_trunk")) {
                portFast.setDefaultValue("Enable when Static Access");
            }
            
            String portfastStr = cli.getPortfastStatus(ip, portName);
            // A "Not Available" reply swaps in a list headed by that text so it can be shown as
            // the value, then disables the field.
            if (portfastStr.equals("Not Available")) {
                portFast.setItems(Arrays.asList( new String[] { "Not Available", "Enable", "Disable" } ));
                portFast.setValue(portfastStr);
                portFast.setEnabled(false);
            }
            else {
                portFast.setDefaultValue("");
                portFast.setValue(portfastStr);
            }
            
            String flowControlStr = cli.getInterfaceFlowControl(ip, portName);
            // Flow control is disabled for an "NA" reply, for is_vegas_switch devices and for
            // names starting with "long". Otherwise it is hidden on is_calhounII_running devices,
            // or set from the first comma-separated token of the reply, so a reply "A,B" gives
            // "A".
            if (flowControlStr.equals("NA") || device.accepts("is_vegas_switch") || portName.startsWith("long")) {
                flowControl.setEnabled(false);
            }
            else {
                if (device.accepts("is_calhounII_running")) {
                    flowControl.setVisible(false);
                }
                else {
                    StringTokenizer st = new StringTokenizer(flowControlStr, ",");
                    flowControl.setValue(st.nextToken());
                }
            }

            // The priority reply is used as the value directly; without the 802Dot1p feature the
            // field is hidden, and applyChanges then skips it.
            if (device.accepts("802Dot1p")) {
                String priorityStr = cli.getInterfacePriority(ip, portName);
                dot1pPriority.setValue(priorityStr);
            }
            else {
                dot1pPriority.setVisible(false);
            }

            // Inline power applies only to devices with the "tel" feature: gigabit ports there get
            // the field disabled, and other ports show the configured value.
            if (device.accepts("tel")) {
                if (portName.indexOf("gig") != -1) {
                    inlinePower.setEnabled(false);
                }
                else {
                    inlinePower.setValue(cli.getPortPowerConfigured(ip, portName));
                }
            }
            else {
                inlinePower.setVisible(false);
            }

            // Gigabit speed on owners without is_vegas_switch: the 1000 item is added, and speed
            // is fixed at 1000 except on the model named in the inline note. There it is reset
            // from the reply only when the reply contains "1000". On is_vegas_switch owners the
            // 1000 item is added only if the version does not start with "12.0".
            if (portName.indexOf("gig") != -1) {
                if (!device.accepts("is_vegas_switch")) {
                    speed.setItems(Arrays.asList(new String[] {"", "10", "100", "1000", "Auto" }));
                    if (device.getTypeName().indexOf("WS-C2950T-24") == -1) {//check aside of cisco 2950T
                        speed.setValue("1000");
                        speed.setEnabled(false);
                    }
                    else {
                        if ((speedStr.indexOf("1000") != -1)) {
                            setSpeedFromString(speedStr);
                        }
                    }
                }
                else {
                    if (!device.getVersion().startsWith("12.0")) {
                        speed.setItems(Arrays.asList( new String[] { "", "10", "100", "1000", "Auto" } ));
                        setSpeedFromString(speedStr);
                    }
                }

                // Gigabit ports on is_calhounII_running devices get speed and duplex disabled and
                // flow control hidden, whatever the lines above set.
                if (device.accepts("is_calhounII_running")) {
                    speed.setEnabled(false);
                    duplex.setEnabled(false);
                    flowControl.setVisible(false);
                }
            }

            // Names containing "atm" or "fdd" get a fixed speed, full duplex and port-fast
            // disabled; "atm" also gains a 155 speed item.
            if (portName.indexOf("atm") != -1) {
                speed.setItems(Arrays.asList( new String[] { "", "10", "100", "155", "Auto" } ));
                speed.setValue("155");
                speed.setEnabled(false);
                duplex.setValue("Full");
                duplex.setEnabled(false);
                portFast.setEnabled(false);
            }
            if (portName.indexOf("fdd") != -1) {
                speed.setValue("100");
                speed.setEnabled(false);
                duplex.setValue("Full");
                duplex.setEnabled(false);
                portFast.setEnabled(false);
            }
 
            // The "ethernet" prefix fixes speed at 10; "fastethernet" does not match, because
            // startsWith is used.
            if (portName.startsWith("ethernet")) {
                speed.setValue("10");
                speed.setEnabled(false);
            }

            // 2820 module ports are forced to a half-only duplex list, replacing any list set
            // above.
            if (isAll2820WithModule()) {
                duplex.setItems(Arrays.asList( new String[] { "Half" } ));
                duplex.setValue("Half");
                duplex.setEnabled(false);
            } 

            // On "C19"/"2820" types, names starting with "fastether" fix speed at 100.
            if ((device.getTypeName().indexOf("C19") != -1) || (device.getTypeName().indexOf("2820") != -1)) {
                if (portName.startsWith("fastether")) {
                    speed.setValue("100");
                    speed.setEnabled(false);
                }
            }

            // When every selected port is on an is_vegas_switch device whose feature flag for that
            // port is not false, duplex and speed are locked to a single Auto item.
            if (isAllVegasFeatureEnabled()) {
                duplex.setItems(Arrays.asList( new String[] { "Auto" } ));
                duplex.setValue("Auto");
                duplex.setEnabled(false);
                speed.setItems(Arrays.asList( new String[]{ "Auto" } ));
                speed.setValue("Auto");
                speed.setEnabled(false);
            }

            // The port's class decides here: UplinkPort and FastEthernetPort2 instances are locked
            // to full duplex and 100, overriding the name-based settings.
            if ((port instanceof UplinkPort) || (port instanceof FastEthernetPort2)) {
                duplex.setValue("Full");
                duplex.setEnabled(false);
                speed.setValue("100");
                speed.setEnabled(false);
            }

            // Ports whose name starts with "long" on devices with the LRE feature key are locked
            // to Auto duplex and speed if getLreSupportedModes contains their original-case name.
            // This is the last override in this branch.
            if (device.accepts("CISCO585-LRE") && portName.startsWith("long")) {
                if(device.getCli().getLreSupportedModes(device.getIpAddress()).contains(port.getName())) {
                    duplex.setValue("Auto");
                    duplex.setEnabled(false);
                    speed.setValue("Auto");
                    speed.setEnabled(false);
                }

            }
        }
        else {
            // Several ports, or none: the description is never editable, and the loops below
            // compute all-of and any-of flags. With an empty selection every flag keeps its
            // starting value, so each all-of flag is true.
            description.setEnabled(false);

            boolean AllC19OrC2820 = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port.getOwner().getTypeName().indexOf("C19") != -1 || port.getOwner().getTypeName().indexOf("2820") != -1) {
                    continue;
                } else {
                    AllC19OrC2820 = false;
                    break;
                }
            }

            boolean AllEthernet = true;
            boolean AllFastether = true;
            if (AllC19OrC2820) {
                for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                    NetworkPort port = (NetworkPort) iter.next();

                    // "Ether" is matched case-sensitively on the raw name, while "fastether" is
                    // matched on the lowercased name. Both flags are read only when every owner's
                    // type name contains "C19" or "2820".
                    if (!(port.getName().startsWith("Ether"))) {
                        AllEthernet = false;
                    }
                    if (!(port.getName().toLowerCase().startsWith("fastether"))) {
                        AllFastether = false;
                    }

                    // The loop stops once both flags are false, since neither can become true
                    // again.
                    if (!AllEthernet && !AllFastether)
                        break;
                }
            }
            boolean AllFastEthernetOrUplink = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port instanceof FastEthernetPort2 || port instanceof UplinkPort) {
                    continue;
                } else {
                    AllFastEthernetOrUplink = false;
                    break;
                }
            }

            boolean AllGigabitEthernet = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port.getName().toLowerCase().indexOf("gig") == -1) {
                    AllGigabitEthernet = false;
                    break;
                }
            }
            // "ATM" is matched case-sensitively here, unlike the lowercase "fdd" and "gig" tests.
            boolean AllPortAreAtmPort = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port.getName().indexOf("ATM") == -1) {
                    AllPortAreAtmPort = false;
                    break;
                }
            }

            boolean AllPortAreFddiPort = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port.getName().toLowerCase().indexOf("fdd") == -1) {
                    AllPortAreFddiPort = false;
                    break;
                }
            }

            // Makes one CLI query per port until the first enterprise-edition switch is found; if
            // none is found, 802.1p priority is disabled later.
            boolean AllSwitchAreNotEnterpriseEdition = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device switchDev = port.getOwner();
                if (switchDev.getCli().isEnterpriseEdition(switchDev.getIpAddress())) {
                    AllSwitchAreNotEnterpriseEdition = false;
                    break;
                }
            }

            boolean NoPortIsGigabitEthernet = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port.getName().toLowerCase().indexOf("gig") == -1) {
                    continue;
                } else {
                    NoPortIsGigabitEthernet = false;
                    break;
                }
            }

            // gigabit ports of a WS-C2950T-24 and 10/100/1000 ports of vegas switches allow a speed choice
            boolean specialSwitchExist = false;
            boolean specialPort = false;
            // specialSwitchExist records that such a port was seen, and specialPort that its speed
            // may be chosen. A gigabit port on that model sets both and stops the loop. A matching
            // port class on an is_vegas_switch device sets the first, and also the second unless
            // the version starts with "12.0". For example, one such port on a "12.0" version
            // leaves specialPort false, so speed keeps its default list.
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device switchDev = port.getOwner();
                if (switchDev.getTypeName().indexOf("WS-C2950T-24") != -1) {
                    if (port.getName().toLowerCase().indexOf("gig") == -1)
                        continue;
                    else {
                        specialSwitchExist = true;
                        specialPort = true;
                        break;
                    }
                } else {
                    if (switchDev.accepts("is_vegas_switch")) {
                        if (port.getClass().getName().indexOf("Tx10_100_1000Port") != -1) {
                            specialSwitchExist = true;
                            if (switchDev.getVersion().startsWith("12.0")) {
                                continue;
                            } else {
                                specialPort = true;
                                break;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
            }
            // True only when every port name starts with "Long", its owner has the LRE feature key
            // and getLreSupportedModes lists that name; any other port makes it false.
            boolean AllPortsOnAllSwitchesAreLreSupported = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device switchDev = port.getOwner();
                if (port.getName().startsWith("Long") && switchDev.accepts("CISCO585-LRE")) {
                    if (!switchDev.getCli().getLreSupportedModes(switchDev.getIpAddress()).contains(port.getName())) {
                        AllPortsOnAllSwitchesAreLreSupported = false;
                        break;
                    }
                    continue;
                } else {
                    AllPortsOnAllSwitchesAreLreSupported = false;
                    break;
                }
            }

            // Stays true only if no owner has the 802Dot1p feature; priority is then hidden.
            boolean NonePortsAre802Dot1p = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (port.getOwner().accepts("802Dot1p")) {
                    NonePortsAre802Dot1p = false;
                    break;
                } else {
                    continue;
                }
            }

            // Only for all-"C19"/"2820" owners: all-"Ether" ports fix speed at 10 with a half/full
            // list, and all-"fastether" ports fix speed at 100. Mixed or other names get only the
            // flow-control duplex list, and not even that when every port is a 2820 module port.
            if (AllC19OrC2820) {
                if (AllEthernet) {
                    speed.setValue("10");
                    speed.setEnabled(false);
                    duplex.setItems(Arrays.asList(new String[] {"", "Half", "Full" }));
                    duplex.setValue("");
                } else if (AllFastether) {
                    speed.setValue("100");
                    speed.setEnabled(false);
                    if (isAll2820WithModule()) {
                        duplex.setItems(Arrays.asList(new String[]{"Half"}));
                        duplex.setValue("Half");
                        duplex.setEnabled(false);
                    } else {
                        duplex.setItems(Arrays.asList(new String[]{"", "Half", "Full", "Full with Flow Control"}));
                        duplex.setValue("");
                    }
                } else {
                    if (!isAll2820WithModule()) {
                        duplex.setItems(Arrays.asList( new String[] { "", "Half", "Full", "Full with Flow Control" } ));
                        duplex.setValue("");
                    }
                }
            }

            boolean AllC35OrC29 = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device device = port.getOwner();
                if ((device.getTypeName().indexOf("C35") != -1) || (device.getTypeName().indexOf("C29") != -1)) {
                    continue;
                }
                AllC35OrC29 = false;
                break;
            }

            // When all ports are gigabit or all owners are "C35"/"C29", duplex offers Auto in
            // place of the flow-control item, replacing the list chosen above.
            if (AllGigabitEthernet || AllC35OrC29) {
                duplex.setItems(Arrays.asList( new String[] { "", "Half", "Full", "Auto" } ));
                duplex.setValue("");
            }

            boolean AllSwitchesAreVegas = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device device = port.getOwner();
                if (!device.accepts("is_vegas_switch")) {
                    AllSwitchesAreVegas = false;
                    break;
                }
            }
            boolean AtLeastOneVegasSwitch = false;
            for(Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device device = port.getOwner();
                if (device.accepts("is_vegas_switch")) {
                    AtLeastOneVegasSwitch = true;
                    break;
                }
            }

            boolean AllPortsOnAllSwitchAreCalhounII = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                Device device = port.getOwner();
                if (!device.accepts("is_calhounII_running")) {
                    AllPortsOnAllSwitchAreCalhounII = false;
                    break;
                }
            }
            // Speed choice: a special port keeps speed enabled with a 1000 item, and
            // specialSwitchExist alone changes nothing. Otherwise an all-gigabit selection is
            // locked: blank if any owner is is_vegas_switch, 1000 if none is.
            if (specialSwitchExist) {
                if (specialPort) {
                    speed.setItems(Arrays.asList( new String[] { "", "10", "100", "1000", "Auto" } ));
                    speed.setValue("");
                }
            }
            else {
                if (AllGigabitEthernet) {
                    if (AtLeastOneVegasSwitch) {
                        speed.setItems(Arrays.asList( new String[] { "", "10", "100", "1000", "Auto" } ));
                        speed.setValue("");
                        speed.setEnabled(false);
                    }
                    else {
                        speed.setItems(Arrays.asList( new String[] { "", "10", "100", "1000", "Auto" } ));
                        speed.setValue("1000");
                        speed.setEnabled(false);
                    }
                    // When every owner has is_calhounII_running, duplex is also locked to Auto.
                    if (AllPortsOnAllSwitchAreCalhounII){
                        speed.setEnabled(false);
                        duplex.setValue("Auto");
                        duplex.setEnabled(false);
                    }
                }
            }

            // Later blocks override earlier ones: all-UplinkPort/FastEthernetPort2 selections are
            // fixed at full duplex and 100, whatever the gigabit block chose.
            if (AllFastEthernetOrUplink) {
                duplex.setValue("Full");
                duplex.setEnabled(false);
                speed.setValue("100");
                speed.setEnabled(false);
            }
 
            if (AllPortsOnAllSwitchAreCalhounII) {
                flowControl.setVisible(false);
            }
            
            // All-ATM selections get a fixed 155 speed and port-fast disabled; duplex keeps
            // whatever was set above, unlike the single-port branch.
            if (AllPortAreAtmPort) {
                speed.setItems(Arrays.asList( new String[] { "", "10", "100", "155", "Auto" } ));
                speed.setValue("155");
                speed.setEnabled(false);
                portFast.setEnabled(false);
            }

            if (AllPortAreFddiPort) {
                speed.setValue("100");
                speed.setEnabled(false);
                duplex.setValue("Full");
                duplex.setEnabled(false);
                portFast.setEnabled(false);
            }

            boolean allPortfastTrunk = true;
            for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next(); //checks whether at least one switch lacks trunk portfast support
                if (!port.getOwner().accepts("portfast_trunk")) {
                    allPortfastTrunk = false;
                    break;
                }
            }

            // One owner without trunk port-fast support is enough to make "Enable when Static
            // Access" the default; unlike the single-port branch, nothing later resets it.
            if (!allPortfastTrunk)
                portFast.setDefaultValue("Enable when Static Access");

            // Priority is disabled when no owner is enterprise edition, and hidden when no owner
            // has 802Dot1p. The two checks are independent, and applyChanges skips the field in
            // either case.
            if (AllSwitchAreNotEnterpriseEdition) {
                dot1pPriority.setEnabled(false);
            }

            // Flow control stays enabled only if at least one port name contains "gig" in any
            // case.
            if (NoPortIsGigabitEthernet) {
                flowControl.setEnabled(false);
            }
            
            if (NonePortsAre802Dot1p) {
                dot1pPriority.setVisible(false);
            }
 
            boolean AllSwitchAreTel = true;
            for(Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
                NetworkPort port = (NetworkPort) iter.next();
                if (!port.getOwner().accepts("tel")) {
                    AllSwitchAreTel = false;
                    break;
                }
            }
            // Inline power is shown only if every owner has "tel", and is then disabled for
            // all-gigabit selections.
            if (AllSwitchAreTel) {
                if (AllGigabitEthernet)
                    inlinePower.setEnabled(false);
            }
            else {
                inlinePower.setVisible(false);
            }
            
            // The last two overrides lock duplex and speed to a single Auto item for selections
            // where every port passes the vegas feature check, or every port is LRE-supported.
            if (isAllVegasFeatureEnabled()) {
                duplex.setItems(Arrays.asList( new String[] { "Auto" } ));
                duplex.setValue("Auto");
                duplex.setEnabled(false);
                speed.setItems(Arrays.asList( new String[] { "Auto" } ));
                speed.setValue("Auto");
                speed.setEnabled(false);
            }

            if (AllPortsOnAllSwitchesAreLreSupported) {
                duplex.setItems(Arrays.asList( new String[] { "Auto" } ));
                duplex.setValue("Auto");
                duplex.setEnabled(false);
                speed.setItems(Arrays.asList( new String[] { "Auto" } ));
                speed.setValue("Auto");
                speed.setEnabled(false);
            }
        }
    }

    /**
     * Maps a speed reply to an item by testing the longest number first: "1000", then "100", then
     * "10", then "auto". A reply matching none leaves the value unchanged. Callers pass the reply
     * already lowercased, so the "auto" test matches any case of the original reply.
     */
    private void setSpeedFromString(String speedStr) {
        if (speedStr.indexOf("1000") != -1)
            speed.setValue("1000");
        else if (speedStr.indexOf("100") != -1)
                 speed.setValue("100");
             else if (speedStr.indexOf("10") != -1)
                      speed.setValue("10");
                  else if (speedStr.indexOf("auto") != -1)
                           speed.setValue("Auto");
    }

    /**
     * True only when every selected port's owner has is_vegas_switch and that owner's feature-flag
     * map has a non-false entry for the port's name. The first pass returns early on any other
     * owner and collects the distinct owners as map keys. The second fetches each owner's flags
     * once by casting its CLI to SwitchDevice2, and the third checks each port; a null map makes
     * the result false. An empty selection returns true.
     */
    private boolean isAllVegasFeatureEnabled() {
        Map switchesFeatureFlag = new HashMap();
        for(Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
            NetworkPort port = (NetworkPort) iter.next();
            Device device = port.getOwner();
            if (!device.accepts("is_vegas_switch")) {
                    return false;
            }
            else {
                // The device is recorded as a key with no flags yet, so each owner is queried only
                // once in the next pass, even when several ports share it.
                switchesFeatureFlag.put(device, null);
            }
        }
        
        for (Iterator iter = switchesFeatureFlag.keySet().iterator(); iter.hasNext();) {
            Device device = (Device) iter.next();
            Map flags = ((SwitchDevice2)device.getCli()).getFeatureFlags(device.getIpAddress());
            switchesFeatureFlag.put(device, flags);
        }

        for(Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
            NetworkPort port = (NetworkPort) iter.next();
            Device device = port.getOwner();
            String name = port.getName();
            if (!switchesFeatureFlag.containsKey(device))
                continue;
            else {
                Map flags = (Map) switchesFeatureFlag.get(device);
                if (flags == null)
                    return false;
                if (((Boolean)flags.get(name)).equals(Boolean.FALSE))
                    return false;
            }
        }
        return true;
    }

    /**
     * True when every selected port's owner has "2820" in its type name and a module whose name
     * contains "2818", and the digit just before the first '/' in the port name equals that
     * module's slot. Example: with the module in slot 1, "Fa1/3" matches, while "Fa2/3" or a name
     * without '/' gives false. Only the first matching module is used, and an empty selection
     * returns true.
     */
    private boolean isAll2820WithModule() {
        for (Iterator iter = selectedPorts.iterator(); iter.hasNext();) {
            NetworkPort port = (NetworkPort) iter.next();
            if (port.getOwner().getTypeName().indexOf("2820") == -1)
                return false;
            else {
                SlotModule module = null;
                int slotNumber = -1;
                for (Iterator moduleIter = port.getOwner().getModules().iterator(); moduleIter.hasNext();) {
                    module = (SlotModule) moduleIter.next();
                    if (module.getName().indexOf("2818") == -1)
                        continue;
                    else {
                        slotNumber = module.getSlot();
                        break;
                    }
                }
                if (slotNumber == -1)
                    return false;
                String portname = port.getName();
                    int index = portname.indexOf('/');
                    if (index == -1)
                        return false;
                    else {
                        try {
                            // Only one character is parsed, so a name such as "12/1" reads as slot
                            // 2.
                            int slotNumberFromPortName = Integer.parseInt(portname.substring(index - 1, index));
                            if (slotNumberFromPortName != slotNumber)
                                return false;
                        } catch (NumberFormatException ex) {
                          return false;
                        }
                    }
            }    
        }
        return true;
    }

}
