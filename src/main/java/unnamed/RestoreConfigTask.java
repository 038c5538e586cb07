package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a wizard panel that can be used to restore a
 * switch configuration from the contents of a TFTP server
 * or from the startup configuration file to either the
 * running or startup configurations.
 *
 */
public class RestoreConfigTask extends BasePanel implements TaskListener, ActionListener2 {

    /**
     * Index 0 is the startup configuration and index 1 the TFTP server; the checks below compare
     * against these entries.
     */
    protected final String sourceChoices[] = {
        "Startup Configuration", "TFTP Server"};

    /**
     * Index 0 matches sourceChoices[0], which is what lets onFieldChanged test the source against
     * this array.
     */
    protected final String destinationChoices[] = {
        "Startup Configuration", "Running Configuration"};

    // Choice for all devices in the cluster.
    protected final String allDevicesLabel = "All Devices";

    protected final String startupIntoStartupError =
        "Cannot restore the startup-config into the startup-config";

    /** The host names of switches in the cluster. */
    protected ChoiceField hostNameField;

    /** The source choices are "Startup Configuration" and "TFTP Server". */
    protected RadioGroupField sourceCombo;

    /** The destination choices are "Startup Configuration" and "Running
      * Configuration". */
    protected RadioGroupField destinationCombo;

    /** The TFTP server address. */
    protected TftpField tftpServerField;

    /** The data associated to the cluster. */
    protected ClusterData clusterData = null;

    protected static AbstractLogger log =
                    AbstractLogger.getLogger(2);

    public void reloadLogger() {
        log = AbstractLogger.getLogger(2);
    }


/********************** Public methods **************************************/

    /**
     * Constructor.
     * @param help The help system to which the panel forwards help requests.
     */
    public RestoreConfigTask(HelpSession help) {
        super(help);
    }

    /**
     * This method will build the ui for the restore
     * page
     */
    protected void buildUi() {
        setTitle("Restore Configuration");
		setHelpTopic("rstrcfgw");

        BoxPanel devicesBox = new BoxPanel(2);
        devicesBox.setTitle("Devices");

        /* Add the devices field */
        hostNameField = new ChoiceField("Host Name");
        devicesBox.addComponent(hostNameField);

        addComponent(devicesBox);

        /* Create the source and the destination boxes */
        BoxPanel copyBox = new BoxPanel(2);
        copyBox.addSpacer(new ComponentSpacer(10, 2, 0));

        BoxPanel sourceBox = new BoxPanel();
        sourceBox.setTitle("Source");

        /* Add radio buttons for the Source Configuration options */
        sourceCombo = new RadioGroupField(sourceChoices, false);
        // The TFTP server is the source selected when the panel opens.
        sourceCombo.setOriginalValue(sourceChoices[1]);
        sourceBox.addComponent(sourceCombo);
        tftpServerField = new TftpField(super.session);
        tftpServerField.setFileNameEnabled(false);
        sourceBox.addLabeled(tftpServerField);
        copyBox.addComponent(sourceBox);

        BoxPanel destinationBox = new BoxPanel();
        destinationBox.setTitle("Destination");

        // Add radio buttons for the Destination Configuration options
        destinationCombo = new RadioGroupField(destinationChoices, false);
        destinationCombo.setSpacer(new ComponentSpacer(18,0,0));
        destinationBox.addSpacer(
            new ComponentSpacer(18,3,0));
        destinationBox.addComponent(destinationCombo);


        copyBox.addComponent(destinationBox);
        addComponent(copyBox);
        addChangeListener((ChangeListener2) this);
        sourceCombo.addTaskListener((TaskListener) this);
        destinationCombo.addTaskListener((TaskListener) this);
        hostNameField.addSelectionListener(this);
        sourceCombo.addActionListener((ActionListener2) this);
        destinationCombo.addActionListener((ActionListener2) this);

        // Apply stays disabled and the action button is relabelled "Restore".
        setApplyEnabled(false);
		setCancelEnabled(true);
		setButtonLabel("Restore");
		addActionListener((ActionListener2) this);
        setRefreshInterval(50);
		setButtonLabel("Restore");
    }

