package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SNMP page (>Administration>SNMP...): the device selector, the "Enable SNMP" check box
 * (the agent runs or not; the tabs send their changes only while it is checked) and the
 * tabs Community Strings, Trap Managers, and on SNMPv3 devices Users and Views. It gives
 * the Users tab the names of the device's SNMP groups.
 */
public class SnmpPage extends BasePanel implements SnmpGroupSource
{
	private DeviceSelector deviceSelector;
	private ColumnLayout snmpBox;
	private Section tabs;
	private CommunityStringsPanel communityPanel;
	private TrapPanel trapPanel;
	private SnmpUserPanel userPanel;
	private VlanListPage viewPanel;

	public SnmpPage(HelpSession session)
	{
		super(session);
	}

	public void buildUi()
	{
		setTitle("SNMP");

		deviceSelector = new DeviceSelector(this.session, null, this);
		deviceSelector.setFilterName(">Administration>SNMP...");
		addSelector(deviceSelector);

		snmpBox = new ColumnLayout("Enable SNMP");
		snmpBox.addTableListener((TableListener) this);
		snmpBox.addActionListener((ActionListener2) this);
		addField(snmpBox);

		tabs = new Section();
		addComponent(tabs);
		communityPanel = new CommunityStringsPanel(this.session, deviceSelector, snmpBox);
		tabs.addSection(communityPanel);
		trapPanel = new TrapPanel(this.session, deviceSelector, snmpBox);
		tabs.addSection(trapPanel);
		userPanel = new SnmpUserPanel(this.session, deviceSelector, this, snmpBox);
		viewPanel = new VlanListPage(this.session, deviceSelector, snmpBox);
	}

	public void onAction(Component2 source)
	{
		if (source == deviceSelector)
		{
			try
			{
				snmpBox.loadElement();
			}
			catch (Exception e)
			{
				showError(e.getMessage());
			}
			tabs.refreshAll();
		}
		else if (source == snmpBox)
		{
			boolean enabled = snmpBox.isChecked();
			communityPanel.setEnabled(enabled);
			trapPanel.setTrapsEnabled(enabled);
			userPanel.setEditMode(enabled);
			viewPanel.setControlsEnabled(enabled);
			setModified(true);
		}
	}

	/** Reads whether the agent runs; shows the v3 tabs only on devices that have SNMPv3. */
	public void refresh(Component2 source) throws Exception
	{
		if (source != snmpBox)
			return;
		Device device = deviceSelector.getDevice();
		snmpBox.loadValue(device.getCli().isSnmpEnabled(device.getIpAddress()));

		if (device.accepts("snmpv3"))
		{
			tabs.addSection(userPanel);
			tabs.addSection(viewPanel);
		}
		else
		{
			tabs.removeTab(userPanel);
			tabs.removeTab(viewPanel);
		}
	}

	/** Starts the agent with a community string (the selected or first one, else public RO) or stops it. */
	public boolean applyChanges(Component2 source) throws Exception
	{
		if (source != snmpBox)
			return true;
		Device device = deviceSelector.getDevice();
		String result = device.getCli().setSnmpCommunity(device.getIpAddress(), snmpBox.isChecked(),
				communityPanel.getSelectedCommunity());
		boolean ok = checkResult(result);
		snmpBox.setStatus(ok, result);
		return ok;
	}

	/** The names of the SNMPv3 groups of the selected device. */
	public List getGroups()
	{
		Device device = deviceSelector.getDevice();
		List names = new ArrayList();
		for (Iterator it = device.getCli().listSnmpGroups(device.getIpAddress()).iterator(); it.hasNext();)
			names.add(((SnmpUser) it.next()).getUserName());
		return names;
	}
}
