package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Administration>SNMP...: community strings, trap managers, users and views shown from the switch and changed on it. */
class SnmpPageTest {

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
	void addsACommunityStringAndATrapManager() throws Exception {
		SnmpPage page = cms.openPage(">Administration>SNMP...", SnmpPage.class);
		CommunityStringsPanel communities = CmsHarness.field(page, "communityPanel");
		ChangeListTable table = CmsHarness.field(communities, "communityTable");
		List<String> shown = CmsHarness.onEdt(() -> {
			List<String> names = new ArrayList<>();
			for (Object c : table.getEntries())
				names.add(((CommunityString) c).getName() + " " + ((CommunityString) c).getAccess());
			return names;
		});
		assertEquals(List.of("public ro", "private rw"), shown);

		EditableTextField community = CmsHarness.field(communities, "communityField");
		CmsHarness.onEdt(() -> {
			community.setText("lab2");
			return null;
		});
		cms.press(page, "Add");
		CmsHarness.waitUntil("the new string in the list", () -> CmsHarness.onEdt(() -> table.getEntries().size() == 3), 10000);

		TrapPanel traps = CmsHarness.field(page, "trapPanel");
		ColumnLayout enableTraps = CmsHarness.field(traps, "enableTraps");
		assertTrue(CmsHarness.onEdt(enableTraps::isSelected));
		IpAddressField manager = CmsHarness.field(traps, "ipField");
		EditableTextField managerCommunity = CmsHarness.field(traps, "communityField");
		ColumnLayout snmpTrap = CmsHarness.field(traps, "snmpTrap");
		ChangeTrackingList managers = CmsHarness.field(traps, "managerList");
		Section tabs = CmsHarness.field(page, "tabs");
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) tabs.getPanel()).setSelectedIndex(1);
			manager.setText("10.0.0.9");
			managerCommunity.setText("public");
			snmpTrap.setValue(true);
			return null;
		});
		cms.press(page, "Add");
		CmsHarness.waitUntil("the manager in the list", () -> CmsHarness.onEdt(() -> managers.getEntries().size() == 1), 10000);

		cms.press(page, "OK");
		CmsHarness.waitUntil("community and trap manager on the switch", () -> "RO".equals(cms.sw("sw1").communities.get("lab2"))
				&& cms.sw("sw1").trapHosts.containsKey("10.0.0.9"), 30000);
		assertEquals("public", cms.sw("sw1").trapHosts.get("10.0.0.9")[0]);
		assertEquals("snmp", cms.sw("sw1").trapHosts.get("10.0.0.9")[2]);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);

		SnmpPage again = cms.openPage(">Administration>SNMP...", SnmpPage.class);
		ChangeTrackingList read = CmsHarness.field(CmsHarness.field(again, "trapPanel"), "managerList");
		CmsHarness.waitUntil("the manager and its community read back", () -> CmsHarness.onEdt(() -> {
			for (Object m : read.getEntries())
				if (((TrapConfig) m).getName().equals("10.0.0.9") && "public".equals(((TrapConfig) m).getValue()))
					return true;
			return false;
		}), 30000);
		cms.press(again, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> again.getPanel().isShowing()), 10000);
	}

	@Test
	void refusesACommunityStringThatExists() throws Exception {
		SnmpPage page = cms.openPage(">Administration>SNMP...", SnmpPage.class);
		CommunityStringsPanel communities = CmsHarness.field(page, "communityPanel");
		EditableTextField community = CmsHarness.field(communities, "communityField");
		CmsHarness.onEdt(() -> {
			community.setText("public");
			return null;
		});
		cms.press(page, "Add");
		assertEquals("Cannot add since the string already exist.", CmsHarness.message());
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
		assertEquals("RO", cms.sw("sw1").communities.get("public"));
	}

	/** Presses a button of the page by its element (several tabs have a button of the same text). */
	static void click(Object button) {
		CmsHarness.onEdt(() -> {
			((javax.swing.AbstractButton) ((java.awt.Container) button).getComponent(0)).doClick();
			return null;
		});
	}

	static void closeAfter(SnmpPage page, String button) {
		cms.press(page, button);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}

	@Test
	void addIsOfferedOnlyForATypedString() throws Exception {
		SnmpPage page = cms.openPage(">Administration>SNMP...", SnmpPage.class);
		CommunityStringsPanel communities = CmsHarness.field(page, "communityPanel");
		ActionButton add = CmsHarness.field(communities, "addButton");
		assertFalse(CmsHarness.onEdt(add::isEnabled));
		assertTrue(CmsHarness.onEdt(((ActionButton) CmsHarness.field(communities, "selectAllButton"))::isEnabled));
		CmsHarness.onEdt(() -> {
			((EditableTextField) CmsHarness.field(communities, "communityField")).setText("lab3");
			return null;
		});
		assertTrue(CmsHarness.onEdt(add::isEnabled));
		closeAfter(page, "Cancel");
	}

	@Test
	void showsTheUsersOfTheSwitchAndModifiesTheSelectedOne() throws Exception {
		cms.sw("sw1").snmpGroups.put("g1", new String[] {"auth", "", "", "", ""});
		cms.sw("sw1").snmpGroups.put("g2", new String[] {"auth", "", "", "", ""});
		cms.sw("sw1").snmpUsers.put("u1", new String[] {"g1", "md5", "", ""});
		cms.sw("sw1").snmpUsers.put("u2", new String[] {"g1", "md5", "", ""});
		SnmpPage page = cms.openPage(">Administration>SNMP...", SnmpPage.class);
		SnmpUserPanel users = CmsHarness.field(page, "userPanel");
		ConfigTable table = CmsHarness.field(users, "m_userTable");
		assertEquals("u1", CmsHarness.onEdt(() -> ((ValueList) table.getRows().get(0)).getValue(0)));
		ActionButton modify = CmsHarness.field(users, "m_modifyButton");
		assertFalse(CmsHarness.onEdt(modify::isEnabled));
		CmsHarness.onEdt(() -> {
			((javax.swing.JTable) CmsHarness.field(table, "table")).setRowSelectionInterval(1, 1);    // u2
			return null;
		});
		assertTrue(CmsHarness.onEdt(modify::isEnabled));
		click(modify);
		SnmpUserDialog dialog = cms.dialog(SnmpUserDialog.class);
		assertEquals("u2", CmsHarness.onEdt(((EditableTextField) CmsHarness.field(dialog, "userNameField"))::getText));
		CmsHarness.onEdt(() -> {
			SpanPageTest.choose(CmsHarness.field(dialog, "groupCombo"), "g2");
			((javax.swing.JTextField) CmsHarness.field(CmsHarness.field(dialog, "passwordField"), "passwordField")).setText("secret22");
			((javax.swing.JTextField) CmsHarness.field(CmsHarness.field(dialog, "confirmPasswordField"), "passwordField")).setText("secret22");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the dialog closes", () -> !CmsHarness.onEdt(() -> dialog.getPanel().isShowing()), 10000);
		closeAfter(page, "OK");
		CmsHarness.waitUntil("u2 in g2 on the switch", () -> "g2".equals(cms.sw("sw1").snmpUsers.get("u2")[0]), 30000);
		assertEquals("g1", cms.sw("sw1").snmpUsers.get("u1")[0]);
	}

	@Test
	void deletesAView() throws Exception {
		SnmpPage page = cms.openPage(">Administration>SNMP...", SnmpPage.class);
		VlanListPage views = CmsHarness.field(page, "viewPanel");
		ConfigTable table = CmsHarness.field(views, "vlanTable");
		ActionButton delete = CmsHarness.field(views, "deleteButton");
		assertEquals(1, CmsHarness.onEdt(() -> table.getRows().size()));   // v1default
		assertFalse(CmsHarness.onEdt(delete::isEnabled));
		CmsHarness.onEdt(() -> {
			((javax.swing.JTable) CmsHarness.field(table, "table")).setRowSelectionInterval(0, 0);
			return null;
		});
		click(delete);
		assertEquals(0, CmsHarness.onEdt(() -> table.getRows().size()));
		assertFalse(CmsHarness.onEdt(delete::isEnabled));
		closeAfter(page, "OK");
		assertFalse(cms.sw("sw1").snmpViews.containsKey("v1default"));
	}
}
