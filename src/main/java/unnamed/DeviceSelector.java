/*
 * Lets the user pick one cluster device from a non-editable host-name choice field. buildUi
 * creates that field and an EntryIndex over the context contents. refresh asks listDevices for
 * devices that are up and pass the optional filter, keeps the current choice if it is still
 * listed, and otherwise falls back to the index's first match for the filter or the first listed
 * item. When the user picks a different item, handleAction stores it and notifies the owner.
 * buildUi must run before refresh, applyHostName or handleAction, since they use the field and the
 * index.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

public class DeviceSelector extends BasePanel {

    /**
     * Current choice; stays null until passed to a constructor or chosen by refresh. getDevice and
     * its aliases read its port.
     */
    protected PortItem2 selectedDevice;

    /**
     * When true, listDevices walks getAllDevices instead of getDevices.
     */
    protected boolean showAllDevices = false;

    /**
     * Null means every device that is up is offered.
     */
    private DeviceFilter deviceFilter;

    protected ChoiceField hostNameField;

    private String hostName;

    private EntryIndex deviceLookup = null;

    /**
     * Static, so setVerboseLogging switches the level for every selector, not only this one.
     */
    protected static AbstractLogger logger = AbstractLogger.getLogger(1);

    public void setVerboseLogging() {
        logger = AbstractLogger.getLogger(2);
    }

    public DeviceSelector(HelpSession context) {
        this(context, null, null);
    }

    public DeviceSelector(HelpSession context, PortItem2 selectedDevice, ActionListener2 listener) {
        super(context, 2);

        this.selectedDevice = selectedDevice;

        addActionListener(listener);
    }

    public DeviceSelector(HelpSession context, PortItem2 selectedDevice, ActionListener2 listener, boolean showAll) {
        this(context, selectedDevice, listener);
        showAllDevices = showAll;
    }

    public void setFilterName(String name) {
        // Replaces any filter given to setDeviceFilter; whichever setter runs last wins.
        deviceFilter = new PortFeaturePredicate(name);
    }

    public void setDeviceFilter(DeviceFilter filter) {
        this.deviceFilter = filter;
    }

    @Override
    public void buildUi() {
        setTitle("Device Selector");

        setGroupTitle("Devices");

        addSpacer(new ComponentSpacer(10, 2, 2));

        hostNameField = new ChoiceField("Host Name:");
        hostNameField.setWidth(1);

        hostNameField.addChangeListener(this);
        hostNameField.addActionListener(this);
        hostNameField.setEditable(false);
        add(hostNameField);

        // The lookup is built once, from the contents present at build time.
        deviceLookup = new EntryIndex(context.getContents());

    }

    public void setHostNameWidth(int width) {
        hostNameField.setWidth(width);
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * setHostName only stores the name; the field shows it after this call.
     */
    protected void applyHostName() {
        hostNameField.setValue(hostName);
    }

    public Device getDevice() {
        return selectedDevice.port;
    }

    public Device getSelectedDevice() {
        return getDevice();
    }

    public Device getSelectedSwitch() {
        return getDevice();
    }

    /**
     * Same as setFilterName; PortSettingsPanel2 passes a menu path such as ">Port>Port
     * Settings...".
     */
    public void setMenuPath(String name) {
        setFilterName(name);
    }

    public void addListener(ActionListener2 listener) {
        addActionListener(listener);
    }

    public void addActionHandler(ActionListener2 listener) {
        addActionListener(listener);
    }

    public void setHelpAnchor(String id) {
        setHelpId(id);
    }

    public Device getSwitch() {
        return getDevice();
    }

    public void setActionHandler(ActionHandler handler) {
        // Handlers that are not ActionListener2 are ignored without notice.
        if (handler instanceof ActionListener2)
            addActionListener((ActionListener2) handler);
    }

    protected Vector listDevices() {
        Vector deviceChoices = new Vector();
        ClusterData clusterData = null;

        try {
            // If the lookup throws, the error is logged and an empty list is returned, so refresh
            // finds no choices and leaves the selection as it was.
            clusterData = (ClusterData) context.getCallbacks().get("clusterdata");
        } catch (CliException de) {
            DeviceSelector.logger.error("DeviceSingleSelectTask: Unable to determine devices - " + de.getMessage());
            return deviceChoices;
        }

        Iterator items;
        if (showAllDevices)
            items = clusterData.getAllDevices().iterator();
        else
            items = clusterData.getDevices().iterator();

        while (items.hasNext()) {
            Device device = (Device) items.next();
            // Devices that are not up are dropped before the filter is consulted.
            if (device.isUp()) {
                if (deviceFilter == null || deviceFilter.accepts(device))
                    deviceChoices.add(new PortItem2(device));
            }
        }
        return deviceChoices;
    }

    public void refresh(Component2 source) throws DeviceException {
        Vector deviceChoices = listDevices();

        // Membership uses equals on PortItem2, so a freshly built item for the same device can
        // match.
        if (selectedDevice == null || !deviceChoices.contains(selectedDevice)) {

            // Example: the old choice is gone and the index's first filter match is listed, so
            // that match becomes the choice; if it is not listed, the first item is chosen; if the
            // list is empty, nothing changes.
            Device currentDevice = deviceLookup.findFirst(deviceFilter);

            if (currentDevice != null && deviceChoices.contains(new PortItem2(currentDevice))) {
                selectedDevice = new PortItem2(currentDevice);
            } else if (!deviceChoices.isEmpty()) {
                selectedDevice = (PortItem2) deviceChoices.get(0);
            }
        }

        hostNameField.setItems(deviceChoices);
        hostNameField.setSelectedItem(selectedDevice);
    }

    @Override
    public boolean applyChanges(Component2 source) throws DeviceException {
        boolean valid = true;
        return valid;
    }

    public void handleAction(Component2 source) {
        PortItem2 deviceItem = (PortItem2) hostNameField.getSelectedItem();
        // Re-selecting the current item does nothing, so the owner hears only real changes.
        if (!selectedDevice.equals(deviceItem)) {
            selectedDevice = deviceItem;
            owner.handleAction(this);
        }
    }

}
