/*
 * Copies the startup or running configuration of one cluster device, or of every active one,
 * either into the startup-config or to a TFTP server. refreshFields must run first: it looks up
 * the cluster data and fills the host chooser, and without it applyChanges returns false.
 * onFieldChanged and validateInput keep the TFTP field and the startup-to-startup warning in step
 * with the choices. applyChanges then runs copyFile for each device, also copies vlan.dat for a
 * TFTP destination, and reports all failures together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A UI task panel that saves the startup or running configuration of the
 *  cluster devices into the startup-config or onto a TFTP server.
 */
public class SaveConfigTask extends BasePanel
	implements SelectionListener, ActionListener2
{

    /**
     * Static, so it is shared by every instance; resetLogger replaces it for all of them at once.
     */
    protected static AbstractLogger logger = AbstractLogger.getLogger(2);

    public void resetLogger() {
        logger = AbstractLogger.getLogger(2);
    }

	/**
	 * Index 0 of both arrays means the startup configuration, and the code selects files and
	 * branches by index, so the order must be kept.
	 */
	protected final String[] sourceOptions = { "Startup Configuration",
		"Running Configuration" };

	protected final String[] destinationOptions = { "Startup Configuration",
		"TFTP Server" };

	/**
	 * Compared with == in applyChanges and onFieldChanged, so it matches only when the chooser
	 * returns this same string, the one inserted at the head of the device list.
	 */
	protected final String allDevicesLabel= "All Devices";
	
	protected final String startupConflictMessage= "Cannot save the startup-config into the startup-config";
	
	protected ChoiceField hostNameField;

	protected RadioGroupField sourceCombo;

	protected RadioGroupField destinationCombo;

	protected TftpField tftpField;

	protected ClusterData clusterData = null;
	
	public SaveConfigTask(HelpSession helpSession)
	{
		super(helpSession);
	}

	protected void buildLayout()
	{
		setTitle("Save Configuration");
		setHelpTopic("savecfgw");
		
		BoxPanel devicesArea= new BoxPanel(2);
		devicesArea.setBorderTitle("Devices");
		
		hostNameField = new ChoiceField("Host Name");
		devicesArea.add(hostNameField);
		
		addComponent(devicesArea);

		BoxPanel centerPanel = new BoxPanel(2);
		centerPanel.setSpacer(new ComponentSpacer(10, 2, 0));
		
		BoxPanel sourceArea= new BoxPanel();
		sourceArea.setBorderTitle("Source");
			
		sourceCombo = new RadioGroupField(sourceOptions, false);
		// The defaults are Running and TFTP, so the panel never opens on the rejected
		// startup-to-startup pair.
		sourceCombo.setSelected(sourceOptions[1]);
		sourceCombo.setSpacer(new ComponentSpacer(18, 3, 0));
		sourceArea.add(sourceCombo);
		sourceArea.setSpacer(new ComponentSpacer(18, 3, 0));
		centerPanel.add(sourceArea);
		
		BoxPanel destinationArea= new BoxPanel();
		destinationArea.setBorderTitle("Destination");
		
		destinationCombo = new RadioGroupField(destinationOptions, false);
		destinationCombo.setSelected(destinationOptions[1]);
		destinationCombo.setSpacer(new ComponentSpacer(18, 3, 0));
		
		tftpField = new TftpField(super.helpSession);
		//We are in "All Devices" by default
		tftpField.setFileNameEnabled(false);
		
		destinationArea.add(destinationCombo);
		destinationArea.addFill(tftpField);
		
		centerPanel.add(destinationArea);
		
		addComponent(centerPanel);

		addTableListener((TableListener) this);
		sourceCombo.addSelectionListener((SelectionListener) this);
		destinationCombo.addSelectionListener((SelectionListener) this);
		hostNameField.addSelectionListener((SelectionListener) this);
		sourceCombo.addActionListener((ActionListener2) this);
		destinationCombo.addActionListener((ActionListener2) this);
		
		setApplyVisible(false);
		setOkVisible(true);
		setOkLabel("Save");
		addActionListener((ActionListener2) this);
		setPreferredWidth(50);
		setOkLabel("Save");

	}

	public void refreshFields(Component2 field) throws ValidationException
	{
		try
		{
			// If a CliException occurs it is only logged, and the chooser is not refilled.
			clusterData = (ClusterData)helpSession.getCallbacks().lookup("clusterdata");
			// The extra capacity is for the label, which is inserted at index 0 after collecting
			// so that it is the first item and the initial one.
			List deviceNames= new ArrayList(clusterData.getDevices().size()+1);
            collectDevices(deviceNames);
			deviceNames.add(0,allDevicesLabel);
			hostNameField.setItems(deviceNames);
			hostNameField.setInitialItem(deviceNames.get(0));
		}
		catch (CliException e)
		{
			logger.error("SaveConfigTask: Unable to retrieve the list of devices " + e.getMessage());
		}

	}

	public boolean applyChanges(Component2 saveButton)
		throws ValidationException
	{
		List errorDevices =new ArrayList();
		StringBuffer remoteFileName= new StringBuffer();
        StringBuffer remoteVlanFileName= new StringBuffer();
		Device currentDevice;
		boolean saveVlan= false;
		
		// Returns false without a message when refreshFields never obtained the cluster data.
		if (clusterData == null)
		{
			return false;
		}

        List currentDevices; //CommonSwitch2
        if (hostNameField.getValue() == allDevicesLabel)
        {
            currentDevices= new ArrayList(clusterData.getDevices().size());
            collectDevices(currentDevices);
        } else {
            currentDevices= new ArrayList();
            // Any chooser value other than the label must be a Device, because each entry is cast
            // to Device in the loop below.
            currentDevices.add(hostNameField.getValue());
        }
        String localFile = null;
        if (sourceCombo.getSelected().equals(sourceOptions[0])) {
            localFile = "startup-config";
        } else {
            localFile = "running-config";
        }

        Iterator currentDeviceIterator= currentDevices.iterator();
        String remoteFile= null;
        if (destinationCombo.getSelected().equals(destinationOptions[0]))
        {
            remoteFile= "startup-config";
        } else { //TFTP
            // saveVlan is set only here, so vlan.dat is copied only for a TFTP destination.
            saveVlan= true;
            remoteFile= InterfaceNames.urlEncode("tftp://" + tftpField.getConfigLocation());
        }
		
        //copy the configuration of each device
        //for a TFTP destination the vlan.dat file is copied as well
        
        while (currentDeviceIterator.hasNext())
        {
            currentDevice= (Device)currentDeviceIterator.next();
            
			// The buffer is reused for each device and emptied first, so the previous device's
			// name does not carry over.
			remoteFileName.setLength(0);
            remoteFileName.append(remoteFile);
            
            // A target ending in a slash gets a per-device file name. For host sw1 the target
            // becomes the encoded location followed by sw1-confg; startup-config is used
            // unchanged.
            if(remoteFile.endsWith("/")) {
                remoteFileName.append(currentDevice.getHostName());
                remoteFileName.append("-confg");
            }
            
            try {
                currentDevice.getCommands().copyFile(currentDevice.getIpAddress(), localFile, remoteFileName.toString());
            } catch (ApiException e) {
                // A failing device is recorded as host name and message, and the loop goes on, so
                // the other devices are still copied and vlan.dat is still tried.
                errorDevices.add(currentDevice.getHostName() + ": " + e.getMessage());
            }
                
                
            if(saveVlan) {
                remoteVlanFileName.setLength(0);
                remoteVlanFileName.append(InterfaceNames.urlEncode("tftp://" + tftpField.getVlanLocation()));
                
                if(remoteVlanFileName.toString().endsWith("/")) {
                    remoteVlanFileName.append(currentDevice.getHostName());
                    remoteVlanFileName.append("-vlan");
                }
                
                try {
                    currentDevice.getCommands().copyFile(currentDevice.getIpAddress(),
                                    "flash:vlan.dat", remoteVlanFileName.toString());
                } catch (ApiException e) {
                    errorDevices.add(currentDevice.getHostName() + ": " + e.getMessage());
                }
            }//saving vlan.dat file
        }

		if(errorDevices.size() > 0)
		{
			String errorMessage= "";
			Iterator it=errorDevices.iterator();
			
			while (it.hasNext())
			{
				// Each entry is followed by a paragraph tag. For example, two failures give "a:
				// x<P>b: y<P>", shown in a single error dialog while the devices that succeeded
				// stay copied.
				errorMessage= errorMessage + (String)it.next() + "<P>";
			}
			showError(errorMessage);
			return false;
		}
		return true;
	}

	public void onInit(Component2 component)
	{
	}

	public boolean validateInput()
	{
		// Blocks saving with startup as both source and destination and shows the same warning as
		// onFieldChanged.
		if (sourceCombo.getSelected().equals(sourceOptions[0])
				&& destinationCombo.getSelected().equals(destinationOptions[0]))
		{
			destinationCombo.setWarning(true, startupConflictMessage);
			return false;
		}
		
        return true;
	}

	public void onFieldChanged(Component2 field)
	{
		if (field == hostNameField)
		{
			if (hostNameField.getCurrentItem() == allDevicesLabel)
			{
				//We are in "All Devices"
				tftpField.setFileNameEnabled(false);
			} else {
				tftpField.setFileNameEnabled(true);
			}
		} else if (field == sourceCombo)
		{
			if (sourceCombo.getSelected().equals(sourceOptions[0])
					&& destinationCombo.getSelected().equals(destinationOptions[0]))
			{
				//We are getting our startup-config, we will put on our startup-config
				destinationCombo.setWarning(true, startupConflictMessage);
			} else {
				destinationCombo.setWarning(false, null);					
			}
		}else if (field == destinationCombo)
		{
			if (sourceCombo.getSelected().equals(sourceOptions[0]) &&
				destinationCombo.getSelected().equals(destinationOptions[0]))
			{
				destinationCombo.setWarning(true, startupConflictMessage);
			}
			
			if (destinationCombo.getSelected().equals(destinationOptions[0]))
			{
				// The TFTP location is enabled and required only while the TFTP destination is
				// chosen.
				tftpField.setEnabled(false);
				//The destination is the startup config
				tftpField.setRequired(false);
			} else {
				tftpField.setEnabled(true);
				//The destination is the TFTP server
				tftpField.setRequired(true);
			}
		}
	}

	public void onSelectionChanged(Component2 component)
	{
	}

	public void onDataChanged(Component2 tftpField)
	{
	}

    /** Collects the active cluster devices that are not 1900 switches.
     * @param devices list that receives the devices.
     */
     protected void collectDevices(List devices)
     {
         Iterator deviceIterator;

        deviceIterator= clusterData.getDevices().iterator();

        while (deviceIterator.hasNext())
        {
            // Appends Device objects in the order of the cluster data's device collection, leaving
            // out inactive devices and Series1900Switch instances.
            Device currentDevice = (Device) deviceIterator.next();
            
            //collect all devices that are not 1900's
         	if ( currentDevice.isActive()
         	        && !(currentDevice instanceof Series1900Switch))
         	{
               devices.add(currentDevice);               
         	}
        }

     }

}
