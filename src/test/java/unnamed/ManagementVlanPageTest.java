package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >VLAN>Management VLAN...: the cluster's management VLAN, changed after the user confirms. */
class ManagementVlanPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	@Test
	void changesTheManagementVlanOnlyWhenConfirmed() throws Exception {
		ManagementVlanPage page = cms.openPage(">VLAN>Management VLAN...", ManagementVlanPage.class);
		ManagementVlanDialog vlans = CmsHarness.field(page, "vlanTable");
		EditableTextField vlanId = CmsHarness.field(vlans, "vlanIdField");
		assertEquals("1", CmsHarness.onEdt(() -> vlanId.getText()));

		choose(page, vlans, "10");
		assertEquals("10", CmsHarness.onEdt(() -> vlanId.getText()));
		cms.apply(page);
		CmsHarness.answer("No");
		// the window reads the switch again: its VLAN, then the list of the others
		CmsHarness.waitUntil("the loaded VLANs again", () -> CmsHarness.onEdt(() -> vlanId.getText().equals("1") && indexOf(vlans, "10") >= 0), 30000);
		assertEquals(1, cms.sw("sw1").managementVlan);

		choose(page, vlans, "10");
		cms.apply(page);
		assertEquals("You could lose some connections by changing Manangement VLAN.\nDo you want to continue?", CmsHarness.answer("Yes"));
		CmsHarness.waitUntil("management VLAN 10 on the cluster", () -> cms.sw("sw1").managementVlan == 10 && cms.sw("sw2").managementVlan == 10, 30000);
	}

	/** Chooses the VLAN in the list of available VLANs and presses Select. */
	static void choose(ManagementVlanPage page, ManagementVlanDialog vlans, String vlan) throws Exception {
		CmsHarness.onEdt(() -> {
			((JList) CmsHarness.field(CmsHarness.field(vlans, "vlanList"), "list")).setSelectedIndex(indexOf(vlans, vlan));
			return null;
		});
		cms.press(page, "Select");
		CmsHarness.idle();
	}

	/** Where the VLAN is in the list of available VLANs, -1 if it is not there. */
	static int indexOf(ManagementVlanDialog vlans, String vlan) {
		JList jlist = CmsHarness.field(CmsHarness.field(vlans, "vlanList"), "list");
		for (int i = 0; i < jlist.getModel().getSize(); i++)
			if (vlan.equals(((ListEntry) jlist.getModel().getElementAt(i)).getValue()))
				return i;
		return -1;
	}
}
