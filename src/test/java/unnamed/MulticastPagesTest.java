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

	/** Selects the row of the multicast group. */
	static void selectGroup(ConfigTable table, String mac) {
		CmsHarness.onEdt(() -> {
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				if (table.getTable().getValueAt(i, 1).equals(mac))
					table.getTable().setRowSelectionInterval(i, i);
			return null;
		});
	}

	/** Selects the port in a list of the port selector, as a click does. */
	static void pick(ListSelectionPanel ports, String list, String port) throws Exception {
		CmsHarness.idle();
		javax.swing.JList<?> items = CmsHarness.field(CmsHarness.field(ports, list), "list");
		CmsHarness.onEdt(() -> {
			for (int i = 0; i < items.getModel().getSize(); i++)
				if (String.valueOf(items.getModel().getElementAt(i)).equals(port))
					items.setSelectedIndex(i);
			return null;
		});
	}

	@Test
	void igmpMulticastGroupPortsChangedAndGroupDeleted() throws Exception {
		List<String[]> groups = cms.sw("sw1").igmpStatic;
		groups.add(new String[] {"1", "0100.5e01.0101", "FastEthernet0/5"});
		groups.add(new String[] {"1", "0100.5e01.0101", "FastEthernet0/6"});
		groups.add(new String[] {"1", "0100.5e02.0202", "FastEthernet0/7"});
		groups.add(new String[] {"1", "0100.5e02.0202", "FastEthernet0/8"});
		IgmpSnoopingPanel page = cms.openPage(">Device>IGMP Snooping...", IgmpSnoopingPanel.class);
		tab(CmsHarness.field(page, "tabs"), "Multicast Groups");
		ConfigTable table = CmsHarness.field(((Section) CmsHarness.field(page, "tabs")).getPages().get(1), "multicastTable");

		selectGroup(table, "0100.5e01.0101");
		cms.press(page, "Modify");
		ModifyMulticastGroupPage modify = cms.dialog(ModifyMulticastGroupPage.class);
		// Fa0/5 leaves the group, Fa0/9 joins it
		pick(CmsHarness.field(modify, "portSelector"), "rightModel", "FastEthernet0/5");
		cms.press(modify, "Remove");
		pick(CmsHarness.field(modify, "portSelector"), "leftModel", "FastEthernet0/9");
		cms.press(modify, "Add");
		cms.press(modify, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> modify.getPanel().isShowing()), 30000);
		selectGroup(table, "0100.5e02.0202");
		cms.press(page, "Delete");
		cms.apply(page);
		CmsHarness.waitUntil("the group's new ports and the other group gone", () -> {
			List<String> now = new java.util.ArrayList<>();
			for (String[] g : List.copyOf(groups))
				now.add(String.join(" ", g));
			return now.equals(List.of("1 0100.5e01.0101 FastEthernet0/6", "1 0100.5e01.0101 FastEthernet0/9"));
		}, 30000);
		CmsHarness.waitUntil("the group read back", () -> CmsHarness.onEdt(() -> table.getRows().size() == 1
				&& ((StringQuad2) table.getRows().get(0)).fourth.equals("FastEthernet0/6(static),FastEthernet0/9(static)")), 30000);
	}
}
