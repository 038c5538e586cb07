/*
 * Lists the multicast MAC groups of one switch in a four-column table, lets the user add, edit and
 * delete groups, and writes the pending table edits back to the switch as per-port static group
 * calls. refresh first stores the selector's current switch as the owner's device and reads the
 * table from it. The Create and Modify dialogs and applyChanges then use whatever device the owner
 * holds. Edits collect in the table until applyChanges replays them and commits each row with its
 * outcome.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

class MulticastGroupsPage extends BasePanel {

    private BoxPanel mainPanel;
    private ConfigTable multicastTable;
    private BoxPanel buttonPanel;
    private ActionButton createButton;
    private ActionButton modifyButton;
    private ActionButton deleteButton;
    /**
     * Counts shown refresh errors; it only ever rises from zero, so the error message appears at
     * most once per page instance.
     */
    private int errorCount;
    private final IgmpSnoopingPanel owner;

    public MulticastGroupsPage(IgmpSnoopingPanel owner, HelpSession helpSession) {
        super(helpSession);
        this.owner = owner;
        errorCount = 0;
    }

    /**
     * Modify and Delete start inactive and only onSelectionChanged turns them on; the table
     * reports selection changes and actions back to this page.
     */
    public void buildLayout() {
        setTitle("Multicast Groups");
        mainPanel = new BoxPanel();
        addComponent(mainPanel);
        multicastTable = new ConfigTable(new String[]{
            "VLAN ID", "Mac Address", "Type", "Ports"
        });
        multicastTable.setLastColumn(3);
        multicastTable.addTableListener(this);
        multicastTable.addActionListener(this);
        multicastTable.setSortColumn(0);
        multicastTable.setTableSize(400, 150);
        mainPanel.addComponent(multicastTable);
        buttonPanel = new BoxPanel(false);
        mainPanel.addComponent(buttonPanel);
        createButton = new ActionButton("Create");
        createButton.addActionListener(this);
        buttonPanel.addComponent(createButton);
        modifyButton = new ActionButton("Modify");
        modifyButton.setActive(false);
        modifyButton.addActionListener(this);
        buttonPanel.addComponent(modifyButton);
        deleteButton = new ActionButton("Delete");
        deleteButton.setActive(false);
        deleteButton.addActionListener(this);
        buttonPanel.addComponent(deleteButton);
        buttonPanel.setAlignment(3);
    }

    /**
     * The dialogs get the table itself and edit its rows. Delete only drops the selected rows from
     * the table, and nothing reaches the switch until applyChanges.
     */
    public void handleAction(Component2 component) {
        if (component == createButton) {
            showDialog(new CreateMulticastGroupPage(super.session, multicastTable,
                    IgmpSnoopingPanel.getDevice(owner)));
        } else if (component == modifyButton) {
            showDialog(new ModifyMulticastGroupPage(super.session, multicastTable,
                    IgmpSnoopingPanel.getDevice(owner)));
        } else if (component == deleteButton) {
            multicastTable.removeSelectedRows();
        }
    }

    public void onSelectionChanged(Component2 component) {
        if (component == multicastTable) {
            modifyButton.setActive(!multicastTable.isSelectionEmpty());
            boolean b = true;
            // only user-created entries may be deleted
            for (StringQuad2 quad : (List<StringQuad2>) multicastTable.getSelectedRows()) {
                if (!quad.third.equals("USER")) {
                    b = false;
                    break;
                }
            }
            // For example, one USER row plus one row of another type keeps Delete off, as does an
            // empty selection.
            deleteButton.setActive(!multicastTable.isSelectionEmpty() && b);
        }
    }

    /**
     * A null or empty result leaves the current rows in place, while a first cell of "Not
     * Supported" empties the table and marks snooping enabled on the owner.
     */
    public void refresh(Component2 component) {
        int i = 0;
        IgmpSnoopingPanel.setDevice(owner, IgmpSnoopingPanel.getSelector(owner).getSelectedSwitch());
        String[][] entries = IgmpSnoopingPanel.getDevice(owner).getCli().getMulticastMacTable(
                IgmpSnoopingPanel.getDevice(owner).getIpAddress());
        if (entries != null && entries.length != 0) {
            if (entries[0][0].equals("Not Supported")) {
                multicastTable.setRows(new ArrayList());
                IgmpSnoopingPanel.setSnoopingEnabled(owner, true);
                return;
            }
            try {
                i = entries.length;
                for (int index = 0; index < i; index++) {
                }
            } catch (Exception e) {
                if (errorCount == 0) {
                    showMessage((new StringBuffer()).append(
                            "Error Occured in Control Access Table   \n").append(e.toString()).toString());
                    errorCount++;
                }
            }
            List list = new Vector(i);
            for (int index = 0; index < i; index++) {
                // Rows whose first cell is null are skipped, so the table may hold fewer rows than
                // the switch returned.
                if (entries[index][0] != null) {
                    list.add(new StringQuad2(entries[index]));
                }
            }

            multicastTable.setRows(list);
        }
    }

    /**
     * Added, removed and modified rows are sent in that order. state is reset to true for each row
     * sent, so the value passed to commitAll and returned is the outcome of the last row sent. It
     * stays false when no row is sent at all.
     */
    public boolean applyChanges(Component2 component) {
        if (!multicastTable.hasChanges()) {
            return true;
        }
        boolean state = false;
        CiscoSwitchCommands cli = IgmpSnoopingPanel.getDevice(owner).getCli();
        String ip = IgmpSnoopingPanel.getDevice(owner).getIpAddress();
        List portList = new Vector();
        for (StringQuad2 quad : (List<StringQuad2>) multicastTable.getAddedRows()) {
            portList.clear();
            portList = quad.tokenize(quad.fourth);
            state = true;
            // The CLI call sits left of && so every port is still tried after a failure, while
            // state stays false once any call fails.
            for (int i = 0; i <= portList.size() - 1; i++) {
                state = cli.addIgmpStaticGroup(ip, quad.first, quad.second, (String) portList.get(i)) && state;
            }

            multicastTable.commitAdded(quad, state, null);
        }

        for (Iterator iterator1 = multicastTable.getRemovedRows().iterator(); iterator1.hasNext();) {
            new Vector();
            StringQuad2 quad = (StringQuad2) iterator1.next();
            // Ports and the text in parentheses after each come out as alternating tokens:
            // "P1(a),P2(b)" yields P1, a, P2, b, so only P1 and P2 are removed.
            StringTokenizer tokenizer = new StringTokenizer(quad.fourth, "(),");
            quad.tokenize(quad.fourth);
            state = true;
            while (tokenizer.hasMoreElements()) {
                String portSpec = (String) tokenizer.nextElement();
                state = cli.removeIgmpStaticGroup(ip, quad.first, quad.second, portSpec) && state;
                // skip the token in parentheses that follows each port
                if (tokenizer.hasMoreElements()) {
                    tokenizer.nextElement();
                }
            }

            multicastTable.commitRemoved(quad, state, null);
        }

        for (Iterator iterator1 = multicastTable.getModifiedRows().iterator(); iterator1.
                hasNext();) {
            ObjectPair objectpair = (ObjectPair) iterator1.next();
            StringQuad2 original = (StringQuad2) objectpair.first;
            StringQuad2 updated = (StringQuad2) objectpair.second;
            // Modified rows whose port column is unchanged send nothing and are not committed one
            // by one here.
            if (!original.fourth.equals(updated.fourth)) {
                // the group's static ports: the ports taken out leave it, the ports added join it
                List oldPorts = original.tokenize(original.fourth);
                List newPorts = updated.tokenize(updated.fourth);
                state = true;
                // If the old column yields ports A and B and the new one B and C, A is removed, B
                // is left alone and C is added.
                for (int i = 0; i < oldPorts.size(); i++) {
                    if (!newPorts.contains(oldPorts.get(i)))
                        state = cli.removeIgmpStaticGroup(ip, updated.first, updated.second, (String) oldPorts.get(i)) && state;
                }
                for (int i = 0; i < newPorts.size(); i++) {
                    if (!oldPorts.contains(newPorts.get(i)))
                        state = cli.addIgmpStaticGroup(ip, updated.first, updated.second, (String) newPorts.get(i)) && state;
                }
                multicastTable.commitModified(objectpair, state, null);
            }
        }

        multicastTable.commitAll(state, null);
        return state;
    }
}
