package unnamed;

import java.util.ArrayList;
import java.util.List;

class EtherChannelPanel extends BasePanel
{
	InterfaceRow config;
	BoxPanel localPanel;
	BoxPanel remotePanel;
	boolean refreshPorts = true;
	int maxGroup = -1;
	int remoteMaxGroup = -1;
	LabelField  localDeviceField;
	public ValueHolder localGroupField;
	public ChoiceField localDistribution;
	ColumnLayout layer3Checkbox; //label + checkbox
	ChoiceField remoteDeviceCombo;
	public ValueHolder remoteGroupField;
	public ChoiceField remoteDistribution;
	String sourceOption = "source";
	String destinationOption = "destination";
	/**
	 * Index 2, "N/A", is the fixed choice for devices that balance per device; validateInput
	 * rejects it for any other device.
	 */
	final String[] distributionOptions = {sourceOption, destinationOption, "N/A", };
	CellValidator portTable;
	ChoiceField localPortModeCombo, remotePortModeCombo, portPriorityCombo;
	private final EtherChannelEditor owner;

	public EtherChannelPanel(EtherChannelEditor owner, HelpSession p, InterfaceRow config)
	{
		super(p);
		this.owner = owner;
		this.config = config;
	}

	public void buildLayout()
	{
		BoxPanel p = new BoxPanel(true, 3);
		addComponent(p);

		if(owner.mode == owner.createMode)
		{
			setHelpTopic("prtcrgrp");
			setTitle("Create EtherChannel");
		}
		else if(owner.mode == owner.modifyMode)
		{
			setHelpTopic("prtmdgrp");
			setTitle("Modify EtherChannel");
		}

		// make the local panel
		localPanel = new BoxPanel();
		localPanel.setBorderTitle("");
		p.addComponent(localPanel);

		BoxPanel bp1 = new BoxPanel(2);
		localPanel.addComponent(bp1);
		localDeviceField = new LabelField("Local Device", EtherChannelEditor.getSelector(owner).getDevice().getName());
		bp1.addComponent(localDeviceField);

		BoxPanel bp2 = new BoxPanel(4);
		localPanel.addComponent(bp2);
		localGroupField = new ValueHolder("Group:");
		localGroupField.setNumeric(true);
		bp2.addComponent(localGroupField);
		localDistribution = new ChoiceField("Distribution", distributionOptions);
		bp2.addComponent(localDistribution);

		// checkbox for layer3 stuff
		layer3Checkbox = new ColumnLayout("Layer 3");
		layer3Checkbox.setActive(false);
		p.addComponent(layer3Checkbox);

		// make the remote panel
		remotePanel = new BoxPanel();
		remotePanel.setBorderTitle("");
		p.addComponent(remotePanel);

		BoxPanel bp3 = new BoxPanel(2);
		remotePanel.addComponent(bp3);
		remoteDeviceCombo = new ChoiceField("Remote Device");
		remoteDeviceCombo.setTypingAllowed(false);
		bp3.addComponent(remoteDeviceCombo);

		BoxPanel bp4 = new BoxPanel(4);
		remotePanel.addComponent(bp4);
		remoteGroupField = new ValueHolder("Group:");
		remoteGroupField.setNumeric(true);
		bp4.addComponent(remoteGroupField);
		remoteDistribution = new ChoiceField("Distribution", distributionOptions);
		bp4.addComponent(remoteDistribution);

		// setup the port table
		PortTree ports = new PortTree();
		PortTree lports = new PortTree("Local Ports");
		// Columns 0-4 are the local side and 5-9 the remote side, in the same order as the header
		// names below.
		lports.addColumn(0);
		lports.addColumn(1);
		lports.addColumn(2);
		lports.addColumn(3);
		lports.addColumn(4);
		PortTree rports = new PortTree("Remote Ports");
		rports.addColumn(5);
		rports.addColumn(6);
		rports.addColumn(7);
		rports.addColumn(8);
		rports.addColumn(9);
		ports.addChild(lports);
		ports.addChild(rports);

		portTable = new CellValidator(super.helpSession, new String[]
			{"Port", "In Group", "Status", "Mode", "Priority", "Port", "In Group", "Status", "Mode", "Priority"}, ports);
		portTable.setLayoutMode(1);
		portTable.setTableSize(500, 200);
		portTable.setAutoResize(false);
		portTable.setReorderable(false);
		// Only In Group, Mode and Priority are editable on each side; onChange replaces this mask
		// once a remote is picked.
		portTable.setEditableColumns(new boolean[] {false, true, false, true, true, false, true, false, true, true});
		// make the combos
		localPortModeCombo = new ChoiceField(new String[] {"", "Desirable", "Auto", "Desirable non-silent", "Auto non-silent", "On"});
		remotePortModeCombo = new ChoiceField(new String[] {"", "Desirable", "Auto", "Desirable non-silent", "Auto non-silent", "On"});
		portPriorityCombo = new ChoiceField(EtherChannelEditor.priorityChoices);
		// Editors go by column index: 3 and 8 are Mode, 4 and 9 are Priority. Both sides share one
		// priority combo.
		portTable.setColumnEditor(3, localPortModeCombo);
		portTable.setColumnEditor(8, remotePortModeCombo);
		portTable.setColumnEditor(4, portPriorityCombo);
		portTable.setColumnEditor(9, portPriorityCombo);
		addComponent(portTable);

		// register for selections
		localGroupField.addSelectionListener(this);
		remoteDeviceCombo.addSelectionListener(this);
		localPortModeCombo.addSelectionListener(this);
		remotePortModeCombo.addSelectionListener(this);
		portTable.addTableListener(this);
	}

