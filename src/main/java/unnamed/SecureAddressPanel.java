/*
 * Secure MAC address table for the device chosen in a shared DeviceSelector. refresh reads the
 * device's secure entries into addressTable. Create and Modify open a SecureAddressEditor that
 * edits only table rows, and Remove and Remove All edit rows locally. applyChanges then writes to
 * the switch. After Remove All it clears all secure entries and re-adds the rows added since.
 * Otherwise it sends removals, then modifications, then additions, and accepts the table only if
 * none threw. refresh, applyChanges and isServerMode re-read device from the selector.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//Secure Addresses Panel

public class SecureAddressPanel extends BasePanel {

    protected DeviceSelector deviceSelector;
    protected Device device;
    private ConfigTable addressTable;
    private ActionButton createButton;
    private ActionButton modifyButton;
    private ActionButton removeButton;
    private ActionButton removeAllButton;

    /**
     * Set by Remove All and cleared by refresh; it makes applyChanges take the clear-all path.
     */
    private boolean clearPending;

    /**
     * Reset at the start of a per-row apply; any ApiException in the three write helpers sets it,
     * and the table rows are then not applied.
     */
    private boolean applyFailed;

    public SecureAddressPanel(HelpSession context, DeviceSelector deviceSelector) {
        super(context);
        this.deviceSelector = deviceSelector;
    }

    public void buildUi() {

        setTitle("Secure Address");

        setHelpTopic("macaddr");

        BoxPanel txtPnl = new BoxPanel();
        add(txtPnl);

        addressTable = new ConfigTable(new String[] { "MAC Address", "VLAN ID", "Output Interface" });
        addressTable.setSelectionMode(1);
        addressTable.setPreferredSize(400, 200);
        txtPnl.add(addressTable);
        addressTable.setVisibleRows(2);
        addressTable.addTableListener(this);
        addressTable.addActionListener(this);

        BoxPanel buttonPnl = new BoxPanel(false);
        txtPnl.add(buttonPnl);

        this.createButton = new ActionButton("Create");
        this.createButton.setEnabled(true);

        this.modifyButton = new ActionButton("Modify");
        this.modifyButton.setEnabled(false);

        this.removeButton = new ActionButton("Remove");
        this.removeButton.setEnabled(false);

        // Starts enabled; refresh later decides whether it is visible and enabled.
        this.removeAllButton = new ActionButton("Remove All");

        buttonPnl.add(createButton);
        buttonPnl.add(modifyButton);
        buttonPnl.add(removeButton);
        buttonPnl.add(removeAllButton);

        addressTable.addChangeListener(this);
        addressTable.addActionListener(this);

        this.createButton.addActionListener(this);
        this.modifyButton.addActionListener(this);
        this.removeButton.addActionListener(this);
        this.removeAllButton.addActionListener(this);

    }

    //check if the device is  in "server" mode
    public boolean isServerMode() {
        device = deviceSelector.getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();
        String mode = null;
        boolean result = false;

        try {
            // If the query throws, the error is shown and mode stays null, so the result is false.
            mode = cli.getVtpMode(ip);

        } catch (Exception e) {
            showError(e.getMessage());
        }

        if (mode != null && mode.equalsIgnoreCase("server")) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public void handleAction(Component2 source) {
        if (source == this.createButton) {
            // The editor gets removeAllButton as its save button, so a newly created row enables
            // Remove All.
            showDialog(new SecureAddressEditor(context, device, addressTable, removeAllButton, false, isServerMode()));
        } else if (source == this.modifyButton) {
            showDialog(new SecureAddressEditor(context, device, addressTable, removeAllButton, true, isServerMode()));
        } else if (source == this.removeButton) {
            addressTable.removeSelectedRows();
            // Re-enabled according to how many rows are still selected after the removal.
            removeAllButton.setEnabled(addressTable.getSelectedRowCount() > 0);
        } else if (source == this.removeAllButton) {
            addressTable.removeAllRows();
            removeAllButton.setEnabled(false);
            // Rows are only removed from the table here; the switch is cleared on the next apply.
            clearPending = true;
        }
    }

    public void onSelectionChanged(Component2 source) {
        if (source == this.addressTable) {

            List selectedEntries = addressTable.getSelectedEntries();

            // Modify needs exactly one selected row, matching the editor's use of the first
            // selected entry.
            modifyButton.setEnabled(selectedEntries.size() == 1);
            removeButton.setEnabled(selectedEntries.size() > 0);
        }
    }

    public boolean isApplicable() {
        return true;
    }

    //To add secure addresses
    public void addAddresses(Iterator addIterator) {

        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        while (addIterator.hasNext()) {
            LabeledEntry entry = (LabeledEntry) addIterator.next();
            String errorMessage = new String();
            // Add secure MAC address

            try {
                // A returned non-empty message is shown and the loop continues, still marking the
                // row. An ApiException stops the loop, leaving later rows unsent.
                errorMessage = cli.addSecureMacAddress(ip, entry.getLabel(), entry.getEntries(), entry.getValue());
            } catch (ApiException e) {
                applyFailed = true;
                showError(e.getMessage());
                return;
            }
            if (!errorMessage.equals("")) {
                showError(errorMessage);
            }
            addressTable.updateRow(entry, true, "");
        }
    }

    //To delete secure addresses
    public void deleteAddresses(Iterator deleteIterator) {

        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        while (deleteIterator.hasNext()) {
            LabeledEntry entry = (LabeledEntry) deleteIterator.next();
            String errorMessage = new String();
            // Delete secure MAC address
            try {
                // Same handling as additions: messages are shown and the loop goes on; an
                // exception sets applyFailed and ends the loop.
                errorMessage = cli.removeSecureMacAddress(ip, entry.getLabel(), entry.getValue(), entry.getEntries());
            } catch (ApiException e) {
                applyFailed = true;
                showError(e.getMessage());
                return;
            }
            if (!errorMessage.equals("")) {
                showError(errorMessage);
            }
            addressTable.replaceRow(entry, true, "");
        }

    }

    public void modifyAddresses(Iterator modifyIterator) {

        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        while (modifyIterator.hasNext()) {
            // Each modified row arrives as an old/new pair. The old address is removed before the
            // new one is added; if the removal throws, the add is skipped.
            ObjectPair op = (ObjectPair) modifyIterator.next();
            LabeledEntry oldEntry = (LabeledEntry) op.first;
            LabeledEntry newEntry = (LabeledEntry) op.second;
            String errorMessage1 = new String();
            String errorMessage2 = new String();
            // Delete the old secure MAC address and add the new one
            try {
                errorMessage1 = cli.removeSecureMacAddress(ip, oldEntry.getLabel(), oldEntry.getValue(), oldEntry.getEntries());
                errorMessage2 = cli.addSecureMacAddress(ip, newEntry.getLabel(), newEntry.getEntries(), newEntry.getValue());
            } catch (ApiException e) {
                applyFailed = true;
                showError(e.getMessage());
                return;
            }
            if (!errorMessage1.equals("")) {
                showError(errorMessage1);
            }

            if (!errorMessage2.equals("")) {
                showError(errorMessage2);
            }
            addressTable.replaceRow(op, true, "");
        }
    }

    //To refresh secure addresses
    public void refresh(Component2 source) {

        device = deviceSelector.getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        List addes;

        if (source == this.addressTable) {
            // Read secure MAC addresses
            try {
                addes = cli.getMacAddressTable2(ip, "secure", (HashMap) null);
                // Remove All is shown only on devices accepting "MAC_Clear_Non_Dynamic", and
                // enabled only when entries exist.
                if (device.accepts("MAC_Clear_Non_Dynamic")) {
                    removeAllButton.setVisible(true);
                    removeAllButton.setEnabled(addes.size() > 0);
                } else {
                    removeAllButton.setVisible(false);
                }
                // A reload drops any Remove All that has not been applied.
                clearPending = false;
            } catch (ApiException e) {
                showError(e.getMessage());
                return;
            }
            // A single entry labelled 0000.0000.0000 is not shown; the table is emptied and the
            // read-only warning is given.
            if (addes.size() == 1) {
                if (((LabeledEntry) addes.get(0)).getLabel().equals("0000.0000.0000")) {
                    //Check that incorrect value is not getting displayed
                    addressTable.setEntries(new ArrayList());
                    showError("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n " +
                            "You must have read-write access to this switch to display complete information in this window.");
                } else
                    addressTable.setEntries(addes);
            } else
                addressTable.setEntries(addes);
        }
    }

    public boolean applyChanges(Component2 source) {
        boolean result = true;
        device = deviceSelector.getDevice();
        CiscoSwitchCommands cli = device.getCli();
        String ip = device.getIpAddress();

        if (source == this.addressTable) {
            // Clearing the secure table removes every old entry at once, so only added rows are
            // sent afterwards. This path leaves result true.
            if (clearPending) {
                cli.clearMacAddressTable(ip, "secure");
                addAddresses(addressTable.getAddedRows().iterator());
                addressTable.commitRows(true, null);
            } else {
                applyFailed = false;
                // Order matters: removals first, so a re-added address is not deleted after being
                // written.
                deleteAddresses(addressTable.getRemovedRows().iterator());
                modifyAddresses(addressTable.getModifiedRows().iterator());
                addAddresses(addressTable.getAddedRows().iterator());
                if (applyFailed) {
                    result = false;
                } else {
                    addressTable.applyRows(true, null);
                }
            }
        }

        return result;
    }
}
