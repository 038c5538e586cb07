package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Port>Port Security...: the ports' port security as the switch has it; Modify (PortSecurityPage)
 * changes the selected port and OK sends it; a maximum address count out of range is refused.
 */
class PortSecurityListPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start(" contact admin= port Fa0/3 security\n contact admin");
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static int rowOf(ConfigTable table, String port) {
		return CmsHarness.onEdt(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				if (((ConfigRow) table.getRows().get(i)).getFirstValue().equals(port))
					return i;
			throw new AssertionError("no row " + port);
		});
	}

	static ConfigRow row(ConfigTable table, String port) {
		return CmsHarness.onEdt(() -> (ConfigRow) table.getRows().get(rowOf(table, port)));
	}

	/** Opens Modify on the port, chooses the status and types the count as a user does. */
	static PortSecurityPage modify(PortSecurityListPage page, ConfigTable table, String port, String status, String count)
			throws Exception {
		CmsHarness.onEdt(() -> {
			table.setSelectedRow(rowOf(table, port));
			return null;
		});
		cms.press(page, "Modify");
		PortSecurityPage dialog = cms.dialog(PortSecurityPage.class);
		ChoiceField statusCombo = CmsHarness.field(dialog, "statusCombo");
		EditableTextField maxField = CmsHarness.field(dialog, "maxAddressField");
		CmsHarness.onEdt(() -> {
			((JComboBox<?>) CmsHarness.field(statusCombo, "comboBox")).setSelectedItem(status);
			((JTextField) CmsHarness.field(maxField, "textField")).setText(count);
			return null;
		});
		return dialog;
	}

	@Test
	void showsAndChangesThePortSecurityOfAPort() throws Exception {
		PortSecurityListPage page = cms.openPage(">Port>Port Security...", PortSecurityListPage.class);
		ConfigTable table = CmsHarness.field(page, "portTable");
		assertEquals("Enabled", row(table, "FastEthernet0/3").getSecondValue());
		assertEquals("Disabled", row(table, "FastEthernet0/4").getSecondValue());

		PortSecurityPage dialog = modify(page, table, "FastEthernet0/4", "Enabled", "5");
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the dialog's change in the table", () -> "5".equals(row(table, "FastEthernet0/4").getSixthValue()), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("port security on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/4").security
				&& cms.sw("sw1").ports.get("FastEthernet0/4").securityMax == 5, 30000);
	}

	@Test
	void refusesAMaximumAddressCountOutOfRange() throws Exception {
		PortSecurityListPage page = cms.openPage(">Port>Port Security...", PortSecurityListPage.class);
		ConfigTable table = CmsHarness.field(page, "portTable");
		PortSecurityPage dialog = modify(page, table, "FastEthernet0/6", "Enabled", "500");
		cms.press(dialog, "OK");
		assertEquals("Please specify Max Address Count between 1 - 132.", CmsHarness.message());
		CmsHarness.idle();
		assertTrue(CmsHarness.onEdt(() -> dialog.getPanel().isShowing()));
		assertEquals("Disabled", row(table, "FastEthernet0/6").getSecondValue());
		assertFalse(cms.sw("sw1").ports.get("FastEthernet0/6").security);
		cms.press(dialog, "Cancel");
	}

	@Test
	void thePortPopupOpensTheListOnThePortAndTheViolationActionIsSentAndRead() throws Exception {
		cms.sw("sw1").ports.get("FastEthernet0/9").security = true;
		cms.sw("sw1").ports.get("FastEthernet0/9").securityShutdown = true;
		// the list opened from the menu (as other tests leave it) is closed first
		PortSecurityListPage open = cms.openPage(">Port>Port Security...", PortSecurityListPage.class);
		cms.press(open, "Cancel");
		CmsHarness.waitUntil("the list closed", () -> !CmsHarness.onEdt(() -> open.getPanel().isShowing()), 30000);

		cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("sw1 Fa0/8 in the front panel", () -> FrontPanelViewTest.port("sw1", "FastEthernet0/8") != null
				&& CmsHarness.onEdt(() -> FrontPanelViewTest.port("sw1", "FastEthernet0/8").isShowing()), 60000);
		CmsHarness.popup(FrontPanelViewTest.port("sw1", "FastEthernet0/8"), "Port Security...");
		PortSecurityListPage page = cms.shownPage(">Port>Port Security...", PortSecurityListPage.class);
		ConfigTable table = CmsHarness.field(page, "portTable");
		CmsHarness.waitUntil("the clicked port selected", () -> CmsHarness.onEdt(() -> table.getSelectedRows().size() == 1
				&& ((ConfigRow) table.getSelectedRows().get(0)).getFirstValue().equals("FastEthernet0/8")), 30000);
		assertEquals("Shutdown", row(table, "FastEthernet0/9").getEighthValue());

		cms.press(page, "Modify");
		PortSecurityPage dialog = cms.dialog(PortSecurityPage.class);
		CmsHarness.onEdt(() -> {
			((JComboBox<?>) CmsHarness.field(CmsHarness.field(dialog, "statusCombo"), "comboBox")).setSelectedItem("Enabled");
			((JComboBox<?>) CmsHarness.field(CmsHarness.field(dialog, "actionCombo"), "comboBox")).setSelectedItem("Restrict");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the action in the table", () -> "Restrict".equals(row(table, "FastEthernet0/8").getEighthValue()), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("violation restrict on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/8").security
				&& cms.sw("sw1").ports.get("FastEthernet0/8").securityTrap, 30000);
		assertFalse(cms.sw("sw1").ports.get("FastEthernet0/8").securityShutdown);
	}
}
