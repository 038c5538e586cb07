package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>802.1X...: the global values and the 802.1X ports of the switch, changed on it. */
class Dot1xPanelTest {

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
	void globalValuesAndMultipleClients() throws Exception {
		Dot1xPanel page = cms.openPage(">Device>802.1X...", Dot1xPanel.class);
		Dot1xPortPanel global = CmsHarness.field(page, "portSettings");
		EditableTextField maxReq = CmsHarness.field(global, "maxReqField");
		EditableTextField quiet = CmsHarness.field(global, "quietPeriodField");
		assertEquals("60", CmsHarness.onEdt(quiet::getText));

		// a maximum request count out of range is marked and nothing is sent
		CmsHarness.onEdt(() -> {
			maxReq.setText("11");
			quiet.setText("120");
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the field marked", () -> CmsHarness.onEdt(maxReq::hasError), 30000);
		assertEquals("Please enter a value between 1 and 10.", CmsHarness.onEdt(maxReq::getMessage));
		assertEquals(60, cms.sw("sw1").dot1xQuiet);

		CmsHarness.onEdt(() -> {
			maxReq.setText("3");
			return null;
		});
		Dot1xSettingsPanel ports = CmsHarness.field(page, "clientTable");
		ConfigTable table = CmsHarness.field(ports, "interfaceTable");
		CmsHarness.showTab(ports);
		CmsHarness.onEdt(() -> {
			int fa7 = table.getRows().indexOf(row(table, "FastEthernet0/7"));
			table.getTable().setRowSelectionInterval(fa7, fa7);
			return null;
		});
		cms.press(page, "Modify");
		ModifyDialog dialog = cms.dialog(ModifyDialog.class);
		ChoiceField mode = CmsHarness.field(dialog, "modeChoice");
		CmsHarness.onEdt(() -> {
			mode.setSelectedItem("Authorized");
			((ChoiceField) CmsHarness.field(dialog, "multiHostChoice")).setSelectedItem("Enabled");
			return null;
		});
		cms.press(dialog, "OK");
		assertEquals("Multi Host cannot be enabled with Mode Authorized", CmsHarness.message());
		CmsHarness.onEdt(() -> {
			mode.setSelectedItem("Auto");    // corrected: the dialog takes it
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the dialog closes", () -> !CmsHarness.onEdt(() -> dialog.getPanel().isShowing()), 30000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the values on the switch", () -> cms.sw("sw1").dot1xQuiet == 120 && cms.sw("sw1").dot1xMaxReq == 3
				&& cms.sw("sw1").port("FastEthernet0/7").dot1xMultiHosts, 30000);
		assertTrue(cms.sw("sw1").port("FastEthernet0/7").dot1xControl.equals("auto"));
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}

	static Dot1xClient row(ConfigTable table, String port) {
		for (Object row : table.getRows())
			if (((Dot1xClient) row).getInterface().equals(port))
				return (Dot1xClient) row;
		return null;
	}

	@Test
	void aPortWithout8021xIsListedAndTurnedOn() throws Exception {
		Dot1xPanel page = cms.openPage(">Device>802.1X...", Dot1xPanel.class);
		ConfigTable table = CmsHarness.field(CmsHarness.field(page, "clientTable"), "interfaceTable");
		CmsHarness.waitUntil("Fa0/3 listed", () -> CmsHarness.onEdt(() -> row(table, "FastEthernet0/3") != null), 30000);
		assertEquals("Authorized", CmsHarness.onEdt(() -> row(table, "FastEthernet0/3").getMode()));
		CmsHarness.onEdt(() -> {
			row(table, "FastEthernet0/3").set(1, "Auto");
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("802.1X on the port", () -> cms.sw("sw1").port("FastEthernet0/3").dot1xControl.equals("auto"), 30000);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}
}
