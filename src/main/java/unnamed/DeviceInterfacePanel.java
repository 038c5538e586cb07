/*
 * Lets the user pick a device that is up and passes an optional filter, then one entry from a list
 * on that device: interfaces, member ports, VLANs or address entries. loadData builds the host
 * list, repairs the stored selection and fills the interface choice. onAction keeps selection and
 * selectedInterface in step with the two choice fields and notifies the listener when either one
 * changes. buildUi must run before loadData, because it creates both fields and the EntryIndex
 * used to pick defaults.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A simple panel that allows the user to select a host and one of its
 * interfaces.
 */
public class DeviceInterfacePanel extends BasePanel
{
	protected ChoiceField hostSelector;

	/**
	 * The chosen host; its port field is the Device whose lists getInterfaces reads.
	 */
	protected PortItem2 selection;

	protected ChoiceField interfaceSelector;

	protected String selectedInterface;

	private DeviceFilter filter;

	/**
	 * Chooses the list that getInterfaces returns: 0 gives port names, 1 member ports, 2 the VLAN
	 * list and 3 address entries; any other value falls back to port names.
	 */
	private int interfaceKind = 0;

	private EntryIndex deviceHelper = null;

	public DeviceInterfacePanel(HelpSession session)
	{
		this(session, null, null, null);
	}

	public DeviceInterfacePanel(HelpSession session, PortItem2 selection, String selectedInterface,
			ActionListener2 listener)
	{
		super(session, 4);
		this.selection = selection;
		this.selectedInterface = selectedInterface;
		this.setActionListener(listener);
	}

	public void setFilterExpression(String expr)
	{
		// Replaces any earlier filter. getDevices and the fallback in loadData both use it.
		this.filter = new PortFeaturePredicate(expr);
	}

	public void setInterfaceKind(int type)
	{
		interfaceKind = type;
	}

	public void buildUi()
	{
		this.setTitle("Device Selector");
		this.setSubtitle("Interfaces");
		hostSelector = new ChoiceField("Host Name:");
		hostSelector.setColumns(1);
		hostSelector.addChangeListener(this);
		hostSelector.addActionListener(this);
		hostSelector.setEditable(false);
		this.addComponent(hostSelector);
		interfaceSelector = new ChoiceField("Interface:");
		interfaceSelector.setColumns(1);
		interfaceSelector.addChangeListener(this);
		interfaceSelector.addActionListener(this);
		interfaceSelector.setEditable(false);
		this.addComponent(interfaceSelector);
		deviceHelper = new EntryIndex(super.session.getContents());
	}

	public Device getSelectedDevice()
	{
		// Needs a selection: after loadData finds no devices, selection is null.
		return selection.port;
	}

	public String getSelectedInterface()
	{
		return this.selectedInterface;
	}

	protected Vector getDevices()
	{
		Vector v = new Vector();
		Device[] clusters = ((ClusterApplet) super.session).getClusters();
		for (int i = 0; i < clusters.length; i++)
		{
			Device device = clusters[i];
			if (device.isUp())	 // ignore devices that are down
			{
				if (filter == null || filter.accepts(device))
				{
					PortItem2 item = new PortItem2(device);
					v.add(item);
				}
			}
		}

		return v;
	}

	protected List getInterfaces()
	{
		List list;
		switch (interfaceKind)
		{
			case 0:
				list = selection.port.getPortNames();
				break;
			case 1:
				list = selection.port.getMemberPorts();
				break;
			case 2:
				list = selection.port.getVlanList();
				break;
			case 3:
				list = selection.port.getAddressEntries();
				break;
			default:
				list = selection.port.getPortNames();
				break;
		}

		return list;
	}

	public void loadData(Component2 c) throws ValidationException
	{
		Vector choices = getDevices();
		Device device;

		// The stored selection is kept only if an equal PortItem2 is still among the offered
		// devices.
		if (selection == null || selection.port == null || !choices.contains(selection))
		{
			// Fallback order: the first entry that matches the filter, if it is offered; otherwise
			// clear everything when no device is offered; otherwise take the first offered device.
			device = deviceHelper.findFirst(filter);
			if (device != null && choices.contains(new PortItem2(device)))
				selection = new PortItem2(device);
			else if (choices.isEmpty())
			{
				selection = null;
				selectedInterface = null;
				hostSelector.setItems(choices);
				interfaceSelector.setItems(new Vector());
				return;
			}
			else
				selection = (PortItem2) choices.get(0);
		}
		hostSelector.setItems(choices);
		hostSelector.setSelected(selection);
		device = selection.port;
		List ifaces = getInterfaces();
		// A remembered interface survives a reload while the device still lists it; otherwise a
		// default is picked.
		if (selectedInterface == null || !ifaces.contains(selectedInterface))
			selectedInterface = pickInterface(device, ifaces);
		interfaceSelector.setItems(ifaces);
		interfaceSelector.setSelected(selectedInterface);
	}

	/**
	 * Returns the first name from deviceHelper.namesOf(device) that the list contains. It returns
	 * the list's first element when the index is empty or nothing matches, and null for an empty
	 * list. Example: ifaces [Fa0/1, Fa0/2] with names [Gi0/1, Fa0/2] gives Fa0/2.
	 */
	private String pickInterface(Device device, List ifaces)
	{
		if (ifaces.isEmpty()) return null;
		if (deviceHelper.isEmpty()) return (String) ifaces.get(0);

		List names = deviceHelper.namesOf(device);
		String picked = null;
		for (Iterator it = names.iterator(); it.hasNext();)
		{
			String name = (String) it.next();
			if (ifaces.contains(name))
			{
				picked = name;
				break;
			}
		}
		if (picked == null) picked = (String) ifaces.get(0);

		return picked;
	}

	public boolean applyChanges(Component2 c) throws ValidationException
	{
		return true;
	}

	public void onAction(Component2 c)
	{
		if (c == hostSelector)
		{
			PortItem2 newSel = (PortItem2) hostSelector.getSelectedItem();
			// Reselecting the same host does nothing, so the interface choice is not reset.
			if (!selection.equals(newSel))
			{
				selection = newSel;
				List ifaces = getInterfaces();
				// A newly chosen host always starts at its first entry, not at a remembered one.
				selectedInterface = ifaces.isEmpty() ? null : (String) ifaces.get(0);
				fireAction();
				interfaceSelector.setItems(ifaces);
				interfaceSelector.setSelected(selectedInterface);
			}
		}
		else if (c == interfaceSelector)
		{
			String name = (String) interfaceSelector.getSelectedItem();
			// Only a real change updates the field and notifies the listener.
			if (!selectedInterface.equals(name))
			{
				selectedInterface = name;
				fireAction();
			}
		}
	}
}
