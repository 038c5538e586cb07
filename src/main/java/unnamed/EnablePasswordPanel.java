package unnamed;

/**
 * Authentication Method tab of the Users and Passwords page (UsersPasswordsPage): whether the
 * switches of the cluster check HTTP access against the enable password or against the local user
 * names and passwords (ip http authentication enable|local). The page asks before it sends a new
 * method (applyPassword), since the user has to log in again afterwards.
 */
class EnablePasswordPanel extends BasePanel {

    ChoiceField methodField;
    private final UsersPasswordsPage owner;

    public EnablePasswordPanel(UsersPasswordsPage parent, HelpSession appContext) {
        super(appContext);
        owner = parent;
    }

    /**
     * Creates all components for this page.
     */
    public void createContent() {
        setTitle("Authentication Method");
        methodField = new ChoiceField("Authentication Method: ",
            new String[] { "Enable Password", "Local User Name/Password" });
        addMainPanel(methodField);
        addTableListener(this); // the page sends the method (UsersPasswordsPage.applyChanges)
    } // createContent

    /**
     * Reads the method the command switch uses now.
     */
    public void loadValues(Component2 component) {
        if (component != this) {
            return;
        }
        Device device = UsersPasswordsPage.getCurrentSwitch(owner);
        if (device == null) {
            return;
        }
        String config = device.getCli().getHttpAuthConfig(device.getIpAddress());
        methodField.setValue(config != null && config.indexOf("ip http authentication local") != -1
            ? "Local User Name/Password" : "Enable Password");
    } // loadValues

    public boolean hasChanges() {
        return methodField != null && methodField.isModified();
    } // hasChanges

    /**
     * Sends the chosen method to every switch of the cluster.
     */
    public void applyPassword() {
        String method = (String) methodField.getSelectedItem();
        String output = null;
        Device[] members = UsersPasswordsPage.getClusterMembers(owner);
        for (int i = 0; members != null && i < members.length; i++) {
            String memberOutput = members[i].getCli().getHttpAuthentication(members[i].getIpAddress(), method);
            if (memberOutput != null)
                output = output == null ? memberOutput : output + "\n" + memberOutput;
        }
        methodField.setResult(checkResult(output), output);
    } // applyPassword
}
