/*
 * Renames a switch: the user picks a device and types a new host name, which is checked on every
 * change and sent over the device's CLI when applied. After the command succeeds, applyChanges
 * shows a status message during a nine-second pause and registers the cluster data task again. It
 * then renames the matching device object and its node in FrontPanelView and repaints it. A name
 * with spaces must be quoted, and getHostName strips the quotes before the local rename.
 */
package unnamed;

/**
 * Panel that sets the host name of the selected device.
 */
public final class HostNamePage extends BasePanel implements SelectionListener
{
	/**
	 * The selector of the device being renamed.
	 */
	protected DeviceSelector hostSelector;

	/**
	 * The field for the new host name.
	 */
	protected EditableTextField hostNameField;

	/**
	 * The device selected when the panel is created.
	 */
	protected Device device = null;

	/**
	 * Shared by all instances, so resetLog replaces it for every page.
	 */
	private static AbstractLogger log = AbstractLogger.getLogger(2);

	public void resetLog()
	{
		log = AbstractLogger.getLogger(2);
	}

	/**
	 * Creates a new instance of the panel.
	 */
	public HostNamePage(HelpSession session)
	{
		super(session);
		// Preselects the device that findFirst returns; null leaves the selector with no
		// preselected device.
		this.device = (new EntryIndex(session.getContents())).findFirst();
	}

	/**
	 * Builds the panel.
	 */
	public void buildUi()
	{
		this.setTitle("Host Name");
		this.setHelpTopic("chngnmdg");

		if (device != null)
			hostSelector = new DeviceSelector(super.session, new PortItem2(device), this);
		else
			hostSelector = new DeviceSelector(super.session, null, this);
		this.addSelector(hostSelector);
		this.hostNameField = new EditableTextField("New Host Name", 32);
		this.addComponent(hostNameField);
		hostNameField.setInvalidChars(" +?");
		hostNameField.setHint("+?");
		hostNameField.addActionListener(this);
		hostNameField.addSelectionListener(this);
		hostNameField.addChangeListener(this);

	}

	public boolean applyChanges(Component2 c) throws ValidationException
	{
		if (c == hostNameField)
		{
			String response = null;
			Device device = hostSelector.getDevice();
			String oldName = device.getName();
			// An empty response counts as success. Any other text is logged and shown, and the
			// apply is aborted before anything local changes.
			response = device.getCli().getHostname(device.getIpAddress(), hostNameField.getText());
			if (response.length() > 0)
			{
				log.error("Hostname: " + response);
				showMessage(response);

				return false;
			}
			hostNameField.setValid(true, null);
			// wait for the new name to propagate

			Object token = session.frame.beginUpdate();
			session.frame.setStatus("Waiting for the hostname configuration to propagate...", token);
			try
			{
				Thread.sleep(9000);
			}
			catch (InterruptedException ex)
			{
			}
			session.frame.setStatus("", token);
			session.frame.endUpdate(token);
			super.session.getCallbacks().registerTask("clusterdata");
			ClusterData clusterData = null;
			try
			{
				// If this fetch throws, clusterData stays null.
				clusterData = (ClusterData) super.session.getCallbacks().getData("clusterdata");
			}
			catch (Exception ex)
			{
			}
			// With no cluster list the local rename is skipped, although the device itself was
			// already renamed.
			if (FrontPanelView.clusters == null)
			{
				return true;
			}

			// For a cluster with members, the object in FrontPanelView.clusters with the same IP
			// address replaces the selector's device, so the displayed node gets the new name; if
			// several match, the last one wins.
			if (clusterData.hasMembers())
			{
				for (int i = 0; i < FrontPanelView.clusters.length; i++)
				{
					if (device.getIpAddress().equals(FrontPanelView.clusters[i].getIpAddress()))
					{
						device = FrontPanelView.clusters[i];
					}
				}
			}
			device.setName(getHostName());
			FrontPanelView.renameNode(oldName, getHostName());

			((DevicePanel) device.getPainter()).repaint();
			return true;
		}
		return true;

	}

	public void onChange(Component2 c)
	{
		if (c == hostNameField)
		{
			validateHostName();
		}
	}

	public boolean validate()
	{
		boolean valid = true;
		valid &= validateHostName();

		return valid;

	}

	/**
	 * Returns the new host name without enclosing quotes.
	 */
	protected String getHostName()
	{
		// Example: the value "core sw" with its enclosing quotes gives core sw; an unquoted value
		// is returned unchanged.
		if (hostNameField.getValue().startsWith("\"") && hostNameField.getValue().endsWith("\""))
			return hostNameField.getValue().substring(1, hostNameField.getValue().length() - 1);
		else return hostNameField.getValue();
	}

	protected boolean validateHostName()
	{
		// Rules are checked in order and the first failure shows its error and stops. Example: a
		// 30-character name passes on a member but fails on a command switch, whose limit is 28
		// rather than 31.
		if (hostSelector.getDevice().isCommandSwitch() && hostNameField.getValue().length() > 28)
		{
			hostNameField.showError(true, "Host name for commander is limited to 28 characters");
			return false;
		}

		if (hostNameField.getValue().length() > 31)
		{
			hostNameField.showError(true, "Host name for member is limited to 31 characters");
			return false;
		}
		if (hostNameField.getValue().indexOf("\\") != -1)
		{
			hostNameField.showError(true, "Host name cannot contain \"\\\" characters");
			return false;
		}

		// A blank is allowed only if the whole value both starts and ends with a quote.
		if (hostNameField.getValue().indexOf(" ") != -1
				&& (!hostNameField.getValue().startsWith("\"") || !hostNameField.getValue().endsWith("\"")))
		{
			hostNameField.showError(true, "Host name with blank space must be specified within quotes.");
			return false;
		}

		return true;
	}
}
