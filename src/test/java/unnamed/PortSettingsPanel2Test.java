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
 * >Port>Port Settings... (PortStatusPanel, Modify: PortSettingsPanel) and the port popup's
 * >Popup>Port Settings... (PortSettingsPanel3): the ports' settings as the switch has them; only the
 * changed settings of the changed port are sent.
 */
class PortSettingsPanel2Test {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** The port's row (null while the table is read again). */
	static PortInfo row(ConfigTable table, String port) {
		return CmsHarness.onEdt(() -> {
			for (Object o : table.getRows())
				if (((PortInfo) o).getName().equals(port))
					return (PortInfo) o;
			return null;
		});
	}

	/** A value of the port's row, null while the table is read again. */
	static String value(ConfigTable table, String port, java.util.function.Function<PortInfo, String> get) {
		PortInfo r = row(table, port);
		return r == null ? null : get.apply(r);
	}

	static void choose(ChoiceField field, String item) {
		JComboBox<?> combo = CmsHarness.field(field, "comboBox");
		combo.setSelectedItem(item);
	}

	@Test
	void modifiesTheSettingsOfTheSelectedPort() throws Exception {
		PortSettingsPanel2 page = cms.openPage(">Port>Port Settings...", PortSettingsPanel2.class);
		ConfigTable table = CmsHarness.field(CmsHarness.field(page, "settingsPanel"), "settingsTable");
		assertEquals("uplink", row(table, "FastEthernet0/1").getDescription());
		assertEquals("disabled", row(table, "FastEthernet0/2").getStatus());
		assertEquals("enabled", row(table, "FastEthernet0/3").getStatus());

		CmsHarness.onEdt(() -> {
			table.setSelectedRow(table.getRows().indexOf(row(table, "FastEthernet0/3")));
			return null;
		});
		cms.press(CmsHarness.field(page, "settingsPanel"), "Modify");
		PortSettingsPanel dialog = cms.dialog(PortSettingsPanel.class);
		CmsHarness.onEdt(() -> {
			choose(CmsHarness.field(dialog, "status"), "Disable");
			((JTextField) CmsHarness.field(CmsHarness.field(dialog, "description"), "textField")).setText("printer");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the change in the table", () -> "printer".equals(value(table, "FastEthernet0/3", PortInfo::getDescription)), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("the port shut down and described on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/3").shutdown
				&& "printer".equals(cms.sw("sw1").ports.get("FastEthernet0/3").description), 30000);
		// the other ports were not touched
		assertEquals("uplink", cms.sw("sw1").ports.get("FastEthernet0/1").description);
		assertTrue(cms.sw("sw1").ports.get("FastEthernet0/2").shutdown);
		CmsHarness.waitUntil("the settings read back", () -> "disabled".equals(value(table, "FastEthernet0/3", PortInfo::getStatus)), 30000);
	}

	static void selectPort(ConfigTable table, String port) {
		CmsHarness.onEdt(() -> {
			table.setSelectedRow(table.getRows().indexOf(row(table, port)));
			return null;
		});
	}

	@Test
	void describeSendsTheDescription() throws Exception {
		PortSettingsPanel2 page = cms.openPage(">Port>Port Settings...", PortSettingsPanel2.class);
		PortStatusPanel settings = CmsHarness.field(page, "settingsPanel");
		ConfigTable table = CmsHarness.field(settings, "settingsTable");
		selectPort(table, "FastEthernet0/7");
		cms.press(settings, "Describe");
		PortDescriptionPanel dialog = cms.dialog(PortDescriptionPanel.class);
		CmsHarness.onEdt(() -> {
			((JTextField) CmsHarness.field(CmsHarness.field(dialog, "descriptionField"), "textField")).setText("bench");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the description in the table", () -> "bench".equals(value(table, "FastEthernet0/7", PortInfo::getDescription)), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("the description on the switch", () -> "bench".equals(cms.sw("sw1").ports.get("FastEthernet0/7").description), 30000);
	}

	@Test
	void showsTheDescriptionsOfA3524Xl() throws Exception {
		PortSettingsPanel2 page = cms.openPage(">Port>Port Settings...", PortSettingsPanel2.class);
		ConfigTable table = CmsHarness.field(CmsHarness.field(page, "settingsPanel"), "settingsTable");
		CmsHarness.onEdt(() -> {
			JComboBox<?> hosts = CmsHarness.field(CmsHarness.field(CmsHarness.field(page, "portSelector"), "hostNameField"), "comboBox");
			for (int i = 0; i < hosts.getItemCount(); i++)
				if (String.valueOf(hosts.getItemAt(i)).equals("sw3"))
					hosts.setSelectedIndex(i);    // the items are the switches
			return null;
		});
		CmsHarness.waitUntil("sw3 chosen", () -> CmsHarness.onEdt(() -> PortSettingsPanel2.selectorOf(page).getDevice().getName().equals("sw3")), 30000);
		CmsHarness.committed();
		selectPort(table, "FastEthernet0/3");
		cms.press(CmsHarness.field(page, "settingsPanel"), "Modify");
		PortSettingsPanel dialog = cms.dialog(PortSettingsPanel.class);
		CmsHarness.onEdt(() -> {
			((JTextField) CmsHarness.field(CmsHarness.field(dialog, "description"), "textField")).setText("lab bench");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the change in the table", () -> "lab bench".equals(value(table, "FastEthernet0/3", PortInfo::getDescription)), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("the description on sw3", () -> "lab bench".equals(cms.sw("sw3").ports.get("FastEthernet0/3").description), 30000);
		CmsHarness.committed();
		assertEquals("lab bench", value(table, "FastEthernet0/3", PortInfo::getDescription));    // read back from sw3
	}

	@Test
	void thePortPopupModifiesTheChosenPort() throws Exception {
		cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("sw1 in the front panel", () -> CmsHarness.frontPanel("sw1") != null, 30000);
		ModulePanel2 fa6 = CmsHarness.onEdt(() -> CmsHarness.frontPanel("sw1").device.findPort("FastEthernet0/6").getPanel());
		CmsHarness.onEdt(() -> {
			fa6.dispatchEvent(new java.awt.event.MouseEvent(fa6, java.awt.event.MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
			return null;
		});
		CmsHarness.popup(fa6, "Port Settings...");
		PortSettingsPanel3 dialog = cms.dialog(PortSettingsPanel3.class);
		assertEquals("Modify Port Settings - FastEthernet0/6", CmsHarness.onEdt(() -> dialog.getTitle()));
		ChoiceField status = CmsHarness.field(dialog, "status");
		assertEquals("Enable", CmsHarness.onEdt(() -> status.getSelectedItem()));

		CmsHarness.onEdt(() -> {
			choose(status, "Disable");
			((JTextField) CmsHarness.field(CmsHarness.field(dialog, "description"), "textField")).setText("spare");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the port shut down and described on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/6").shutdown
				&& "spare".equals(cms.sw("sw1").ports.get("FastEthernet0/6").description), 30000);
		assertFalse(cms.sw("sw1").ports.get("FastEthernet0/7").shutdown);
	}
}