	public void populate(Component2 c) throws ConfigException
	{
// figure out the screen based on the mode
		layer3Checkbox.setActive(false); // default state
		if(owner.mode == owner.createMode)
			setTitle("Create EtherChannel");
		else if(owner.mode == owner.modifyMode)
		{
			localPanel.setActive(true);
			remotePanel.setActive(true);
			portTable.setActive(true);
			localGroupField.setActive(false);
			if(config!=null && config.secondaryRef!=null) // already created
			{
				remoteDeviceCombo.setActive(false);
				remoteGroupField.setActive(false);
			}
			setTitle("Modify EtherChannel");
		}

		// When false, only the titles and active states above are reset; the device lists and
		// fields keep their contents.
		if(!refreshPorts)
			return;

		Device localRef = EtherChannelEditor.getSelector(owner).getDevice();

		// fill in the local distribution
		if(localRef.hasFeature("ether-chnl-bal-per-device"))
		{
			// A device balancing per device has no per-channel distribution, so it is pinned to
			// "N/A" and locked.
			localDistribution.setSelectedItem(distributionOptions[2]);
			localDistribution.setActive(false);
		}
		else
		{
			if(config != null)
				localDistribution.setSelectedItem(config.primaryStatus);
			localDistribution.setActive(true);
		}

		// fill in all the possible remote choices
		List remoteList = new ArrayList(owner.settings.listMembers(localRef));
		// remove "switch module" and non-switches
		List rmvList = new ArrayList();
		// Matches are gathered first and removed after the loop, so removing does not shift the
		// indexes being walked.
		for(int i=0; i<remoteList.size(); i++)
		{
			Device temp = (Device)remoteList.get(i);
			if(!temp.isStandalone() || !temp.isSwitch())
				rmvList.add(temp);
		}
		remoteList.removeAll(rmvList);
		// add dummy at the start
		remoteList.add(0, "None");

// now populate from the config
		if(config == null) // its a new one, so make it
			config = new InterfaceRow(owner,"", localRef);
		else if(config.secondaryRef == null)
			config.secondaryRef = owner.createSecondary(config);

		// -1 marks "not yet read", so the device is asked for its group limit only once. A limit
		// of 6 gives "Group [1-6]:" and a range of 1 to 6.
		if(maxGroup < 0)
		{
			maxGroup = localRef.getCli().getMaxChannelGroups();
			localGroupField.setLabelText("Group [1-" + maxGroup + "]:");
			localGroupField.setRange((long)1, maxGroup);
		}

		// An empty label means no group is set yet. Any other text must be a number, or the Long
		// constructor throws NumberFormatException.
		if(!config.label.equals("")) // have a value
			localGroupField.setNumber(new Long(config.label));

		// fill the layer 3 switch
		layer3Checkbox.setChecked(config.layer3);

		// fill the remote device list
		remoteDeviceCombo.setItems(remoteList);

		// select the configured remote dev
		remoteDeviceCombo.setSelectedItem(config.secondaryRef);

		// fill in other remote info only if we already have a remote, else we'll do that when we set a remote
		if(owner.mode == owner.modifyMode && config!=null && config.secondaryRef!=null)
		{
			remoteDeviceCombo.setActive(false);
			remoteGroupField.setActive(false);
		}
	}

