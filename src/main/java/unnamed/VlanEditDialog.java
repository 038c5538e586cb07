package unnamed;

/**
 * Create VLAN / Modify VLAN dialog of the VLAN page (Configure VLANs tab, VlanConfigPage).
 * Create: the VLAN id (or a range "start-end"), name, SAID, MTU, media type, state and the
 * Token Ring / FDDI parameters; VlanEntryListener fills the defaults and adds the new rows to the
 * VLAN table. Modify: the values of the selected row; VlanDataSync reads them and writes the
 * changed ones back into the row. The VLAN table sends the rows to the switch when the VLAN page
 * is applied (VlanConfigPage.applyChanges).
 * Each value is one column of the VLAN row (TableRow16), so both listeners reach the same field
 * under the name they use.
 */
class VlanEditDialog extends BasePanel
{
	private final boolean modifying;
	private final ConfigTable table;
	private final boolean extendedMode;
	private final Device device;
	private final String vtpMode;
	private final IntRange mtuRange;
	private final int maxVlanId;

	private EditableTextField vlanId;
	private EditableTextField vlanName;
	private EditableTextField said;
	private EditableTextField mtu;
	private EditableTextField tbVlan1;
	private EditableTextField tbVlan2;
	private ChoiceField mediaType;
	private ChoiceField state;
	private EditableTextField ringNumber;
	private EditableTextField parentVlan;
	private EditableTextField bridgeNumber;
	private ChoiceField stpType;
	private ChoiceField bridgeType;
	private EditableTextField areHops;
	private EditableTextField steHops;
	private ChoiceField backupCrf;

	private VlanEntryListener entryListener;
	private VlanDataSync dataSync;

	public VlanEditDialog(HelpSession session, IntRange mtuRange, boolean modifying, ConfigTable table,
			boolean extendedMode, Device device, String vtpMode)
	{
		super(session, 2);
		this.mtuRange = mtuRange;
		this.modifying = modifying;
		this.table = table;
		this.extendedMode = extendedMode;
		this.device = device;
		this.vtpMode = vtpMode;
		maxVlanId = device.accepts("4K_Vlan") ? 4094 : 1005;
	}

	public void buildUi()
	{
		setTitle(modifying ? "Modify VLAN" : "Create VLAN");
		setHelpTopic("vln23");
		vlanId = new EditableTextField(modifying ? "VLAN ID:" : "VLAN ID [2 - " + maxVlanId + "]:", 10);
		vlanId.setAllowedChars(modifying ? "0123456789" : "0123456789-");
		vlanName = new EditableTextField("VLAN Name:", 20);
		said = new EditableTextField("802.10 SAID:", 10);
		said.setAllowedChars("0123456789");
		mtu = new EditableTextField(mtuRange != null ? "MTU " + mtuRange + ":" : "MTU:", 10);
		mtu.setAllowedChars("0123456789");
		tbVlan1 = new EditableTextField("Translational Bridge 1:", 10);
		tbVlan1.setAllowedChars("0123456789");
		tbVlan2 = new EditableTextField("Translational Bridge 2:", 10);
		tbVlan2.setAllowedChars("0123456789");
		mediaType = new ChoiceField("Media Type:", new String[] {
			"Ethernet", "FDDI", "FDDI-Net", "Token Ring/TRCRF", "Token-Ring-Net/TRBRF"
		});
		state = new ChoiceField("State:", new String[] { "Active", "Suspended" });
		ringNumber = new EditableTextField("Ring Number:", 10);
		ringNumber.setAllowedChars("0123456789");
		parentVlan = new EditableTextField("Parent VLAN:", 10);
		parentVlan.setAllowedChars("0123456789");
		bridgeNumber = new EditableTextField("Bridge Number:", 10);
		stpType = new ChoiceField("STP Type:", new String[] { "IEEE", "IBM", "Auto" });
		bridgeType = new ChoiceField("Bridge Type:", new String[] { "SRB", "SRT" });
		areHops = new EditableTextField("ARE Hops:", 10);
		areHops.setAllowedChars("0123456789");
		steHops = new EditableTextField("STE Hops:", 10);
		steHops.setAllowedChars("0123456789");
		backupCrf = new ChoiceField("Backup CRF:", new String[] { "On", "Off" });

		add(vlanId);
		add(vlanName);
		add(mediaType);
		add(state);
		add(said);
		add(mtu);
		add(tbVlan1);
		add(tbVlan2);
		add(ringNumber);
		add(parentVlan);
		add(bridgeNumber);
		add(stpType);
		if (extendedMode)
		{
			add(bridgeType);
			add(backupCrf);
			add(areHops);
			add(steHops);
		}

		if (modifying)
		{
			vlanId.setEditable(false);
			vlanId.setEnabled(false);
			mediaType.setEnabled(false);
			dataSync = new VlanDataSync(this, null);
		} else
		{
			entryListener = new VlanEntryListener(this, null);
			vlanId.addActionListener(entryListener);
			vlanId.addSelectionListener(entryListener);
		}
		mediaType.addActionListener(this);
		addTableListener(this);
	}

