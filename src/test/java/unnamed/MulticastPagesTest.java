package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>CGMP... (the 3500XL switch sw3) and >Device>IGMP Snooping...: shown from the switch, changes land on it. */
class MulticastPagesTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static void tab(Object section, String title) throws Exception {
		JTabbedPane tabs = CmsHarness.field(section, "tabs");
		CmsHarness.onEdt(() -> {
			tabs.setSelectedIndex(tabs.indexOfTab(title));
			return null;
		});
		CmsHarness.idle();
	}

	@Test
	void cgmpHoldTimeAndRouterPortRemoval() throws Exception {
		CgmpPanel2 page = cms.openPage(">Device>CGMP...", CgmpPanel2.class);
		assertEquals("sw3", CmsHarness.onEdt(() -> CgmpPanel2.getCgmpLink(page).getDevice().getName()));
		JTextField hold = CmsHarness.field(CmsHarness.field(CmsHarness.field(page, "globalSettings"), "holdTimeField"), "textField");
		assertEquals("600", CmsHarness.onEdt(hold::getText));
		java.awt.Rectangle place = CmsHarness.onEdt(hold::getBounds);
		CmsHarness.onEdt(() -> {
			hold.setText("5");
			return null;
		});
		cms.press(page, "Apply");
		assertEquals("Value must be between 10 and 6000.", CmsHarness.message());
		assertEquals(600, cms.sw("sw3").cgmpHoldtime);
		CmsHarness.idle();
		assertEquals(place, CmsHarness.onEdt(hold::getBounds), "the refused field keeps its place and size");

		CmsHarness.onEdt(() -> {
			hold.setText("300");
			return null;
		});
		tab(CmsHarness.field(page, "cgmpContainer"), "Router Ports");
		RouterPortsPanel routers = CmsHarness.field(page, "multicastSettings");
		assertEquals(1, CmsHarness.onEdt(() -> routers.table.getRowCount()));
		CmsHarness.onEdt(() -> {
			routers.table.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		cms.press(page, "Remove");
		cms.press(page, "OK");
		CmsHarness.waitUntil("the hold time and the removed router on the switch",
				() -> cms.sw("sw3").cgmpHoldtime == 300 && cms.sw("sw3").cgmpRouters.isEmpty(), 30000);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}

	@Test
	void igmpMulticastRouterPortCreated() throws Exception {
		IgmpSnoopingPanel page = cms.openPage(">Device>IGMP Snooping...", IgmpSnoopingPanel.class);
		tab(CmsHarness.field(page, "tabs"), "Multicast Router Ports");
		cms.press(page, "Create");
		MrouterPortsCreateDialog create = cms.dialog(MrouterPortsCreateDialog.class);
		ListSelectionPanel ports = CmsHarness.field(create, "portSelector");
		CmsHarness.onEdt(() -> {
			((ChoiceField) CmsHarness.field(create, "vlanChoice")).setSelectedItem("10");
			ports.distribute(List.of("FastEthernet0/3"));
			return null;
		});
		cms.press(create, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> create.getPanel().isShowing()), 30000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the router port on the switch",
				() -> String.valueOf(cms.sw("sw1").mrouters.get(10)).contains("0/3"), 30000);
	}

	@Test
	void cgmpTurnedOffShowsDisabled() throws Exception {
		CgmpPanel2 page = cms.openPage(">Device>CGMP...", CgmpPanel2.class);
		ChoiceField protocol = CmsHarness.field(CmsHarness.field(page, "globalSettings"), "protocolCombo");
		assertEquals("Disabled", CmsHarness.onEdt(protocol::getValue), "sw3 has CGMP off");
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void applyFollowsAChoiceInATableCellsList() throws Exception {
		IgmpSnoopingPanel page = cms.openPage(">Device>IGMP Snooping...", IgmpSnoopingPanel.class);
		IgmpSettingsPage settings = (IgmpSettingsPage) ((Section) CmsHarness.field(page, "tabs")).getPages().get(0);
		javax.swing.JTable vlans = ((ConfigTable) CmsHarness.field(settings, "vlanTable")).getTable();
		CmsHarness.onEdt(() -> {
			int row = 0;
			while (!"10".equals(String.valueOf(vlans.getValueAt(row, 0))))
				row++;
			vlans.editCellAt(row, 2);    // Immediate Leave: its list, then the choice
			((javax.swing.JComboBox) vlans.getEditorComponent()).setSelectedItem("Enabled");
			return null;
		});
		cms.apply(page);    // no click in the page after the choice
		CmsHarness.waitUntil("immediate leave on VLAN 10", () -> cms.sw("sw1").igmpVlans.get(10)[1], 30000);
	}
}
