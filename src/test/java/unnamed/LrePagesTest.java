package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>LRE Rate Selection..., >Device>LRE Profiles... and >Administration>LRE Software Upgrade...: only the LRE member sw5 is offered. */
class LrePagesTest {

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
	void createsARateSelectionSequence() throws Exception {
		LreRatePage page = cms.openPage(">Device>LRE Rate Selection...", LreRatePage.class);
		DeviceSelector selector = CmsHarness.field(page, "deviceSelector");
		assertEquals("sw5", CmsHarness.onEdt(() -> selector.getDevice().getName()));
		SequenceListPanel sequences = CmsHarness.field(page, "lreTable");
		ConfigTable table = CmsHarness.field(sequences, "sequenceTable");
		assertEquals("LRE-SEQ-COMPLETE-REACH", CmsHarness.onEdt(() -> ((ValueList) table.getRows().get(0)).getValue(0)));

		cms.press(page, "Create");
		assertEquals("Please specify the sequence name and at least one profile.", CmsHarness.message());

		EditableTextField name = CmsHarness.field(sequences, "nameField");
		ListSelectionPanel profiles = CmsHarness.field(sequences, "profileSelector");
		CmsHarness.onEdt(() -> {
			name.setText("SEQ1");
			profiles.distribute(List.of("LRE-15"));
			return null;
		});
		cms.press(page, "Create");
		CmsHarness.waitUntil("the sequence in the table", () -> CmsHarness.onEdt(() -> table.getRows().size() == 2), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the sequence on sw5", () -> cms.sw("sw5").lreSequences.containsKey("SEQ1"), 30000);
		assertEquals(List.of("LRE-15"), cms.sw("sw5").lreSequences.get("SEQ1"));
	}

	@Test
	void setsTheGlobalProfileAndKeepsThePortProfiles() throws Exception {
		cms.sw("sw5").port("LongReachEthernet0/1").lreProfile = "LRE-5";
		cms.sw("sw5").port("LongReachEthernet0/2").lreProfile = "LRE-998-15-4";
		LreProfileWindow page = cms.openPage(">Device>LRE Profiles...", LreProfileWindow.class);
		ChoiceField global = CmsHarness.field(page, "globalProfileField");
		assertEquals("None", CmsHarness.onEdt(global::getCurrentValue));
		ConfigTable ports = CmsHarness.field(page, "portTable");
		assertEquals("LRE-5", CmsHarness.onEdt(() -> ((LabelField) ((PortProfileRow) ports.getRows().get(0)).getCell(2)).getText()), "the active profile of Lo0/1");
		assertTrue(CmsHarness.onEdt(() -> global.getItems().contains("LRE-15")));
		javax.swing.JComboBox<?> box = CmsHarness.field(global, "comboBox");
		CmsHarness.onEdt(() -> {
			box.setSelectedItem("LRE-15");
			return null;
		});
		// only the global choice changed: it alone enables Apply and is sent
		CmsHarness.waitUntil("Apply enabled", () -> CmsHarness.onEdt(() -> CmsHarness.findButton(CmsHarness.windowOf(page.getPanel()), "Apply").isEnabled()), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the global profile on sw5", () -> cms.sw("sw5").lreGlobalProfile.equals("LRE-15"), 30000);
		assertEquals("LRE-5", cms.sw("sw5").port("LongReachEthernet0/1").lreProfile);
		assertEquals("LRE-998-15-4", cms.sw("sw5").port("LongReachEthernet0/2").lreProfile);
		assertEquals("", cms.sw("sw5").port("LongReachEthernet0/3").lreProfile);
	}

	@Test
	void upgradesTheLreFirmwareOfTheCheckedInterfacesOnly() throws Exception {
		FirmwareUpgradePanel page = cms.openPage(">Administration>LRE Software Upgrade...", FirmwareUpgradePanel.class);
		List<?> rows = CmsHarness.field(page, "upgradeRows");
		assertEquals(2, rows.size(), "the LRE interfaces with a CPE (Lo0/1, Lo0/2)");
		FirmwareUpgradeRow second = (FirmwareUpgradeRow) rows.get(1);
		assertTrue(CmsHarness.onEdt(((ColumnLayout) CmsHarness.field(second, "primaryCheck"))::isSelected), "an upgrade is offered");
		CmsHarness.onEdt(() -> {
			// Lo0/2: neither the switch side nor the CPE
			((ColumnLayout) CmsHarness.field(second, "primaryCheck")).setSelected(false);
			((ColumnLayout) CmsHarness.field(second, "secondaryCheck")).setSelected(false);
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the upgrades done on sw5", () -> cms.sw("sw5").lreUpgrades.size() == 2, 30000);
		assertEquals(List.of("local LongReachEthernet0/1", "remote LongReachEthernet0/1"), List.copyOf(cms.sw("sw5").lreUpgrades.keySet()));
		// read back: Lo0/1 has the new images, Lo0/2 still offers its upgrade
		CmsHarness.waitUntil("the upgraded versions shown", () -> CmsHarness.onEdt(() -> {
			List<?> shown = CmsHarness.field(page, "upgradeRows");
			FirmwareUpgradeRow lo1 = (FirmwareUpgradeRow) shown.get(0), lo2 = (FirmwareUpgradeRow) shown.get(1);
			return lo1.getCurrentVersion().equals(lo1.getLatestVersion()) && lo1.getAltCurrentVersion().equals(lo1.getAltLatestVersion())
					&& !lo2.getCurrentVersion().equals(lo2.getLatestVersion());
		}), 30000);
	}

	@Test
	void setsTheMarginOfTheChosenInterfaceAndDetailsListTheUpgrades() throws Exception {
		LreRatePage page = cms.openPage(">Device>LRE Rate Selection...", LreRatePage.class);
		RateSelectionPanel rates = CmsHarness.field(page, "rateTable");
		ConfigTable interfaces = CmsHarness.field(rates, "interfaceTable");
		ActionButton margin = CmsHarness.field(rates, "marginCheckbox");
		assertFalse(CmsHarness.onEdt(margin::isEnabled));
		CmsHarness.showTab(rates);
		CmsHarness.onEdt(() -> {
			interfaces.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		assertTrue(CmsHarness.onEdt(margin::isEnabled));
		cms.press(page, "Margin");
		MarginPage marginPage = cms.dialog(MarginPage.class);
		ConfigTable margins = CmsHarness.field(marginPage, "marginPanel");
		assertEquals(List.of("Lo0/1", "0"), CmsHarness.onEdt(() -> List.of(((ValueList) margins.getRows().get(0)).getValue(0), ((ValueList) margins.getRows().get(0)).getValue(1))));
		CmsHarness.onEdt(() -> {
			javax.swing.JTable cells = margins.getTable();
			cells.editCellAt(0, 1);
			((javax.swing.JTextField) cells.getEditorComponent()).setText("3");
			return cells.getCellEditor().stopCellEditing();
		});
		cms.press(marginPage, "OK");
		cms.press(page, "Apply");
		CmsHarness.waitUntil("the margin on sw5", () -> cms.sw("sw5").port("LongReachEthernet0/1").lreMargin == 3, 30000);
		CmsHarness.committed();
		CmsHarness.onEdt(() -> {
			interfaces.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		cms.press(page, "Margin");
		MarginPage readBack = cms.dialog(MarginPage.class);
		assertEquals("3", CmsHarness.onEdt(() -> ((ValueList) ((ConfigTable) CmsHarness.field(readBack, "marginPanel")).getRows().get(0)).getValue(1)));
		cms.press(readBack, "Cancel");
		cms.press(page, "Cancel");

		FirmwareUpgradePanel upgrade = cms.openPage(">Administration>LRE Software Upgrade...", FirmwareUpgradePanel.class);
		cms.press(upgrade, "Details");
		LreUpgradeDetailsPanel details = cms.dialog(LreUpgradeDetailsPanel.class);
		ConfigTable table = CmsHarness.field(details, "upgradeTable");
		assertTrue(CmsHarness.onEdt(() -> table.getRows().size() > 0));
	}
}
