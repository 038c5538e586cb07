package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Administration>Software Upgrade... and >Administration>System Reload...: the switches extract a
 * new image from the (simulated) TFTP server and boot it; a reload is scheduled.
 */
class SoftwareUpgradeReloadTest {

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
	void upgradesTwoSwitches() throws Exception {
		SoftwareUpgradePage page = cms.openPage(">Administration>Software Upgrade...", SoftwareUpgradePage.class);
		DeviceSelectionPanel devices = CmsHarness.field(page, "deviceList");
		IpAddressField server = CmsHarness.field(page, "tftpServerField");
		EditableTextField image = CmsHarness.field(page, "imageFileField");
		CmsHarness.onEdt(() -> {
			server.setText("10.0.0.9");
			image.setText("c2950-i6q4l2-tar.121-13.EA1.tar");
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Please select device first.", CmsHarness.message());
		assertEquals("flash:c2950-i6q4l2-mz.121-11.EA1.bin", cms.sw("sw1").bootImage);

		CmsHarness.onEdt(() -> {
			devices.distribute(values(devices).subList(0, 2));   // sw1, sw2 to the selected side
			return null;
		});
		assertEquals(2, CmsHarness.onEdt(() -> devices.getSelectedList().size()));
		cms.press(page, "OK");
		String image121_13 = "flash:c2950-i6q4l2-mz.121-13.EA1.bin";
		CmsHarness.waitUntil("the new image booted on sw1 and sw2",
				() -> cms.sw("sw1").bootImage.equals(image121_13) && cms.sw("sw2").bootImage.equals(image121_13), 60000);
		assertTrue(cms.sw("sw1").flash.containsKey("c2950-i6q4l2-mz.121-13.EA1.bin"));
		StatusArea status = CmsHarness.field(page, "statusArea");
		CmsHarness.waitUntil("the result shown", () -> CmsHarness.onEdt(status::getText).contains("Software upgrade was successful on sw2."), 30000);
	}

	@Test
	void reloadsTheChosenSwitch() throws Exception {
		ReloadPanel page = cms.openPage(">Administration>System Reload...", ReloadPanel.class);
		DeviceSelectionPanel devices = CmsHarness.field(page, "reloadControl");
		CmsHarness.onEdt(() -> {
			devices.distribute(values(devices).subList(2, 3));   // sw3
			return null;
		});
		cms.press(page, "Reload");
		assertEquals("The selected devices will reload in 1 minute.", CmsHarness.message());
		assertTrue(cms.sw("sw3").reloadAt > System.currentTimeMillis());
		assertEquals(0, cms.sw("sw2").reloadAt);
	}

	/** The devices offered by the list, in their order (sw1, sw2, sw3, sw5). */
	private static List<Object> values(ListSelectionPanel panel) throws Exception {
		List<Object> l = new ArrayList<>();
		for (Object item : (List<?>) CmsHarness.field(panel, "items"))
			l.add(CmsHarness.field(item, "value"));
		return l;
	}
}
