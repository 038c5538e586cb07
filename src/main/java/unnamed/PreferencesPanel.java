/*
 * Lets the user view and store polling intervals and three display flags through the
 * PropertyManager singleton. buildPanel creates the fields, loadPreferences fills them from stored
 * keys with a default for each, and saveAllPreferences writes back each field that was modified.
 * Both loading and saving happen only when the component passed in is networkPollInterval, so the
 * whole page is read and written as one unit.
 */
package unnamed;

public class PreferencesPanel extends BasePanel
{
    private SpinnerField networkPollInterval, ledPollInterval,
	graphPollInterval;

    private ColumnLayout frontPanelCheck, topologyCheck, adminShutdownCheck;

    private ActionButton setDefaultsButton;

    private Device clusterData;

    private PropertyManager preferences;

    public PreferencesPanel(HelpSession session)
    {
	super(session);
	// A CliException from either lookup is ignored, leaving the field not yet set at null;
	// buildPanel treats a null clusterData as not a command switch.
	try
	{
	    preferences = PropertyManager.getInstance();
	    clusterData = ((ClusterData) session.getCallbacks()
		.get("clusterdata")).getCommandSwitch();
	} catch (CliException e)
	{
	}
    }

    public void buildPanel()
    {
	setTitle("Preferences");
	setHelpKey("usrsetdg");
	// Bounds match the labels: network and LED intervals are in minutes (3 to 60), the graph
	// interval in seconds (5 to 200).
	networkPollInterval = new SpinnerField(
					       "Network Polling Interval (3 to 60 min) : ",
					       2, 3L, 60L);
	ledPollInterval = new SpinnerField(
	    "LED Polling Interval (3 to 60 min) : ", 2, 3L, 60L);
	graphPollInterval = new SpinnerField(
					     "Graph Polling Interval (5 to 200 sec) : ",
					     3, 5L, 200L);
	BoxPanel pollPanel = new BoxPanel(2);
	pollPanel.addComponent(networkPollInterval);
	pollPanel.addComponent(ledPollInterval);
	pollPanel.addComponent(graphPollInterval);
	addComponent(pollPanel);
	frontPanelCheck = new ColumnLayout("Show Front Panel View at Startup");
	topologyCheck = new ColumnLayout("Show Topology View at Startup");
	// The startup-view checkboxes are shown only for a command switch; otherwise they still exist,
	// so the load and save code can use them, but are not added.
	if (clusterData != null && clusterData.isCommandSwitch())
	{
	    addComponent(topologyCheck);
	    addComponent(frontPanelCheck);
	}
	// The exact opposite of the test above, so a non-command switch gets the front panel box
	// unchecked by default.
	if (clusterData == null || !clusterData.isCommandSwitch())
	    frontPanelCheck.setDefaultChecked(Boolean.valueOf(
		"false").booleanValue());
	adminShutdownCheck = new ColumnLayout(
					      "Show Administratively Shut Down Ports in Brown");
	addComponent(adminShutdownCheck);
	setDefaultsButton = new ActionButton("Set Defaults");
	setDefaultsButton.setWidth(3);
	setDefaultsButton.addActionListener(this);
	addComponent(setDefaultsButton);
	// Only the network poll field registers for changes, which is why refreshFromDevice and
	// applyChanges key on it.
	networkPollInterval.addChangeListener(this);
    }

    private void applyDefaults()
    {
	// Same defaults the getters pass to getOrSetValue: 5, 5, 20, front panel off, topology on,
	// shut-down ports not shown.
	networkPollInterval.setText("5");
	ledPollInterval.setText("5");
	graphPollInterval.setText("20");
	frontPanelCheck.setDefaultChecked(Boolean.valueOf(
	    "false").booleanValue());
	topologyCheck.setDefaultChecked(Boolean.valueOf("true").booleanValue());
	adminShutdownCheck.setDefaultChecked(Boolean.valueOf(
	    "false").booleanValue());
    }

    public void onButtonPressed(Component2 button)
    {
	if (button.equals(setDefaultsButton))
	{
	    applyDefaults();
	}
    }

    /*
     * Getters for the preferences
     */
    private long getClusterPollingInterval()
    {
	// Stored as a decimal string; Long.parseLong throws NumberFormatException if the stored text
	// is not a number.
	return Long.parseLong(preferences.getOrSetValue(
	    "clusterdatapolling", "5"));
    }

    private long getLedPollingInterval()
    {
	return Long.parseLong(preferences.getOrSetValue(
	    "leddatapolling", "5"));
    }

    private long getGraphPollingInterval()
    {
	return Long.parseLong(preferences.getOrSetValue(
	    "GraphPollingInterval", "20"));
    }

    private boolean isFrontPanelStartup()
    {
	return Boolean.valueOf(preferences.getOrSetValue("StartupFP",
							 "false")).booleanValue();
    }

