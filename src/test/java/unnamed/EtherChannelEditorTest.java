package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Port>EtherChannels...: the port groups the switch has; Create (EtherChannelPanel) puts the
 * checked ports into a new group, and a group without ports is refused.
 */
class EtherChannelEditorTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start(" contact admin= port Fa0/20 channel-group=1\n contact admin");
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Create, with the group number typed and remote device "None" chosen as a user does. */
	static EtherChannelPanel create(EtherChannelEditor page, String group) throws Exception {
		cms.press(page, "Create");
		EtherChannelPanel dialog = cms.dialog(EtherChannelPanel.class);
		CmsHarness.onEdt(() -> {
			((JTextField) CmsHarness.field(dialog.localGroupField, "textField")).setText(group);
			((JComboBox<?>) CmsHarness.field(dialog.remoteDeviceCombo, "comboBox")).setSelectedItem("None");
			return null;
		});
		CmsHarness.waitUntil("the ports of the switch", () -> CmsHarness.onEdt(() -> dialog.portTable.getRowCount() > 0), 30000);
		return dialog;
	}

	@Test
	void showsTheGroupsAndCreatesOne() throws Exception {
		EtherChannelEditor page = cms.openPage(">Port>EtherChannels...", EtherChannelEditor.class);
		CellValidator groups = CmsHarness.field(page, "groupTable");
		InterfaceRow row = CmsHarness.onEdt(() -> (InterfaceRow) groups.getRows().get(0));
		assertEquals("1", row.label);
		assertEquals("FastEthernet0/20", ((PortMember) row.addresses.get(0)).name);

		int before = CmsHarness.onEdt(groups::getRowCount);
		EtherChannelPanel dialog = create(page, "2");
		CmsHarness.onEdt(() -> {
			for (Object o : dialog.portTable.getRows()) {
				EtherChannelSettings port = (EtherChannelSettings) o;
				if (port.getDeviceLabel(port.firstDevice).equals("FastEthernet0/21"))
					((JCheckBox) CmsHarness.field(port.getItem(1), "checkBox")).doClick();
			}
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the new group in the table", () -> CmsHarness.onEdt(() -> groups.getRowCount() == before + 1), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("the port in group 2 on the switch",
				() -> cms.sw("sw1").ports.get("FastEthernet0/21").channelGroup == 2, 30000);
		assertEquals(1, cms.sw("sw1").ports.get("FastEthernet0/20").channelGroup);
	}

	/** Selects the group once the table has read it. */
	static void selectGroup(CellValidator groups, String label) {
		CmsHarness.waitUntil("group " + label + " read", () -> CmsHarness.onEdt(() -> {
			for (int i = 0; i < groups.getRowCount(); i++)
				if (((InterfaceRow) groups.getRows().get(i)).label.equals(label)) {
					groups.setSelectedRow(i);
					return true;
				}
			return false;
		}), 30000);
	}

	@Test
	void modifyShowsTheRemoteDeviceOfTheGroup() throws Exception {
		cms.sw("sw1").ports.get("FastEthernet0/24").channelGroup = 4;    // the other tests may have changed it
		cms.sw("sw2").ports.get("FastEthernet0/1").channelGroup = 4;
		EtherChannelEditor page = cms.openPage(">Port>EtherChannels...", EtherChannelEditor.class);
		CellValidator groups = CmsHarness.field(page, "groupTable");
		cms.press(page, "Refresh");
		selectGroup(groups, "4");
		cms.press(page, "Modify");
		EtherChannelPanel dialog = cms.dialog(EtherChannelPanel.class);
		assertEquals("sw2", CmsHarness.onEdt(() -> String.valueOf(dialog.remoteDeviceCombo.getSelectedItem())));
		cms.press(dialog, "Cancel");
	}

	@Test
	void refusesAGroupWithoutPorts() throws Exception {
		EtherChannelEditor page = cms.openPage(">Port>EtherChannels...", EtherChannelEditor.class);
		EtherChannelPanel dialog = create(page, "3");
		cms.press(dialog, "OK");
		assertEquals("There should be atleast one port in the etherchannel.", CmsHarness.message());
		CmsHarness.idle();
		assertTrue(CmsHarness.onEdt(() -> dialog.getPanel().isShowing()));
		cms.press(dialog, "Cancel");
	}

	@Test
	void removeTakesThePortsOfBothEndsOutOfTheirGroups() throws Exception {
		// the cable sw1 Fa0/24 - sw2 Fa0/1, each end in a group of its switch
		cms.sw("sw1").ports.get("FastEthernet0/24").channelGroup = 4;
		cms.sw("sw2").ports.get("FastEthernet0/1").channelGroup = 6;
		EtherChannelEditor page = cms.openPage(">Port>EtherChannels...", EtherChannelEditor.class);
		CellValidator groups = CmsHarness.field(page, "groupTable");
		cms.press(page, "Refresh");
		selectGroup(groups, "4");
		cms.press(page, "Remove");
		cms.apply(page);
		CmsHarness.waitUntil("both ends out of their groups", () -> cms.sw("sw1").ports.get("FastEthernet0/24").channelGroup == 0
				&& cms.sw("sw2").ports.get("FastEthernet0/1").channelGroup == 0, 30000);
	}
}
