/*
 * Shows 802.1X interface settings in an editable table and pushes edits to the device.
 * buildControls must run before loadRows or any event handler, because it creates the table, the
 * editors, the autoPorts list and both buttons. loadRows fills the table and records which
 * interfaces are in Auto mode. That list decides which selected rows can be reauthenticated and
 * whether the Reauthenticate button is enabled. applyChanges walks the old/new row pairs, sends
 * mode and multiple-host changes through the device's command object, and marks each row's status.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Dot1xSettingsPanel extends BasePanel {

	public Dot1xSettingsPanel(Dot1xPanel dot1xPanel, HelpSession context) {
		super(context);
		interfaceTable = null;
		controlButtons = null;
		reauthButtonGroup = null;
		reauthButton = null;
		autoPorts = null;
		modeChoice = null;
		stateChoice = null;
		this.dot1xPanel = dot1xPanel;
	}

	public void buildControls() {
		setTitle("Interface Settings");
		modeChoice = new ChoiceField(new String[] { "Authorized",
				"Unauthorized", "Auto" });
		stateChoice = new ChoiceField(new String[] { "Enabled", "Disabled" });
		interfaceTable = new ConfigTable(new String[] { "Interface", "Mode",
				"State", "Multiple Clients", "Client MAC Address" });
		interfaceTable.setSelectionMode(1);
		// Only the Mode and Multiple Clients columns are editable, and they use modeChoice and
		// stateChoice as editors.
		interfaceTable.setEditable(new boolean[] { false, true, false, true,
				false });
		interfaceTable.setCellEditors(new CellEditor[] { null, modeChoice, null,
				stateChoice, null });
		autoPorts = new ArrayList();
		controlButtons = new BoxPanel(2);
		reauthButtonGroup = new ActionButton("Modify");
		reauthButtonGroup.setEnabled(false);
		reauthButton = new ActionButton("Reauthenticate");
		reauthButton.setEnabled(false);
		controlButtons.setSpacing(3);
		controlButtons.addComponent(reauthButtonGroup);
		controlButtons.addComponent(reauthButton);
		addComponent(interfaceTable);
		addComponent(controlButtons);
		reauthButtonGroup.addActionListener(this);
		reauthButton.addActionListener(this);
		interfaceTable.addActionListener(this);
	}

	public void loadRows(List rows) {
		// autoPorts is cleared first so interfaces from an earlier load do not stay eligible for
		// reauthentication.
		autoPorts.clear();
		interfaceTable.reset(true, null);
		interfaceTable.refresh();
		interfaceTable.setRows(rows);
		for (Iterator it = rows.iterator(); it.hasNext();) {
			Dot1xClient row = (Dot1xClient) it.next();
			// Mode is matched against the exact label "Auto", the same text modeChoice offers.
			if (row.getMode().equals("Auto"))
				autoPorts.add(row.getInterface());
		}

	}

	public void reauthenticateSelected() {
		Device device = Dot1xPanel.getAuthPanel(dot1xPanel)
				.getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ipAddress = device.getIpAddress();
		String errorMessage = "";
		String success = "";
		int count = 0;
		List selectedRows = interfaceTable.getSelectedRows();
		for (Iterator it = selectedRows.iterator(); it.hasNext();) {
			Dot1xClient row = (Dot1xClient) it.next();
			// Selected rows not in Auto mode are skipped silently and are not counted.
			if (autoPorts.contains(row.getInterface())) {
				count++;
				String sResponse = cli.reauthenticateInterface(ipAddress, row
						.getInterface());
				// Each failure response is appended on a new line. Each success adds the interface
				// name followed by a space.
				if (!isSuccessResponse(sResponse))
					errorMessage = (new StringBuffer()).append(errorMessage)
							.append("\n").append(sResponse).toString();
				else
					success = (new StringBuffer()).append(success).append(
							row.getInterface()).append(" ").toString();
			}
		}

		// A count of zero means no command was sent, so this message is the only error shown.
		if (count == 0)
			errorMessage = "802.1X is not enabled on any of the selected interfaces.";
		// The success message appears only when no call failed. With mixed results, only the
		// errors are shown.
		if (errorMessage.equals(""))
			showMessage((new StringBuffer()).append(success).append(
					" has been started reauthenticating the client")
					.toString());
		else
			showError(errorMessage);
	}

	public boolean hasAuthorizedSelection() {
		boolean bHasSelection = false;
		// Stops at the first selected row in Auto mode. An empty table or a selection with no Auto
		// row gives false.
		if (!interfaceTable.isEmpty()) {
			for (Iterator it = interfaceTable.getSelectedRows().iterator(); it
					.hasNext();) {
				Dot1xClient row = (Dot1xClient) it.next();
				if (autoPorts.contains(row.getInterface())) {
					bHasSelection = true;
					break;
				}
			}

		}
		return bHasSelection;
	}

	public void onChildEvent(Component2 child) {
		if (child.equals(reauthButtonGroup)) {
			// Modify only opens a dialog on the table; changes reach the device later through
			// applyChanges.
			showDialog(new ModifyDialog(super.owner, interfaceTable));
		} else if (child.equals(reauthButton)) {
			// The button is disabled during the calls and then re-enabled, whether or not the
			// selection still holds an Auto row.
			reauthButton.setEnabled(false);
			reauthenticateSelected();
			reauthButton.setEnabled(true);
		}
	}

	public void onSelectionChanged(Component2 table) {
		if (table.equals(interfaceTable)) {
			reauthButtonGroup.setEnabled(!interfaceTable.isEmpty());
			reauthButton.setEnabled(hasAuthorizedSelection());
		}
	}

	public void onShow(Component2 caller) throws ValidationException {
	}

	public boolean applyChanges(Component2 caller) {
		Device device = Dot1xPanel.getAuthPanel(dot1xPanel).getDevice();
		CiscoSwitchCommands cli = device.getCli();
		String ipAddress = device.getIpAddress();
		boolean bResult1 = true;
		boolean bResult2 = true;
		boolean bResult = true;
		String sResponse = "";
		List pairs = interfaceTable.getRowPairs();
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			ObjectPair pair = (ObjectPair) it.next();
			Dot1xClient oldRow = (Dot1xClient) pair.first;
			Dot1xClient newRow = (Dot1xClient) pair.second;
			// Both flags reset for each row, while bResult keeps the running AND across all rows.
			bResult1 = true;
			bResult2 = true;
			// Authorized mode combined with multiple hosts enabled is refused before any command
			// is sent. A false bResult2 then blocks both the mode change and the host change
			// below.
			if (newRow.getMode().equals("Authorized")
					&& newRow.getMultiHost().equals("Enabled")) {
				bResult2 = false;
				sResponse = (new StringBuffer()).append(
						"Multi Host cannot be enabled on ").append(
						newRow.getInterface()).append(
						" with Mode Authorized").toString();
			}
			if (!oldRow.getMode().equals(newRow.getMode()) && bResult2) {
				String sNewMode;
				// Maps the displayed label to the command keyword; for example, "Unauthorized"
				// becomes "force-unauthorized".
				if ((sNewMode = newRow.getMode()).equals("Authorized"))
					sNewMode = "force-authorized";
				else if (sNewMode.equals("Auto"))
					sNewMode = "auto";
				else if (sNewMode.equals("Unauthorized"))
					sNewMode = "force-unauthorized";
				else
					sResponse = "Error: Unknown port control value";
				sResponse = cli.getPortControl(ipAddress, newRow
						.getInterface(), sNewMode);
				bResult1 = isSuccessResponse(sResponse);
			}
			// The host setting is sent only if no mode change was needed or the mode change
			// succeeded.
			if (!oldRow.getMultiHost().equals(newRow.getMultiHost())
					&& bResult1 && bResult2) {
				boolean bEnabled = newRow.getMultiHost().equals("Enabled");
				sResponse = cli.setMultipleHosts(ipAddress, newRow
						.getInterface(), bEnabled);
				bResult2 = isSuccessResponse(sResponse);
			}
			boolean bRowResult = bResult1 && bResult2;
			if (!bRowResult) {
				// Keeps only the text after "rror:", so "Error: bad port" becomes " bad port".
				int nPos = sResponse.indexOf("rror:");
				if (nPos != -1)
					sResponse = sResponse.substring(nPos + 5);
			}
			// Status code 1 marks a failed mode step and 3 covers every other case. The message is
			// attached only when the row failed.
			interfaceTable
					.setRowStatus(
							pair,
							bRowResult,
							!bResult1 ? 1 : 3,
							bRowResult ? null : sResponse);
			bResult &= bRowResult;
		}

		interfaceTable.setStatus(bResult, "There are some errors in the Table.");
		return bResult;
	}

	private ConfigTable interfaceTable;
	private BoxPanel controlButtons;
	private ActionButton reauthButtonGroup;
	private ActionButton reauthButton;
	private List autoPorts;
	private ChoiceField modeChoice;
	private ChoiceField stateChoice;
	private final Dot1xPanel dot1xPanel;
}