    private boolean isTopologyStartup()
    {
	return Boolean.valueOf(preferences.getOrSetValue("StartupTopo",
							 "true")).booleanValue();
    }

    private boolean isAdminShutdownShown()
    {
	return Boolean.valueOf(preferences.getOrSetValue(
	    "AdminShutdownPorts", "false")).booleanValue();
    }

    private boolean saveClusterPollingInterval()
    {
	boolean success = true;
	if (!networkPollInterval.isModified())
	{
	    return true;
	}
	// The field holds minutes and the push interval is given in seconds, so for example 5 becomes
	// 300.
	long interval = networkPollInterval.getParsedValue();
	// pass this down to the callbacks
	try
	{
	    // A CliException is ignored, so the preference is still saved even if the push interval
	    // was not updated.
	    super.session.getCallbacks().setPushInterval("clusterdata",
					     (int) (interval * 60L));
	} catch (CliException e1)
	{
	}
	// success reflects only the preference write, and the field shows an error mark when that
	// write fails.
	success = preferences.setValue("clusterdatapolling", Long
	    .toString(interval));
	networkPollInterval.setValidationResult(success,
						"undetermined cause of error");
	return success;
    }

    private boolean saveLedPollingInterval()
    {
	boolean success = true;
	if (!ledPollInterval.isModified())
	{
	    return true;
	}
	long interval = ledPollInterval.getParsedValue();
	// pass this down to the callbacks
	try
	{
	    // The LED interval goes to the clusterLED callback with the same minutes-to-seconds
	    // conversion.
	    super.session.getCallbacks().setPushInterval("clusterLED",
					     (int) (interval * 60L));
	} catch (CliException e1)
	{
	}
	success = preferences.setValue("leddatapolling", Long
	    .toString(interval));
	ledPollInterval
	    .setValidationResult(success, "undetermined cause of error");
	return success;
    }

    private boolean saveGraphPollingInterval()
    {
	boolean success = true;
	if (!graphPollInterval.isModified())
	{
	    return true;
	}
	// The graph interval is stored in seconds as entered and has no callback to update.
	long interval = graphPollInterval.getParsedValue();
	success = preferences.setValue("GraphPollingInterval", Long
	    .toString(interval));
	graphPollInterval.setValidationResult(success,
					      "undetermined cause of error");
	return success;
    }

    private boolean saveFrontPanelStartup()
    {
	boolean success = true;
	// Read before the modified check but used only when the box changed; it is stored as "true" or
	// "false", which isFrontPanelStartup parses back.
	Boolean current = new Boolean(frontPanelCheck.isChecked());
	if (!frontPanelCheck.isModified())
	{
	    return true;
	}
	success = preferences.setValue("StartupFP", current.toString());
	frontPanelCheck.setValidationResult(success,
					    "undetermined cause of error");
	return success;
    }

    private boolean saveTopologyStartup()
    {
	boolean success = true;
	Boolean current = new Boolean(topologyCheck.isChecked());
	if (!topologyCheck.isModified())
	{
	    return true;
	}
	success = preferences.setValue("StartupTopo", current.toString());
	topologyCheck.setValidationResult(success,
					  "undetermined cause of error");
	return success;
    }

    private boolean saveAdminShutdownShown()
    {
	boolean success = true;
	Boolean current = new Boolean(adminShutdownCheck.isChecked());
	if (!adminShutdownCheck.isModified())
	{
	    return true;
	}
	success = preferences.setValue("AdminShutdownPorts", current
	    .toString());
	adminShutdownCheck.setValidationResult(success,
					       "undetermined cause of error");
	return success;
    }

    private void loadPreferences()
    {
	networkPollInterval.setValueLong(getClusterPollingInterval());
	ledPollInterval.setValueLong(getLedPollingInterval());
	graphPollInterval.setValueLong(getGraphPollingInterval());
	frontPanelCheck.setChecked(isFrontPanelStartup());
	topologyCheck.setChecked(isTopologyStartup());
	adminShutdownCheck.setChecked(isAdminShutdownShown());
    }

    private boolean saveAllPreferences()
    {
	boolean success = true;
	// &= evaluates every saver even after one fails, so each field gets its own validation result
	// and the return is true only if all succeeded.
	success &= saveClusterPollingInterval();
	success &= saveLedPollingInterval();
	success &= saveGraphPollingInterval();
	success &= saveFrontPanelStartup();
	success &= saveTopologyStartup();
	success &= saveAdminShutdownShown();
	return success;
    }

    public void refreshFromDevice(Component2 c) throws PanelException
    {
	if (c == networkPollInterval)
	{
	    // Reload value if field I changed.
	    loadPreferences();
	}
    }

    public boolean applyChanges(Component2 c) throws PanelException
    {
	boolean success = true;
	if (c == networkPollInterval)
	{
	    // save whole preference page if this field changed
	    success &= saveAllPreferences();
	}
	// Any other component returns true without saving anything.
	return success;
    }
}
