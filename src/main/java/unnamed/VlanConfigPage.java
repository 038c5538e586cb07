/*
 * Lists the VLANs of the switch chosen in the context's VLAN tree, edits them through create and
 * modify dialogs and a local remove, and writes removed, modified and added rows back to the
 * switch before reloading the context's VTP panel. refresh reads full VLAN records when the switch
 * accepts "is_vegas_switch" or "is_calhounII_running" or is trunking, and summary lines otherwise.
 * The highlight action matches the context's switchport results to ports of the first three
 * modules, files matches in the context's pending list and seven mode lists, and colors those
 * lists in the front panel view.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

class VlanConfigPage extends BasePanel implements Resolver {

    private ConfigTable vlanTable;
    private ActionButton createButton;
    private ActionButton modifyButton;
    private ActionButton removeButton;
    private ActionButton highlightButton;
    /**
     * Common switch of the cluster data. It stays null when the lookup throws CliException, and in
     * that case the highlight panel is never hidden.
     */
    private Device switchData;
    private final VlanPage context;

    /**
     * Reached through the three-argument constructor, which ignores its last argument.
     */
    private VlanConfigPage(VlanPage context, HelpSession helpSession) {
        super(helpSession);
        this.context = context;
    }

    public void buildLayout() {
        try {
            switchData = ((ClusterData) super.session.getCallbacks().lookup("clusterdata")).getCommonSwitch();
        } catch (CliException ignored) {
        }
        setTitle("Configure VLANs");
        setHelpWindow("vlanw");
        setStretchable(true);
        vlanTable = new ConfigTable(new String[]{
            "VLAN ID", "VLAN Name", "VLAN Status"
        });
        vlanTable.setLastColumn(2);
        // Rows sort by the status column, the same column clearSelection restores.
        vlanTable.setSortColumn(2);
        BoxPanel leftPanel = new BoxPanel(false);
        BoxPanel rightPanel = new BoxPanel(false);
        rightPanel.setRightAligned(true);
        addComponent(vlanTable);
        addComponent(leftPanel);
        // The left panel holds only the highlight button, so on switches accepting
        // "is_ics7750_ssp" the highlight action is not offered.
        if (switchData != null && switchData.accepts("is_ics7750_ssp")) {
            hideComponent(leftPanel);
        }
        addComponent(rightPanel);
        highlightButton = new ActionButton("Highlight VLAN Port Membership Modes");
        highlightButton.setActive(false);
        highlightButton.setAlignment(1);
        vlanTable.setAlignment(1);
        leftPanel.addComponent(highlightButton);
        highlightButton.addActionListener(this);
        // Create and Modify are built with this page, whose resolve supplies their dialogs; Remove
        // and highlight end in handleAction.
        createButton = new ActionButton("Create", this);
        createButton.setAlignment(3);
        modifyButton = new ActionButton("Modify", this);
        modifyButton.setAlignment(3);
        modifyButton.setActive(false);
        removeButton = new ActionButton("Remove");
        removeButton.setAlignment(3);
        removeButton.setActive(false);
        rightPanel.addComponent(createButton);
        rightPanel.addComponent(modifyButton);
        rightPanel.addComponent(removeButton);
        removeButton.addActionListener(this);
        vlanTable.addActionListener(this);
        vlanTable.addTableListener(this);
    }

    protected void showHelp() {
        showHelpTopic("vln23");
    }

    /**
     * Remove is all or nothing. The loop stops at the first selected VLAN that is 1 or in 1002 to
     * 1005 and shows a message without removing any row; only when every row passes are the
     * selected rows dropped. For example, selecting 10 and 1003 removes neither. Names are parsed
     * with Integer.parseInt, so a non-numeric name throws NumberFormatException.
     */
    public void handleAction(Component2 component) {
        if (component.equals(removeButton)) {
            Iterator iterator = vlanTable.getSelectedRows().iterator();
            int vlanNumber;
            do {
                if (!iterator.hasNext()) {
                    vlanTable.removeSelectedRows();
                    return;
                }

                TableRow16 row = (TableRow16) iterator.next();
                vlanNumber = Integer.parseInt(row.getName());
            } while (vlanNumber != 1 && (vlanNumber <= 1001 || vlanNumber >= 1006));

            showMessage("Default VLAN (1, 1002, 1003, ...) cannot be removed.");
            return;
        }

        if (component.equals(highlightButton)) {
            // onSelectionChanged activates this button for several rows too, so the one-row rule
            // is enforced here.
            if (vlanTable.getSelectedRows().size() > 1) {
                showMessage("Please select only one VLAN to highlight VLAN Port Membership Modes.");
                return;
            }

            // The front panel view is opened first, then assignPortsToVlans refills the shared
            // lists. The switch itself is selected in yellow before each non-empty mode list is
            // passed with its own color; voice rows also use yellow.
            super.session.getDocument().activateItem(">View>Front Panel...");
            assignPortsToVlans();
            Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
            Vector vector = new Vector();
            vector.add(sw);
            FrontPanelView.selectItems(vector, Color.yellow);

            if (VlanPage.getVlanRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getVlanRows(context), new Color(6, 247, 144));
            }

            if (VlanPage.getPortRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getPortRows(context), Color.magenta);
            }

            if (VlanPage.getTrunkRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getTrunkRows(context), new Color(255, 128, 0));
            }

            if (VlanPage.getVoiceRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getVoiceRows(context), Color.yellow);
            }

            if (VlanPage.getAccessRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getAccessRows(context), Color.pink);
            }

            if (VlanPage.getVtpRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getVtpRows(context), new Color(132, 132, 255));
            }

            if (VlanPage.getMstRows(context).size() != 0) {
                FrontPanelView.selectItems(VlanPage.getMstRows(context), Color.white);
            }
        }
    }

    /**
     * Both dialogs take the same arguments from the selected switch and VTP panel and differ only
     * in the boolean, false for Create and true for Modify. null comes back for any other button
     * and for Modify with more than one row selected.
     */
    public BasePanel resolve(ActionButton button) {
        VlanEditDialog dialog = null;
        if (button == createButton) {
            dialog = new VlanEditDialog(super.session,
                    VlanPage.getVlanTree(context).getSelectedSwitch().getImageSize(), false, vlanTable,
                    VlanPage.getVtpPanel(context).isExtendedMode(),
                    VlanPage.getVlanTree(context).getSelectedSwitch(),
                    VlanPage.getVtpPanel(context).getVtpSettings());
        } else if (button == modifyButton) {
            if (vlanTable.getSelectedRows().size() > 1) {
                showMessage("Please select only one VLAN to modify.");
                return null;
            }

            dialog =  new VlanEditDialog(super.session,
                    VlanPage.getVlanTree(context).getSelectedSwitch().getImageSize(), true, vlanTable,
                    VlanPage.getVtpPanel(context).isExtendedMode(),
                    VlanPage.getVlanTree(context).getSelectedSwitch(),
                    VlanPage.getVtpPanel(context).getVtpSettings());
        }

        return dialog;
    }

    /**
     * The VLAN matched is the name of the last selected row. Ports of the first three modules go
     * into one flat list, and the counts record each module's size in it; later modules are
     * skipped. Each switchport entry is matched by name to a flat index, then mapped back to a
     * module and port: with counts 24 and 2, an entryIndex of 25 picks module 1 and port portIndex
     * minus 24. A port is kept when its mode is a trunk other than "ATM Trunk" or its access VLAN
     * covers the VLAN.
     */
    public void assignPortsToVlans() {
        Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
        context.clearPendingVlans();
        String vlanId = "";
        for (TableRow16 row : (List<TableRow16>) vlanTable.getSelectedRows()) {
            vlanId = row.getName();
        }

        int firstCount = 0, secondCount = 0, thirdCount = 0, moduleIndex = 0;
        List ports = new ArrayList();
        for (Iterator iterator = sw.getModules().iterator(); iterator.hasNext();) {
            if (moduleIndex == 0) {
                ports.addAll(((SlotModule) iterator.next()).getPorts());
                firstCount = ports.size();
            } else if (moduleIndex == 1) {
                SlotModule module = (SlotModule) iterator.next();
                ports.addAll(module.getPorts());
                secondCount = module.getPortCount();
            } else if (moduleIndex == 2) {
                SlotModule module = (SlotModule) iterator.next();
                ports.addAll(module.getPorts());
                thirdCount = module.getPortCount();
            } else {
                iterator.next();
            }
            moduleIndex++;
        }

        for (int entryIndex = 0; entryIndex < VlanPage.getVlanResults(context).size(); entryIndex++) {
            SwitchportInfo entry = (SwitchportInfo) VlanPage.getVlanResults(context).get(entryIndex);
            int portIndex = -1;
            // Finds the first flat index whose port name equals the entry name.
            do {
                portIndex++;
            } while (!((NetworkPort) ports.get(portIndex)).getName().equals(entry.name));
            // Trunk ports count for every VLAN, whatever their access VLAN holds.
            if (entry.adminMode.indexOf("Trunk") != -1 && !entry.adminMode.equals("ATM Trunk")) {
                if (entryIndex < firstCount) {
                    NetworkPort port = sw.getModule(0).getPort(portIndex);
                    VlanPage.getPendingVlans(context).add(port);
                    categorizePort(port, entry.adminMode);
                } else if (entryIndex < firstCount + secondCount) {
                    NetworkPort port = sw.getModule(1).getPort(portIndex - firstCount);
                    VlanPage.getPendingVlans(context).add(port);
                    categorizePort(port, entry.adminMode);
                } else if (entryIndex < firstCount + secondCount + thirdCount) {
                    NetworkPort port = sw.getModule(2).getPort(portIndex - (firstCount + secondCount));
                    VlanPage.getPendingVlans(context).add(port);
                    categorizePort(port, entry.adminMode);
                }
            } else if (entry.accessVlan.indexOf("-", 0) == -1 && entry.accessVlan.indexOf(",", 0) == -1) {
                if (vlanId.equals(entry.accessVlan)) {
                    if (entryIndex < firstCount) {
                        NetworkPort port = sw.getModule(0).getPort(portIndex);
                        VlanPage.getPendingVlans(context).add(port);
                        categorizePort(port, entry.adminMode);
                    } else if (entryIndex < firstCount + secondCount) {
                        NetworkPort port = sw.getModule(1).getPort(portIndex - firstCount);
                        VlanPage.getPendingVlans(context).add(port);
                        categorizePort(port, entry.adminMode);
                    } else if (entryIndex < firstCount + secondCount + thirdCount) {
                        NetworkPort port = sw.getModule(2).getPort(portIndex - (firstCount + secondCount));
                        VlanPage.getPendingVlans(context).add(port);
                        categorizePort(port, entry.adminMode);
                    }
                }
            } else if (entry.accessVlan.length() > 2) {
                // VLAN list such as "1,5-10": single values separated by ',' and ranges joined by '-'
                int vlanNum = new Integer(vlanId).intValue();
                // Delimiters are returned as tokens: "1,5-10" yields 1, comma, 5, dash, 10. For
                // VLAN 7 the 1 fails the equality test, and 5-10 is read as a range that contains
                // 7, so the port is added.
                StringTokenizer tokenizer = new StringTokenizer(entry.accessVlan, "-,", true);
                while (tokenizer.hasMoreTokens()) {
                    int value = new Integer(tokenizer.nextToken()).intValue();
                    String sep;
                    if (tokenizer.hasMoreTokens()) {
                        sep = tokenizer.nextToken();
                    } else {
                        // The last number has no separator after it and is treated as a single
                        // value.
                        sep = ",";
                    }
                    if (sep.equals("-")) {
                        int rangeStart = value;
                        int rangeEnd = new Integer(tokenizer.nextToken()).intValue();
                        if (vlanNum >= rangeStart && vlanNum <= rangeEnd) {
                            if (entryIndex < firstCount) {
                                NetworkPort port = sw.getModule(0).getPort(portIndex);
                                VlanPage.getPendingVlans(context).add(port);
                                categorizePort(port, entry.adminMode);
                            } else if (entryIndex < firstCount + secondCount) {
                                NetworkPort port = sw.getModule(1).getPort(portIndex - firstCount);
                                VlanPage.getPendingVlans(context).add(port);
                                categorizePort(port, entry.adminMode);
                            } else if (entryIndex < firstCount + secondCount + thirdCount) {
                                NetworkPort port = sw.getModule(2).getPort(portIndex - (firstCount + secondCount));
                                VlanPage.getPendingVlans(context).add(port);
                                categorizePort(port, entry.adminMode);
                            }
                        }
                        // Consumes the comma after a range so the next pass starts on a number.
                        if (tokenizer.hasMoreTokens()) {
                            tokenizer.nextToken();
                        }
                    } else if (sep.equals(",") && vlanNum == value) {
                        if (entryIndex < firstCount) {
                            NetworkPort port = sw.getModule(0).getPort(portIndex);
                            VlanPage.getPendingVlans(context).add(port);
                            categorizePort(port, entry.adminMode);
                        } else if (entryIndex < firstCount + secondCount) {
                            NetworkPort port = sw.getModule(1).getPort(portIndex - firstCount);
                            VlanPage.getPendingVlans(context).add(port);
                            categorizePort(port, entry.adminMode);
                        } else if (entryIndex < firstCount + secondCount + thirdCount) {
                            NetworkPort port = sw.getModule(2).getPort(portIndex - (firstCount + secondCount));
                            VlanPage.getPendingVlans(context).add(port);
                            categorizePort(port, entry.adminMode);
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the sort column to none and then back to the status column set in buildLayout.
     */
    public void clearSelection() {
        vlanTable.setSortColumn(-1);
        vlanTable.setSortColumn(2);
    }

    /**
     * Checks run in order and the first match wins. Modes containing "ISL" or "1Q" match by
     * substring, the rest by exact text. A mode matching none leaves the port out of every mode
     * list, while it stays in the pending list filled by assignPortsToVlans.
     */
    public void categorizePort(NetworkPort port, String type) {
        if (type.equals("Static Access")) {
            VlanPage.getVlanRows(context).add(port);
        } else if (type.equals("Dynamic Access")) {
            VlanPage.getPortRows(context).add(port);
        } else if (type.indexOf("ISL") != -1) {
            VlanPage.getTrunkRows(context).add(port);
        } else if (type.equals("Multi-VLAN")) {
            VlanPage.getVoiceRows(context).add(port);
        } else if (type.indexOf("1Q") != -1) {
            VlanPage.getAccessRows(context).add(port);
        } else if (type.equals("ATM Trunk")) {
            VlanPage.getVtpRows(context).add(port);
        } else if (type.equals("Trunk Negotiate") || type.equals("Trunk Desirable") || type.equals("Trunk Auto")) {
            VlanPage.getMstRows(context).add(port);
        }
    }

    /**
     * Decides whether the last selected VLAN has no member ports, using the same matching as
     * assignPortsToVlans, and returns false at the first match. It returns true when the context
     * reports invalid input, for VLANs 1002 to 1005, and when no entry matches. Any non-ATM trunk
     * entry makes every VLAN count as used.
     */
    public boolean isVlanUnused() {
        if (VlanPage.hasInvalidInputOf(context)) {
            return true;
        }
        String vlanId = "";
        for (TableRow16 row : (List<TableRow16>) vlanTable.getSelectedRows()) {
            vlanId = row.getName();
        }

        if (vlanId.equals("1002") || vlanId.equals("1003") || vlanId.equals("1004") || vlanId.equals("1005")) {
            return true;
        } else {
            Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
            int firstCount = 0, secondCount = 0, thirdCount = 0, moduleIndex = 0;
            for (Iterator iterator = sw.getModules().iterator(); iterator.hasNext();) {
                if (moduleIndex == 0) {
                    SlotModule module = (SlotModule) iterator.next();
                    firstCount = module.getPortCount();
                } else if (moduleIndex == 1) {
                    SlotModule module = (SlotModule) iterator.next();
                    secondCount = module.getPortCount();
                } else if (moduleIndex == 2) {
                    SlotModule module = (SlotModule) iterator.next();
                    thirdCount = module.getPortCount();
                } else {
                    iterator.next();
                }
                moduleIndex++;
            }

            for (int entryIndex = 0; entryIndex < VlanPage.getVlanResults(context).size(); entryIndex++) {
                SwitchportInfo entry = (SwitchportInfo) VlanPage.getVlanResults(context).get(entryIndex);
                if (entry.adminMode.indexOf("Trunk") != -1 && !entry.adminMode.equals("ATM Trunk")) {
                    return false;
                } else if (entry.accessVlan.indexOf("-", 0) == -1 && entry.accessVlan.indexOf(",", 0) == -1) {
                    if (vlanId.equals(entry.accessVlan)) {
                        return false;
                    }
                } else if (entry.accessVlan.length() > 2) {
                    int vlanNum = new Integer(vlanId).intValue();
                    StringTokenizer tokenizer = new StringTokenizer(entry.accessVlan, "-,", true);
                    while (tokenizer.hasMoreTokens()) {
                        int value = new Integer(tokenizer.nextToken()).intValue();
                        String sep;
                        if (tokenizer.hasMoreTokens()) {
                            sep = tokenizer.nextToken();
                        } else {
                            sep = ",";
                        }
                        if (sep.equals("-")) {
                            int rangeStart = value;
                            int rangeEnd = new Integer(tokenizer.nextToken()).intValue();
                            if (vlanNum >= rangeStart && vlanNum <= rangeEnd) {
                                return false;
                            }
                            if (tokenizer.hasMoreTokens()) {
                                tokenizer.nextToken();
                            }
                        } else if (sep.equals(",") && vlanNum == value) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * These access flags gate activation: onSelectionChanged enables Modify and Remove only while
     * Create's access is allowed.
     */
    public void setCreateEnabled(boolean enabled) {
        createButton.setAccessAllowed(enabled);
    }

    public void setModifyEnabled(boolean enabled) {
        modifyButton.setAccessAllowed(enabled);
    }

    public void setRemoveEnabled(boolean enabled) {
        removeButton.setAccessAllowed(enabled);
    }

    /**
     * Returns the first column, the VLAN ID, of every row in table order.
     */
    public List getVlanNames() {
        List list = new ArrayList();
        for (TableRow16 row : (List<TableRow16>) vlanTable.getAllRows()) {
            list.add(row.getName());
        }

        return list;
    }

    public void onSelectionChanged(Component2 component) {
        if (component.equals(vlanTable)) {
            Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
            // Since && binds tighter than || and ?: is lowest, this is 0 when the selection is
            // empty, when the switch does not accept ">VLAN>VTP...", or when it accepts neither
            // "is_vegas_switch" nor "is_calhounII_running" and is not trunking. A selected row on
            // a trunking switch with the VTP item gives 1; this is the same switch test refresh
            // uses for full VLAN records.
            int vtpAvailable = vlanTable.isSelectionEmpty() || !sw.accepts(">VLAN>VTP...") || (!sw.accepts("is_vegas_switch")
                    && !sw.accepts("is_calhounII_running")) && (sw.accepts("is_vegas_switch") || !sw.isTrunking()) ? 0 : 1;
            modifyButton.setActive(createButton.isAccessAllowed() && vtpAvailable != 0);
            removeButton.setActive(createButton.isAccessAllowed() && vtpAvailable != 0);
            if (!vlanTable.isSelectionEmpty()) {
                // One selected row activates highlight only if isVlanUnused finds member ports.
                // Several rows activate it without a check, and handleAction then asks for one.
                if (vlanTable.getSelectedRows().size() == 1) {
                    highlightButton.setActive(!isVlanUnused());
                } else {
                    highlightButton.setActive(true);
                }
            } else {
                highlightButton.setActive(false);
            }
        }
    }

    public void refresh(Component2 component) throws ConfigException {
        Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
        CiscoSwitchCommands cli = sw.getCli();
        String ip = sw.getIpAddress();
        // Both the selection and the rows are cleared before reloading, so the table is rebuilt
        // from the switch each time.
        vlanTable.removeSelectedRows();
        vlanTable.setRows(new ArrayList());
        if (sw.accepts("is_vegas_switch") || sw.isTrunking() || sw.accepts("is_calhounII_running")) {
            List list = cli.getVlans(ip);
            for (int i = 0; i < list.size(); i++) {
                VlanInfo info = (VlanInfo) list.get(i);
                vlanTable.addRow(new TableRow16(info.vlanId, info.vlanName, info.state, info.mediaType,
                        info.mtu, info.parentVlan, info.trcrfNumber, info.hopCount, info.bridgeNumber,
                        info.ringNumber, info.stpType, info.translationType, info.sourceRouting, info.vlanMode,
                        info.vlanState, info.igmpSnooping));
            }

        } else {
            // Each summary line is split on spaces into ID, name and status, and the other fields
            // get fixed values.
            String lines[] = cli.getVlanSummaries(ip);
            for (int i = 0; i < lines.length; i++) {
                StringTokenizer tokenizer = new StringTokenizer(lines[i], " ");
                String vlanId = tokenizer.nextToken();
                // Reading stops at the first ID of 1002 or more, so any line after it is skipped
                // as well. An ID that is not a number throws NumberFormatException.
                if (new Integer(vlanId).intValue() >= 1002) {
                    break;
                }
                vlanTable.addRow(new TableRow16(vlanId, tokenizer.nextToken(),
                        tokenizer.nextToken(), "Ethernet", "said", "100", "bridge1", "bridge1", null,
                        null, null, null, null, null, null, null));
            }

        }
        // The context's error flag is shown once here and then cleared.
        if (VlanPage.isErrorFlag(context)) {
            showMessage("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
            VlanPage.setErrorFlag(context, false);
        }
    }

    /**
     * Removed rows are sent first, then modified, then added. An exception from any row stops the
     * method before commitAll and the VTP reload, leaving later rows pending. When the method
     * returns, the result is always true.
     */
    public boolean applyChanges(Component2 component) throws ConfigException {
        if (!vlanTable.hasChanges()) {
            return true;
        }
        Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
        CiscoSwitchCommands cli = sw.getCli();
        String ip = sw.getIpAddress();
        for (TableRow16 row : (List<TableRow16>) vlanTable.getRemovedRows()) {
            // The text returned is stored as the commit message, and the row is always committed
            // as successful.
            String result = cli.getVtpVlanMute(ip, row.getName());
            boolean checked = true;
            vlanTable.commitRemoved(row, checked, result);
        }

        String dramMessage = "Insufficient DRAM available. Proposed VLAN(s) configuration exceeds\nthe Max VLAN supported on this device. Either reduce the number of\nVLANs proposed or use another VTP device to configure database.";
        for (ObjectPair pair : (List<ObjectPair>) vlanTable.getModifiedRows()) {
            TableRow16 second = (TableRow16) pair.second;
            try {
                commitVlan(second);
            } catch (ApiException apiError) {
                // This message is matched case-sensitively, unlike the error 40 test below, which
                // lowercases it first.
                if (apiError.getMessage().startsWith("Error 15 (Bad STP (spanning tree) type)")) {
                    // restore the previous values before reporting the error
                    ((TableRow16) vlanTable.findRow(second)).setDomain(((TableRow16) pair.first).getDomain());
                    pair.second = pair.first;
                    throw apiError;
                }
                if (apiError.getMessage().toLowerCase().startsWith("error 40")) {
                    // An error 40 reply becomes a ConfigException with the DRAM message; any other
                    // ApiException is rethrown unchanged.
                    throw new ConfigException(dramMessage);
                }
                throw apiError;
            }
            vlanTable.commitModified(pair, true, null);
        }

        TableRow16 row;
        // commitAdded runs in the update clause, so a row is committed only after commitVlan
        // returns, and a thrown error leaves it uncommitted.
        for (Iterator iterator = vlanTable.getAddedRows().iterator(); iterator.hasNext(); vlanTable.commitAdded(row, true, null)) {
            row = (TableRow16) iterator.next();
            try {
                commitVlan(row);
            } catch (ApiException apiError) {
                if (apiError.getMessage().toLowerCase().startsWith("error 40")) {
                    throw new ConfigException(dramMessage);
                }
                throw apiError;
            }
        }

        vlanTable.commitAll(true, null);
        VlanPage.getVtpPanel(context).reload();
        return true;
    }

    /**
     * Picks the CLI call from the row's media type text; Token Ring/TRCRF uses the extended call
     * when the VTP panel is in extended mode. A type matching none of the five sends nothing. The
     * result is always true, so failures surface only as ApiException.
     */
    private boolean commitVlan(TableRow16 row) throws ApiException {
        Device sw = VlanPage.getVlanTree(context).getSelectedSwitch();
        CiscoSwitchCommands cli = sw.getCli();
        String ip = sw.getIpAddress();
        String type = row.getVersion();
        if (type.equals("Ethernet")) {
            cli.setVtpVlan(ip, row.getName(), row.getModel(), row.getImage(), row.getLocation(),
                    row.getContact(), row.getDescription(), row.getSerial());
        } else if (type.equals("Token Ring/TRCRF")) {
            if (!VlanPage.getVtpPanel(context).isExtendedMode()) {
                cli.configureTokenRingVlan(ip, row.getName(), row.getModel(), row.getImage(),
                        row.getLocation(), row.getAddress(), row.getMask(), row.getContact(),
                        row.getDescription(), row.getSerial());
            } else {
                cli.configureTokenRingVlanExtended(ip, row.getName(), row.getModel(), row.getImage(),
                        row.getLocation(), row.getAddress(), row.getMask(),
                        row.getContact(), row.getDescription(), row.getSerial(),
                        row.getHostName(), row.getSysContact(), row.getSysLocation(), row.getComments());
            }
        } else if (type.equals("Token-Ring-Net/TRBRF")) {
            cli.configureTrNetVlan(ip, row.getName(), row.getModel(), row.getImage(), row.getLocation(),
                    row.getContact(), row.getDescription(), row.getSerial(), row.getGateway(),
                    row.getDomain());
        } else if (type.equals("FDDI")) {
            cli.setVtpVlanFddi(ip, row.getName(), row.getModel(), row.getImage(), row.getLocation(),
                    row.getAddress(), row.getMask(), row.getContact(), row.getDescription(), row.getSerial());
        } else if (type.equals("FDDI-Net")) {
            cli.configureFddiVlan(ip, row.getName(), row.getModel(), row.getImage(), row.getLocation(),
                    row.getContact(), row.getDescription(), row.getSerial(), row.getGateway(), row.getDomain());
        }
        return true;
    }

    /**
     * Package-level entry to the private constructor; the third argument is not used.
     */
    VlanConfigPage(VlanPage context, HelpSession helpSession, UnusedStub unused) {
        this(context, helpSession);
    }

    /**
     * Static accessor that gives other classes in the package this page's Create button.
     */
    static ActionButton getCreateButton(VlanConfigPage page) {
        return page.createButton;
    }
}