    /**
     * This will load the devices in the cluster
     * @param source the source window
     */
    public void refreshFromDevice(Component2 source)
        throws ConfigException {

        try {
            clusterData = (ClusterData)super.session.getCallbacks().get("clusterdata");
            // One extra slot leaves room for the "All Devices" entry inserted at index 0.
            List devices = new ArrayList(clusterData.getDevices().size() + 1);

            addMatchingDevices (devices);

            // add the "All Devices" label to the top of the list.
            devices.add(0, allDevicesLabel);

            hostNameField.setItems(devices);
            // The first entry, "All Devices", is selected after each refresh.
            hostNameField.setSelected(devices.get(0));


        } catch (CliException e) {
            // On failure the host list keeps its previous contents, although clusterData may
            // already have been replaced.
            log.error("SaveConfigTask: Unable to retrieve the list of devices " +
                e.getMessage());
        }
    }

    /**
     * This method will get called when the user clicks on the
     * 'Restore' button. It will issue the appropriate commands
     * to the system and restore the configuration
     * @param source the source window
     */
    public boolean applyToDevice(Component2 source)
       throws ConfigException {

       List errors = new ArrayList();
       StringBuffer commandBuffer = new StringBuffer();
       StringBuffer vlanCommandBuffer = new StringBuffer();
       List devices;
       boolean tftpFlag = false;
       String op1 = null;
       String op2 = null;

       // clusterData is set only by refreshFromDevice, so nothing can be restored before the first
       // refresh.
       if (clusterData == null)
           return false;

       // Identity comparison: the list holds this same allDevicesLabel object, placed there by
       // refreshFromDevice.
       if (hostNameField.getSelected() == allDevicesLabel) {
           devices = new ArrayList(clusterData.getDevices().size());
           addMatchingDevices (devices);
       } else {
           devices = new ArrayList();
           // Any other selection is a Device added by addMatchingDevices; the cast in the loop
           // below relies on this.
           devices.add(hostNameField.getSelected());
       }

       if (sourceCombo.getValue().equals(sourceChoices[0])) {
           op1 = "startup-config";
       } else {
           // The TFTP flag also makes each device copy its vlan database below.
           tftpFlag = true;
           op1 = InterfaceNames.urlEncode(
                        "tftp://" + tftpServerField.getServerAddress());
       }

       if (destinationCombo.getValue().equals(destinationChoices[0])) {
           op2 = "startup-config";
       } else {
           op2 = "running-config";
       }

       // Iterate through all devices and execute command
       for (Iterator i=devices.iterator(); i.hasNext();) {
           Device curDevice = (Device)i.next();
           // The buffer is shared across iterations, so it is cleared before each device's source
           // is built.
           commandBuffer.setLength(0);
           commandBuffer.append(op1);
           // A source ending in "/" is treated as a directory: for device "sw1" the text
           // "sw1-confg" is appended, giving each device its own file.
           if (op1.endsWith("/")) {
               commandBuffer.append(curDevice.getName());
               commandBuffer.append("-confg");
           }
           try {
               // Copy the specified file into the configuration area on the switch.
               curDevice.getCli().copyFile(curDevice.getIpAddress(),
                   commandBuffer.toString(), op2);
           } catch (ApiException e) {
               // A failed copy is recorded and the loop moves on, so every selected device is
               // attempted.
               errors.add(curDevice.getName() + ": " + e.getMessage());
           }

           // When restoring from the TFTP server, the vlan
           // database is copied as well.
           if (tftpFlag) {
               // The vlan copy is attempted even when this device's configuration copy failed.
               vlanCommandBuffer.setLength(0);
               vlanCommandBuffer.append(
                    InterfaceNames.urlEncode(
                       "tftp://" + tftpServerField.getVlanServerAddress()));
               // Same directory rule as the configuration file, with "-vlan" as the suffix, e.g.
               // "sw1-vlan".
               if (vlanCommandBuffer.toString().endsWith("/")) {
                   vlanCommandBuffer.append(curDevice.getName());
                   vlanCommandBuffer.append("-vlan");
               }

               try {
                   curDevice.getCli().copyFile(curDevice.getIpAddress(),
                                               vlanCommandBuffer.toString(),
                                               // The destination for vlan is
                                               // always the local file system.
                                               "flash:vlan.dat");
               } catch (ApiException e) {
                   errors.add(curDevice.getName() + ": " + e.getMessage());
               }
           }
       }
       // Iterate through the list of errors and create an error message
       // that will go to the user of the dialog.
       if (errors.size() > 0) {
           String message = "";
           for (Iterator i=errors.iterator(); i.hasNext();) {
               // Every error is followed by "<P>", so two failures give "a: x<P>b: y<P>".
               message = message + (String)i.next() + "<P>";
           }
           showError(message);
           // False is returned only after all devices have been tried.
           return false;
       }
       return true;
    }