	public boolean applyChanges(Component2 c) throws ConfigException
	{
		// setup addresses
		StringBuffer s = new StringBuffer();
		List l = new ArrayList();
		for(int i=0; i<config.children.size(); i++)
		{
			EtherChannelSettings gk = (EtherChannelSettings)config.children.get(i);
			// Only ports marked enabled for the primary device count; null (unset) is left out.
			// Names are joined as "a,b,c".
			if(gk.getDeviceEnabled(config.primaryRef) == Boolean.TRUE)
			{
				if(s.length() > 0)
					s.append(',');
				s.append(InterfaceNames.shortenName(gk.getDeviceLabel(config.primaryRef)));
				// make the addresses for the name list
				l.add(new PortMember(gk.getDeviceLabel(config.primaryRef), gk.getPortSetting( config.primaryRef),gk.getChannelMode(config.primaryRef),gk.getChannelSetting(config.primaryRef)));
			}
		}

		// Create builds a new row from the field values and then makes it the config, so a later
		// apply works on the stored row.
		if(owner.mode == owner.createMode)
		{
			// we need to create it, cool
			InterfaceRow ir=new InterfaceRow(owner,"" + localGroupField.getNumber(), config.description,
				config.primaryRef,
				(java.lang.String) localDistribution.getSelectedChoice(),
				l,
				remoteGroupField.getInputText(),
				config.layer3Info,
				config.secondaryRef,
				(java.lang.String) remoteDistribution.getSelectedChoice(),config.secondaryAddresses);

			// The children list is shared with the old config, not copied.
			ir.children = config.children;

			// extract the other rows
			ir.extraRows = portTable.getChanges();
			ir.panel = config.panel;
			
			// should we fill in ir.addresses?
			ir.addresses=l;

			owner.store.add(ir);
			config = ir;
		}
		else if(owner.mode == owner.modifyMode)
		{
			// we need to modify the one referenced by config
			config.primaryStatus = (java.lang.String) localDistribution.getSelectedChoice();
			config.secondaryValue = (java.lang.String) remoteDistribution.getSelectedChoice();

			// extract the other rows
			config.extraRows = portTable.getChanges();
			config.panel = config.panel;
			
			// should we fill in ir.addresses?
			config.addresses=l;
			config.setAddressText(s.toString());
			
			// Modify only rewrites the distributions, port rows and addresses. The group numbers
			// and remote device keep their stored values, since populate locks those fields.
			owner.store.update(config);
		}
		return true;
	}

	public void onChange(Component2 source)
	{
		if(source != remoteDeviceCombo)
			return;

		// remember if we need to change the primary ref
		Device remoteRef = null;
		// A reference comparison is enough: the "None" entry added in populate is the same
		// interned literal.
		if( remoteDeviceCombo.getSelectedChoice() != "None")
		{
			remoteRef = (Device)remoteDeviceCombo.getSelectedChoice();
			remoteGroupField.setInputEnabled(true);
		}
		else
		{
			remoteGroupField.setInputEnabled(false);
		}
		if(remoteRef != null)
		{
			remoteMaxGroup = remoteRef.getCli().getMaxChannelGroups();
			// set the distribution
			if(remoteRef.hasFeature("ether-chnl-bal-per-device"))
			{
				remoteDistribution.setSelectedItem(distributionOptions[2]);
				remoteDistribution.setActive(false);
			}
			else
				remoteDistribution.setActive(true);
		}
		else
			remoteDistribution.setActive(false);

		// see if this is the same one which is in the config
		if(remoteRef == config.secondaryRef && config.children != null) 
		{
			// yes? then we need to refresh ONLY the table right
			portTable.clearRows();

			if(remoteRef != null)
			{
				int maxGroup = remoteRef.getCli().getMaxChannelGroups();
				remoteGroupField.setLabelText("Group [1-" + maxGroup + "]:");
				remoteGroupField.setRange((long)1, maxGroup);
			}

			if(!config.secondaryStatus.equals("")) // has a value
				remoteGroupField.setNumber(new Long(config.secondaryStatus));

			// config->children != null
			portTable.setRows(config.children);

			// all done
			return;
		}

		// set our secondary to this
		config.secondaryRef = remoteRef;
		// The config takes the new remote (or null for "None") before the owner refreshes the row
		// and the table is rebuilt.
		owner.refreshRow(config);

		if(remoteRef != null)
		{
			int maxGroup = remoteRef.getCli().getMaxChannelGroups();
			remoteGroupField.setLabelText("Group [1-" + maxGroup + "]:");
			remoteGroupField.setRange((long)1, maxGroup);
		}

		if(!config.secondaryStatus.equals("")) // has a value
			remoteGroupField.setNumber(new Long(config.secondaryStatus));

		// select the distribution
		remoteDistribution.setSelectedItem(config.secondaryValue);

		portTable.clearRows();

		boolean[] e;

		boolean adv = remoteRef == null ? false : true;
		// The mask follows PAgP support. Mode and Priority are editable only on a side with PAgP.
		// With no remote, every remote column is locked, including In Group. For example, with a
		// PAgP local and a non-PAgP remote, only remote In Group stays editable.
		boolean pagp = remoteRef == null ? false : remoteRef.hasFeature("ether_channel_pagp");

		// pick the editable columns from the PAgP support of each side
		if(config.primaryRef.hasFeature("ether_channel_pagp") && pagp)
			e = new boolean[] {false, true, false, true, true, false, true, false, true, true};
		else if(config.primaryRef.hasFeature("ether_channel_pagp") && adv && !pagp)
			e = new boolean[] {false, true, false, true, true, false, true, false, false, false};
		else if(!config.primaryRef.hasFeature("ether_channel_pagp") && adv && !pagp)
			e = new boolean[] {false, true, false, false, false, false, true, false, false, false};
		else if(!config.primaryRef.hasFeature("ether_channel_pagp") && pagp)
			e = new boolean[] {false, true, false, false, false, false, true, false, true, true};
		else if(config.primaryRef.hasFeature("ether_channel_pagp") && !adv)
			e = new boolean[] {false, true, false, true, true, false, false, false, false, false};
		else if(!config.primaryRef.hasFeature("ether_channel_pagp") && !adv)
			e = new boolean[] {false, true, false, false, false, false, false, false, false, false};
		else
			e = new boolean[] {false, true, false, false, false, false, true, false, true, true};

		portTable.setEditableColumns(e);

		// else we need to get the new list
		portTable.setRows(config.children);
	}
	
