/*
 * Dialog panel that creates or modifies one secure MAC address row in a ConfigTable supplied by
 * SecureAddressPanel. It has a MAC field, a VLAN ID field bounded by maxVlanId, and an
 * output-interface choice. Entering a VLAN ID (handleAction) reloads the interface list with that
 * VLAN's ports, or with all device ports when the device lacks "MAC_Vlan_Filtering". In modify
 * mode, refresh preloads the fields from the table's first selected entry and mutes the VLAN
 * handler via listening while it does so. applyChanges checks the interface, rejects trunk ports
 * where the device requires it, and then adds, replaces or updates a table row; it issues no write
 * command to the switch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecureAddressEditor extends BasePanel {

    protected Device device;

    private MacAddressField macField;

    private ValueHolder vlanField;

    private ChoiceField interfaceField;

    private ConfigTable table;

    private ActionButton saveButton;

    /**
     * False for create, true for modify; it sets the title, help topic, navigation and how refresh
     * and applyChanges treat the table.
     */
    private boolean modify = false;

    /**
     * handleAction ignores VLAN events while this is false. refresh clears it while it sets the
     * VLAN value and builds the interface list itself.
     */
    private boolean listening = true;

    private boolean dirty = false;

    private int maxVlanId;

    /**
     * Last switchport list read in applyChanges; a failed read leaves the earlier value, or null.
     */
    private List interfaces;

    public SecureAddressEditor(HelpSession context, Device device, ConfigTable table, ActionButton saveButton, boolean modify, boolean vtpServerMode) {
        super(context);

        this.device = device;
        this.table = table;
        this.saveButton = saveButton;
        this.modify = modify;

        // Example: outside server mode, a device accepting "4K_Vlan" gets range 1-4094; in server
        // mode, or without that feature, the range stays 1-1005.
        maxVlanId = 1005;

        if (!vtpServerMode) {
            if (device.accepts("4K_Vlan")) {
                maxVlanId = 4094;
            }
        }
    }

    public void buildUi() {
        if (!modify) {
            setTitle("Create Secure Address");
            setHelpTopic("newsecdg");
        } else {
            setTitle("Modify Secure Address");
            setHelpTopic("modsecdg");
        }

        BoxPanel txtPnl = new BoxPanel(2);
        add(txtPnl);

        this.macField = new MacAddressField("MAC Address:");
        txtPnl.add(macField);

        this.vlanField = new ValueHolder("VLAN ID [1-" + maxVlanId + "]:", 1L, maxVlanId);
        txtPnl.add(this.vlanField);

        txtPnl.add(new LabelField("Output Interface:"));
        this.interfaceField = new ChoiceField();
        txtPnl.add(interfaceField);

        this.macField.addChangeListener(this);
        this.macField.addActionListener(this);
        this.vlanField.addActionListener(this);
        this.interfaceField.addSelectionListener(this);

        // Navigation is enabled only when creating.
        if (!modify) {
            setNavigationEnabled(true);
        }
    }

    public void validateInterface(Component2 source) {
        if (source == this.interfaceField) {
            // An interface list with no selection asks for a choice. An empty list asks for
            // another VLAN ID. Only a list with a selection passes.
            if (this.interfaceField.hasInterfaces() && (interfaceField.getSelectedInterface() == null)) {
                interfaceField.setValidation(true, "Please choose a destination interface");
            } else if (!this.interfaceField.hasInterfaces()) {
                interfaceField.setValidation(true,
                        "Cannot apply configurations since no destination interface is " + "selected. Please provide a new VLAN ID" + " or click CANCEL to exit");
            } else {
                interfaceField.setValidation(false, "");
            }
        }
    }

    public boolean isApplicable() {
        return true;
    }

    public void handleAction(Component2 source) {

        if (source == this.vlanField && listening) {
            if (this.vlanField.getValue() != null) {

                CiscoSwitchCommands cli = device.getCli();
                String ip = device.getIpAddress();

                // Replaced below by the device's answer; the empty list is the starting value.
                List vlanPorts = new ArrayList(); // To select interfaces based on VLAN ID.

                if (device.accepts("MAC_Vlan_Filtering")) {
                    try {
                        vlanPorts = cli.getPortsForVlan(ip, this.vlanField.getValue().toString(), device.accepts("Mac_Preserve_Dynamic"));
                    } catch (ApiException e) {
                        showError(e.getMessage());
                        return;
                    }
                } else {
                    vlanPorts = device.getPortNames();
                }

                this.interfaceField.setItems(vlanPorts);
                // The selection is cleared so the user must pick again for the new VLAN, which
                // validateInterface then flags until they do.
                this.interfaceField.setSelectedItem(null);

                // A VLAN with no ports leaves the choice disabled.
                this.interfaceField.setEnabled(vlanPorts.size() > 0);
            } else {
                // With no VLAN value, the choice is emptied and disabled.
                List empty = new ArrayList();
                this.interfaceField.setItems(empty);
                this.interfaceField.setSelectedItem(null);
                this.interfaceField.setEnabled(false);
            }
        }
    }

    public void refresh(Component2 source) {
        if (source == this.macField) {
            if (modify) {
                listening = false;
                // Assumes at least one selected row; the panel enables Modify only when exactly
                // one is selected.
                LabeledEntry entry = (LabeledEntry) this.table.getSelectedEntries().get(0);
                this.macField.setValue(entry.getLabel());
                // The entry's value must be a numeric VLAN ID string or parseInt throws.
                this.vlanField.setValue(Integer.parseInt(entry.getValue()));

                CiscoSwitchCommands cli = device.getCli();
                String ip = device.getIpAddress();

                List vlanPorts = new ArrayList(); // To select interfaces based on VLAN ID.

                if (device.accepts("MAC_Vlan_Filtering")) {
                    try {
                        vlanPorts = cli.getPortsForVlan(ip, entry.getValue(), device.accepts("Mac_Preserve_Dynamic"));
                    } catch (ApiException e) {
                        showError(e.getMessage());
                        return;
                    }
                } else {
                    vlanPorts = device.getPortNames();
                }

                /*
                 * Output interfaces of the entry that are missing from the VLAN's interfaces
                 * are added to the list; the last one is selected.
                 */
                Iterator it = entry.getEntries().iterator();
                String outputInterface = "";
                // Example: VLAN ports [Fa0/1, Fa0/2] and entry interfaces [Fa0/3] give [Fa0/1,
                // Fa0/2, Fa0/3] with Fa0/3 selected; an entry with no interfaces selects "".
                while (it.hasNext()) {
                    outputInterface = (String) it.next();
                    if (!vlanPorts.contains(outputInterface))
                        vlanPorts.add(outputInterface);
                }

                this.interfaceField.setItems(vlanPorts);
                this.interfaceField.setSelectedItem(outputInterface);
                listening = true;
            } else {
                List empty = new ArrayList();
                this.interfaceField.setItems(empty);
                this.interfaceField.setSelectedItem(null);
                this.interfaceField.setEnabled(false);
            }
        }
    }

    public boolean applyChanges(Component2 source) {
        if (source == this.macField) {
            String mac = this.macField.getText();
            String vlan = this.vlanField.getValue().toString();
            List newInts = new ArrayList();
            // The new row always carries exactly one output interface, the current selection.
            newInts.add(this.interfaceField.getSelectedInterface());

            if (interfaceField.getSelectedInterface() == null) {
                showError("Cannot have null output interface, select a different VLAN ID");
                return false;
            }

            CiscoSwitchCommands cli = device.getCli();
            String ip = device.getIpAddress();

            try {
                // Any exception is swallowed; the previous list, or null, is used, and with null
                // the trunk check finds nothing.
                interfaces = cli.getSwitchportInfo(ip);
            } catch (Exception e) {
            }

            String interf = this.interfaceField.getSelectedInterface().toString();
            int i = 0;
            boolean isTrunkPort = false;

            // Linear search by interface name; it stops at the first match and marks the port as
            // trunk only if that entry reports it.
            while (interfaces != null && i < interfaces.size()) {
                SwitchportInfo info = (SwitchportInfo) interfaces.get(i);
                if (info.name.equals(interf)) {
                    if (info.isTrunk()) {
                        isTrunkPort = true;
                    }
                    break;
                }
                i++;
            }

            // Trunk ports are refused only on devices that accept this feature name.
            if (isTrunkPort && device.accepts("secure_mac_not_supported_on_trunk_port")) {
                showError("This switch does not support secure address on trunk port");
                return false;
            }

            if (modify) {
                LabeledEntry entry = (LabeledEntry) this.table.getSelectedEntries().get(0);
                // A changed MAC or VLAN replaces the row; if both are unchanged, only its
                // interface list is swapped and the table redrawn.
                if (!entry.getLabel().equals(mac) || !entry.getValue().equals(vlan)) {
                    this.table.removeRow(entry);
                    LabeledEntry newEntry = new LabeledEntry(mac, vlan, newInts);
                    this.table.addRow(newEntry);
                } else {
                    entry.setEntries(newInts);
                    this.table.refreshTable();
                }
                return true;
            } else {
                LabeledEntry newEntry = new LabeledEntry(mac, vlan, newInts);
                // A matching row already in the table is replaced instead of duplicated. Only a
                // genuinely new row enables saveButton, which SecureAddressPanel fills with its
                // Remove All button.
                LabeledEntry old = (LabeledEntry) this.table.findRow(newEntry);

                if (old == null) {
                    this.table.addRow(newEntry);
                    this.saveButton.setEnabled(true);
                } else {
                    this.table.removeRow(old);
                    this.table.addRow(newEntry);
                }

                return true;
            }
        }

        // Sources other than the MAC field are accepted with no change.
        return true;
    }
}
