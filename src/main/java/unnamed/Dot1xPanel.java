/*
 * Shows 802.1X settings for a chosen device, with a device selector above a section that holds a
 * port-settings panel and a client table. An event from the selector triggers a refresh.
 * refresh(Component2) reads 802.1X port details through the device's CLI, sends the first row to
 * the port panel and turns each later row into a client entry. applyChanges applies both sections
 * and refreshes the section only when both succeed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Dot1xPanel extends BasePanel
{
	private Device device;
	private DeviceSelector authPanel;
	private Section container = null;
	private Dot1xPortPanel portSettings = null;
	private Dot1xSettingsPanel clientTable = null;
	private static AbstractLogger logger = AbstractLogger.getLogger(1);

	/**
	 * The logger field is static, so this replaces the logger for every instance.
	 */
	public void resetLogger()
	{
		logger = AbstractLogger.getLogger(2);
	}
	
	public Dot1xPanel(HelpSession context)
	{
		super(context);
	}
	
	/**
	 * This must run before refresh or onChildEvent, because they use the fields assigned here.
	 */
	public void buildUi()
	{
		setTitle("802.1X");
        setPageId("8021xcfg");

		// construct components needed maintain device, port, and ePort status.
		authPanel = new DeviceSelector(context, null, this);
		authPanel.setFilterName(">Device>802.1X...");
		container = new Section();
		portSettings = new Dot1xPortPanel(this, context);
		clientTable = new Dot1xSettingsPanel(this, context);

		add(authPanel);
		addSection(container);
		container.addChild(portSettings);
		container.addChild(clientTable);
		
		authPanel.addActionListener((ActionListener2) this);
		container.addChangeListener((SectionListener) this);
	}

	public void onChildEvent(Component2 event)
	{
		if (event.equals(authPanel))
		{
			refresh();
		}
	}

	public void refresh (Component2 component)
	{
		device = authPanel.getDevice();
		
		List response = this.device.getCli().getDot1xPortDetails(device.getIpAddress());

		List transTable = new ArrayList();

		// With one row or none, the port settings stay unchanged and the client table is loaded
		// with an empty list.
		if (response.size()>1)
		{
			Iterator valuesIter = response.iterator();
			// The first row holds the port settings, and columns 1 to 4 must parse as longs or
			// Long.parseLong throws.
			TableRow values = new TableRow((String) valuesIter.next());

			// extract port settings
			portSettings.update(
				Long.parseLong(values.get(2)),
				Long.parseLong(values.get(3)),
				Long.parseLong(values.get(4)),
				Long.parseLong(values.get(1)),
				(values.get(0).equalsIgnoreCase("no") ?
					"Disable" :
					"Enable")
			);
			// extract client table

			while (valuesIter.hasNext()) {
				values = new TableRow((String) valuesIter.next());
				String mode = (values.get(2)).toLowerCase();
				// Unauthorized is tested before authorized because the first word contains the
				// second, so force-unauthorized maps to Unauthorized.
				if(mode.indexOf("auto") != -1)
					mode = "Auto";
				else if(mode.indexOf("unauthorized") != -1)
					mode = "Unauthorized";
				else if(mode.indexOf("authorized") != -1)
					mode = "Authorized";
				else
					mode = "Unknown";
				String status  = (values.get(1)).toLowerCase();
				if(status.indexOf("unauthorized") != -1)
					status = "Unauthorized";
				else if(status.indexOf("authorized") != -1)
					status = "Authorized";
				else
					status = "Unknown";
				String arp = values.get(4);

				if(arp.indexOf("Disallowed") != -1)
					arp = "Disabled";
				else if(arp.indexOf("Allowed") != -1)
					arp = "Enabled";
				else
					arp = "Unknown";
				String reAuth = values.get(3);
				// Any other re-authentication value is passed through as read.
				if (reAuth.indexOf("Not set") != -1)
					reAuth = "N/A";
				transTable.add(new Dot1xClient(
					values.get(0),
					mode,
					status,
					arp,
					reAuth
				));
			}
		}
		clientTable.loadRows(transTable);
	}

	public boolean applyChanges(Component2 component)
	{
		// validate both sections
		boolean result = true;
		// The &= form evaluates both calls, so the client table is applied even when the port
		// settings fail.
		result &= portSettings.applyChanges((Component2) portSettings);
		result &= clientTable.applyChanges((Component2) clientTable);
		if (result)
		{
			container.refresh();
		}
		return result;
	}

	static DeviceSelector getAuthPanel(Dot1xPanel panel)
	{
		return panel.authPanel;
	}
}