	/**
	 * A missing local port or an empty group field stops at once. Other errors are all collected,
	 * and the method returns false at the end.
	 */
	public boolean validateInput()
	{
		// insist on <=8 ports in each group
		boolean isValid = true;
		// we have a localGroupField, localDistribution(if visible)
		// remoteGroupField, remoteDistribution(if visible)
		// port table for each port

		int localPorts = 0;
		int remotePorts = 0;
		Device remote = null;
		if( remoteDeviceCombo.getSelectedChoice() != "None")
			remote = (Device)remoteDeviceCombo.getSelectedChoice();

		List kz = portTable.getRows();
		// count the local and remote ports that are in the group
		for(int i=0; i<kz.size(); i++)
		{
			EtherChannelSettings gk = (EtherChannelSettings)kz.get(i);
			if(gk.getDeviceEnabled(config.primaryRef) == Boolean.TRUE)
			{
				// is an active local
				localPorts +=1;
			}
			if (remote != null)
			{
				if(gk.getDeviceEnabled(remote) == Boolean.TRUE) // is an active remote
					remotePorts+=1;
			}
		}
		if(!(localPorts>0))
		{
			showError("There should be atleast one port in the etherchannel.");
			return false;
		}
		// validate
		if(localGroupField.getInputText().equals(""))
		{
			localGroupField.setError(true, "Value must be specified.");
			return false;
		}
		if(!config.primaryRef.hasFeature("ether-chnl-bal-per-device") && localDistribution.getSelectedChoice().equals("N/A"))
		{
			localDistribution.setError(true, "Select distribution.");											
			isValid = false;
		}
		
		// enforce a max of 8 ports
		if(config.primaryRef.hasFeature("ether_channel_pagp"))
		{
			// The 8-port limit is enforced only with PAgP or "source" distribution; other setups
			// have no count limit here.
			if(localPorts>8)
			{
				showError("Maximum 8 ports allowed in a port group of Local Device.");
				isValid = false;
			}
		}
		else if(localDistribution.getSelectedChoice().equals(sourceOption))
		{
			if(localPorts>8)
			{
				showError("Maximum 8 ports allowed in a port group of Local Device.");
				isValid = false;
			}
		}

		// Remote fields are checked only when a remote is chosen and at least one of its ports is
		// in the group.
		if(remotePorts > 0 && remote != null) 
		{
			// have remote ports in the group
			if(remoteGroupField.getInputText().equals(""))
			{
				remoteGroupField.setError(true, "Value must be specified.");
				return false;
			}
			if(!config.secondaryRef.hasFeature("ether-chnl-bal-per-device") && remoteDistribution.getSelectedChoice().equals("N/A"))
			{
				remoteDistribution.setError(true, "Select distribution.");											
				isValid = false;
			}
			
			// enforce a max of 8 ports for remote
			if(config.secondaryRef.hasFeature("ether_channel_pagp"))
			{
				if(remotePorts>8)
				{
					showError("Maximum 8 ports allowed in a port group of Remote Device.");
					isValid = false;
				}
			}
			else if(remoteDistribution.getSelectedChoice().equals(sourceOption))
			{
				if(remotePorts>8)
				{
					showError("Maximum 8 ports allowed in a port group of Remote Device.");
					isValid = false;
				}
			}
		}
		
		return isValid;
	}
}
