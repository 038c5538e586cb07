package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * NTP tab of the System Time page (SystemTimePage2): the NTP servers (NtpServerPanel), NTP
 * authentication with its keys, and the NTP broadcast client on the management VLAN with the
 * broadcast delay; read from the command switch, sent to every switch of the cluster.
 */
class TimeZonePanel extends BasePanel {

	private ColumnLayout authenticateCheck;
	private ConfigTable keyTable;
	private EditableTextField keyNumberField;
	private EditableTextField keyField;
	private ColumnLayout trustedCheck;
	private ActionButton addKeyButton;
	private ActionButton removeKeyButton;
	private ColumnLayout broadcastCheck;
	private EditableTextField broadcastDelayField;
	private final SystemTimePage2 owner;

	private TimeZonePanel(SystemTimePage2 host, HelpSession help) {
		super(help);
		owner = host;
	}

	TimeZonePanel(SystemTimePage2 host, HelpSession help, UnusedStub unused) {
		this(host, help);
	}

	public void buildControls() {
		setTitle("NTP");
		add(new NtpServerPanel(owner, super.helpSession, null));

		BoxPanel authPanel = new BoxPanel();
		authPanel.setBorderTitle("NTP Authentication");
		add(authPanel);
		authenticateCheck = new ColumnLayout("Enable NTP Authentication");
		authPanel.add(authenticateCheck);
		keyTable = new ConfigTable(new String[] { "Key Number", "Trusted" });
		keyTable.setVisibleRowCount(3);
		authPanel.add(keyTable);
		BoxPanel keyPanel = new BoxPanel(2);
		keyNumberField = new EditableTextField("Key Number [1-4294967295]:", 10);
		keyNumberField.setAllowedChars("0123456789");
		keyField = new EditableTextField("Key:", 10);
		trustedCheck = new ColumnLayout("Trusted Key");
		keyPanel.add(keyNumberField);
		keyPanel.add(keyField);
		keyPanel.add(trustedCheck);
		authPanel.add(keyPanel);
		BoxPanel keyButtons = new BoxPanel(false);
		addKeyButton = new ActionButton("Add");
		removeKeyButton = new ActionButton("Remove");
		removeKeyButton.setEnabled(false);
		keyButtons.add(addKeyButton);
		keyButtons.add(removeKeyButton);
		authPanel.add(keyButtons);

		BoxPanel broadcastPanel = new BoxPanel(2);
		broadcastPanel.setBorderTitle("NTP Broadcast");
		add(broadcastPanel);
		broadcastCheck = new ColumnLayout("Enable Broadcast Client");
		broadcastDelayField = new EditableTextField("Broadcast Delay [1-999999 microseconds]:", 8);
		broadcastDelayField.setAllowedChars("0123456789");
		broadcastPanel.add(broadcastCheck);
		broadcastPanel.add(broadcastDelayField);

		authenticateCheck.addTableListener((TableListener) this);
		keyTable.addActionListener((ActionListener2) this);
		addKeyButton.addActionListener((ActionListener2) this);
		removeKeyButton.addActionListener((ActionListener2) this);
	}

	public void onAction(Component2 source) {
		if (source.equals(addKeyButton)) {
			String number = keyNumberField.getText();
			if (number.length() == 0 || keyField.getText().length() == 0) {
				showError("Please specify the key number and the key.");
				return;
			}
			// the key itself is sent only, the switch shows it encrypted
			keyTable.addRow(new ValueRecord(new Object[] { number, trustedCheck.isChecked() ? "Yes" : "No",
					keyField.getText() }, new int[] { 0 }));
			keyNumberField.setText("");
			keyField.setText("");
		} else if (source.equals(removeKeyButton)) {
			keyTable.removeSelectedRows();
		}
	}

	public void onSelectionChanged(Component2 source) {
		if (source.equals(keyTable)) {
			removeKeyButton.setEnabled(!keyTable.isSelectionEmpty());
		}
	}

	/** Reads the NTP settings of the command switch. */
	public void loadValues(Component2 source) {
		if (source != authenticateCheck || SystemTimePage2.isDirty(owner)) {
			return;
		}
		Device device = SystemTimePage2.getClusterData(owner);
		CiscoSwitchCommands cli = device.getCli();
		String ip = device.getIpAddress();
		authenticateCheck.loadValue(cli.isNtpAuthenticated(ip));
		broadcastCheck.loadValue(cli.isNtpBroadcastClientEnabled(ip));
		String delay = cli.getNtpBroadcastDelay(ip);
		broadcastDelayField.setValue(delay != null ? delay.trim() : "");

		// one key per line: the key number first; "trusted" marks a trusted key
		List rows = new ArrayList();
		String keys = cli.getNtpKey(ip);
		StringTokenizer lines = new StringTokenizer(keys != null ? keys : "", "\n");
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken().trim();
			StringTokenizer words = new StringTokenizer(line);
			if (!words.hasMoreTokens()) {
				continue;
			}
			String number = words.nextToken();
			if (!Character.isDigit(number.charAt(0))) {
				continue;
			}
			rows.add(new ValueRecord(new Object[] { number,
					line.toLowerCase().indexOf("trusted") != -1 ? "Yes" : "No", null }, new int[] { 0 }));
		}
		keyTable.setRows(rows);
	}

	/** Sends the changed NTP settings to every switch of the cluster that is up. */
	public boolean applyChanges(Component2 source) {
		if (source != authenticateCheck) {
			return true;
		}
		boolean ok = true;
		Device[] devices = SystemTimePage2.getClusterDevices(owner);
		for (int i = 0; devices != null && i < devices.length; i++) {
			if (!devices[i].isUp() || !devices[i].accepts(">Administration>System Time...")) {
				continue;
			}
			CiscoSwitchCommands cli = devices[i].getCli();
			String ip = devices[i].getIpAddress();
			for (Iterator it = keyTable.getRemovedRows().iterator(); it.hasNext();) {
				ok &= checkResult(cli.removeNtpKey(ip, (String) ((ValueRecord) it.next()).get(0)));
			}
			for (Iterator it = keyTable.getAddedRows().iterator(); it.hasNext();) {
				ValueRecord key = (ValueRecord) it.next();
				ok &= checkResult(cli.setNtpKey(ip, (String) key.get(0), (String) key.get(2), null,
						"Yes".equals(key.get(1))));
			}
			if (authenticateCheck.isModified()) {
				ok &= checkResult(authenticateCheck.isChecked() ? cli.enableNtpAuthenticate(ip)
						: cli.disableNtpAuthenticate(ip));
			}
			if (broadcastCheck.isModified()) {
				ok &= checkResult(broadcastCheck.isChecked() ? cli.enableNtpBroadcastClient(ip)
						: cli.disableNtpBroadcastClient(ip));
			}
			if (broadcastDelayField.isModified() && broadcastDelayField.getText().length() > 0) {
				ok &= checkResult(cli.setNtpBroadcastDelay(ip, broadcastDelayField.getText()));
			}
		}
		keyTable.setApplyResult(ok, null);
		return ok;
	}
}
