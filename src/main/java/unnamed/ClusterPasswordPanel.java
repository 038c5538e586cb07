package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Enable Password tab of the Users and Passwords page (UsersPasswordsPage): the enable secrets of
 * the privilege levels, the same on every switch of the cluster (enable secret level n ...).
 * Create/Modify open AccessCredentialsPage. Like the local users, a change of level 15 is sent only
 * after the page has asked the user (applyChanges(true)).
 */
class ClusterPasswordPanel extends BasePanel implements TableSource {

    private ConfigTable secretTable;
    private ConfigTable dialogTable;
    private ActionButton createButton, modifyButton, deleteButton;
    private final UsersPasswordsPage owner;
    private final HelpSession pageContext;

    public ClusterPasswordPanel(UsersPasswordsPage parent, HelpSession appContext) {
        super(appContext);
        owner = parent;
        pageContext = appContext;
    }

    /**
     * Creates all components for this page.
     */
    public void createContent() {
        setTitle("Enable Password");
        secretTable = new ConfigTable(new String[] { "Privilege Level", "Password" });
        secretTable.setVisibleRowCount(3);
        secretTable.setCellEditors(new CellEditor[] { null, new PasswordCellEditor() });
        secretTable.setSortColumn(0);
        secretTable.addActionListener(this);
        secretTable.addTableListener(this);
        addMainPanel(secretTable);

        BoxPanel buttonPanel = new BoxPanel(false);
        createButton = new ActionButton("Create");
        modifyButton = new ActionButton("Modify");
        deleteButton = new ActionButton("Delete");
        createButton.addActionListener(this);
        modifyButton.addActionListener(this);
        deleteButton.addActionListener(this);
        modifyButton.setEnabled(false);
        deleteButton.setEnabled(false);
        buttonPanel.add(createButton);
        buttonPanel.add(modifyButton);
        buttonPanel.add(deleteButton);
        addMainPanel(buttonPanel);
    } // createContent

    public void onActionPerformed(Component2 component) {
        if (component == deleteButton) {
            secretTable.removeSelectedRows();
        } else if (component == modifyButton) {
            // the dialog changes the selected levels only
            dialogTable = secretTable.getSelectionTable();
            showDialog(new AccessCredentialsPage(owner, pageContext, this, "Modify"));
        } else if (component == createButton) {
            dialogTable = secretTable;
            showDialog(new AccessCredentialsPage(owner, pageContext, this, "Create"));
        }
    } // onActionPerformed

    public void onSelectionChanged(Component2 component) {
        if (component == secretTable) {
            boolean selected = !secretTable.isSelectionEmpty();
            modifyButton.setEnabled(selected);
            deleteButton.setEnabled(selected);
        }
    } // onSelectionChanged

    /**
     * Reads the enable secrets of the command switch (the password shows as stored, encrypted).
     */
    public void loadValues(Component2 component) {
        if (component != secretTable) {
            return;
        }
        List rows = new ArrayList();
        Device device = UsersPasswordsPage.getCurrentSwitch(owner);
        if (device != null) {
            String config = device.getCli().getHttpAuthConfig(device.getIpAddress());
            StringTokenizer lines = new StringTokenizer(config != null ? config : "", "\n");
            while (lines.hasMoreTokens()) {
                String line = lines.nextToken().trim();
                if (!line.startsWith("enable secret")) {
                    continue;
                }
                // enable secret [level n] [5] <secret>
                StringTokenizer words = new StringTokenizer(line.substring("enable secret".length()));
                String level = "15";
                String secret = "";
                while (words.hasMoreTokens()) {
                    String word = words.nextToken();
                    if (word.equals("level") && words.hasMoreTokens()) {
                        level = words.nextToken();
                    } else {
                        secret = word;
                    }
                }
                rows.add(new ValueRecord(new String[] { level, secret }));
            }
        }
        secretTable.setRows(rows);
    } // loadValues

    /**
     * Sends the changes; with validation false the level 15 changes wait (the page asks first),
     * with validation true only they are sent.
     */
    public boolean applyChanges(boolean validation) {
        if (validation) {
            UsersPasswordsPage.setEnableSettingsPending(owner, false); // this pass sends what waited
        }
        if (secretTable == null || !secretTable.isModified()) {
            return true;
        }
        Device[] members = UsersPasswordsPage.getClusterMembers(owner);
        for (Iterator it = secretTable.getAddedRows().iterator(); it.hasNext();) {
            ValueRecord row = (ValueRecord) it.next();
            if (isDeferred(row, validation)) {
                continue;
            }
            String output = null;
            for (int i = 0; members != null && i < members.length; i++) {
                output = members[i].getCli().setEnableSecret(members[i].getIpAddress(),
                    (String) row.get(0), (String) row.get(1));
                if (output != null && output.trim().length() > 0) {
                    break;
                }
            }
            secretTable.updateRecord(row, checkResult(output), output);
        }
        for (Iterator it = secretTable.getModifiedRows().iterator(); it.hasNext();) {
            ObjectPair pair = (ObjectPair) it.next();
            ValueRecord row = (ValueRecord) pair.second;
            if (isDeferred(row, validation)) {
                continue;
            }
            String output = null;
            for (int i = 0; members != null && i < members.length; i++) {
                output = members[i].getCli().setEnableSecret(members[i].getIpAddress(),
                    (String) row.get(0), (String) row.get(1));
                if (output != null && output.trim().length() > 0) {
                    break;
                }
            }
            secretTable.updateModifiedRecord(pair, checkResult(output), output);
        }
        for (Iterator it = secretTable.getDeletedRows().iterator(); it.hasNext();) {
            ValueRecord row = (ValueRecord) it.next();
            if (isDeferred(row, validation)) {
                continue;
            }
            String output = null;
            for (int i = 0; members != null && i < members.length; i++) {
                output = members[i].getCli().removeEnableSecret(members[i].getIpAddress(),
                    (String) row.get(0));
                if (output != null && output.trim().length() > 0) {
                    break;
                }
            }
            secretTable.removeRecord(row, checkResult(output), output);
        }
        secretTable.commitChanges(true, null);
        return true;
    } // applyChanges

    /** Level 15 waits for the user's consent; the other levels go with the first pass. */
    private boolean isDeferred(ValueRecord row, boolean validation) {
        if ("15".equals(row.get(0))) {
            if (!validation) {
                UsersPasswordsPage.setEnableSettingsPending(owner, true);
                return true;
            }
            return false;
        }
        return validation;
    }

    public String getTitle() {
        return "Enable Password";
    } // getTitle

    public ConfigTable getTableModel() {
        return dialogTable != null ? dialogTable : secretTable;
    } // getTableModel
}
