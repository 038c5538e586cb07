package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Terminal Lines tab of the Users and Passwords page (UsersPasswordsPage): the password and
 * privilege level of the console and the VTY lines of the switches of the cluster
 * (line con 0 / line vty a b: password, privilege level). Modify opens AccessCredentialsPage.
 */
class TerminalLinesPanel extends BasePanel implements TableSource {

    private ConfigTable lineTable;
    private ConfigTable dialogTable;
    private ActionButton modifyButton;
    private final UsersPasswordsPage owner;
    private final HelpSession pageContext;

    public TerminalLinesPanel(UsersPasswordsPage parent, HelpSession appContext) {
        super(appContext);
        owner = parent;
        pageContext = appContext;
    }

    /**
     * Creates all components for this page.
     */
    public void createContent() {
        setTitle("Terminal Lines");
        lineTable = new ConfigTable(new String[] { "Terminal Lines", "Password", "Privilege Level" });
        lineTable.setVisibleRowCount(3);
        lineTable.setCellEditors(new CellEditor[] { null, new PasswordCellEditor(), null });
        lineTable.addActionListener(this);
        lineTable.addTableListener(this);
        addMainPanel(lineTable);

        modifyButton = new ActionButton("Modify");
        modifyButton.setEnabled(false);
        modifyButton.addActionListener(this);
        modifyButton.setAlignment(3);
        addMainPanel(modifyButton);
    } // createContent

    public void onActionPerformed(Component2 component) {
        if (component == modifyButton) {
            // the dialog changes the selected lines only
            dialogTable = lineTable.getSelectionTable();
            showDialog(new AccessCredentialsPage(owner, pageContext, this, "Modify"));
        }
    } // onActionPerformed

    public void onSelectionChanged(Component2 component) {
        if (component == lineTable) {
            modifyButton.setEnabled(!lineTable.isSelectionEmpty());
        }
    } // onSelectionChanged

    /**
     * Reads the lines of the command switch: "line con 0" is the console, "line vty a b" the
     * VTY lines a to b; the password shows as stored (encrypted), the level defaults to 1.
     */
    public void loadValues(Component2 component) {
        if (component != lineTable) {
            return;
        }
        List rows = new ArrayList();
        Device device = UsersPasswordsPage.getCurrentSwitch(owner);
        if (device != null) {
            String config = device.getCli().getHttpAuthConfig(device.getIpAddress());
            StringTokenizer lines = new StringTokenizer(config != null ? config : "", "\n");
            ValueRecord row = null;
            while (lines.hasMoreTokens()) {
                String line = lines.nextToken();
                String text = line.trim();
                if (text.startsWith("line ")) {
                    StringTokenizer words = new StringTokenizer(text);
                    words.nextToken();
                    String type = words.hasMoreTokens() ? words.nextToken() : "";
                    String first = words.hasMoreTokens() ? words.nextToken() : "0";
                    String last = words.hasMoreTokens() ? words.nextToken() : null;
                    if (type.startsWith("con")) {
                        row = new ValueRecord(new String[] { "Console", "", "1" });
                    } else if (type.equals("vty")) {
                        row = new ValueRecord(new String[] {
                            "VTY " + first + (last != null ? "-" + last : ""), "", "1" });
                    } else {
                        row = null;
                        continue;
                    }
                    rows.add(row);
                } else if (row != null && line.startsWith(" ") && text.startsWith("password")) {
                    // password [7] <text>
                    StringTokenizer words = new StringTokenizer(text);
                    String password = "";
                    words.nextToken();
                    while (words.hasMoreTokens()) {
                        password = words.nextToken();
                    }
                    row.set(1, password);
                } else if (row != null && line.startsWith(" ") && text.startsWith("privilege level")) {
                    row.set(2, text.substring("privilege level".length()).trim());
                } else if (!line.startsWith(" ")) {
                    row = null;
                }
            }
        }
        lineTable.setRows(rows);
    } // loadValues

    /**
     * Sends the changed passwords and levels to every switch of the cluster.
     */
    public boolean applyChanges(Component2 component) {
        if (component != lineTable || !lineTable.isModified()) {
            return true;
        }
        Device[] members = UsersPasswordsPage.getClusterMembers(owner);
        boolean passed = true;
        for (Iterator it = lineTable.getModifiedRows().iterator(); it.hasNext();) {
            ObjectPair pair = (ObjectPair) it.next();
            ValueList orig = pair.first;
            ValueList line = pair.second;
            String name = (String) line.getValue(0);
            String output = null;
            String failure = null;
            for (int i = 0; members != null && i < members.length; i++) {
                CiscoSwitchCommands cli = members[i].getCli();
                String ip = members[i].getIpAddress();
                if (!line.getValue(1).equals(orig.getValue(1))) {
                    String password = (String) line.getValue(1);
                    // an empty password removes it
                    output = password.length() == 0 ? cli.getLinePassword(ip, name)
                        : cli.setLinePassword(ip, name, password);
                    if (failure == null && !checkResult(output)) {
                        failure = output;
                    }
                }
                if (!line.getValue(2).equals(orig.getValue(2))) {
                    output = cli.setLinePrivilegeLevel(ip, name, (String) line.getValue(2));
                    if (failure == null && !checkResult(output)) {
                        failure = output;
                    }
                }
            }
            boolean ok = failure == null && checkResult(output);
            lineTable.updateModifiedRecord(pair, ok, ok ? null : (failure != null ? failure : output));
            passed &= ok;
        }
        lineTable.commitChanges(passed, null);
        return passed;
    } // applyChanges

    public String getTitle() {
        return "Terminal Lines";
    } // getTitle

    public ConfigTable getTableModel() {
        return dialogTable != null ? dialogTable : lineTable;
    } // getTableModel
}
