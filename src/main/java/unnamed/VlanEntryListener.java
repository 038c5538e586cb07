/*
 * Drives a VLAN edit dialog, reaching each of its fields through static VlanEditDialog accessors.
 * The VLAN ID field accepts one ID or a start-end range, and checkVlanIds validates it on every
 * change and action. An action on a single ID also fills in a derived name and interface index and
 * enables or disables the other fields. onLoad resets every field to defaults. onSubmit adds one
 * table row to the dialog's VLAN table, or one row per new ID in a range.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

class VlanEntryListener
	implements TableListener, SelectionListener, ActionListener2 {

	private final VlanEditDialog dialog;

	private VlanEntryListener(VlanEditDialog parent) {
		this.dialog = parent;
	}

	public void onAction(Component2 element) {
		// The field is validated before anything else. An empty field stops here with only that
		// validation done.
		if (element == VlanEditDialog.vlanIdField(dialog)) {
			checkVlanIds();

			if (VlanEditDialog.vlanIdField(dialog).isEmpty())
				return;

			String vlanStr = VlanEditDialog.vlanIdField(dialog).getText();
			// A hyphen after the first character marks a range, and names and indexes are then
			// derived per ID at submit time. So the name and index fields are cleared and locked,
			// and the type is fixed to Ethernet.
			if (vlanStr.indexOf('-') > 0) {
				VlanEditDialog.vlanNameField(dialog).setText("");
				VlanEditDialog.vlanNameField(dialog).setEnabled(false);

				VlanEditDialog.ifIndexField(dialog).setText("");
				VlanEditDialog.ifIndexField(dialog).setEnabled(false);
				VlanEditDialog.typeCombo(dialog).setSelectedItem("Ethernet");
				VlanEditDialog.typeCombo(dialog).setEnabled(false);
				return;
			}
			VlanEditDialog.vlanNameField(dialog).setEnabled(true);

			VlanEditDialog.ifIndexField(dialog).setEnabled(true);
			VlanEditDialog.typeCombo(dialog).setEnabled(true);

			// zero-pad the id to at least four digits
			StringBuffer newName = new StringBuffer("0000");
			for (int i = 0; i < vlanStr.length() - 4; i++)
				newName.append('0');

			// The ID overwrites the rightmost characters, so 12 gives 0012 and then VLAN0012.
			// 12345, after one extra zero is appended, gives VLAN12345.
			int k = 0;
			for (int i = newName.length() - vlanStr.length();
				i < newName.length();
				i++) {
				newName.setCharAt(i, vlanStr.charAt(k++));
			}
			newName.insert(0, "VLAN");

			VlanEditDialog.vlanNameField(dialog).setValue(newName.toString());
			Long idString;
			try {
				// A non-numeric ID ends the method here. The name is already set, but the
				// interface index and enabled states are left unchanged.
				idString = new Long(VlanEditDialog.vlanIdField(dialog).getText());
			} catch (NumberFormatException ex) {
				return;
			}
			// The interface index is the ID plus 100000, so ID 12 gives 100012.
			VlanEditDialog.ifIndexField(dialog).setText(
				new Long(idString.longValue() + 100000).toString());
			// IDs above 1005 force the Ethernet type and, further down, lock the name, type,
			// index, bridge, STP and state fields. The state is set to Active or Suspended
			// according to the dialog's transparent flag.
			boolean bridgingEnabled = idString.longValue() <= 1005;
			if (bridgingEnabled == false
				&& "Ethernet".equals((String) VlanEditDialog.typeCombo(dialog).getSelectedItem())
					== false) {
				VlanEditDialog.typeCombo(dialog).setSelectedItem("Ethernet");
			}

			if (VlanEditDialog.isTransparent(dialog)) {
				VlanEditDialog.stateCombo(dialog).setSelectedItem("Active");
			} else {
				VlanEditDialog.stateCombo(dialog).setSelectedItem("Suspended");
			}

			VlanEditDialog.vlanNameField(dialog).setEnabled(bridgingEnabled);
			VlanEditDialog.vlanNameField(dialog).setEnabled(bridgingEnabled);
			VlanEditDialog.typeCombo(dialog).setEnabled(bridgingEnabled);
			VlanEditDialog.ifIndexField(dialog).setEnabled(bridgingEnabled);
			VlanEditDialog.bridgeNumberField(dialog).setEnabled(bridgingEnabled);
			VlanEditDialog.stpNumberField(dialog).setEnabled(bridgingEnabled);
			VlanEditDialog.stateCombo(dialog).setEnabled(bridgingEnabled);
		}
	}

	public void onFocus(Component2 element) {
	}

	public void onBlur(Component2 element) {
	}

	public void onChange(Component2 element) {
		if (element == VlanEditDialog.vlanIdField(dialog)) {
			checkVlanIds();
		}
	}

	public boolean isValid() {
		return true;
	}

	public void onLoad(Component2 element) throws PanelException {
		// Set defaults
		VlanEditDialog.vlanIdField(dialog).setText("");
		VlanEditDialog.vlanNameField(dialog).setText("");
		VlanEditDialog.ifIndexField(dialog).setText("100000");
		VlanEditDialog.typeCombo(dialog).setSelectedItem("Ethernet");
		VlanEditDialog.mtuField(dialog).setText("1500");
		VlanEditDialog.bridgeNumberField(dialog).setText("0");
		VlanEditDialog.stpNumberField(dialog).setText("0");
		VlanEditDialog.stateCombo(dialog).setSelectedItem("Active");
		VlanEditDialog.hopsField(dialog).setText("1");
		VlanEditDialog.secondaryField(dialog).setText("0");
		VlanEditDialog.portField(dialog).setText("0");
		VlanEditDialog.stpTypeCombo(dialog).setSelectedItem("IEEE");
		VlanEditDialog.bridgeTypeCombo(dialog).setSelectedItem("SRB");
		VlanEditDialog.priorityField(dialog).setText("7");
		VlanEditDialog.trPriorityField(dialog).setText("7");
		VlanEditDialog.stateFlagCombo(dialog).setSelectedItem("Off");
	}

	public boolean onSubmit(Component2 element) throws PanelException {

		// check if state is set to Suspend
		String state = (String) VlanEditDialog.stateCombo(dialog).getSelectedItem();
		// The combo shows Suspended but rows store Suspend; any other state passes through
		// unchanged. The On/Off flag becomes Enable or Disable.
		if (state.equalsIgnoreCase("Suspended")) {
			state = "Suspend";
		}

		// Check interface state (on/off)
		String ifState;
		if (((String) VlanEditDialog.stateFlagCombo(dialog).getSelectedItem()).equalsIgnoreCase("On")) {
			ifState = "Enable";
		} else {
			ifState = "Disable";
		}
		String vlanId = VlanEditDialog.vlanIdField(dialog).getText();
		// With no hyphen, one row is added holding every field value exactly as typed.
		if (vlanId.indexOf('-') < 0) {
			TableRow16 row =
				new TableRow16(
					VlanEditDialog.vlanIdField(dialog).getText(),
					VlanEditDialog.vlanNameField(dialog).getText(),
					state,
					(String) VlanEditDialog.typeCombo(dialog).getSelectedItem(),
					VlanEditDialog.ifIndexField(dialog).getText(),
					VlanEditDialog.mtuField(dialog).getText(),
					VlanEditDialog.bridgeNumberField(dialog).getText(),
					VlanEditDialog.stpNumberField(dialog).getText(),
					VlanEditDialog.hopsField(dialog).getText(),
					VlanEditDialog.secondaryField(dialog).getText(),
					VlanEditDialog.portField(dialog).getText(),
					(String) VlanEditDialog.stpTypeCombo(dialog).getSelectedItem(),
					(String) VlanEditDialog.bridgeTypeCombo(dialog).getSelectedItem(),
					VlanEditDialog.priorityField(dialog).getText(),
					VlanEditDialog.trPriorityField(dialog).getText(),
					ifState);

			// Add row to table
			VlanEditDialog.vlanTable(dialog).addRow(row);
			return true;
		} else {

			// For a range, both numbers are parsed. Every ID from start to end inclusive that is
			// not already a row name gets a row with the derived VLAN name and the ID-plus-100000
			// index; the other values are shared from the fields. So 10-12 adds VLAN0010 to
			// VLAN0012 with indexes 100010 to 100012.
			StringTokenizer tokenizer = new StringTokenizer(vlanId, "-");
			int start = -1;
			int end = -1;
			try {
				start = Integer.parseInt(tokenizer.nextToken());
				end = Integer.parseInt(tokenizer.nextToken());
			} catch (NumberFormatException ex) {
			}

			// Existing row names are gathered first, so IDs already in the table are skipped
			// rather than added twice.
			Iterator it = VlanEditDialog.vlanTable(dialog).getItems().iterator();
			List list = new Vector();
			while (it.hasNext()) {
				TableRow16 row = (TableRow16) it.next();
				list.add(row.getName());
			}
			for (int i = start; i <= end; i++) {
				String vid = i + "";
				if (list.contains(vid))
					continue;

				StringBuffer newName = new StringBuffer("0000");
				for (int n = 0; n < vid.length() - 4; n++)
					newName.append('0');

				int k = 0;
				for (int s = newName.length() - vid.length();
					s < newName.length();
					s++) {
					newName.setCharAt(s, vid.charAt(k++));
				}
				newName.insert(0, "VLAN");

				TableRow16 row =
					new TableRow16(
						i + "",
						newName.toString(),
						state,
						(String) VlanEditDialog.typeCombo(dialog).getSelectedItem(),
						new Integer(i + 100000).toString(),
						VlanEditDialog.mtuField(dialog).getText(),
						VlanEditDialog.bridgeNumberField(dialog).getText(),
						VlanEditDialog.stpNumberField(dialog).getText(),
						VlanEditDialog.hopsField(dialog).getText(),
						VlanEditDialog.secondaryField(dialog).getText(),
						VlanEditDialog.portField(dialog).getText(),
						(String) VlanEditDialog.stpTypeCombo(dialog).getSelectedItem(),
						(String) VlanEditDialog.bridgeTypeCombo(dialog).getSelectedItem(),
						VlanEditDialog.priorityField(dialog).getText(),
						VlanEditDialog.trPriorityField(dialog).getText(),
						ifState);
				VlanEditDialog.vlanTable(dialog).addRow(row);
			}
			return true;
		}
	}

	/**
	 * Validates the ID text and sets or clears the field's error. It returns at the first error,
	 * so only one message shows.
	 */
	private void checkVlanIds() {
		String vlanStr = VlanEditDialog.vlanIdField(dialog).getText();
		// Delimiters are returned as tokens, so 10 yields one token, 10-20 three tokens and 10-
		// two tokens. Only one or three tokens can be valid, and an empty field fails here.
		StringTokenizer tokenizer = new StringTokenizer(vlanStr, "-", true);
		int count = tokenizer.countTokens();
		if (count == 0 || count == 2 || count > 3) {
			VlanEditDialog.vlanIdField(dialog).setError(
			true,
			new StringBuffer()
				.append("Please specify VLAN ID between 2 - ")
				.append(VlanEditDialog.maxVlanId(dialog))
				.append(", or VLAN ids range [2 - ")
				.append(VlanEditDialog.maxVlanId(dialog))
				.append("]-[2 - ")
				.append(VlanEditDialog.maxVlanId(dialog))
				.append("] for creating multiple VLANs.")
				.toString());
			return;
		}

		int start = -1;
		int end = -1;
		int tokenCount = 0;
		String token;
		while (tokenizer.hasMoreTokens()) {
			token = tokenizer.nextToken();
			// the second token is the "-" delimiter
			if (tokenCount++ == 1)
				continue;

			// After the increment, tokenCount is 1 for the start and 3 for the end. Text that does
			// not parse stays -1 and fails the range check.
			int value = -1;
			try {
				value = Integer.parseInt(token);
			} catch (NumberFormatException ex) {
			}
			if (tokenCount == 1) {
				start = value;
			} else if (tokenCount == 3) {
				end = value;
			}

			// Each number must lie in 2..maxVlanId and must not already be a row name. A number
			// above 1005 is allowed only when the dialog is transparent.
			if (value < 2 || value > VlanEditDialog.maxVlanId(dialog)) {
				VlanEditDialog.vlanIdField(dialog).setError(
					true,
					new StringBuffer()
						.append("Please specify VLAN ID between 2 - ")
						.append(VlanEditDialog.maxVlanId(dialog))
						.append(", or VLAN ids range [2 - ")
						.append(VlanEditDialog.maxVlanId(dialog))
						.append("]-[2 - ")
						.append(VlanEditDialog.maxVlanId(dialog))
						.append("] for creating multiple VLANs.")
						.toString());
				return;
			}

			Iterator it = VlanEditDialog.vlanTable(dialog).getItems().iterator();
			while (it.hasNext()) {
				TableRow16 row = (TableRow16) it.next();
				if (token.equals(row.getName())) {
					VlanEditDialog.vlanIdField(dialog).setError(true, "Duplicated VLAN ID! Please specify another one");
					return;
				}
			}
			if (VlanEditDialog.isTransparent(dialog) == false && value > 1005) {
				VlanEditDialog.vlanIdField(dialog).setError(true, "VTP is not in Transparent mode.");
				return;
			}
		}

		// A range also needs end greater than start, so 10-10 and 20-10 are rejected.
		if (count == 3 && end <= start) {
			VlanEditDialog.vlanIdField(dialog).setError(true, "End VLAN ID must be greater than Start VLAN ID.");
			return;
		}
		VlanEditDialog.vlanIdField(dialog).setError(false, null);

	}

	/**
	 * Delegates to the private constructor, so only the dialog is kept.
	 */
	VlanEntryListener(VlanEditDialog dialog, AccessToken token) {
		this(dialog);
	}
}
