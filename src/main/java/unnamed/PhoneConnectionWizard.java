package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Run this dialog to determine which ports are available for IP phone connections
 */

class PhoneConnectionWizard extends BasePanel
{
	BoxPanel page;
	ListSelectionPanel selector;
	PortItem2 device;
	NativeVlanWizard nativeVlanWizard;
	private final VoiceWizard owner;

	/**
	 * Constructor as a subpage
	 *
	 * @param session control session
	 * @param device device whose ports are listed
	 */

	PhoneConnectionWizard(VoiceWizard owner, HelpSession session, PortItem2 device)
	{
		super(session);
		this.owner = owner;
		this.device = device;
		nativeVlanWizard = null;
		setButtons(new Object[]{"Guide"});
	}

	/**
	 * Build the user interface.
	 */

	public void buildUi()
	{
		setHelpSet("voicewiz");
		page = new BoxPanel();
		page.setNested(true);
		page.setTitle("Select IP Phone Connection Points For " + device.port.getName());
		page.setCaption(device.port.getName());
		addChild(page);

		// Every port gets a row with a placeholder VLAN of 1. Ports already on the phone-port list
		// start on the selected side.
		List checklist = VoiceWizard.listPhonePorts(owner, device.port, true);
		Vector enabledList = new Vector();
		Iterator i = device.port.getPortNames().iterator();
		Vector inputList = new Vector();
		while (i.hasNext())
		{
			// Convert each item in this iterator to tabular form
			String portName = (String) i.next();
			InterfaceRow2 fakeRow = new InterfaceRow2(owner, portName, 1);
			inputList.add(fakeRow);
			if (checklist.contains(portName))
				enabledList.add(fakeRow);
		}
		selector = new ListSelectionPanel("Available Interfaces", "Selected Interfaces", inputList, enabledList);
		selector.addSelectionListener(this);
		page.addChild(selector);

		// Set placeholder page

		nativeVlanWizard = new NativeVlanWizard(owner, super.session, device.port, new Vector());
		onChange(nativeVlanWizard);
	}

	/**
	 * Load the provided help/
	 */

	protected void loadHelp()
	{
		page.showHelp("vocwiz5");
	}

	/**
	 * Get the non-static interfaces in the list.
	 */

	List getNonStaticInterfaces()
	{
		CiscoSwitchCommands cmd = device.port.getCli();
		String ipAddress = device.port.getIpAddress();
		List list = new Vector();
		try
		{
			// Static-access ports get their VLAN read from the device and are left out of the
			// result. Ports in every other mode go into the result. One ApiException discards the
			// whole result, but VLANs already set on earlier rows stay set. A non-numeric
			// membership reply throws NumberFormatException, which is not caught here.
			for (Iterator i = selector.getLeftItems().iterator(); i.hasNext(); )
			{
				InterfaceRow2 row = (InterfaceRow2) i.next();
				String mode = cmd.getVlanMode(ipAddress, row.name);
				if (mode.equals("Static Access"))
					row.vlan = Integer.parseInt(cmd.getVlanMembershipByPort(ipAddress, row.name));
				else
					list.add(row);
			}
			return list;
		}
		catch (ApiException e)
		{
			return new Vector();        // failure for some reason
		}
	}

	/**
	 * When selection changes, collect the non-static ports for the native VLAN page.
	 */

	public void onChange(Component2 source)
	{
		if (source == selector)
		{
			List list = getNonStaticInterfaces();
			// An empty list leaves the page's previous interface list in place and only changes
			// its state.
			if (!list.isEmpty())
			{
				nativeVlanWizard.setInterfaces(list);
				nativeVlanWizard.setPageState((byte) 2);
			}
			else
				nativeVlanWizard.setPageState((byte) 3);
		}
		else if (source == nativeVlanWizard)
		{
			nativeVlanWizard.saveValues();
		}
	}
}
