package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class VoiceVlanPage
	extends BasePanel
{
	public void upgradeAccess() {
		accessLevel = AbstractLogger.getLogger(2);
	}
	private Device device;
	private DeviceSelector navigator;
	private BoxPanel settingsPanel = null;
	private ConfigTable portTable = null;
	private BoxPanel buttonPanel = null;
	private ActionButton modifyButton = null;
	 private ActionButton setDefaultButton = null;
	private static AbstractLogger accessLevel = AbstractLogger.getLogger(1);


	public VoiceVlanPage(HelpSession instance) {
		super(instance);
	}

	public void initLayout() {
		setTitle("Voice VLAN");
		super.setHelpId("vvlanwin");

		navigator = new DeviceSelector(super.session, null, this);
		navigator.setMenuPath(">VLAN>Voice VLAN...");
		setNavigator(navigator);

		settingsPanel = new BoxPanel();
		settingsPanel.setBorderTitle("Voice VLAN Settings");
		portTable = new ConfigTable(new String[] { "Interface", "Voice VLAN", "VLAN Mode", "Appliance Trust", "Port Fast", "IP Phone" });
		portTable.setSelectionMode(1);

		buttonPanel = new BoxPanel(2);
		buttonPanel.setAlignment(3);
		modifyButton = new ActionButton("Modify");
		setDefaultButton = new ActionButton("Set Default");
		settingsPanel.addChild(portTable);
		buttonPanel.addChild(modifyButton);
		buttonPanel.addChild(setDefaultButton);
		settingsPanel.addChild(buttonPanel);
		addComponent(settingsPanel);
		settingsPanel.setExpandable(true);

		modifyButton.setActive(false);
		modifyButton.addActionHandler((ActionListener2)this);
		setDefaultButton.setActive(false);
		setDefaultButton.addActionHandler((ActionListener2)this);
		navigator.addActionHandler(this);
		portTable.addActionHandler((ActionListener2)this);
		settingsPanel.addTableListener(this);

		super.setViewModes(new Object[] { "Expert", "Guide" });
	}

	protected void refreshPanels() {
		navigator.setHelpAnchor("vvln1");
		settingsPanel.setHelpAnchor("vvln2");
	}

	public void updateSetDefaultState() {
		 boolean enableSetDefaults = false;
                 if (!portTable.isSelectionEmpty()) {
                    Iterator it = portTable.getSelectedRows().iterator();
                    while (it.hasNext()) {
                       MacEntryRow row = (MacEntryRow)it.next();
                       if (!(row.getVoiceVlan().equals("None") &&
                             row.getApplianceTrust().equals("None") &&
                             row.getPortFast().equals("Disabled") &&
                             row.getVlanMode().equals("Static Access")))
                             {
                          enableSetDefaults = true;
                          break;
                       }
                    }
                 }
                 setDefaultButton.setActive(enableSetDefaults);
	}

	public void resetVoiceVlans()
	{
		Iterator it = portTable.getSelectedRows().iterator();
		while (it.hasNext()) {
			MacEntryRow row = (MacEntryRow)it.next();
			if (!(row.getVoiceVlan().equals("None") &&
			    row.getApplianceTrust().equals("None") &&
			    row.getPortFast().equals("Disabled") &&
			    row.getVlanMode().equals("Static Access"))) {
			  row.setVoiceVlan("None");
			  row.setApplianceTrust("None");
			  row.setPortFast("Disabled");
			  row.setVlanMode("Static Access");
			}
		       }
   		portTable.fireRowsUpdated(0, portTable.getRowCount() - 1);
	}

	public List getConnectedPhones(Device _device) {
		StringTokenizer st = null;
		boolean calhounMode = true;
		String ph = null;
		List connectedPhones = new ArrayList();

		try {
			ClusterData cd = (ClusterData)super.session.getCallbacks().lookup("clusterdata");
			calhounMode = cd.isClusterEnabled();
		} catch (Exception e) {
			calhounMode = false;
		}

		if (!calhounMode) {
			ph = _device.getCli().getCdpNeighborDetail(_device.getIpAddress());
	    		for (st = new StringTokenizer(ph, "\n"); st.hasMoreTokens(); ) {
				String line = st.nextToken();
        			if (line.indexOf("Cisco IP Phone") != -1) {
					try {
						line = st.nextToken();
						StringTokenizer stWord = new StringTokenizer(line);
						String hostnm = stWord.nextToken();
						hostnm = stWord.nextToken();
						connectedPhones.add(hostnm.substring(0, hostnm.length() - 1));
					} catch (Exception e) {
       	  	      		}
	    			}
			}
		} else {
			String clusterMembers[] = null;

			clusterMembers = _device.getSnmp().getCdpNeighborsHtml();
			if (clusterMembers != null) {
				String lcMac = _device.getKey();
				for (int i = 0; i < clusterMembers.length; i++) {
	    				if (clusterMembers[i].indexOf("Cisco IP Phone") != -1) {
						int idx = 0;

						if ((idx = clusterMembers[i].indexOf(lcMac)) != -1) {
							// the phone's field starts 15 characters after the switch key
							idx += 15;
							ph = clusterMembers[i].substring(idx, clusterMembers[i].indexOf(",", idx));
							connectedPhones.add(_device.getCli().expandInterfaceName(ph));
						}
					}
				}
			}
		}
     		return connectedPhones;
	}


	public void onAction(Component2 component) {
		if (component == modifyButton) {
			// open the modify panel on the port table
			VoiceVlanPanel modifyPanel = new VoiceVlanPanel(super.session,
								navigator.getDevice(), portTable);
			showDialog(modifyPanel);
		     	updateSetDefaultState();
		}
		else if (component == setDefaultButton) {
	   			resetVoiceVlans();
	    			setDefaultButton.setActive(false);
		} else if (component == navigator)
			settingsPanel.revalidateContents();
	}

	public void onSelectionChanged(Component2 component) {
		if (component.equals(portTable)) {
			modifyButton.setActive(!portTable.isSelectionEmpty());
             		updateSetDefaultState();
		}
	}

	public void loadRows(Component2 component) {
		device = navigator.getDevice();
		//Iterate ports and grab switchport modes
		List data = new ArrayList();
		portTable.removeSelectedRows();
		if (device.accepts(">VLAN>Voice VLAN...")) {
			List Ports = device.getCli().getPortSwitchports(device.getIpAddress());
			if ((Ports.size() == 1) && (((Interface)Ports.get(0)).getName().equals("Not Supported"))) {
				portTable.setRows(new ArrayList());
   		 		showWarning("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n You must have read-write access to this switch to display complete information in this window.");
		 		return;
			}
			if (Ports.size() != 0) {
				String portfast[] = device.getCli().getPortfastStates(device.getIpAddress());
				String portNames[] = device.getCli().getL2PortNames(device.getIpAddress());
				if (portfast != null && portfast.length == Ports.size()) {
					List phonePorts2 = getConnectedPhones(device);
					for(int i = 0, phonePort2Index = 0; i < Ports.size(); i++)
					{
						Interface port = (Interface)Ports.get(i);
						String connectedDevice = "Not Connected";
						if(phonePorts2.contains(port.getName()))
							connectedDevice = "Connected";
						String vlanMode = null;
						String portName = port.getName();
						while(!portNames[phonePort2Index].equals(portName))
							phonePort2Index++;
						if(portfast[phonePort2Index].equalsIgnoreCase("checked"))
							vlanMode = "Enabled";
						else if(portfast[phonePort2Index].equalsIgnoreCase("Not Available"))
							vlanMode = "Not Available";
						else if(portfast[phonePort2Index].indexOf("static") != -1)
							vlanMode = "Enable when Static Access";
						else
							vlanMode = "Disabled";
						data.add(new MacEntryRow(port.getName(), port.getType(), port.getSpeed(), port.getAddress(), vlanMode, connectedDevice));
						phonePort2Index++;
					}
				}
			}

		}
		portTable.setRows(data);
	}

	public boolean applyChanges(Component2 component) {
		if (portTable.hasChanges() == false)
			return true;
		Device device = navigator.getDevice();
		CiscoSwitchCommands api = device.getCli();
		String ip = device.getIpAddress();
		ObjectPair op = null;
		boolean passed = true;
		MacEntryRow newRow = null;
		MacEntryRow oldRow = null;
 		String output = "";
 		int portFlag = 0;
		List vlans = new ArrayList();
		String outvlan[] = api.getVlanIds(ip);
		for (int i = 0; i < outvlan.length; i++)
			vlans.add(outvlan[i].startsWith("Vlan") ? outvlan[i].substring(4) : outvlan[i]);

		for (java.util.Iterator e = portTable.getChangedPairs().iterator(); e.hasNext() && passed == true; ) {
			op = (ObjectPair)e.next();
			oldRow = (MacEntryRow)op.first;
			newRow = (MacEntryRow)op.second;

			if (!oldRow.getVoiceVlan().equals(newRow.getVoiceVlan()) && passed == true) {
				String vlanId = newRow.getVoiceVlan();
				if (vlanId.equals("Native VLAN"))
					vlanId = "dot1p";
				else {
					vlanId = vlanId.toLowerCase();
					// first create the vlan
					try {
						int vlanIdInt = Integer.parseInt(vlanId);
						if (vlans.contains(vlanId) == false) {
							long vlanCreateId = (long)100000 + vlanIdInt;
							try {
								output = api.setVtpVlan(ip, vlanId, "VoiceVLAN" + vlanId, String.valueOf(vlanCreateId), "1500", "0", "0", "active");
								 vlans.add(vlanId);
							} catch (ApiException vce) {
								portFlag = 1;
								String valueVlanMsg = vce.getMessage();
								passed = false;
								if (valueVlanMsg.indexOf("Extended VLANs not allowed") != -1)
									output = valueVlanMsg;
								else
									output = "Error : Command failed to create VLAN " + vlanId;
							}
						}
					} catch (NumberFormatException nfe) { }
				}
				if (passed == true) {
					output = api.getVoiceVlan(ip, newRow.getInterfaceName(), vlanId);
					passed &= isCommandSuccessful(output);
					portFlag = 1;
				}
			}
			if (!oldRow.getApplianceTrust().equals(newRow.getApplianceTrust()) && passed == true) {
				String priority = newRow.getApplianceTrust();
				priority = priority.toLowerCase();
				output = api.getPriorityExtend(ip, newRow.getInterfaceName(), priority);
				passed &= isCommandSuccessful(output);
				portFlag = 3;
			}
			if (!oldRow.getVlanMode().equals(newRow.getVlanMode()) && passed == true) {
				String vlanMode = newRow.getVlanMode();
				try {
					if (vlanMode.equals("802.1Q Trunk")) {
						output = api.setPortVlanMode(ip, newRow.getInterfaceName(), "802.1Q Trunk", null);
						passed &= isCommandSuccessful(output);
					} else if (vlanMode.equals("Static Access")) {
						output = api.setPortVlanMode(ip, newRow.getInterfaceName(), "Static Access", null);
						passed &= isCommandSuccessful(output);
					} else if (vlanMode.equals("ISL Trunk")) {
						output = api.setPortVlanMode(ip, newRow.getInterfaceName(), "ISL Trunk", null);
						passed &= isCommandSuccessful(output);
					} else if (vlanMode.equals("Dynamic Desirable")) {
						output = api.setPortVlanMode(ip, newRow.getInterfaceName(), "Trunk Desirable", null);
						passed &= isCommandSuccessful(output);
					}
				} catch (ApiException setPortVlanModeApi) {
					passed = false;
					output = "Error : Command failed to set VLAN mode for " + newRow.getInterfaceName();
				}
				portFlag = 2;
			}
			if (!oldRow.getPortFast().equals(newRow.getPortFast()) && passed == true) {
				if (device.accepts("portfast_trunk") == true && newRow.getPortFast().equals("Enabled"))
					output = api.setPortfast(ip, newRow.getInterfaceName(), "Trunk");
				else
					output = api.setPortfast(ip, newRow.getInterfaceName(), newRow.getPortFast());
				passed &= isCommandSuccessful(output);
			}

			// update the pairing for the apply to hold
			portTable.setPairStatus(op, passed, portFlag, passed ? null : output);
		}

		// tell the ConfigTable apply was attempted
		portTable.setApplyResult(passed, passed ? null : output);
		return passed;
	}
}
