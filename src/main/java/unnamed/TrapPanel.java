/*
 * Edits a switch's SNMP trap settings: a global enable checkbox, a list of trap managers (address,
 * community and chosen trap types) and, on Series1900Switch devices, editable per-type flags.
 * buildUi lays out the fixed widgets once. refresh rebuilds the trap-type checkboxes from what the
 * device reports and reloads the manager list. The two listener methods keep button states in step
 * with the fields and list. applyChanges sends only changed settings and list differences through
 * the CLI, and the external read-write checkbox gates everything editable.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

public class TrapPanel extends BasePanel
{
	private DeviceSelector context;
	private ColumnLayout readWriteCheck;		// Read-Write access checkbox to derive enabling of this panel
	private ColumnLayout enableTraps;			// Enabled traps checkbox
	private BoxPanel managersPanel;				// Holder for manager panels
	private BoxPanel newManagerPanel;			// Trap manager config
	private IpAddressField ipField;
	private EditableTextField communityField;
	private Vector trapList;					// Trap listing with associated panels
	/**
	 * One checkbox per trap type. refresh reassigns each field only when the device lists that
	 * type.
	 */
	private ColumnLayout authTrap;
	private ColumnLayout bscTrap;
	private ColumnLayout c2900Trap;
	private ColumnLayout clusterTrap;
	private ColumnLayout configTrap;
	private ColumnLayout entityTrap;
	private ColumnLayout hsrpTrap;
	private ColumnLayout linkUpDownTrap;
	private ColumnLayout rtrTrap;
	private ColumnLayout snmpTrap;
	private ColumnLayout ttyTrap;
	private ColumnLayout addressViolationTrap;
	private ColumnLayout vlanMembershipTrap;
	private ColumnLayout vtpTrap;
	/**
	 * Created by refresh only when the device reports "udp-port". It is kept in trapList so the
	 * next refresh removes it from newManagerPanel.
	 */
	private ValueHolder udpPortField;
	private ActionButton addButton;
	private ActionButton removeButton;
	private ChangeTrackingList managerList;		// Manager listing
	private ActionButton selectAllButton;

	/**
	 * readWriteCheck is owned by the caller; this panel only reads its state.
	 */
	public TrapPanel(HelpSession session, DeviceSelector context, ColumnLayout readWriteCheck)
	{
		super(session);
		this.context = context;
		this.readWriteCheck = readWriteCheck;
	}

	/**
	 * Must run before refresh, onSourceChanged or applyChanges, because they all use the widgets
	 * created here. Add, Remove and Select All start inactive and are switched on later by the
	 * listener methods.
	 */
	public void buildUi()
	{
		setTitle("Trap Managers");

		// Nest the entire node under the enable traps checkbox
		enableTraps = new ColumnLayout("Enable Traps");
		enableTraps.addActionListener2((ActionListener2) this);

		managersPanel = new BoxPanel(false);
		managersPanel.setCaption("Managers");
		managersPanel.setNested(true);
		addChild(enableTraps);
		addChild(managersPanel);

		newManagerPanel = new BoxPanel(2);
		newManagerPanel.setCaption("New Manager");
		newManagerPanel.setAlignment(3);

		trapList = new Vector();
		BoxPanel buttonPanel = new BoxPanel();
		buttonPanel.setHorizontal(true);
		buttonPanel.setAlignment(3);
		BoxPanel currentPanel = new BoxPanel();
		currentPanel.setCaption("Current Managers");

		managersPanel.addChild(newManagerPanel);
		managersPanel.addChild(buttonPanel);
		managersPanel.addChild(currentPanel);

		// TRAP MANAGER FIELDS

		ipField = new IpAddressField("IP Address:");
		ipField.setModifiable(false);
		ipField.setRequired(true);
		communityField = new EditableTextField("Community String:", 15);
		communityField.setModifiable(false);
		// A space, slash or backslash makes the community string invalid, which is checked when
		// Add is pressed.
		communityField.setInvalidChars(" /\\");
		newManagerPanel.addChild(ipField);
		newManagerPanel.addChild(communityField);

		// TRAP TYPE SELECTION PANEL

		newManagerPanel.addChild(new LabelField("Types of Trap to Send:"));
		newManagerPanel.addChild(new LabelField(""));

		// TRAP MANAGER MOVEMENT BUTTONS

		addButton = new ActionButton("Add");
		addButton.setIcon(super.session.getHandler().getIcon("rarrow.gif"), 13);
		addButton.setActive(false);
		removeButton = new ActionButton("Remove");
		removeButton.setIcon(super.session.getHandler().getIcon("larrow.gif"), 17);
		removeButton.setActive(false);
		buttonPanel.addChild(addButton);
		buttonPanel.addChild(removeButton);

		// TRAP MANAGER LIST

		managerList = new ChangeTrackingList();
		selectAllButton = new ActionButton("Select All");
		selectAllButton.setAlignment(3);
		selectAllButton.setActive(false);
		currentPanel.addChild(managerList);
		currentPanel.addChild(selectAllButton);

		// LISTENERS

		ipField.addActionListener2((ActionListener2) this);
		communityField.addActionListener2((ActionListener2) this);
		addButton.addActionListener2((ActionListener2) this);
		removeButton.addActionListener2((ActionListener2) this);
		managerList.addChangeListener2((ChangeListener2) this);
		managerList.addActionListener2((ActionListener2) this);
		selectAllButton.addActionListener2((ActionListener2) this);
	}

	public void onSourceChanged(Component2 source)
	{
		// This check is a separate if, so it runs alongside the else-if chain below. The managers
		// area is active only when traps are enabled and read-write access is selected.
		if (source.equals(enableTraps))
		{
			// Enable the trap manager nodes only while traps are enabled
			managersPanel.setActive(enableTraps.isSelected() && readWriteCheck.isSelected());
		}

		if (source.equals(ipField) || source.equals(communityField))
		{
			String address = ipField.getText();
			String community = communityField.getText();
			// Add turns active once both fields are non-empty. Format checks wait until Add is
			// pressed.
			addButton.setActive(!address.equals("") && !community.equals(""));
		}
		else if (source.equals(addButton))
		{
			if (ipField.isInvalid())
			{
				showMessage("Invalid IP address format.");
				return;
			}

			if (communityField.isInvalid())
			{
				showMessage("Cannot add since the string format is invalid");
				return;
			}

			// The entry is built from the typed address and community and given trapList, the
			// trap-type widgets now shown. A duplicate found by containsEntry is reported and not
			// added.
			TrapConfig pushItem = new TrapConfig(ipField.getText(), communityField.getText());
			pushItem.applyOptions(trapList);

			if (managerList.containsEntry(pushItem))
			{
				showMessage("The trap manager already exists.");
			}
			else
			{
				managerList.addEntry(pushItem);
			}
		}
		else if (source.equals(removeButton))
		{
			managerList.removeSelected();
		}

		else if (source.equals(managerList))
		{
			selectAllButton.setActive(!managerList.isListEmpty());
		}

		else if (source.equals(selectAllButton))
		{
			managerList.selectAll();
		}
	}

	public void onSelectionChanged(Component2 source)
	{
		if (source.equals(managerList))
		{
			// Remove is active only while some list entry is selected.
			removeButton.setActive(!managerList.isSelectionEmpty());
		}
	}

	/**
	 * Rebuilds the device-specific part of the form for the device now held by context. Old
	 * trap-type widgets are removed from newManagerPanel through trapList before the list is
	 * cleared; without this, each refresh would stack another set of checkboxes.
	 */
	public void refresh(Component2 source) throws PanelException
	{
		// FLUSH OLD STUFF

		ipField.setContent(null);
		communityField.setContent(null);
		for (Iterator trapPanels = trapList.iterator(); trapPanels.hasNext(); )
			newManagerPanel.removeChild((Component2) trapPanels.next());

		trapList.clear();
		ipField.setContent(null);
		communityField.setContent(null);

		// LOAD NEW DATA

		Device device = context.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String host = device.getIpAddress();
		// Each known type name found in the reply gets a read-only checkbox. Checkboxes are added
		// in the fixed order below, whatever order the device reports them in, and unknown names
		// are ignored.
		final Vector subsystems = cli.getSnmpTrapTypes(host);
		if (subsystems.contains("authentication"))
		{
			authTrap = new ColumnLayout("authentication");
			authTrap.setModifiable(false);
			trapList.add(authTrap);
			newManagerPanel.addChild(authTrap);
		}

		if (subsystems.contains("bsc"))
		{
			bscTrap = new ColumnLayout("bsc");
			bscTrap.setModifiable(false);
			trapList.add(bscTrap);
			newManagerPanel.addChild(bscTrap);
		}

		if (subsystems.contains("c2900"))
		{
			c2900Trap = new ColumnLayout("c2900");
			c2900Trap.setModifiable(false);
			trapList.add(c2900Trap);
			newManagerPanel.addChild(c2900Trap);
		}

		if (subsystems.contains("cluster"))
		{
			clusterTrap = new ColumnLayout("cluster");
			clusterTrap.setModifiable(false);
			trapList.add(clusterTrap);
			newManagerPanel.addChild(clusterTrap);
		}

		if (subsystems.contains("config"))
		{
			configTrap = new ColumnLayout("config");
			configTrap.setModifiable(false);
			trapList.add(configTrap);
			newManagerPanel.addChild(configTrap);
		}

		if (subsystems.contains("entity"))
		{
			entityTrap = new ColumnLayout("entity");
			entityTrap.setModifiable(false);
			trapList.add(entityTrap);
			newManagerPanel.addChild(entityTrap);
		}

		if (subsystems.contains("hsrp"))
		{
			hsrpTrap = new ColumnLayout("hsrp");
			hsrpTrap.setModifiable(false);
			trapList.add(hsrpTrap);
			newManagerPanel.addChild(hsrpTrap);
		}

		if (subsystems.contains("link-up-down"))
		{
			linkUpDownTrap = new ColumnLayout("link-up-down");
			linkUpDownTrap.setModifiable(false);
			trapList.add(linkUpDownTrap);
			newManagerPanel.addChild(linkUpDownTrap);
		}

		if (subsystems.contains("rtr"))
		{
			rtrTrap = new ColumnLayout("rtr");
			rtrTrap.setModifiable(false);
			trapList.add(rtrTrap);
			newManagerPanel.addChild(rtrTrap);
		}

		if (subsystems.contains("snmp"))
		{
			snmpTrap = new ColumnLayout("snmp");
			snmpTrap.setModifiable(false);
			trapList.add(snmpTrap);
			newManagerPanel.addChild(snmpTrap);
		}

		if (subsystems.contains("tty"))
		{
			ttyTrap = new ColumnLayout("tty");
			ttyTrap.setModifiable(false);
			trapList.add(ttyTrap);
			newManagerPanel.addChild(ttyTrap);
		}

		if (subsystems.contains("address-violation"))
		{
			addressViolationTrap = new ColumnLayout("address-violation");
			addressViolationTrap.setModifiable(false);
			trapList.add(addressViolationTrap);
			newManagerPanel.addChild(addressViolationTrap);
		}

		if (subsystems.contains("vlan-membership"))
		{
			vlanMembershipTrap = new ColumnLayout("vlan-membership");
			vlanMembershipTrap.setModifiable(false);
			trapList.add(vlanMembershipTrap);
			newManagerPanel.addChild(vlanMembershipTrap);
		}

		if (subsystems.contains("vtp"))
		{
			vtpTrap = new ColumnLayout("vtp");
			vtpTrap.setModifiable(false);
			trapList.add(vtpTrap);
			newManagerPanel.addChild(vtpTrap);
		}

		if (subsystems.contains("udp-port"))
		{
			// The value is marked required and stays read-only here; the blank label before it
			// keeps the field on its own row.
			udpPortField = new ValueHolder("udp-port:");
			udpPortField.setRequired(true);
			udpPortField.setModifiable(false);
			trapList.add(udpPortField);
			newManagerPanel.addChild(new LabelField(""));
			newManagerPanel.addChild(udpPortField);
		}

		// On this series the global flag is marked not applicable and five trap checkboxes become
		// editable. They are loaded from getPortFlags indexes 0 to 4 in the order authentication,
		// link-up-down, address-violation, bsc, vtp. The blank label goes into trapList so the
		// next refresh removes it.
		if (device instanceof Series1900Switch)
		{
			LabelField yetAnotherBlankLabel = new LabelField("");
			newManagerPanel.addChild(yetAnotherBlankLabel);
			trapList.add(yetAnotherBlankLabel);

			enableTraps.setApplicable(false);
			authTrap.setModifiable(true);
			linkUpDownTrap.setModifiable(true);
			addressViolationTrap.setModifiable(true);
			bscTrap.setModifiable(true);
			vtpTrap.setModifiable(true);
			boolean enabledTraps[] = ((SwitchDevice) cli).getPortFlags(host);
			authTrap.loadValue(enabledTraps[0]);
			linkUpDownTrap.loadValue(enabledTraps[1]);
			addressViolationTrap.loadValue(enabledTraps[2]);
			bscTrap.loadValue(enabledTraps[3]);
			vtpTrap.loadValue(enabledTraps[4]);
		}

		else
		{
			enableTraps.setApplicable(true);
		}

		enableTraps.loadValue(cli.isSnmpTrapsEnabled(host));

		// LOAD THE TRAP MANAGER LIST

		final Vector managers = cli.getSnmpHosts(host);
		// A reply of one String containing "Invalid input" is treated as a CLI error. In that case
		// the list is flagged with a failure and the user is warned that read-only access cannot
		// show it. Any other reply becomes the list's entries.
		if (managers.size() == 1 && managers.get(0) instanceof String)
		{
			if (((String) managers.get(0)).indexOf("Invalid input") != -1)
			{
				managerList.setResult(false, "Not Supported in Read-Only mode.");
				managers.clear();
				showMessage("The software version of the selected switch does not support some of the CLI commands in read-only mode for this window.\n" +
						" You must have read-write access to this switch to display complete information in this window.");
			}
			else
			{
				managerList.setEntries(managers);
			}
		}
		else
		{
			managerList.setEntries(managers);
		}

		// Enable panels only when read-write mode is active
		enableTraps.setActive(readWriteCheck.isSelected());
		// This repeats the rule from onSourceChanged after loading, so the freshly loaded enable
		// flag is taken into account.
		managersPanel.setActive(enableTraps.isSelected() && readWriteCheck.isSelected());
	}

	/**
	 * On false, the checkbox is set back to its loaded value, which drops any unsaved toggle
	 * before it can be applied.
	 */
	public void setTrapsEnabled(boolean enableRequest)
	{
		// Enable the trap manager nodes only while traps are enabled
		enableTraps.setActive(enableRequest);
		managersPanel.setActive(enableRequest && enableTraps.isSelected());
		// Revert the checkbox to its loaded value when disabled
		if (!enableRequest)
			enableTraps.setValue(enableTraps.getLoadedValue());
	}

	/**
	 * Without read-write access nothing is sent: the list goes back to its original entries and
	 * true is returned. Otherwise the result is true only if every manager addition, deletion and
	 * modification succeeds. A failed enable flag is shown on its checkbox but does not change the
	 * return value.
	 */
	public boolean applyChanges(final Component2 indicator) throws PanelException
	{
		if (!readWriteCheck.isSelected())
		{
			managerList.setEntries(managerList.getOriginalEntries());
			return(true);
		}

		Device device = context.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String host = device.getIpAddress();

		boolean showList = true;

		// APPLY TRAP ENABLE FLAG

		if (enableTraps.isModified())
		{
			try
			{
				// The enable call goes out only when the checkbox differs from its loaded value.
				// An ApiException is caught and shown on the checkbox, so the rest of the apply
				// still runs.
				if (enableTraps.isSelected())
					cli.enableSnmpTraps(host);
				else
					cli.disableSnmpTraps(host);
				enableTraps.setResult(true, null);
			}
			catch (ApiException ea2)
			{
				enableTraps.setResult(false, ea2.getMessage());
			}
		}

		if (device instanceof Series1900Switch)
		{
			// Each of the five per-type flags is sent by name with its ticked state, and only when
			// it was modified.
			if (authTrap.isModified())
			{
				cli.setInterfaceFlag(host, "authentication", authTrap.isSelected());
				authTrap.setResult(true, null);
			}

			if (bscTrap.isModified())
			{
				cli.setInterfaceFlag(host, "bsc", bscTrap.isSelected());
				bscTrap.setResult(true, null);
			}

			if (linkUpDownTrap.isModified())
			{
				cli.setInterfaceFlag(host, "link-up-down", linkUpDownTrap.isSelected());
				linkUpDownTrap.setResult(true, null);
			}

			if (addressViolationTrap.isModified())
			{
				cli.setInterfaceFlag(host, "address-violation", addressViolationTrap.isSelected());
				addressViolationTrap.setResult(true, null);
			}

			if (vtpTrap.isModified())
			{
				cli.setInterfaceFlag(host, "vtp", vtpTrap.isSelected());
				vtpTrap.setResult(true, null);
			}
		}

		// UPDATE ADDITIONS TO THE MANAGER LIST

		for (final Iterator i = managerList.getAdditions().iterator(); i.hasNext(); )
		{
			TrapConfig entry = (TrapConfig) i.next();
			// Additions send setSnmpHost with a final true and deletions with false. Each reply is
			// judged by isSuccess and recorded on its entry, and showList is ANDed with it.
			// Example: two additions succeed and one deletion fails, so showList ends false.
			final String output = cli.setSnmpHost(host, entry.getName(), entry.getValue(), entry.toTrapNames(), true);
			final boolean success = isSuccess(output);
			managerList.markAdded(entry, success, output);
			showList &= success;
		}

		// UPDATE DELETIONS FROM THE MANAGER LIST

		for (Iterator i = managerList.getDeletions().iterator(); i.hasNext(); )
		{
			TrapConfig entry = (TrapConfig) i.next();
			final String output = cli.setSnmpHost(host, entry.getName(), entry.getValue(), entry.toTrapNames(), false);
			final boolean success = isSuccess(output);
			managerList.markDeleted(entry, success, output);
			showList &= success;
		}

		// UPDATE MODIFIED ENTRIES TO THE MANAGER LIST

		for (Iterator i = managerList.getModifications().iterator(); i.hasNext(); )
		{
			ModifiedEntry modified = (ModifiedEntry) i.next();
			TrapConfig entry = (TrapConfig) modified.item;
			// A modification re-sends the entry held in modified.item with true, so the full
			// current trap list goes out again.
			final String output = cli.setSnmpHost(host, entry.getName(), entry.getValue(), entry.toTrapNames(), true);
			final boolean success = isSuccess(output);
			managerList.markModified(modified, success, output);
			showList &= success;
		}

		// The combined outcome is set on the list before reload redraws the marked entries.
		managerList.setResult(showList, null);
		managerList.reload();
		return(showList);
	}
};
