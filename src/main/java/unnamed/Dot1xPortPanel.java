package unnamed;

/**
 * Global Settings of the 802.1X page (Dot1xPanel): quiet period, transmission period, maximum
 * request count and re-authentication (period, on/off) of the switch. Dot1xPanel fills the values
 * from "show dot1x" (update) and sends them with applyChanges when the page is applied.
 */
class Dot1xPortPanel extends BasePanel
{
	private final Dot1xPanel dot1xPanel;

	private EditableTextField quietPeriodField;
	private EditableTextField txPeriodField;
	private EditableTextField maxReqField;
	private EditableTextField reauthPeriodField;
	private ChoiceField reauthChoice;
	private ActionButton defaultsButton;

	public Dot1xPortPanel(Dot1xPanel dot1xPanel, HelpSession context)
	{
		super(context, 2);
		this.dot1xPanel = dot1xPanel;
	}

	public void buildControls()
	{
		setTitle("Global Settings");
		quietPeriodField = new EditableTextField("Quiet Period [0-65535 secs]:", 10);
		txPeriodField = new EditableTextField("Transmission Period [1-65535 secs]:", 10);
		maxReqField = new EditableTextField("Maximum Request [1-10]:", 10);
		reauthPeriodField = new EditableTextField("Re-authentication Period [1-4294967295 secs]:", 10);
		quietPeriodField.setAllowedChars("0123456789");
		txPeriodField.setAllowedChars("0123456789");
		maxReqField.setAllowedChars("0123456789");
		reauthPeriodField.setAllowedChars("0123456789");
		reauthChoice = new ChoiceField("Re-authentication:", new String[] { "Enable", "Disable" });
		defaultsButton = new ActionButton("Restore Defaults");
		addComponent(quietPeriodField);
		addComponent(txPeriodField);
		addComponent(maxReqField);
		addComponent(reauthPeriodField);
		addComponent(reauthChoice);
		addComponent(defaultsButton);
		defaultsButton.addActionListener(this);
	}

	/** The global values read by Dot1xPanel. */
	public void update(long quietPeriod, long txPeriod, long maxReq, long reauthPeriod, String reauth)
	{
		quietPeriodField.setValue(String.valueOf(quietPeriod));
		txPeriodField.setValue(String.valueOf(txPeriod));
		maxReqField.setValue(String.valueOf(maxReq));
		reauthPeriodField.setValue(String.valueOf(reauthPeriod));
		reauthChoice.setSelectedItem(reauth);
	}

	public void onChildEvent(Component2 child)
	{
		if (child.equals(defaultsButton))
		{
			Device device = Dot1xPanel.getAuthPanel(dot1xPanel).getDevice();
			String response = device.getCli().getDot1xDefault(device.getIpAddress());
			if (!isSuccessResponse(response))
				showError(response);
			dot1xPanel.refresh();
		}
	}

	/** Checks the values and sends the changed ones; false if one is wrong or the switch refused it. */
	public boolean applyChanges(Component2 component)
	{
		boolean ok = checkRange(quietPeriodField, 0, 65535) & checkRange(txPeriodField, 1, 65535)
				& checkRange(maxReqField, 1, 10) & checkRange(reauthPeriodField, 1, 4294967295L);
		if (!ok)
			return false;
		Device device = Dot1xPanel.getAuthPanel(dot1xPanel).getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ipAddress = device.getIpAddress();
		if (quietPeriodField.isModified())
			ok &= report(quietPeriodField,
					cli.getDot1xQuietPeriod(ipAddress, Long.parseLong(quietPeriodField.getText())));
		if (txPeriodField.isModified())
			ok &= report(txPeriodField, cli.getDot1xTxPeriod(ipAddress, Long.parseLong(txPeriodField.getText())));
		if (maxReqField.isModified())
			ok &= report(maxReqField, cli.getDot1xMaxReq(ipAddress, Long.parseLong(maxReqField.getText())));
		if (reauthPeriodField.isModified())
			ok &= report(reauthPeriodField,
					cli.getDot1xReauthPeriod(ipAddress, Long.parseLong(reauthPeriodField.getText())));
		if (reauthChoice.isModified())
			ok &= report(reauthChoice,
					cli.setDot1xReauthentication(ipAddress, "Enable".equals(reauthChoice.getSelectedItem())));
		return ok;
	}

	private boolean checkRange(EditableTextField field, long min, long max)
	{
		long value = -1;
		try
		{
			value = Long.parseLong(field.getText());
		}
		catch (NumberFormatException e)
		{
		}
		boolean bad = value < min || value > max;
		field.setError(bad, bad ? "Please enter a value between " + min + " and " + max + "." : null);
		return !bad;
	}

	private boolean report(InputField field, String response)
	{
		boolean ok = isSuccessResponse(response);
		field.setResult(ok, ok ? null : response);
		return ok;
	}
}