	/** Fills the fields: the defaults (create) or the values of the selected VLAN (modify). */
	public void onLoad(Component2 component) throws Exception
	{
		if (component != this)
			return;
		if (modifying)
			dataSync.loadValues(component);
		else
			entryListener.onLoad(component);
		updateMediaFields();
	}

	/** Puts the values into the VLAN table (the VLAN page sends them). */
	public boolean applyChanges(Component2 component) throws Exception
	{
		if (component != this)
			return true;
		if (modifying)
			return dataSync.saveValues(component);
		return entryListener.onSubmit(component);
	}

	public void onAction(Component2 component)
	{
		if (component == mediaType)
			updateMediaFields();
	}

	/** Enables the parameters of the selected media type only. */
	private void updateMediaFields()
	{
		String type = (String) mediaType.getSelectedItem();
		if (type == null)
			return;
		boolean crf = type.equals("Token Ring/TRCRF") || type.equals("FDDI");
		boolean brf = type.equals("Token-Ring-Net/TRBRF") || type.equals("FDDI-Net");
		boolean ext = extendedMode && type.equals("Token Ring/TRCRF");
		ringNumber.setEnabled(crf);
		parentVlan.setEnabled(crf);
		bridgeNumber.setEnabled(brf);
		stpType.setEnabled(brf);
		bridgeType.setEnabled(ext);
		backupCrf.setEnabled(ext);
		areHops.setEnabled(ext);
		steHops.setEnabled(ext);
	}

	// the fields under the names of VlanEntryListener (create)

	static EditableTextField vlanIdField(VlanEditDialog d) { return d.vlanId; }
	static EditableTextField vlanNameField(VlanEditDialog d) { return d.vlanName; }
	static EditableTextField ifIndexField(VlanEditDialog d) { return d.said; }
	static ChoiceField typeCombo(VlanEditDialog d) { return d.mediaType; }
	static EditableTextField mtuField(VlanEditDialog d) { return d.mtu; }
	static EditableTextField bridgeNumberField(VlanEditDialog d) { return d.tbVlan1; }
	static EditableTextField stpNumberField(VlanEditDialog d) { return d.tbVlan2; }
	static ChoiceField stateCombo(VlanEditDialog d) { return d.state; }
	static EditableTextField hopsField(VlanEditDialog d) { return d.ringNumber; }
	static EditableTextField secondaryField(VlanEditDialog d) { return d.parentVlan; }
	static EditableTextField portField(VlanEditDialog d) { return d.bridgeNumber; }
	static ChoiceField stpTypeCombo(VlanEditDialog d) { return d.stpType; }
	static ChoiceField bridgeTypeCombo(VlanEditDialog d) { return d.bridgeType; }
	static EditableTextField priorityField(VlanEditDialog d) { return d.areHops; }
	static EditableTextField trPriorityField(VlanEditDialog d) { return d.steHops; }
	static ChoiceField stateFlagCombo(VlanEditDialog d) { return d.backupCrf; }
	static ConfigTable vlanTable(VlanEditDialog d) { return d.table; }
	static int maxVlanId(VlanEditDialog d) { return d.maxVlanId; }

	/** VTP transparent mode: new VLANs are active, and extended VLAN ids are allowed. */
	static boolean isTransparent(VlanEditDialog d)
	{
		return "Transparent".equalsIgnoreCase(d.vtpMode);
	}

	// the fields under the names of VlanDataSync (modify)

	static ConfigTable getRecordTable(VlanEditDialog d) { return d.table; }
	static EditableTextField getVlanIdField(VlanEditDialog d) { return d.vlanId; }
	static EditableTextField getModelField(VlanEditDialog d) { return d.vlanName; }
	static ChoiceField getStatusCombo(VlanEditDialog d) { return d.state; }
	static ChoiceField getVersionCombo(VlanEditDialog d) { return d.mediaType; }
	static EditableTextField getImageField(VlanEditDialog d) { return d.said; }
	static EditableTextField getLocationField(VlanEditDialog d) { return d.mtu; }
	static EditableTextField getContactField(VlanEditDialog d) { return d.tbVlan1; }
	static EditableTextField getDescriptionField(VlanEditDialog d) { return d.tbVlan2; }
	static EditableTextField getAddressField(VlanEditDialog d) { return d.ringNumber; }
	static EditableTextField getMaskField(VlanEditDialog d) { return d.parentVlan; }
	static EditableTextField getGatewayField(VlanEditDialog d) { return d.bridgeNumber; }
	static ChoiceField getDomainCombo(VlanEditDialog d) { return d.stpType; }
	static ChoiceField getHostNameCombo(VlanEditDialog d) { return d.bridgeType; }
	static EditableTextField getSysContactField(VlanEditDialog d) { return d.areHops; }
	static EditableTextField getSysLocationField(VlanEditDialog d) { return d.steHops; }
	static ChoiceField getEnableCombo(VlanEditDialog d) { return d.backupCrf; }

	/** The extended Token Ring parameters (bridge type, hops, backup CRF) are shown. */
	static boolean isTokenRingVisible(VlanEditDialog d)
	{
		return d.extendedMode;
	}
}