    public void onFieldEdited(Component2 source) {}

    /**
     * Rejects restoring the startup-config into the startup-config.
     */
    public boolean validate() {
        // The same startup-into-startup rule that onFieldChanged flags while the user edits.
        if (sourceCombo.getValue().equals(sourceChoices[0]) &&
            destinationCombo.getValue().equals(destinationChoices[0])) {
            destinationCombo.setError(true, startupIntoStartupError);
            return false;
        }
        return true;
    }


    /**
     * This method will handle changes made to the
     * fields in the UI and take appropriate action
     * @param source the source window
     */
    public void onFieldChanged(Component2 source) {

        if (source == hostNameField) {
           // With all devices selected the file name is disabled; per-device names come from the
           // "/" rule in applyToDevice.
           if (hostNameField.getSelectedLabel() == allDevicesLabel) {
               tftpServerField.setFileNameEnabled(false);
           } else {
               tftpServerField.setFileNameEnabled(true);
           }
        } else if (source == sourceCombo) {
           if (sourceCombo.getValue().equals(sourceChoices[0]) &&
               destinationCombo.getValue().equals(destinationChoices[0])) {
               destinationCombo.setError(true, startupIntoStartupError);
           } else {
              destinationCombo.setError(false, null);
           }
           // destinationChoices[0] is the same text as sourceChoices[0], so this hides the TFTP
           // fields when the source is the startup configuration.
           if (sourceCombo.getValue().equals(destinationChoices[0])) {
               tftpServerField.setVisible(false);
               tftpServerField.setEditable(false);
           } else {
               tftpServerField.setVisible(true);
               tftpServerField.setEditable(true);
           }
        } else if (source == destinationCombo) {
           if (sourceCombo.getValue().equals(sourceChoices[0]) &&
               destinationCombo.getValue().equals(destinationChoices[0])) {
               destinationCombo.setError(true, startupIntoStartupError);
           }
        }
    }

    public void onDataChanged(Component2 source) {}

    public void onRefresh(Component2 source) {}

	/**
	 * Add devices that can have their configs restored, to the given list.
	 *
	 * @param hostNameList the list to add the devices to.
	 *
	 */
	protected void addMatchingDevices(List hostNameList) {
        // Depends on clusterData having been set by refreshFromDevice.
        List devices = clusterData.getDevices();
		for (Iterator i=devices.iterator(); i.hasNext();) {
			Device device = (Device) i.next();
			// Only devices that are up and are not Series1900Switch instances are offered for
			// restore.
			if (device.isUp() && !(device instanceof Series1900Switch)) {
				hostNameList.add(device);
			}
		}
	}
}
