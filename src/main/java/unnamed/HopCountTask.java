package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The Hop Count panel.
 * Shows and sets the hop count of the cluster's master switch.
 */
public class HopCountTask extends BasePanel {

	/**
	 * The choices are strings, so the hop count read from the device is matched against them as
	 * text.
	 */
	List hopCountChoices =
        Arrays.asList(new String[] { "1", "2", "3", "4", "5", "6", "7" });

    ChoiceField hopCountField;

    private static AbstractLogger warnLog =
                    AbstractLogger.getLogger(1);
    private static AbstractLogger debugLog =
                    AbstractLogger.getDefaultLogger();

    public void reloadLogger() {
        debugLog = AbstractLogger.getSystemLogger();
    }

/********************** Public methods **************************************/

    /**
     * Constructs the panel with the given help session.
     */
    public HopCountTask(HelpSession help) {
        super(help, 2 );

    }

    public void buildUi() {
        setTitle("Hop Count");
        setHelpTopic("hopcount");
		hopCountField = new ChoiceField("Hop Count : ");
		addComponent(hopCountField);
		addChangeListener((ChangeListener2)this);
    }

    /**
     * Retrieve the value of the hop count on the SNMP and update the dialog
     * with the information.
     */
    public void refreshFromDevice(Component2 source) {
        String hopCount = null;

        // Retrieve the ClusterData instance.
        ClusterData clusterData = null;

        try {
            // If the cluster data cannot be fetched, the failure is logged and the field keeps
            // whatever it showed before.
            clusterData = (ClusterData)super.session.getCallbacks().get("clusterdata");
        } catch (Exception ex) {
            warnLog.log("HopCountTask: updateMirrorFromDevice failed - " + ex);
            return ;
        }
        hopCount = clusterData.getMasterSwitch().getSnmp().getDiscoveryHopCount();

        // Items are set before the selection so the value read from the device is chosen from the
        // current list.
        hopCountField.setItems(hopCountChoices);
        hopCountField.setSelected(hopCount);
    }


    /**
     * Applies a changed hop count to the master switch.
     */
    public boolean applyToDevice(Component2 source) {
		// An unchanged field sends nothing to the device and still reports success.
		if (hopCountField.hasChanged()) {
			String hopCount = (String)hopCountField.getSelected();

            ClusterData clusterData = null;

            // Retrieve the ClusterData instance.
            try {
                clusterData = (ClusterData)super.session.getCallbacks().get("clusterdata");
            } catch (Exception ex) {
                warnLog.log(
                    "HopCountTask: updateMirrorFromDevice failed - " + ex);
                // Nothing is sent when the cluster data cannot be fetched; false tells the caller
                // the apply did not happen.
                return false;
            }

            clusterData.getMasterSwitch().getSnmp().setDiscoveryHopCount(hopCount);
            // Records success on the field with no message once the new value has been handed to
            // the switch.
            hopCountField.setStatus(true, null);
        }
        return true;
    }
}
