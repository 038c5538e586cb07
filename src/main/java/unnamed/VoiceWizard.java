/*
 * Runs a multi-page wizard that configures a switch cluster for IP phones. buildPages creates the
 * pages in order: topology, backbone devices, phone connection devices, phone type, a page that
 * hosts one phone-port page per chosen device, CallManager interface, voice VLAN, and whether this
 * PC reaches the command switch. loadClusterDevices reads the cluster from the application
 * callbacks and fills the selectors, while onPageChanged and validatePage keep choices consistent
 * with the topology. applyConfiguration then configures backbone spanning tree, the voice VLAN and
 * phone ports, the CallManager port, optional trunks walked from the commander, and egress queues.
 * Each CLI step binds the current thread to a device record first and unbinds it only if it did
 * the binding.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class VoiceWizard extends WizardPanel implements WizardListener {

    /**
     * Command switch of the cluster; the trunk walk in applyConfiguration starts here, and it is
     * null when the cluster data could not be read.
     */
    Device commander;

    /**
     * Wrappers for every eligible cluster device; shared by the backbone selector and by the
     * phone-candidate rebuild in onPageChanged.
     */
    List devices = new Vector();
    /**
     * Devices with at least one directly linked IP phone; they are preselected as phone connection
     * points and rejected as backbone devices.
     */
    List devicesWithPhones = new Vector();

    /**
     * Class caches filled by the array initializers below via classForName; a missing class makes
     * loading VoiceWizard fail with NoClassDefFoundError.
     */
    static Class series1900Class;
    static Class catalyst3550VariantClass;
    static Class catalyst3550Class;
    static Class catalyst3508Class;
    static Class commonSwitchPanelClass;
    static Class commandSwitchClass;

    /* Device types not considered for voice config */
    public static final Class[] excludedTypes = {
        series1900Class != null ? series1900Class : (series1900Class = classForName("unnamed.Series1900Switch"))
    };

    /* Device types offered as backbone candidates */
    public static final Class[] uplinkPhoneTypes = {
        catalyst3550VariantClass != null ? catalyst3550VariantClass : (catalyst3550VariantClass = classForName("unnamed.Catalyst3550Variant")),
        catalyst3550Class != null ? catalyst3550Class : (catalyst3550Class = classForName("unnamed.Catalyst3550Switch"))
    };

    /* Device types with backbone-layer capabilities */
    public static final Class[] voiceTypes = {
        catalyst3508Class != null ? catalyst3508Class : (catalyst3508Class = classForName("unnamed.Catalyst3508XlSwitch")),
        commonSwitchPanelClass != null ? commonSwitchPanelClass : (commonSwitchPanelClass = classForName("unnamed.CommonSwitchPanel")),
        commandSwitchClass != null ? commandSwitchClass : (commandSwitchClass = classForName("unnamed.CommandSwitch"))
    };

    /**
     * Maps each chosen phone connection device to its PhoneConnectionWizard page;
     * applyConfiguration configures a voice VLAN only on the devices in this map.
     */
    HashMap phoneInterfaces = new HashMap();

    /**
     * Stays null if loadClusterDevices fails, yet applyConfiguration reads it for trunks and
     * queues.
     */
    ClusterData clusterData = null;

    /**
     * Icons are read from the classpath when each wizard is constructed.
     */
    Image workgroupSwitchIcon = new ImageIcon(getClass().getResource("/images/34x22-WorkgroupSwitchGreen.gif")).getImage();
    Image vegasIcon = new ImageIcon(getClass().getResource("/images/32x32-Vegas_green.gif")).getImage();
    Image ipPhoneIcon = new ImageIcon(getClass().getResource("/images/32x32_IP_Phone_green.gif")).getImage();
    Image endStationIcon = new ImageIcon(getClass().getResource("/images/32x32-end_station_green.gif")).getImage();

    /* Panels */
    BoxPanel phoneTypePage;
    RadioGroupField phoneTypeChoice;
    /**
     * Index 0 selects voice-VLAN marking on phone ports and index 1 selects dot1p trust;
     * selections are matched against these entries with ==.
     */
    public static final String[] phoneTypeNames = {"Cisco IP Phone (Single)",
                                                   "PC Running Cisco SoftPhone"};

    BoxPanel topologyPage;
    RadioGroupField topologyChoice;
    /**
     * Index 0 (star) allows at most one backbone device, index 2 (U) needs exactly two, and index
     * 1 (redundant) adds backbone spanning tree settings and portfast on phone ports.
     */
    public static final String[] topologyNames = {"Star Topology",
						  "Redundant Uplink Topology",
						  "U Topology"};

    BoxPanel segmentationPage;
    ListSelectionPanel backboneSelector;

    BoxPanel phoneConnectionPage;
    ListSelectionPanel phoneConnectionSelector;

    BoxPanel noDevicesPage;
    LabelField noDevicesLabel;

    BoxPanel callManagerPage;
    DeviceInterfacePanel callManagerInterface;

    BoxPanel voiceVlanPage;
    LabelField voiceVlanLabel;
    ValueHolder voiceVlanField;

    BoxPanel commanderPage;
    RadioGroupField commanderChoice;
    public static final String[] yesNoNames = {"Yes","No"};


    public VoiceWizard(HelpSession ac) {
        super(ac);
    }

    /**
     * Reads page fields set by buildPages, so it must run after them.
     */
    protected void setHelpIds() {
        welcomePage.setHelpId("vocwiz0");
        topologyPage.setHelpId("vocwiz1");
        backboneSelector.setHelpId("vocwiz2");
        phoneConnectionSelector.setHelpId("vocwiz3");
        phoneTypePage.setHelpId("vocwiz4");
        callManagerPage.setHelpId("vocwiz7");
        voiceVlanPage.setHelpId("vocwiz8");
        commanderPage.setHelpId("vocwiz9");
    }

    public void buildPages() {

        setTitle("Voice Wizard");
        setHelpId("voicewiz");
        setDescription("Welcome to the AVVID Voice Wizard.");

        /* CHOOSE TOPOLOGY PANEL */
        topologyPage = new BoxPanel();
        topologyPage.setTitle("Choose Cluster Topology");
        topologyPage.setComplete(true);
        addPage(topologyPage);


        // The diagrams are placed in the same order as topologyNames so each radio option shows
        // its picture.
        JPanel[] topologyPanels = new JPanel[3];

        ThreeAccessDiagramPanel threeAccess = new ThreeAccessDiagramPanel(this);
	threeAccess.setPreferredSize(new Dimension(140,130));
	topologyPanels[0] = threeAccess;

	SixLinkDiagramPanel sixLink = new SixLinkDiagramPanel(this);
        sixLink.setPreferredSize(new Dimension(140,130));
        topologyPanels[1] = sixLink;

	FourAccessDiagramPanel fourAccess = new FourAccessDiagramPanel(this);
	fourAccess.setPreferredSize(new Dimension(140,130));
	topologyPanels[2] = fourAccess;

	topologyChoice = new RadioGroupField(topologyNames,false,1,topologyPanels);
        topologyPage.add(topologyChoice);


        /* CHOOSE ACCESS DEVICES */
        segmentationPage = new BoxPanel();
        segmentationPage.setTitle("Define Network Segmentation");
        addPage(segmentationPage);

        backboneSelector =
            new ListSelectionPanel("Access Layer Devices",
                                   "Backbone Layer Devices", null, null);
        backboneSelector.setListener(this);
        backboneSelector.setListener(this);
        segmentationPage.add(backboneSelector);


        /* CHOOSE PHONE CONNECTION DEVICES */
        phoneConnectionPage = new BoxPanel() ;
        phoneConnectionPage.setTitle("Choose IP Phone Connection Devices");
        addPage(phoneConnectionPage);

        phoneConnectionSelector =
            new ListSelectionPanel("Other Access Layer Devices",
                                   "IP Phone Connection Points", null, null);
        phoneConnectionSelector.setListener(this);
        phoneConnectionPage.add(phoneConnectionSelector);

	/* CHOOSE PHONE CONNECTION TYPE PANEL */
	phoneTypePage = new BoxPanel(2);
	phoneTypePage.setTitle("Choose IP Phone Connection Type");
	phoneTypePage.setComplete(true);
	addPage(phoneTypePage);

	JPanel[] phoneTypePanels = new JPanel[2];

	SimpleDiagramPanel simple = new SimpleDiagramPanel(this);
	simple.setPreferredSize(new Dimension(150,70));
	phoneTypePanels[0] = simple;

	TwoImageDiagramPanel twoImage = new TwoImageDiagramPanel(this);
	twoImage.setPreferredSize((new Dimension(150,70)));
	phoneTypePanels[1] = twoImage;

	phoneTypeChoice = new RadioGroupField(phoneTypeNames,false,1,phoneTypePanels);
	phoneTypePage.add(phoneTypeChoice);


	/* NO CONNECTION DEVICES SPECIFIED */
        noDevicesPage = new BoxPanel();
        addPage(noDevicesPage);
        noDevicesLabel =
            new LabelField("No IP Phone connection devices have been specified.  Click "
                           + "Next.");
        noDevicesPage.add(noDevicesLabel);


        /* SPECIFY CALLMANAGER INTERFACE */
        callManagerPage = new BoxPanel();
        callManagerPage.setTitle("Select CallManager Interface");
        callManagerPage.setComplete(true);
        addPage(callManagerPage);

        callManagerInterface = new DeviceInterfacePanel(appContext);
        callManagerPage.setContent(callManagerInterface);


        /* SPECIFY VOICE VLAN */
        voiceVlanPage = new BoxPanel();
        voiceVlanPage.setComplete(true);
	voiceVlanPage.setTitle("Specify Voice VLAN");
        addPage(voiceVlanPage);

        voiceVlanLabel = new LabelField("");
        voiceVlanPage.add(voiceVlanLabel);

        // Accepts VLAN ids from 1 to 1005.
        voiceVlanField = new ValueHolder("Voice VLAN ID: ", 1L, 1005L);
        voiceVlanPage.add(voiceVlanField);


	/* IS COMMANDER THE MANAGEMENT ENTRY POINT? */
	commanderPage = new BoxPanel();
	commanderPage.setTitle("Is cluster commander the management entry point?");
	commanderPage.setComplete(true);
	addPage(commanderPage);

	LabelField commanderLabel = new LabelField
	    ("Is this PC connected to the cluster command switch?");
        commanderPage.add(commanderLabel);

	commanderChoice = new RadioGroupField(yesNoNames,false);
	commanderPage.add(commanderChoice);

	// Lets onPageChanged warn when the answer on this page is No.
	commanderPage.setListener(this);
    }

    public void loadClusterDevices(Component2 c) {

        try {
            // On a CliException the commander is cleared and the device list replaced with an
            // empty one, leaving the selectors unfilled.
            clusterData = (ClusterData)appContext.getCallbacks().get("clusterdata");
        }
        catch (CliException e) {
            commander = null;
            devices = new Vector();
            return;
        }

        commander = clusterData.getCommander();

        List reachableDevices = clusterData.getDevices();
        List backboneChoices = new Vector();
        List phoneChoices = new Vector();

	PortItem2 item;

	 Iterator iter = reachableDevices.iterator();
        Device device;

        while (iter.hasNext()) {
            device = (Device)iter.next();
            item = new PortItem2(device);

	    /* Skip excluded device types */
	    if (isEligibleDevice(device)) {
		devices.add(item);

                /* If device has voice VLAN option, add to phone connection candidates */
                if (hasVoiceVlan(device)) {
                    phoneChoices.add(item);

		    /* Preselect current voice devices */
		    if (!findPhonePorts(device, false).isEmpty()) {
			devicesWithPhones.add(item);
		    }
                }

		/* All voice-capable devices are candidates for toplevel uplink */
		if (isVoiceCapable(device, true)) {
		    backboneChoices.add(item);
		}
	    }
        }


        backboneSelector.setItems(devices);
        backboneSelector.distribute(backboneChoices);

        phoneConnectionSelector.setItems(phoneChoices);
        phoneConnectionSelector.distribute(devicesWithPhones);

	/* Default to commander not connected */
	commanderChoice.setOriginalValue(yesNoNames[1]);
    }



    public void onFinish(Component2 c) {}

    public void applyConfiguration(ProgressMonitor pm) {

	pm.setMode((byte) 2);

	List deviceList;
        String interfaceName;

	String topology = topologyChoice.getSelectedValue();
	String phoneType = phoneTypeChoice.getSelectedValue();
	Device device;

	/* Configure all uplinks spanning tree params */
	PortItem2 dItem;

	// The backbone selector's left items are the chosen backbone devices.
	for (Iterator iter = backboneSelector.getLeftItems().iterator(); iter.hasNext(); ) {
	    dItem = (PortItem2)iter.next();
	    device = dItem.port;


	    try {
		// Called only as a probe: a NullPointerException is taken as an unreachable member and
		// ends the whole apply, though devices earlier in this loop may already be configured.
		device.getMemberPorts();
	    }
	    catch (NullPointerException e) {
		showError("Could not obtain information about one or more" +
			  " cluster devices.\nPlease make sure all cluster members" +
			  " are up, then open the Voice Wizard again.");
		return;
	    }

	    if (topology == topologyNames[1]) {
		configureSpanningTree(device, pm);
	    }
	}


	/* Configure voice vlan in each device */
	PhoneConnectionWizard wizard;
	// Only devices that got a PhoneConnectionWizard in onPageChanged are configured; each wizard's
	// left items are the chosen phone ports.
	Collection docwizards = phoneInterfaces.values();

	for (Iterator iter = docwizards.iterator(); iter.hasNext(); ) {
            wizard = (PhoneConnectionWizard)iter.next();
	    deviceList = wizard.selector.getLeftItems();
	    dItem = wizard.device;
	    device = dItem.port;

	    configureVoiceVlan(device, deviceList, topology, phoneType, pm);
	}

	Device interfaceDevice = callManagerInterface.getSelectedDevice();
	interfaceName = callManagerInterface.getSelectedInterface();

	/* Configure CallManager interface */
	pm.report("Configure CallManager interface (" + interfaceName +
		  " on " + interfaceDevice.getName() + ")");
        configureCallManager(interfaceDevice, interfaceName, pm);

	/* Configure all uplinks as trunk interfaces */
	try {
	    // Yes starts the trunk walk at the commander over a copy of the cluster list, which the
	    // walk shrinks as it visits devices.
	    String choice = commanderChoice.getValue();
	    if (choice.equals(yesNoNames[0])) {
		pm.report("Configure all uplinks in cluster as trunks");
		Vector candidates = new Vector(this.clusterData.getDevices());
		configureTrunks(commander, candidates);
	    }

	    /* Configure egress queues across the cluster */
	    pm.report("Configuring egress queues across cluster to recognize voice priority");
	    // Queues are applied across the whole cluster whatever the commander answer; an
	    // ApiException here or in the trunk walk is shown as an error.
	    QueueConfigurator.applyQueues(this.clusterData.getDevices(), pm);
	}
	catch (ApiException e) {
	    showError(e.getMessage());
	}
      }


    /**
     * If the current thread already has a record, its monitor replaces pm and the record is kept;
     * otherwise pm is bound for this call and removed afterwards. When binding fails the device is
     * left unchanged.
     */
    private void configureSpanningTree(Device device, ProgressMonitor pm) {

	CiscoSwitchCommands cli = device.getCli();
	String ipAddress = device.getIpAddress();

	Thread[] thread = {Thread.currentThread()};
	boolean donotRemove = false;

	try {
	    pm = cli.getRecord(thread[0]);
	    donotRemove = true;
	}
	catch (CommandException ce) {
	    /* Thread not registered */
	    try {
		cli.addRecords(thread, pm);
	    }
	    catch (CommandException e) {
		return;
	    }
	}

	pm.report("Configure spanning tree for backbone on " + device.getName());

	// Turns on backbonefast, uplinkfast and BPDU guard on the backbone device.
	cli.setBackboneFast(ipAddress, true);
	cli.setUplinkFast(ipAddress, true);
	cli.setBpduGuard(ipAddress, true);

	if (!donotRemove) {
	    try {
		cli.removeRecords(thread);
	    }
	    catch (CommandException ce) {
		/* shouldn't happen */
		return;
	    }
	}
    }


    /**
     * devices holds the InterfaceRow2 port rows chosen in the device's phone page; the thread
     * record is handled as in configureSpanningTree.
     */
    private void configureVoiceVlan(Device device, List devices, String topology,
				    String phoneType, ProgressMonitor pm) {

	InterfaceRow2 row;
	String message;

	CiscoSwitchCommands cli = device.getCli();
	String ipAddress = device.getIpAddress();

	Thread[] thread = {Thread.currentThread()};
	boolean donotRemove = false;

	try {
	    pm = cli.getRecord(thread[0]);
	    donotRemove = true;
	}
	catch (CommandException ce) {
	    /* Thread not registered */
	    try {
		cli.addRecords(thread, pm);
	    }
	    catch (CommandException e) {
		return;
	    }
	}

	String vlanName = voiceVlanField.getText();
	pm.report("Create voice VLAN " + vlanName + " on " + device.getName());

	/* VLAN name is "VLAN" followed by the id padded to 4 digits */
	StringBuffer vlanNameBuffer = new StringBuffer(vlanName);

	// Left-pads the id to four digits and prefixes "VLAN", e.g. "50" becomes "0050" and then
	// "VLAN0050"; ids of four or more digits are not padded.
	for (int i = 4 - vlanName.length(); i > 0; i--) {
	    vlanNameBuffer.insert(0, '0');
	}

	vlanNameBuffer.insert(0, "VLAN");

	/* Create the TrId for this VLAN */
        String TrId = Integer.toString(100000 + Integer.parseInt(vlanName));

	// The TrId is 100000 plus the id, e.g. 100050 for VLAN 50. An ApiException from creating the
	// VLAN is dropped and port setup still runs.
	try {
	    cli.setVtpVlan(ipAddress, vlanName, vlanNameBuffer.toString(),
			   TrId, "1500", "0", "0", "Active");
	}
	catch (ApiException e) {}


	message = "Configure phone connection interfaces on " +
	    device.getName() + ":\n";

	// Only the first report carries the heading: after a port succeeds the text is cleared, so the
	// next report is just that port's name, while a failed port's name stays in the following
	// report.
	for (Iterator iter = devices.iterator(); iter.hasNext(); ) {

	    row = (InterfaceRow2)iter.next();
	    String portName = row.name;
	    message += "\t" + portName;
	    pm.report(message);

	    try {
                /* Mark port trunking */
		cli.setPortVlanMode(ipAddress, portName, "802.1Q Trunk", null);

                /* Set native VLAN to the row's VLAN */
                cli.getNativeVlan(ipAddress, portName, Integer.toString(row.vlan));

		/* Trust CoS if capable */
		if (device.accepts(">VLAN>Voice VLAN...")) {

		    // A single phone gets the voice VLAN id; a softphone PC gets "dot1p" instead.
		    if (phoneType == phoneTypeNames[0]) {
			/* Mark Voice VLAN (trust cos option) */
			cli.getVoiceVlan(ipAddress, portName,
					     voiceVlanField.getValue().toString());
		    }
		    /* Configure port to trust incoming dot1p traffic */
		    else {
			cli.getVoiceVlan(ipAddress, portName, "dot1p");
		    }
		}

		/* Set inline power to auto on this switch type */
		if (device instanceof Catalyst3524PwrXlSwitch) {
		    // Inline power is set only on this switch type.
		    cli.getPortPowerInline(ipAddress, portName, "auto");
		}

		/* For redundant uplinking, configure all phone ports for portfast */
		if (topology == topologyNames[1]) {
		    // Portfast is set only for the redundant uplink topology.
		    cli.setPortfast(ipAddress, portName, true);
		}
		message = "";
             }
             catch (ApiException e) {
                // A failing port shows its error and the loop continues with the next port.
                showError(e.getMessage());
             }
         }

	// unregister the thread record added above
	if (!donotRemove) {
	    try {
		cli.removeRecords(thread);
	    }
	    catch (CommandException ce) {
		/* shouldn't happen */
		return;
	    }
	}
    }


    /**
     * Makes the CallManager port a static access port on the voice VLAN; an ApiException is shown,
     * and the thread record is still removed afterwards.
     */
    private void configureCallManager(Device device, String interfaceName,
				      ProgressMonitor pm) {

	CiscoSwitchCommands cli = device.getCli();
	String ipAddress = device.getIpAddress();

	Thread[] thread = {Thread.currentThread()};
	boolean donotRemove = false;

	try {
	    pm = cli.getRecord(thread[0]);
	    donotRemove = true;
	}
	catch (CommandException ce) {
	    /* Thread not registered */
	    try {
		cli.addRecords(thread, pm);
	    }
	    catch (CommandException e) {
		return;
	    }
	}

	/* Set static access on the voice VLAN */
	try {
	    cli.setPortVlanMode(ipAddress, interfaceName,
	    "Static Access", voiceVlanField.getValue().toString());
	}
	catch (ApiException e) {
	    showError("Could not configure the CallManager interface.\n" +
		      e.getMessage());
	}

	// unregister the thread record added above
	if (!donotRemove) {
	    try {
		cli.removeRecords(thread);
	    }
	    catch (CommandException ce) {
		/* shouldn't happen */
		return;
	    }
	}
    }

    /**
     * Walks the cluster depth first from device, making each link between cluster members an
     * 802.1Q trunk at both ends. Removing the device from devicesToGo before recursing keeps the
     * walk from returning to it.
     */
    private void configureTrunks(Device device, Vector devicesToGo) {

	/* Only devices still to be visited are configured */
	if (!devicesToGo.contains(device)) {
	    return;
	}

	/* No endless loops */
	devicesToGo.remove(device);

	CiscoSwitchCommands cli = device.getCli();
	String ipAddress = device.getIpAddress();

	// The copy is taken after the removal and shared by all neighbour calls from this device, so
	// devices one neighbour visits are skipped by the next.
	Vector passDevices = new Vector(devicesToGo);

	LinkRecord link = null;

	/* For each of the device's links */
	try {
	    for (Iterator iter = device.getLinks().iterator(); iter.hasNext(); ) {

		link = (LinkRecord)iter.next();
		Device gd =
		    link.getLeftDevice();

		/* Another member of the cluster */
		if ((gd).isClusterCapable() && containsDevice(devicesToGo, gd)) {

		    /* Configure the neighbour's links first */
		    configureTrunks(gd, passDevices);

		    /* Set other device's uplinks as trunks */
		    String ownPortName = link.getLeftPort();
		    // getLeftName is used as the neighbour's port of the link and getLeftPort as this
		    // device's port.
		    String devicePortName = link.getLeftName();
		    CiscoSwitchCommands otherCli = gd.getCli();
		    String otherAddress = gd.getIpAddress();


		    Thread[] thread = {Thread.currentThread()};
		    boolean donotRemove = false;

        try {
                progressMonitor = otherCli.getRecord(thread[0]);
                donotRemove = true;
        }
        catch (CommandException ce) {
                /* Thread not registered */
                try {
                            otherCli.addRecords(thread, progressMonitor);
                }
                catch (CommandException e) {
                    // Failing to bind a record ends this device's walk, so its remaining links
                    // stay untrunked.
                    return;
                }
        }

		    otherCli.setPortVlanMode(otherAddress, devicePortName,
					     "802.1Q Trunk", null);

		    // unregister the thread record added above
		    if (!donotRemove) {
                try {
                    otherCli.removeRecords(thread);
                }
                catch (CommandException ce) {
                    /* shouldn't happen */
                    return;
                }
		    }

		    /* This device's uplink */
		    Thread[] thread2 = {Thread.currentThread()};
		    boolean donotRemove2 = false;

        try {
            progressMonitor = cli.getRecord(thread2[0]);
            donotRemove2 = true;
        }
        catch (CommandException ce) {
            /* Thread not registered */
            try {
                cli.addRecords(thread2, progressMonitor);
            }
            catch (CommandException e) {
                return;
            }
        }

		    // This device's side of the link is trunked after the neighbour's side.
		    cli.setPortVlanMode(ipAddress, ownPortName, "802.1Q Trunk", null);

		    /* unregister the thread record added above */
		    if (!donotRemove2) {
			try {
			    cli.removeRecords(thread2);
			}
			catch (CommandException ce) {
			    /* shouldn't happen */
			    return;
			}
		    }
		}
	    }
	}
	catch (ApiException e) {
	    // An ApiException stops the remaining links of this device, and the message names the port
	    // of the last link read.
	    if (link != null) {
		showError("Could not make " + link.getLeftPort() + " a trunk.");
	    }
	}
    }

    /**
     * Compares by device name rather than by object, e.g. two Device objects named "sw1" match.
     */
    private boolean containsDevice(Vector devicesToGo, Device device) {
	Iterator it = devicesToGo.iterator();
	String deviceName = device.getName();

	while (it.hasNext()) {
	    Device vDevice = (Device)it.next();
	    if (vDevice.getName().equals(deviceName)) {
		return true;
	    }
	}

	return false;
    }

    public Device getCommander() {
	return commander;
    }

    /**
     * Only errs[0] is checked. Empty, blank or missing text counts as success, as does text
     * starting with "VLAN" that mentions "added" or "modified", e.g. "VLAN 50 added"; anything
     * else is shown and returns false.
     */
    public boolean onResult(List data, int op, String[] errs) {
	if (errs == null || errs[0] == null || errs[0].trim().equals(""))
	    return true;

	if (errs[0].startsWith("VLAN") && 
	    (errs[0].indexOf("added") != -1 || errs[0].indexOf("modified") != -1))
	    return true;

	showError(errs[0]);
	return false;
    }

    public void onPageChanged(Component2 c) {

	/* If user sets commander not connected, warning about uplinks */
	if (c == commanderPage) {
	    String choice = commanderChoice.getValue();

	    if (choice.equals(yesNoNames[1])) {
		showWarning("The wizard cannot configure cluster uplinks for voice.\nYou will need to configure all uplinks in your cluster to be 802.1Q trunks.\nPlease go to the VLAN window to do this.");
	    }
	}

	else if (c == backboneSelector) {

	    /* Erase anything chosen in backbone uplink from device choices */
	    List items = new Vector();
	    PortItem2 item;

	    for (Iterator iter = devices.iterator(); iter.hasNext(); ) {
		item = (PortItem2)iter.next();
		if (hasVoiceVlan(item.port)) {
		    items.add(item);
		}
	    }

	    for (Iterator iter = backboneSelector.getLeftItems().iterator();
		 iter.hasNext(); ) {

		items.remove(iter.next());
	    }

	    phoneConnectionSelector.setItems(items);
	    phoneConnectionSelector.distribute(devicesWithPhones);

	    return;
	}

	else if (c == phoneConnectionSelector) {

	    /* Are there any possible phone connection devices now? */
	    List deviceList = phoneConnectionSelector.getLeftItems();
	    // The label is kept only while no phone device is chosen.
	    if (noDevicesPage.contains(noDevicesLabel) && !deviceList.isEmpty()) {
		noDevicesPage.remove(noDevicesLabel);
	    }
	    else if (!noDevicesPage.contains(noDevicesLabel) && deviceList.isEmpty()) {
		noDevicesPage.add(noDevicesLabel);
	    }

	    /* Deal with interface selection for the selected devices */
	    PortItem2 item;

	    for (Iterator iter = devices.iterator(); iter.hasNext(); ) {
		item = (PortItem2)iter.next();

		if (deviceList.contains(item)) {

		    /* User selected a new device */
		    if (!phoneInterfaces.containsKey(item)) {

			PhoneConnectionWizard wizard =
			    new PhoneConnectionWizard(this, appContext, item);
			phoneInterfaces.put(item, wizard);

			noDevicesPage.setContent(wizard);
		    }
		}
		else {
		    /* User deselected a device */
		    if (phoneInterfaces.containsKey(item)) {
			BoxPanel panel = (BoxPanel)phoneInterfaces.get(item);
			noDevicesPage.remove(panel);
			phoneInterfaces.remove(item);
		    }
		}
	    }
	}
    }

    /**
     * Checks run in order (topology count, attached phones, capability) and the first failure
     * flags the page with its message; setStatus(false, null) clears the flag, e.g. U with three
     * devices fails on the count.
     */
    public void validatePage(Component2 c) {

	/* Make sure the selected backbone devices fit the topology choice */
	if (c == backboneSelector) {

	    List backboneDevices = backboneSelector.getLeftItems();
	    String selectedTopology = topologyChoice.getSelectedValue();
	    String topologyName;

	    /* Star may have at most 1 backbone device */
	    if (selectedTopology.equals(topologyNames[0])
	        && backboneDevices.size() > 1) {
		topologyName = "star";
		backboneSelector.setStatus(true, "A " + topologyName +
			" topology cannot have more than one backbone device.");
		return;
	    }
	    /* Exactly 2 for a U topology */
	    if (selectedTopology.equals(topologyNames[2])
	        && backboneDevices.size() != 2) {
		topologyName = "U";
		backboneSelector.setStatus(true, "A " + topologyName +
			" topology must have exactly two backbone devices.");
		return;
	    }

	    /* Backbone devices should be voice capable and not have attached phones */
	    PortItem2 item;

	    for (Iterator iter = backboneDevices.iterator(); iter.hasNext(); ) {
		item = (PortItem2)iter.next();

		/* This device has attached phones */
		if (devicesWithPhones.contains(item)) {

		    backboneSelector.setStatus(true,
				item.port.getName() +
				" has IP phones connected to it directly." +
				" It cannot be a backbone device.");
		    return;
		}

		/* This device is not voice capable */
		if (!isVoiceCapable(item.port, false)) {

		    backboneSelector.setStatus(true,
				item.port.getName() +
				" does not have backbone-layer capabilities." +
				" It cannot be a backbone device.");
		    return;
		}
	    }

	    backboneSelector.setStatus(false, null);
	    return;
	}
    }

    public BasePanel createWizard(ActionButton b) {
	return null;
    }

    /**
     * isAssignableFrom also excludes subclasses of the excluded types.
     */
    private boolean isEligibleDevice(Device device) {
	for (int i = 0; i < excludedTypes.length; i++) {
	    if (excludedTypes[i].isAssignableFrom(device.getClass())) {
		return false;
	    }
	}
	return true;
    }

    private boolean hasVoiceVlan(Device device) {
	return device.accepts(">VLAN>Voice VLAN...");
    }

    /**
     * uplinks true checks the backbone candidate types, false the types allowed as backbone
     * devices.
     */
    private boolean isVoiceCapable(Device device, boolean uplinks) {

	/* If checking uplinks, only certain devices can be toplevels */
	Class[] typeCheck;

	if (uplinks) { typeCheck = uplinkPhoneTypes; }
	else { typeCheck = voiceTypes; }

	for (int i = 0; i < typeCheck.length; i++) {
	    if (typeCheck[i].isAssignableFrom(device.getClass())) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Collects this device's port for every link to a device that accepts "IS_IP_PHONE"; with
     * findAll false it returns after the first match.
     */
    private List findPhonePorts(Device device, boolean findAll) {

	Vector phonePorts = new Vector();

	for (Iterator iter = device.getLinks().iterator(); iter.hasNext();) {
	    LinkRecord link = (LinkRecord)iter.next();
	    Device gd = link.getLeftDevice();

	    if (gd.accepts("IS_IP_PHONE")) {
		phonePorts.add(link.getLeftPort());
		if (!findAll) return phonePorts;
	    }
	}

	return phonePorts;
    }

    /**
     * Turns the checked ClassNotFoundException into an error so it can be called from static array
     * initializers.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Static access to findPhonePorts on a given wizard.
     */
    static List listPhonePorts(VoiceWizard w, Device d, boolean b) {
	return w.findPhonePorts(d,b);
    }
}
