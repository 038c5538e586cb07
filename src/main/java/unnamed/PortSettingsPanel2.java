/*
 * Shows port settings for the device chosen in an embedded DeviceSelector, and offers static
 * helpers that read per-port values from a device's CLI object. buildUi creates the selector,
 * filters it by a menu-path name, and lists it next to a PortStatusPanel. When the selector
 * reports a new device, handleAction reloads the status panel. fetchPortValues picks a CLI query
 * by numeric code and rewrites some answers into display words. mapLongReachValues spreads values
 * that exist only for LongReach ports over the full port list.
 */
package unnamed;

import java.util.HashMap;

/**
 * Panel showing the port settings of the selected device.
 */
public class PortSettingsPanel2 extends BasePanel {

    private DeviceSelector portSelector;

    private PortStatusPanel settingsPanel = null;

    private HashMap settingsCache = null;

    private static AbstractLogger logger = AbstractLogger.getLogger(1);

    public void setVerboseLogging() {
        logger = AbstractLogger.getLogger(2);
    }

    /**
     * Constructor for the PortSettingsPanel2 object
     */
    public PortSettingsPanel2(HelpSession context) {
        super(context);
    }

    /**
     * Builds the user interface for PortSettingsPanel2.
     */
    @Override
    public void buildUi() {
        setTitle("Port Settings");

        setHelpTopic("portwin");

        portSelector = new DeviceSelector(context, null, this);
        settingsPanel = new PortStatusPanel(this, context);

        portSelector.setFilterName(">Port>Port Settings...");

        addPanel(portSelector);
        addPanel(settingsPanel);

        portSelector.addActionListener(this);
    }

    public void handleAction(Component2 source) {
        // Only events from the selector reload the status panel; other sources are ignored.
        if (source.equals(portSelector))
            settingsPanel.reload();
    }

    public void refresh(Component2 source) {
        Device selectedDevice = portSelector.getDevice();
        CiscoSwitchCommands cliObj = selectedDevice.getCli();
        String ipaddress = selectedDevice.getIpAddress();
    }

    /*
     * Fetch info of given type from given device.
     */
    public static String[] fetchPortValues(int infoToFetch, Device device) {
        CiscoSwitchCommands cliObj = device.getCli();
        String ipaddress = device.getIpAddress();

        String[] portValues = null;

        // Codes 0 to 15 each select one CLI query; any other code reaches default and the method
        // returns null.
        switch (infoToFetch) {
        case 0:
            // Fetch list of Layer 2 ports
            portValues = cliObj.getL2PortNames(ipaddress);
            break;
        case 1:
            portValues = cliObj.getPortDescriptions(ipaddress);
            break;
        case 2:
            portValues = cliObj.getPortEnabledStates(ipaddress);
            // The array is rewritten in place: "checked" in any case becomes "enabled", and any
            // other answer becomes "disabled".
            for (int i = 0; i < portValues.length; i++) {
                portValues[i] = portValues[i].equalsIgnoreCase("checked") ? "enabled" : "disabled";
            }
            break;
        case 3:
            portValues = cliObj.getVdslLinkState(ipaddress);
            break;
        case 4:
            portValues = cliObj.getPortStates(ipaddress);
            break;
        case 5:
            // fetch upstream rate
            portValues = cliObj.getVdslUpstreamRate(ipaddress);
            break;
        case 6:
            // fetch downstream rate
            portValues = cliObj.getVdslDownstreamRate(ipaddress);
            break;
        case 7:
            portValues = cliObj.getPortDuplexes(ipaddress);
            break;
        case 8:
            // fetch the actual duplex value, not the configured one
            portValues = cliObj.getPortActualDuplexes(ipaddress);

            break;
        case 9:
            portValues = cliObj.getPortSpeeds(ipaddress);
            break;
        case 10:
            // fetch the actual speed value, not the configured one
            portValues = cliObj.getPortActualSpeeds(ipaddress);
            break;
        case 11:
            portValues = cliObj.getPortfastStates(ipaddress);
            for (int i = 0; i < portValues.length; i++) {

                // Checks run in order. Example: "CHECKED" becomes "enabled", "not available"
                // becomes "Not Available", "static access" becomes "enable when Static Access",
                // and anything else becomes "disabled".
                if (portValues[i].equalsIgnoreCase("checked"))
                    portValues[i] = "enabled";
                else if (portValues[i].equalsIgnoreCase("Not Available"))
                    portValues[i] = "Not Available";
                else if (portValues[i].indexOf("static") != -1)
                    portValues[i] = "enable when Static Access";
                else
                    portValues[i] = "disabled";
            }
            break;

        case 12:
            portValues = cliObj.getPortFlowControls(ipaddress);
            break;
        case 13:
            portValues = cliObj.getPortPriorities(ipaddress);
            break;
        case 14:
            portValues = cliObj.getPowerInlineConfigured(ipaddress);
            break;
        case 15:
            portValues = cliObj.getPowerInlineActual(ipaddress);
            break;
        default:
            break;
        }

        return portValues;
    }

    /*
     * "Stretch" given values out to same size of given ports. I.e. those with
     * LongReach will take values from values[], others get "NA".
     */
    public static String[] mapLongReachValues(String[] values, String[] ports) {
        // nextLR counts LongReach ports seen so far, and so indexes the next unused entry of
        // values.
        int nextLR = 0;
        String[] newValues = new String[ports.length];

        // Example: ports ["Fa0/1 LongReach", "Gi0/1", "Fa0/2 LongReach"] with values ["a", "b"]
        // gives ["a", "NA", "b"]. values must hold at least one entry per LongReach port or
        // indexing fails; extra values are ignored.
        for (int i = 0; i < ports.length; i++)
            if (ports[i].indexOf("LongReach") == -1)
                newValues[i] = "NA";
            else
                newValues[i] = values[nextLR++];
        return newValues;
    }

    /**
     * Gives package code access to the private selector.
     */
    static DeviceSelector selectorOf(PortSettingsPanel2 panel) {
        return panel.portSelector;
    }

}
