/*
 * Groups four tabs, for the enable password, the cluster password, local users and the
 * authentication method, around the current switch and its cluster members, loaded from the
 * session's "clusterdata" callback. applyChanges validates and pre-applies the tab panels. Then,
 * depending on the method chosen in the AuthSelector, it asks the user to confirm enable-password
 * changes or pending settings, applies a confirmed change and returns early. Otherwise it applies
 * the page and every tab in turn. Tabs read the page's data and set the two pending flags through
 * the static accessors.
 */
package unnamed;

import java.util.List;

public class UsersPasswordsPage extends BasePanel {
    private HelpSession context = null;
    private Device clusterInfo = null;
    private Device[] clusterMembers = null;
    private TerminalLinesPanel authModePanel = null;
    private EnablePasswordPanel enablePasswordPanel = null;
    private ClusterPasswordPanel clusterPasswordPanel = null;
    private LocalUserPage localPasswordPanel = null;
    private AuthSelector authSelector = null;
    /**
     * The tabs set these flags through the static setters. applyChanges clears them once it has
     * handled them.
     */
    private boolean enableSettingsPending = false;
    private boolean localSettingsPending = false;

    /** Creates a new instance of UsersPasswordsPage */
    public UsersPasswordsPage(HelpSession context) {
        super(context);
        this.context = context;
    }


    public void buildUi() {
        setTitle("Users and Passwords");
        setHelpId("usrpassw");

        // Runs before the tabs are created, so the cluster data is in place when they are
        // constructed.
        loadClusterData();

        Section section = new Section();

        authModePanel = new TerminalLinesPanel(this, context);
        enablePasswordPanel = new EnablePasswordPanel(this, context);
        clusterPasswordPanel = new ClusterPasswordPanel(this, context);
        localPasswordPanel = new LocalUserPage(this, context);

        section.add(enablePasswordPanel);
        section.add(clusterPasswordPanel);
        section.add(localPasswordPanel); // Local user tab
        section.add(authModePanel); // Authentication method tab
        addSection(section); // visible area on screen

        addChangeListener(this);

        // Created after the tabs. onShow refreshes it, and its selected method decides which
        // branch applyChanges takes.
        authSelector = new AuthSelector(this, null);
    }

    /**
     * Any exception, such as a failed lookup or cast, ends loading early. That can leave
     * clusterInfo set while clusterMembers is still null.
     */
    void loadClusterData() {
        try {
            ClusterData clusterData = (ClusterData) context.getCallbacks().lookup("clusterdata");
            clusterInfo = clusterData.getCurrentSwitch();
            List members = clusterData.getMembers();
            clusterMembers = new Device[members.size()];
            for (int i = 0; i < members.size(); i++) {
                clusterMembers[i] = (Device) members.get(i);
            }
        } catch (Exception e) {
            // no cluster data available
        }
    }

    public void onShow(Component2 comp) {
        authSelector.refresh();
    }

