/*
 * Creates a new SNMPv3 user or modifies the single user row of the given table, storing user
 * fields in SnmpHost properties: hostname for the user name, address for the group, community for
 * the authentication algorithm, version for the ACL, port for the password and location for the
 * privacy password. onShow fills the fields, from row 0 in edit mode. onFocusLost flags or resets
 * errors as focus leaves a field, and validateEntries enforces the password rules. applyChanges
 * then writes only the modified fields to the existing row, or adds a new row after checking that
 * the name is not taken.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SnmpUserDialog extends BasePanel {
    private ConfigTable userTable;
    /**
     * When true, the dialog edits row 0 of userTable. When false, it builds a new row.
     */
    private boolean editMode;
    /**
     * The caller's list. onShow may add the current group to it and sorts it in place, so the
     * caller sees both changes.
     */
    private List groupNames;
    private EditableTextField userNameField;
    private ChoiceField groupCombo;
    private SpinnerField aclSpinner;
    private PasswordCellEditor passwordField;
    private PasswordCellEditor confirmPasswordField;
    private ChoiceField authAlgorithmCombo;
    private PasswordCellEditor privacyPasswordField;
    private PasswordCellEditor privacyConfirmField;
    /**
     * Enables the privacy panel and turns on the privacy checks in validateEntries.
     */
    private boolean privacyEnabled;
    /**
     * The leading empty string stands for no algorithm, and validateEntries treats an empty value
     * as none selected.
     */
    private String[] authAlgorithms = { "", "MD5", "SHA" };

    /** Creates a new instance of SnmpUserDialog */
    public SnmpUserDialog(HelpSession context,
                          ConfigTable userTable, boolean editMode, List groupNames,
                          boolean privacyEnabled) {
        super(context, true);
        this.userTable = userTable;
        this.editMode = editMode;
        this.groupNames = groupNames;
        this.privacyEnabled = privacyEnabled;
    }

    public void buildUi() {
        if (editMode) {
            setTitle("Modify SNMP User");
            setHelpId("snmpmusr");
        } else {
            setTitle("Create SNMP User");
            setHelpId("snmpcusr");
        }
        BoxPanel generalPanel = new BoxPanel(2);
        BoxPanel snmpPanel = new BoxPanel(2);
        BoxPanel authPanel = new BoxPanel(2);
        BoxPanel privacyPanel = new BoxPanel(2);
        generalPanel.setLabel("");
        authPanel.setLabel("Authentication");
        privacyPanel.setLabel("Privacy Password");
        userNameField = new EditableTextField("User Name :",12);
        groupCombo = new ChoiceField("Group Name :");
        // Limits the ACL to 1 through 99. Empty input is allowed, so the ACL can be left unset.
        aclSpinner = new SpinnerField("ACL [1-99]:", 5, 1L, 99L);
        aclSpinner.setAllowEmpty(true);
        passwordField = new PasswordCellEditor("Password :", 12);
        confirmPasswordField = new PasswordCellEditor("Confirm Password :", 12);
        privacyPasswordField = new PasswordCellEditor("Password :", 12);
        privacyConfirmField = new PasswordCellEditor("Confirm Password :", 12);
        authAlgorithmCombo = new ChoiceField("Authentication Algorithm :");
        // The user name rejects space, slash and backslash. All four password fields reject plus,
        // hash, space, percent, slash and question mark.
        userNameField.setForbiddenChars(" /\\");
        passwordField.setForbiddenChars("+# %/?");
        confirmPasswordField.setForbiddenChars("+# %/?");
        privacyPasswordField.setForbiddenChars("+# %/?");
        privacyConfirmField.setForbiddenChars("+# %/?");
        BoxPanel vbox = new BoxPanel();
        vbox.setStacked(true);
        addPanel(vbox);
        vbox.add(generalPanel);
        vbox.add(snmpPanel);
        vbox.add(authPanel);
        vbox.add(privacyPanel);
        generalPanel.add(userNameField);
        generalPanel.add(groupCombo);
        generalPanel.add(aclSpinner);
        authPanel.add(authAlgorithmCombo);
        authPanel.add(passwordField);
        authPanel.add(confirmPasswordField);
        privacyPanel.add(privacyPasswordField);
        privacyPanel.add(privacyConfirmField);
        privacyPanel.setEnabled(privacyEnabled);
        generalPanel.addChangeListener(this);
        userNameField.addTaskListener(this);
        authAlgorithmCombo.addTaskListener(this);
        groupCombo.addTaskListener(this);
        passwordField.addTaskListener(this);
        confirmPasswordField.addTaskListener(this);
        privacyPasswordField.addTaskListener(this);
        privacyConfirmField.addTaskListener(this);
    }

    public void onActionPerformed(Component2 comp) {
        // do nothing
    }

    public void onFocusGained(Component2 comp) {
        // do nothing
    }

    /**
     * Leaving the group choice with nothing selected flags it. Leaving any authentication or
     * privacy field resets the error state of each field in that group that is both modified and
     * invalid, so an error set by validateEntries goes away once the user edits the field.
     */
    public void onFocusLost(Component2 comp) {
        if (comp == groupCombo) {
            String group = (String) groupCombo.getSelectedItem();
            if (group == null || group.equals("")) {
                groupCombo.setErrorState(true, "No group selected");
            }
        } else if (comp == passwordField || comp == confirmPasswordField
                || comp == authAlgorithmCombo) {
            if (passwordField.isModified() && passwordField.isInvalid())
                passwordField.setErrorState(false, null);
            if (confirmPasswordField.isModified() && confirmPasswordField.isInvalid())
                confirmPasswordField.setErrorState(false, null);
            if (authAlgorithmCombo.isModified() && authAlgorithmCombo.isInvalid())
                authAlgorithmCombo.setErrorState(false, null);
        } else if (comp == privacyPasswordField || comp == privacyConfirmField) {
            if (privacyPasswordField.isModified() && privacyPasswordField.isInvalid())
                privacyPasswordField.setErrorState(false, null);
            if (privacyConfirmField.isModified() && privacyConfirmField.isInvalid())
                privacyConfirmField.setErrorState(false, null);
        }
    }

    /**
     * Checks only that a user name was entered, but returns false whenever the name field is
     * invalid for any reason, including a forbidden character.
     */
    public boolean validateInputs() {
        String userName = userNameField.getText();
        if (userName == null || userName.equals("")) {
            userNameField.setErrorState(true, "No User name specified.");
        }
        return !userNameField.isInvalid();
    }

    /**
     * Example traces: no algorithm with password "abc" flags the algorithm; "MD5" with an empty
     * password asks for a password; "SHA" with "abc" and confirmation "abd" reports a mismatch.
     * With no algorithm and no password, nothing about authentication is checked.
     */
    public boolean validateEntries() {
        String authalg = (String) authAlgorithmCombo.getValue();
        String password = passwordField.getText();
        String confirmPassword = confirmPasswordField.getText();
        boolean isValid = true;
        if (authalg == null || authalg.equals("")) {
            if (password != null && !password.equals("")) {
                authAlgorithmCombo.setErrorState(true, "Select an Authentication Algorithm.");
                isValid = false;
            }
        } else {
            // authalg is set at this point.
            if (password != null && !password.equals("")) {
                // passwords match?
                if (!password.equals(confirmPassword)) {
                    passwordField.setErrorState(true,
                        "Password and Confirm Password do not match.");
                    isValid = false;
                }
            } else {
                passwordField.setErrorState(true, "Please specify password.");
                isValid = false;
            }
        }

        if (privacyEnabled) {
            String privacyPassword = privacyPasswordField.getText();
            String privacyConfirm = privacyConfirmField.getText();
            // Passes only when both texts are equal or both are null. For example, "" against null
            // fails, because "".equals(null) is false.
            if ((privacyPassword != null && !privacyPassword.equals(privacyConfirm))
                    || (privacyConfirm != null
                    && !privacyConfirm.equals(privacyPassword))) {
                privacyPasswordField.setErrorState(true,
                    "Password and Confirm Password do not match.");
                isValid = false;
            } else if (privacyPassword != null && !privacyPassword.equals("")) {
                // a privacy password needs an authentication password as well.
                if (password == null || password.equals("")) {
                    passwordField.setErrorState(true, "Please specify password.");
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * The password fields always start empty, even in edit mode, so stored passwords are never
     * shown.
     */
    public void onShow(Component2 comp)
    throws ValidationException {
        String sPassword = "";
        String selGroup = "";
        String privacyPassword = "";
        String authalg = "";
        if (editMode) {
            // there is only one item in the table at this point
            SnmpHost host = (SnmpHost) userTable.getRows().get(0);
            userNameField.setText(host.getHostname());
            userNameField.setEnabled(false);
            selGroup = host.getAddress();
            authalg = host.getCommunity();
            // The ACL is stored as a string and parsed with new Long, so a non-numeric stored
            // value throws NumberFormatException here.
            if (host.getVersion() != null && !host.getVersion().equals("")) {
                aclSpinner.setValue(new Long(host.getVersion()));
            }
        }

        // if the selected group is not found in the list, merge it
        if (selGroup != null && !groupNames.contains(selGroup)) {
            groupNames.add(selGroup);
        }
        Collections.sort(groupNames);
        groupCombo.setItems(groupNames);
        if (selGroup != null)
            groupCombo.setSelectedItem(selGroup);
        authAlgorithmCombo.setItems(Arrays.asList(authAlgorithms));
        if (authalg != null)
            authAlgorithmCombo.setSelectedItem(authalg);

        passwordField.setInitialText(sPassword);
        confirmPasswordField.setInitialText(sPassword);
        privacyPasswordField.setInitialText(privacyPassword);
        privacyConfirmField.setInitialText(privacyPassword);
    }

    public boolean applyChanges(Component2 comp)
    throws ValidationException {
        String userName = "";
        String selGroup = "";
        String acl = "";
        String userType = "";
        String version = "";
        String password = "";
        String privacyPassword = "";

        // If validation fails, the method returns false before the table is touched.
        if (!validateEntries())
            return false;

        if (editMode) {
            // there is only one item in the table at this point
            SnmpHost host = (SnmpHost) userTable.getRows().get(0);
            // In edit mode only modified fields are copied, and a null value leaves the existing
            // property as it is.
            if (groupCombo.isModified()) {
                selGroup = (String) groupCombo.getValue();
                if (selGroup != null) host.setAddress(selGroup);
            }
            if (aclSpinner.isModified()) {
                acl = aclSpinner.getText();
                if (acl != null) host.setVersion(acl);
            }
            if (authAlgorithmCombo.isModified()) {
                userType = (String) authAlgorithmCombo.getValue();
                if (userType != null) host.setCommunity(userType);
            }
            if (passwordField.isModified()) {
                password = passwordField.getText();
                if (password != null) host.setPort(password);
            }
            if (privacyPasswordField.isModified()) {
                privacyPassword = privacyPasswordField.getText();
                if (privacyPassword != null) host.setLocation(privacyPassword);
            }
            // Moves the edited row from index 0 to the last index of the table.
            userTable.moveRow(0, userTable.getRowCount() - 1);
        } else {
            userName = userNameField.getText();
            selGroup = (String) groupCombo.getValue();
            acl = aclSpinner.getText();
            userType = (String) authAlgorithmCombo.getValue();
            password = passwordField.getText();
            privacyPassword = privacyPasswordField.getText();
            // Every user created here gets version "v3".
            version = "v3";
            SnmpHost host = new SnmpHost(userName, selGroup, version,
                    userType, acl, password, privacyPassword);
            // If the name is already taken, the user sees a message and nothing is added.
            if (userExists(host)) {
                showMessage("SNMP User "
                    + host.getHostname() + " already exists.");
                return false;
            }
            userTable.addRow(host);
        }
        return true;
    }

    /**
     * Compares user names exactly, so the match is case-sensitive, against every item in the table
     * and stops at the first match.
     */
    private boolean userExists(SnmpHost newUser) {
        boolean found = false;
        Iterator it = userTable.getItems().iterator();
        while (it.hasNext()) {
            SnmpHost host = (SnmpHost) it.next();
            if (newUser.getHostname().equals(host.getHostname())) {
                found = true;
                break;
            }
        }
        return found;
    }

}
