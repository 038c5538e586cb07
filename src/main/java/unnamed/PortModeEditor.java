/*
 * Dialog panel that edits switchport mode settings for the row selected in the controller's port
 * table, covering one switch port or a linked pair on two switches. buildLayout reads the selected
 * PortRow into vlanConfig, port and secondPort and builds bordered sections for admin mode and
 * encapsulation, operating values, allowed VLANs, pruning VLANs and native VLAN, with one column
 * per switch; it must run before the other methods, which rely on those fields. loadValues fills
 * the controls from the PortRow and the devices' CLI, and saveValues writes them back and
 * refreshes the table row. While editing, onFieldChanged keeps the two columns in step, using
 * modeCompatibility to pick a matching mode and updatingField to stop a mirrored change from
 * bouncing back. validateField checks the VLAN text against per-switch bounds held in maxVlan and
 * secondMaxVlan.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

class PortModeEditor extends BasePanel
{
	/**
	 * Encapsulation choices for the admin encapsulation combos; loadValues uses dot1qModes, which
	 * lacks the ISL entry, for devices that accept the capability string checked there.
	 */
	String[] trunkModes;
	String[] dot1qModes;
	/**
	 * Maps a mode chosen on one switch to an ordered list of modes to try on the other;
	 * selectMatchingItem picks the first listed mode that the other combo offers.
	 */
	Hashtable modeCompatibility;
	PortRow vlanConfig;
	Device port;
	Device secondPort;
	/**
	 * Upper VLAN ID bounds for the first and second switch; both start at 1005, and buildLayout
	 * raises each to 4094 under the conditions it checks. validateField uses both, the
	 * allowed-VLAN labels only maxVlan.
	 */
	int maxVlan;
	int secondMaxVlan;
	/**
	 * Shared device and port header used only outside the Guide view; in the Guide view each
	 * section panel carries its own header, and the header setters below pick between the two.
	 */
	DevicePortHeader singlePanel;
	DevicePortHeader adminPanel;
	DevicePortHeader operPanel;
	DevicePortHeader allowedVlansPanel;
	DevicePortHeader pruningPanel;
	DevicePortHeader nativeVlanPanel;
	LabelField adminModeLabel;
	ChoiceField adminModeCombo;
	ChoiceField secondAdminModeCombo;
	LabelField adminEncapLabel;
	ChoiceField adminEncapCombo;
	ChoiceField secondAdminEncapCombo;
	LabelField operModeLabel;
	LabelField operModeValue;
	LabelField secondOperModeValue;
	LabelField operEncapLabel;
	LabelField operEncapValue;
	LabelField secondOperEncapValue;
	LabelField allowedVlansLabel;
	EditableTextField allowedVlansField;
	EditableTextField secondAllowedVlansField;
	LabelField pruningLabel;
	EditableTextField pruningField;
	EditableTextField secondPruningField;
	LabelField nativeVlanLabel;
	ChoiceField nativeVlanCombo;
	ChoiceField secondNativeVlanCombo;
	Component2 updatingField; // indicates which field is being updated
	private final VlanPortsPanel controller;

	public PortModeEditor(VlanPortsPanel controller, HelpSession session)
	{
		super(session);
		this.controller = controller;
		trunkModes = new String[] {"ISL", "802.1Q", "Negotiate", "Native"};
		dot1qModes = new String[] {"802.1Q", "Negotiate", "Native"};
		maxVlan = 1005;
		secondMaxVlan = 1005;
		updatingField = null;
		modeCompatibility = new Hashtable();
		// Example: if one switch is set to Trunk Auto, the other combo gets Trunk Desirable if it
		// offers it, else 802.1Q Trunk, else ISL Trunk.
		modeCompatibility.put("Static Access", new ArrayList(Arrays.asList(new String[] {"Static Access", "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate", "Multi-VLAN"})));
		modeCompatibility.put("Dynamic Access", new ArrayList(Arrays.asList(new String[] {"Static Access", "Dynamic Access"})));
		modeCompatibility.put("Multi-VLAN", new ArrayList(Arrays.asList(new String[] {"Multi-VLAN", "Static Access"})));
		modeCompatibility.put("Trunk Desirable", new ArrayList(Arrays.asList(new String[] {"Trunk Desirable", "Trunk Auto", "802.1Q Trunk", "ISL Trunk"})));
		modeCompatibility.put("Trunk Auto", new ArrayList(Arrays.asList(new String[] {"Trunk Desirable", "802.1Q Trunk", "ISL Trunk"})));
		modeCompatibility.put("ISL Trunk", new ArrayList(Arrays.asList(new String[] {"ISL Trunk", "Trunk Desirable", "Trunk Auto"})));
		modeCompatibility.put("ISL Trunk - Nonnegotiate", new ArrayList(Arrays.asList(new String[] {"ISL Trunk - Nonnegotiate", "ISL Trunk"})));
		modeCompatibility.put("802.1Q Trunk", new ArrayList(Arrays.asList(new String[] {"802.1Q Trunk", "Trunk Desirable", "Static Access"})));
		modeCompatibility.put("802.1Q Trunk - Nonnegotiate", new ArrayList(Arrays.asList(new String[] {"802.1Q Trunk - Nonnegotiate", "802.1Q Trunk", "Static Access"})));
	}

	public void buildLayout()
	{
		setTitle("Modify Port Mode");
		setHelpTopic("vlanmptm");
		// Requires a selected row; port and secondPort come from it.
		vlanConfig = (PortRow)VlanPortsPanel.getPortTable(controller).getSelectedRow();
		port = vlanConfig.firstSwitch;
		secondPort = vlanConfig.secondSwitch;
		// The wider 4094 bound applies only when the switch accepts the capability string and its
		// VTP mode, read over the CLI, is transparent; otherwise the 1005 default stays.
		if (port.accepts("4K_Vlan") && port.getCli().getVtpMode(port.getIpAddress()).equalsIgnoreCase("transparent"))
		{
			maxVlan = 4094;
		}
		// The second switch must also pass the same eligibility checks that loadValues and
		// saveValues use before its VTP mode is queried.
		if ((secondPort != null) && (secondPort.isClusterCapable()) && (secondPort.isUp()) && (secondPort.accepts(">VLAN>VLAN...")) && (secondPort.accepts("4K_Vlan")))
		{
			if (secondPort.getCli().getVtpMode(secondPort.getIpAddress()).equalsIgnoreCase("transparent"))
			{
				secondMaxVlan = 4094;
			}
		}
		// One label column plus one value column per switch: 2 for a single port, 3 for a pair.
		int columns = (vlanConfig.secondSwitch == null) ? 2 : 3;
		BoxPanel box = new BoxPanel(columns);
		add(box);
		// Outside the Guide view one header panel names the device and port once, and the section
		// panels below skip buildLayout so they draw no header of their own.
		if (getViewStyle() != "Guide")
		{
			singlePanel = new DevicePortHeader(this, columns);
			singlePanel.buildLayout();
			singlePanel.setBordered(true);
			singlePanel.setHeaderVisible(true);
			box.add(singlePanel);
		}
		adminPanel = new DevicePortHeader(this, columns);
		if (getViewStyle() == "Guide")
		{
			adminPanel.buildLayout();
		}
		adminPanel.setBordered(true);
		adminPanel.setHeaderVisible(true);
		box.add(adminPanel);
		adminModeLabel = new LabelField("Administrative Mode:");
		adminPanel.add(adminModeLabel);
		adminModeCombo = new ChoiceField("");
		adminPanel.add(adminModeCombo);
		// The second-switch combo is created even when it is not added, so loadValues and
		// onFieldChanged can set and query it without null checks.
		secondAdminModeCombo = new ChoiceField("");
		if (vlanConfig.secondSwitch != null)
		{
			adminPanel.add(secondAdminModeCombo);
		}
		adminEncapLabel = new LabelField("Administrative Encapsulation:");
		adminPanel.add(adminEncapLabel);
		adminEncapCombo = new ChoiceField("");
		adminPanel.add(adminEncapCombo);
		secondAdminEncapCombo = new ChoiceField("");
		if (vlanConfig.secondSwitch != null)
		{
			adminPanel.add(secondAdminEncapCombo);
		}
		operPanel = new DevicePortHeader(this, columns);
		if (getViewStyle() == "Guide")
		{
			operPanel.buildLayout();
		}
		operPanel.setBordered(true);
		operPanel.setHeaderVisible(true);
		box.add(operPanel);
		operModeLabel = new LabelField("Operating Mode:");
		operPanel.add(operModeLabel);
		operModeValue = new LabelField(" ");
		operPanel.add(operModeValue);
		secondOperModeValue = new LabelField(" ");
		if (vlanConfig.secondSwitch != null)
		{
			operPanel.add(secondOperModeValue);
		}
		operEncapLabel = new LabelField("Operating Encapsulation:");
		operPanel.add(operEncapLabel);
		operEncapValue = new LabelField(" ");
		operPanel.add(operEncapValue);
		if (vlanConfig.secondSwitch != null)
		{
			secondOperEncapValue = new LabelField(" ");
			operPanel.add(secondOperEncapValue);
		}
		allowedVlansPanel = new DevicePortHeader(this, columns);
		if (getViewStyle() == "Guide")
		{
			allowedVlansPanel.buildLayout();
		}
		allowedVlansPanel.setBordered(true);
		allowedVlansPanel.setHeaderVisible(true);
		box.add(allowedVlansPanel);
		// The range shown is fixed at the current maxVlan, so 1-1005 or 1-4094; onFieldChanged
		// later rewrites the label as Assigned or Allowed when the mode changes.
		allowedVlansLabel = new LabelField("Allowed Vlans [1-" + maxVlan + "]:");
		allowedVlansPanel.add(allowedVlansLabel);
		allowedVlansField = new EditableTextField("", 10);
		allowedVlansPanel.add(allowedVlansField);
		secondAllowedVlansField = new EditableTextField("", 10);
		if (vlanConfig.secondSwitch != null)
		{
			allowedVlansPanel.add(secondAllowedVlansField);
		}
		pruningPanel = new DevicePortHeader(this, columns);
		if (getViewStyle() == "Guide")
		{
			pruningPanel.buildLayout();
		}
		pruningPanel.setBordered(true);
		pruningPanel.setHeaderVisible(true);
		box.add(pruningPanel);
		pruningLabel = new LabelField("Pruning Vlans:");
		pruningPanel.add(pruningLabel);
		pruningField = new EditableTextField("", 10);
		pruningPanel.add(pruningField);
		secondPruningField = new EditableTextField("", 10);
		if (vlanConfig.secondSwitch != null)
		{
			pruningPanel.add(secondPruningField);
		}
		nativeVlanPanel = new DevicePortHeader(this, columns);
		if (getViewStyle() == "Guide")
		{
			nativeVlanPanel.buildLayout();
		}
		nativeVlanPanel.setBordered(true);
		nativeVlanPanel.setHeaderVisible(true);
		box.add(nativeVlanPanel);
		nativeVlanLabel = new LabelField("Native Vlan:");
		nativeVlanPanel.add(nativeVlanLabel);
		nativeVlanCombo = new ChoiceField("");
		nativeVlanPanel.add(nativeVlanCombo);
		secondNativeVlanCombo = new ChoiceField("");
		if (vlanConfig.secondSwitch != null)
		{
			nativeVlanPanel.add(secondNativeVlanCombo);
		}
		// Validation and selection listeners are attached here, but action listeners only in
		// loadValues, once the initial values are in place.
		adminModeCombo.addValidator(new VlanValidator(this));
		allowedVlansField.addSelectionListener((SelectionListener)this);
		secondAllowedVlansField.addSelectionListener((SelectionListener)this);
		addTableListener((TableListener)this);
	}

	protected void assignComponentIds()
	{
		adminPanel.setHelpId("vln4");
		operPanel.setHelpId("vln4a");
		allowedVlansPanel.setHelpId("vln25");
		pruningPanel.setHelpId("vln26");
		nativeVlanPanel.setHelpId("vln27");
	}

	public void loadValues(Component2 component)
		throws ConfigException
	{
		// The panel framework passes the component being loaded; only this editor as a whole is
		// handled.
		if (component != this)
		{
			return;
		}
		setAdminMode(port.getName());
		setAdminEncapsulation(vlanConfig.getPortName(port));
		// VLAN IDs are fetched through the first port's CLI for the controller's device; entries
		// starting with Vlan lose that prefix, so Vlan10 becomes 10, and N/A is appended as the
		// last choice.
		String[] vlanNames = port.getCli().getVlanIds(VlanPortsPanel.getDevice(controller).getIpAddress());
		List list = new ArrayList();
		for (int i = 0; i < vlanNames.length; i++)
		{
			if (vlanNames[i].startsWith("Vlan"))
			{
				list.add(vlanNames[i].substring(4));
			}
			else
			{
				list.add(vlanNames[i]);
			}
		}
		list.add("N/A");
		nativeVlanCombo.setItems(list);
		nativeVlanCombo.setValue(vlanConfig.getNativeVlan(VlanPortsPanel.getDevice(controller)));
		adminModeCombo.setItems(Arrays.asList(getAvailableModes(VlanPortsPanel.getDevice(controller))));
		adminModeCombo.setValue(vlanConfig.getAdminMode(VlanPortsPanel.getDevice(controller)));
		// Devices accepting this capability string get the encapsulation list without ISL.
		if (port.accepts("is_calhounII_running"))
		{
			adminEncapCombo.setItems(Arrays.asList(dot1qModes));
		}
		else
		{
			adminEncapCombo.setItems(Arrays.asList(trunkModes));
		}
		adminEncapCombo.setValue(vlanConfig.getAdminEncapsulation(VlanPortsPanel.getDevice(controller)));
		// Leaves the encapsulation combo enabled only when the current admin mode is Trunk
		// Desirable or Trunk Auto.
		setTrunkEnabled(vlanConfig.getAdminMode(VlanPortsPanel.getDevice(controller)), adminEncapCombo);
		operModeValue.setLabelText(vlanConfig.operMode);
		operEncapValue.setLabelText(vlanConfig.operEncap);
		allowedVlansField.setInitialText(vlanConfig.getAllowedVlans(VlanPortsPanel.getDevice(controller)));
		pruningField.setInitialText(vlanConfig.getPruningVlans(VlanPortsPanel.getDevice(controller)));
		// The second column is editable only when the second switch exists, is cluster capable, is
		// up and accepts the capability string; saveValues and onFieldChanged repeat this same
		// test.
		if ((secondPort != null) && (secondPort.isClusterCapable()) && (secondPort.isUp()) && (secondPort.accepts(">VLAN>VLAN...")))
		{
			setOperMode(secondPort.getName());
			setOperEncapsulation(vlanConfig.getPortName(secondPort));
			String[] secondVlanNames = secondPort.getCli().getVlanIds(secondPort.getIpAddress());
			List secondList = new ArrayList();
			for (int i = 0; i < secondVlanNames.length; i++)
			{
				if (secondVlanNames[i].startsWith("Vlan"))
				{
					secondList.add(secondVlanNames[i].substring(4));
				}
				else
				{
					secondList.add(secondVlanNames[i]);
				}
			}
			secondList.add("N/A");
			secondNativeVlanCombo.setItems(secondList);
			secondNativeVlanCombo.setValue(vlanConfig.getNativeVlan(secondPort));
			secondAdminModeCombo.setItems(Arrays.asList(getAvailableModes(secondPort)));
			secondAdminModeCombo.setValue(vlanConfig.getAdminMode(secondPort));
			if (secondPort.accepts("is_calhounII_running"))
			{
				secondAdminEncapCombo.setItems(Arrays.asList(dot1qModes));
			}
			else
			{
				secondAdminEncapCombo.setItems(Arrays.asList(trunkModes));
			}
			secondAdminEncapCombo.setValue(vlanConfig.getAdminEncapsulation(secondPort));
			setTrunkEnabled(vlanConfig.getAdminMode(secondPort), secondAdminEncapCombo);
			secondOperModeValue.setLabelText(vlanConfig.secondOperMode);
			secondOperEncapValue.setLabelText(vlanConfig.secondOperEncap);
			secondAllowedVlansField.setInitialText(vlanConfig.getAllowedVlans(secondPort));
			secondPruningField.setInitialText(vlanConfig.getPruningVlans(secondPort));
			// Listeners are added after the setValue and setInitialText calls above, so
			// onFieldChanged cannot be reached through them while those values are loaded.
			allowedVlansField.addActionListener((ActionListener2)this);
			secondAllowedVlansField.addActionListener((ActionListener2)this);
			adminModeCombo.addActionListener((ActionListener2)this);
			secondAdminModeCombo.addActionListener((ActionListener2)this);
			nativeVlanCombo.addActionListener((ActionListener2)this);
			secondNativeVlanCombo.addActionListener((ActionListener2)this);
		}
		else
		{
			// The second column stays visible but empty and disabled; the second device and port
			// names still appear in the headers whenever a second port exists.
			if (secondPort != null)
			{
				setOperMode(secondPort.getName());
				setOperEncapsulation(vlanConfig.getPortName(secondPort));
			}
			secondAdminModeCombo.setItems(new ArrayList());
			secondAdminModeCombo.setEnabled(false);
			secondAdminEncapCombo.setItems(new ArrayList());
			secondAdminEncapCombo.setEnabled(false);
			secondAllowedVlansField.setInitialText("");
			secondAllowedVlansField.setEnabled(false);
			secondPruningField.setInitialText("");
			secondPruningField.setEnabled(false);
			secondNativeVlanCombo.setItems(new ArrayList());
			secondNativeVlanCombo.setEnabled(false);
			allowedVlansField.addActionListener((ActionListener2)this);
			secondAllowedVlansField.addActionListener((ActionListener2)this);
			adminModeCombo.addActionListener((ActionListener2)this);
			secondAdminModeCombo.addActionListener((ActionListener2)this);
			nativeVlanCombo.addActionListener((ActionListener2)this);
			secondNativeVlanCombo.addActionListener((ActionListener2)this);
		}
	}

	public boolean saveValues(Component2 component)
		throws ConfigException
	{
		// Other components need nothing saved here, so true lets the save go on.
		if (component != this)
		{
			return true;
		}
		vlanConfig.storeAdminMode(vlanConfig.firstSwitch, (String)adminModeCombo.getValue());
		vlanConfig.storeAdminEncapsulation(vlanConfig.firstSwitch, (String)adminEncapCombo.getValue());
		vlanConfig.storeAllowedVlans(vlanConfig.firstSwitch, allowedVlansField.getText());
		vlanConfig.storePruningVlans(vlanConfig.firstSwitch, pruningField.getText());
		vlanConfig.storeNativeVlan(vlanConfig.firstSwitch, (String)nativeVlanCombo.getValue());
		// Same eligibility test as loadValues, so the disabled second-column values are never
		// stored.
		if ((vlanConfig.secondSwitch != null) && (vlanConfig.secondSwitch.isClusterCapable()) && (vlanConfig.secondSwitch.isUp()) && (vlanConfig.secondSwitch.accepts(">VLAN>VLAN...")))
		{
			vlanConfig.storeAdminMode(vlanConfig.secondSwitch, (String)secondAdminModeCombo.getValue());
			vlanConfig.storeAdminEncapsulation(vlanConfig.secondSwitch, (String)secondAdminEncapCombo.getValue());
			vlanConfig.storeAllowedVlans(vlanConfig.secondSwitch, secondAllowedVlansField.getText());
			vlanConfig.storePruningVlans(vlanConfig.secondSwitch, secondPruningField.getText());
			vlanConfig.storeNativeVlan(vlanConfig.secondSwitch, (String)secondNativeVlanCombo.getValue());
		}
		// Refreshes the table row from the updated PortRow.
		VlanPortsPanel.getPortTable(controller).updateRow(vlanConfig);
		return true;
	}

	/** The combos and VLAN fields tell their choice as actions (see loadValues). */
	public void handleAction(Component2 component)
	{
		onFieldChanged(component);
	}

	/**
	 * Reacts to a change in one column and, when the second switch is eligible, copies it to the
	 * matching control in the other column. updatingField is set to the control being written
	 * before the copy and cleared after; if that write reports back into this method, the guard in
	 * the other branch sees it and returns, so a change does not ping-pong between the columns.
	 */
	public void onFieldChanged(Component2 component)
	{
		if (component == adminModeCombo)
		{
			String s = (String)adminModeCombo.getValue();
			setTrunkEnabled(s, adminEncapCombo);
			// Access modes carry a single VLAN: the field is relabelled Assigned Vlan and native
			// VLAN and pruning are disabled.
			if (s.equals("Static Access") || s.equals("Dynamic Access") || s.equals("Multi-VLAN"))
			{
				allowedVlansLabel.setLabelText("Assigned Vlan [1-" + maxVlan + "]:");
				nativeVlanCombo.setEnabled(false);
				pruningField.setEnabled(false);
			}
			else
			{
				String operMode = operModeValue.getLabelText();
				// A trunk-type choice unlocks the trunk fields if the user changed it or the port
				// is not operating in an access mode. Example: Trunk Auto left unchanged while the
				// operating mode reads Static Access keeps the Assigned label and both fields
				// disabled.
				if ((adminModeCombo.isChanged()) || (!operMode.equals("Static Access") && !operMode.equals("Dynamic Access") && !operMode.equals("Multi-VLAN")))
				{
					allowedVlansLabel.setLabelText("Allowed Vlan [1-" + maxVlan + "]:");
					nativeVlanCombo.setEnabled(true);
					pruningField.setEnabled(true);
				}
				else
				{
					allowedVlansLabel.setLabelText("Assigned Vlan [1-" + maxVlan + "]:");
					nativeVlanCombo.setEnabled(false);
					pruningField.setEnabled(false);
				}
			}
			// updatingField equals adminModeCombo only while the second branch is copying into
			// this combo, so that copy is not sent back.
			if ((updatingField != adminModeCombo) && (vlanConfig.secondSwitch != null) && (vlanConfig.secondSwitch.isClusterCapable()) && (vlanConfig.secondSwitch.isUp()) && (vlanConfig.secondSwitch.accepts(">VLAN>VLAN...")))
			{
				updatingField = secondAdminModeCombo;
				// Chooses the first compatible mode the second combo offers, which need not be the
				// same string.
				selectMatchingItem(secondAdminModeCombo, s);
				updatingField = null;
			}
		}
		else if (component == secondAdminModeCombo)
		{
			// Same rules as the first branch for the second column; the single allowed-VLAN label
			// is left alone.
			String s = (String)secondAdminModeCombo.getValue();
			setTrunkEnabled(s, secondAdminEncapCombo);
			if (s.equals("Static Access") || s.equals("Dynamic Access") || s.equals("Multi-VLAN"))
			{
				secondNativeVlanCombo.setEnabled(false);
				secondPruningField.setEnabled(false);
			}
			else
			{
				String operMode = secondOperModeValue.getLabelText();
				if ((secondAdminModeCombo.isChanged()) || (!operMode.equals("Static Access") && !operMode.equals("Dynamic Access") && !operMode.equals("Multi-VLAN")))
				{
					secondNativeVlanCombo.setEnabled(true);
					secondPruningField.setEnabled(true);
				}
				else
				{
					secondNativeVlanCombo.setEnabled(false);
					secondPruningField.setEnabled(false);
				}
			}
			// Set by the first branch while it writes this combo; returning here ends the round
			// trip.
			if (updatingField == secondAdminModeCombo)
			{
				return;
			}
			updatingField = adminModeCombo;
			selectMatchingItem(adminModeCombo, s);
			updatingField = null;
		}
		else if (component == allowedVlansField)
		{
			// Only user edits are mirrored, and the text is copied verbatim without validation.
			if (!(allowedVlansField.isEdited()))
			{
				return;
			}
			if ((updatingField != allowedVlansField) && (vlanConfig.secondSwitch != null) && (vlanConfig.secondSwitch.isClusterCapable()) && (vlanConfig.secondSwitch.isUp()) && (vlanConfig.secondSwitch.accepts(">VLAN>VLAN...")))
			{
				updatingField = secondAllowedVlansField;
				secondAllowedVlansField.setText(allowedVlansField.getText());
				updatingField = null;
			}
		}
		else if (component == secondAllowedVlansField)
		{
			if (!(secondAllowedVlansField.isEdited()))
			{
				return;
			}
			if (updatingField == secondAllowedVlansField)
			{
				return;
			}
			updatingField = allowedVlansField;
			allowedVlansField.setText(secondAllowedVlansField.getText());
			updatingField = null;
		}
		else if (component == nativeVlanCombo)
		{
			if (!(nativeVlanCombo.isChanged()))
			{
				return;
			}
			// The selected native VLAN is copied only if the other switch lists the same ID;
			// otherwise the other combo keeps its value.
			if ((updatingField != nativeVlanCombo) && (vlanConfig.secondSwitch != null) && (vlanConfig.secondSwitch.isClusterCapable()) && (vlanConfig.secondSwitch.isUp()) && (vlanConfig.secondSwitch.accepts(">VLAN>VLAN...")))
			{
				updatingField = secondNativeVlanCombo;
				String s = (String)nativeVlanCombo.getSelectedItem();
				if (secondNativeVlanCombo.getItems().contains(s))
				{
					secondNativeVlanCombo.select(s);
				}
				updatingField = null;
			}
		}
		else if (component == secondNativeVlanCombo)
		{
			if (!secondNativeVlanCombo.isChanged())
			{
				return;
			}
			// Set by the first-column branch while it writes this combo; returning ends the round
			// trip.
			if (updatingField == secondNativeVlanCombo)
			{
				return;
			}
			updatingField = nativeVlanCombo;
			String s = (String)secondNativeVlanCombo.getSelectedItem();
			if (nativeVlanCombo.getItems().contains(s))
			{
				nativeVlanCombo.select(s);
			}
			updatingField = null;
		}
	}

	/**
	 * Sets the first device name in the headers: in every section panel in the Guide view,
	 * otherwise in the shared header.
	 */
	void setAdminMode(String s)
	{
		if (getViewStyle() == "Guide")
		{
			adminPanel.setFirstDeviceName(s);
			operPanel.setFirstDeviceName(s);
			allowedVlansPanel.setFirstDeviceName(s);
			pruningPanel.setFirstDeviceName(s);
			nativeVlanPanel.setFirstDeviceName(s);
		}
		else
		{
			singlePanel.setFirstDeviceName(s);
		}
	}

	/**
	 * Sets the first port name in the headers, using the same Guide-view split.
	 */
	void setAdminEncapsulation(String s)
	{
		if (getViewStyle() == "Guide")
		{
			adminPanel.setFirstPortName(s);
			operPanel.setFirstPortName(s);
			allowedVlansPanel.setFirstPortName(s);
			pruningPanel.setFirstPortName(s);
			nativeVlanPanel.setFirstPortName(s);
		}
		else
		{
			singlePanel.setFirstPortName(s);
		}
	}

	/**
	 * Sets the second device name in the headers, using the same Guide-view split.
	 */
	void setOperMode(String s)
	{
		if (getViewStyle() == "Guide")
		{
			adminPanel.setSecondDeviceName(s);
			operPanel.setSecondDeviceName(s);
			allowedVlansPanel.setSecondDeviceName(s);
			pruningPanel.setSecondDeviceName(s);
			nativeVlanPanel.setSecondDeviceName(s);
		}
		else
		{
			singlePanel.setSecondDeviceName(s);
		}
	}

	/**
	 * Sets the second port name in the headers, using the same Guide-view split.
	 */
	void setOperEncapsulation(String s)
	{
		if (getViewStyle() == "Guide")
		{
			adminPanel.setSecondPortName(s);
			operPanel.setSecondPortName(s);
			allowedVlansPanel.setSecondPortName(s);
			pruningPanel.setSecondPortName(s);
			nativeVlanPanel.setSecondPortName(s);
		}
		else
		{
			singlePanel.setSecondPortName(s);
		}
	}

	/**
	 * Enables the encapsulation combo only for Trunk Desirable and Trunk Auto and disables it for
	 * every other mode; a null mode leaves the combo as it is.
	 */
	void setTrunkEnabled(String s, ChoiceField combo)
	{
		if (s == null)
		{
			return;
		}
		if (s.equals("Trunk Desirable") || s.equals("Trunk Auto"))
		{
			combo.setEnabled(true);
		}
		else
		{
			combo.setEnabled(false);
		}
	}

	/**
	 * Checks the allowed-VLAN text of either column against that column's bound: as a single ID
	 * when its admin mode counts as static access, as a list or range when it counts as trunk
	 * mode, and not at all otherwise. Errors appear on the field itself; the boolean results are
	 * not used here.
	 */
	public void validateField(Component2 component)
	{
		if (component == allowedVlansField)
		{
			if (SwitchportInfo.isStaticAccess((String)adminModeCombo.getValue()))
			{
				String s = allowedVlansField.getText();
				checkVlanId(allowedVlansField, s, 1, maxVlan);
			}
			else if (SwitchportInfo.isTrunkMode((String)adminModeCombo.getValue()))
			{
				String s = allowedVlansField.getText();
				checkVlanRange(allowedVlansField, s, 1, maxVlan);
			}
		}
		else if (component == secondAllowedVlansField)
		{
			if (SwitchportInfo.isStaticAccess((String)secondAdminModeCombo.getValue()))
			{
				String s = secondAllowedVlansField.getText();
				checkVlanId(secondAllowedVlansField, s, 1, secondMaxVlan);
			}
			else if (SwitchportInfo.isTrunkMode((String)secondAdminModeCombo.getValue()))
			{
				String s = secondAllowedVlansField.getText();
				checkVlanRange(secondAllowedVlansField, s, 1, secondMaxVlan);
			}
		}
	}

	/**
	 * Accepts only a whole decimal integer within min to max inclusive. Example with max 1005: 5
	 * passes, 0 or 2000 show the range error, and abc or an empty string throw
	 * NumberFormatException and show the same message.
	 */
	private boolean checkVlanId(EditableTextField field, String s, int min, int max)
	{
		boolean isValid = false;
		try
		{
			int vlanNum = (new Integer(s)).intValue();
			if ((vlanNum >= min) && (vlanNum <= max))
			{
				isValid = true;
			}
			else
			{
				field.showError(true, "Invalid VLAN ID. Enter an integer from " + min + " to " + max + ".");
			}
		}
		catch (NumberFormatException nfex)
		{
			field.showError(true, "Invalid VLAN ID. Enter an integer from " + min + " to " + max + ".");
		}
		return isValid;
	}

	private boolean checkVlanRange(EditableTextField field, String s, int min, int max)
	{
		boolean isValid = true;
		// Delimiters are returned as tokens, so 2,3,6-10 splits into 2 , 3 , 6 - 10, seven tokens.
		StringTokenizer tokenizer = new StringTokenizer(s, ",-", true);
		// A lone token such as 7 is a single ID and gets checkVlanId's message.
		if (tokenizer.countTokens() == 1)
		{
			return checkVlanId(field, s, min, max);
		}
		// The empty string has zero tokens, so it skips the single-ID path and reaches this check.
		if (s.equals(""))
		{
			field.showError(true, "Invalid VLAN range.\nExample: 2,3,6-10\nVLAN ID must be an integer from " + min + " to " + max + ".");
			return false;
		}
		try
		{
			// Tokens are read in pairs: a number, then one delimiter that is skipped without
			// checking. Tracing 2,3,6-10 parses 2, 3, 6 and 10 in turn. In 2,,3 the second comma
			// is parsed as a number, which throws and gives the range-format error; in 2, the loop
			// ends after skipping the comma and the text passes.
			while (tokenizer.hasMoreTokens())
			{
				int number = (new Integer(tokenizer.nextToken())).intValue();
				if ((number >= min) && (number <= max))
				{
					if (tokenizer.hasMoreTokens())
					{
						// skip the delimiter
						tokenizer.nextToken();
					}
				}
				else
				{
					// The first out-of-range ID stops the scan.
					field.showError(true, "Invalid VLAN ID. Enter an integer from " + min + " to " + max + ".");
					isValid = false;
					break;
				}
			}
		}
		catch (NumberFormatException nfex)
		{
			field.showError(true, "Invalid VLAN range.\nExample: 2,3,6-10\nVLAN ID must be an integer from " + min + " to " + max + ".");
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Builds the admin-mode choices from the device's capability strings and type; a null device
	 * gets only N/A. In the last branch a CommandSwitch always gets Static Access and 802.1Q
	 * Trunk; for other devices include is cleared for a type name containing LRE, a
	 * WorkgroupSwitch or a trunking device. With include set the list holds the three access
	 * modes, and without it ISL Trunk and 802.1Q Trunk are added.
	 */
	String[] getAvailableModes(Device device)
	{
		String[] modes = null;
		if (device == null)
		{
			modes = new String[] {"N/A"};
		}
		else if (device.accepts("is_vegas_switch"))
		{
			modes = new String[] {"Static Access", "Dynamic Access", "Trunk Desirable", "Trunk Auto", "ISL Trunk", "ISL Trunk - Nonnegotiate", "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate"};
		}
		else if (device.accepts("is_calhounII_running"))
		{
			modes = new String[] {"Static Access", "Dynamic Access", "Trunk Desirable", "Trunk Auto", "802.1Q Trunk", "802.1Q Trunk - Nonnegotiate"};
		}
		else
		{
			boolean include = true;
			if ((device.getTypeName().indexOf("LRE") != -1) || (device instanceof WorkgroupSwitch))
			{
				include = false;
			}
			else if (!(device instanceof CommandSwitch))
			{
				// isTrunking is consulted only for non-command switches that passed the type test
				// above.
				boolean trunking = device.isTrunking();
				if (trunking)
				{
					include = false;
				}
			}
			if (device instanceof CommandSwitch)
			{
				modes = new String[] {"Static Access", "802.1Q Trunk"};
			}
			else if (include)
			{
				modes = new String[] {"Static Access", "Dynamic Access", "Multi-VLAN"};
			}
			else
			{
				modes = new String[] {"Static Access", "Multi-VLAN", "Dynamic Access", "ISL Trunk", "802.1Q Trunk"};
			}
		}
		return modes;
	}

	/**
	 * Tries the modes in mode's compatibility list in order and selects the first one combo
	 * offers; a disabled combo is left untouched, and if no listed mode is offered the selection
	 * stays as it was.
	 */
	void selectMatchingItem(ChoiceField combo, String mode)
	{
		if (!combo.isEnabled())
		{
			return;
		}
		List modes = (List)modeCompatibility.get(mode);
		List items = combo.getItems();
		for (int i = 0; i < modes.size(); i++)
		{
			int index = 0;
			if ((index = items.indexOf(modes.get(i))) >= 0)
			{
				combo.select(items.get(index));
				break;
			}
		}
	}

	/**
	 * Static wrappers give code outside this class access to a given editor's private VLAN checks
	 * and message setter; each one just delegates.
	 */
	static boolean validateVlanIdFor(PortModeEditor editor, EditableTextField field, String fieldContent, int minVlan, int maxVlan)
	{
		return editor.checkVlanId(field, fieldContent, minVlan, maxVlan);
	}

	static boolean validateVlanRangeFor(PortModeEditor editor, EditableTextField field, String fieldContent, int minVlan, int maxVlan)
	{
		return editor.checkVlanRange(field, fieldContent, minVlan, maxVlan);
	}

	/**
	 * Posts the text through BasePanel's setMessage by way of superSetMessage.
	 */
	static void showMessageFor(PortModeEditor editor, String s)
	{
		editor.superSetMessage(s);
	}

	// calls the inherited implementation directly
	private void superSetMessage(String text)
	{
		super.setMessage(text);
	}
}