    public boolean applyChanges(Component2 comp) {
        try {
            authModePanel.validate();
            // The false argument applies the cluster and local tabs without their pending parts,
            // which the branches below apply with true.
            clusterPasswordPanel.applyChanges(false);
            localPasswordPanel.applyChanges(false);

            String method = authSelector.getSelected();

            boolean cancel = false;
            String warning =
                "You are about to change the current authentication values; your authentication process might become invalid";
            if (method == "Enable Password") {
                if (localSettingsPending) {
                    localPasswordPanel.applyChanges(true);
                    localSettingsPending = false;
                }
                // If the user confirms, only the enable password is applied and the method returns
                // without applying the other tabs. If the user declines, cancel is set, which also
                // suppresses the prompt below.
                if (enablePasswordPanel.hasChanges()) {
                    if (enableSettingsPending) {
                        warning += (",\nand you might lose the level 15 settings.\n"
                            + "To use the password configured for this cluster, you must close all browser windows, relaunch the browser,\n"
                            + "and click Web Console to start CMS again.\n \nDo you want to continue?");
                    } else {
                        warning +=
                            (".\n" + "To use the password configured for this cluster, you must close all browser windows, relaunch the browser,\n"
                                + "and click Web Console to start CMS again.\n \nDo you want to continue?");
                    }
                    if (confirm(warning)) {
                        enablePasswordPanel.applyPassword();
                        afterApply();
                        return true;
                    } else {
                        cancel = true;
                    }
                }
                // Reaching this prompt means the first prompt never ran, so warning still holds
                // only its base text. Declined or suppressed settings are dropped by clearing the
                // flag, and the method falls through to the full apply.
                if (enableSettingsPending) {
                    if (!cancel) {
                        if (confirm(warning + ".\n"
                            + "To use the password configured for this cluster, you must close all browser windows, relaunch the browser,\n"
                            + "and click Web Console to start CMS again.\n \nDo you want to continue?")) {
                            clusterPasswordPanel.applyChanges(true);
                            afterApply();
                            return true;
                        }
                    }
                    enableSettingsPending = false;
                }
            } else if (method == "Local User Name/Password") {
                // With local authentication chosen, pending enable settings are applied through
                // the cluster panel without asking.
                if (enableSettingsPending)
                {
                    clusterPasswordPanel.applyChanges(true);
                    enableSettingsPending = false;
                }
                if (enablePasswordPanel.hasChanges()) {
                    if (localSettingsPending) {
                        warning += (",\nand you might lose the level 15 settings.\n"
                            + "To use the password configured for this cluster, you must close all browser windows, relaunch the browser,\n"
                            + "and click Web Console to start CMS again.\n \nDo you want to continue?");
                    } else {
                        warning +=
                            (".\n" + "To use the password configured for this cluster, you must close all browser windows, relaunch the browser,\n"
                                + "and click Web Console to start CMS again.\n \nDo you want to continue?");
                    }
                    if (confirm(warning)) {
                        enablePasswordPanel.applyPassword();
                        afterApply();
                        return true;
                    } else {
                        cancel = true;
                    }
                }
                // Follows the same confirm-or-drop rule as the enable branch, but for the pending
                // local-user settings.
                if (localSettingsPending) {
                    if (!cancel) {
                        if (confirm(warning + ".\n"
                            + "To use the password configured for this cluster, you must close all browser windows, relaunch the browser,\n"
                            + "and click Web Console to start CMS again.\n \nDo you want to continue?")) {
                            localPasswordPanel.applyChanges(true);
                            afterApply();
                            return true;
                        }
                    }
                    localSettingsPending = false;
                }
            }

            // Reached when nothing was confirmed and returned early, so the page and each tab are
            // applied in turn.
            apply();
            authModePanel.apply();
            enablePasswordPanel.apply();
            clusterPasswordPanel.apply();
            localPasswordPanel.apply();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Called after each confirmed apply, and does nothing here.
     */
    void afterApply() {
    }

    // access of the tabs to the data of the page

    static Device[] getClusterMembers(UsersPasswordsPage page) {
        return page.clusterMembers;
    }

    static Device getCurrentSwitch(UsersPasswordsPage page) {
        return page.clusterInfo;
    }

    static EnablePasswordPanel getEnablePasswordPanel(UsersPasswordsPage page) {
        return page.enablePasswordPanel;
    }

    static AuthSelector getAuthSelector(UsersPasswordsPage page) {
        return page.authSelector;
    }

    /**
     * Lets a tab mark its settings as waiting for the confirmation step in applyChanges.
     */
    static void setLocalSettingsPending(UsersPasswordsPage page, boolean pending) {
        page.localSettingsPending = pending;
    }

    static void setEnableSettingsPending(UsersPasswordsPage page, boolean pending) {
        page.enableSettingsPending = pending;
    }
}
