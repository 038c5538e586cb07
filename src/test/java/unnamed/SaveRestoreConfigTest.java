package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Administration>Save Configuration... and >Administration>Restore Configuration...: the switches
 * copy their configuration to and from the (simulated) TFTP server.
 */
class SaveRestoreConfigTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start("hop-count 3=hop-count 3\ntftp 10.0.0.9/sw2.cfg hostname sw2\\nsnmp-server location attic\\n\ntftp 10.0.0.9/sw2.cfg-vlan vlan");
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	@Test
	void savesEverySwitchToTheTftpServer() throws Exception {
		SaveConfigTask page = cms.openPage(">Administration>Save Configuration...", SaveConfigTask.class);
		cms.press(page, "Save");
		assertEquals("Please enter the TFTP server address.", CmsHarness.message());
		assertFalse(cms.state().tftp.containsKey("10.0.0.9/sw1-confg"));

		TftpField tftp = CmsHarness.field(page, "tftpField");
		IpAddressField server = CmsHarness.field(tftp, "serverField");
		CmsHarness.onEdt(() -> {
			server.setText("10.0.0.9");
			return null;
		});
		cms.press(page, "Save");
		CmsHarness.waitUntil("a configuration file per switch", () -> cms.state().tftp.containsKey("10.0.0.9/sw5-vlan"), 30000);
		for (String sw : new String[] {"sw1", "sw2", "sw3", "sw5"}) {
			assertTrue(cms.state().tftp.get("10.0.0.9/" + sw + "-confg").contains("hostname " + sw));
			assertTrue(cms.state().tftp.containsKey("10.0.0.9/" + sw + "-vlan"));
		}
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void restoresOneSwitchFromAFile() throws Exception {
		RestoreConfigTask page = cms.openPage(">Administration>Restore Configuration...", RestoreConfigTask.class);
		ChoiceField host = CmsHarness.field(page, "hostNameField");
		RadioGroupField destination = CmsHarness.field(page, "destinationCombo");
		TftpField tftp = CmsHarness.field(page, "tftpServerField");
		IpAddressField server = CmsHarness.field(tftp, "serverField");
		EditableTextField file = CmsHarness.field(tftp, "fileField");
		javax.swing.JComboBox<?> hosts = CmsHarness.field(host, "comboBox");
		CmsHarness.onEdt(() -> {
			hosts.setSelectedIndex(2);   // All Devices, sw1, sw2 ...
			return null;
		});
		CmsHarness.waitUntil("the file name can be given", () -> CmsHarness.onEdt(() -> file.isEnabled()), 10000);
		CmsHarness.onEdt(() -> {
			((javax.swing.JRadioButton[]) CmsHarness.field(destination, "radioButtons"))[1].doClick();
			server.setText("10.0.0.9");
			file.setText("sw2.cfg");
			return null;
		});
		cms.press(page, "Restore");
		CmsHarness.waitUntil("the restored location on sw2", () -> cms.sw("sw2").snmpLocation.equals("attic"), 30000);
		assertEquals("lab", cms.sw("sw1").snmpLocation);
		// the page reads the devices again: All Devices, whose file name the page disables while the window is blocked
		CmsHarness.waitUntil("All Devices again", () -> CmsHarness.onEdt(() -> hosts.isEnabled() && hosts.getSelectedIndex() == 0), 30000);
		assertFalse(CmsHarness.onEdt(() -> ((javax.swing.JTextField) CmsHarness.field(file, "textField")).isEnabled()));
	}
}
