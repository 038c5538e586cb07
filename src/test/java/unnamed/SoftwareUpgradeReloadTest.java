package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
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

	/** Clicks the switch in the topology view, with Ctrl to add it to the chosen ones (pages offer these as selected). */
	static void choose(String name, int modifiers) {
		CmsHarness.waitUntil("the topology shows " + name, () -> TopologyViewTest.node(name) != null, 60000);
		CmsHarness.onEdt(() -> {
			java.awt.Component view = TopologyViewTest.node(name).getView();
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), modifiers, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	static SoftwareUpgradePage openUpgrade() throws Exception {
		SoftwareUpgradePage page = cms.openPage(">Administration>Software Upgrade...", SoftwareUpgradePage.class);
		CmsHarness.onEdt(() -> {
			((IpAddressField) CmsHarness.field(page, "tftpServerField")).setText("10.0.0.9");
			((EditableTextField) CmsHarness.field(page, "imageFileField")).setText("c2950-i6q4l2-tar.121-13.EA1.tar");
			return null;
		});
		return page;
	}

	@Test
	void upgradesTheTwoSwitchesChosenInTheTopology() throws Exception {
		SoftwareUpgradePage page = openUpgrade();
		cms.press(page, "OK");
		assertEquals("Please select device first.", CmsHarness.message());
		assertEquals("flash:c2950-i6q4l2-mz.121-11.EA1.bin", cms.sw("sw1").bootImage);
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);

		choose("sw1", 0);
		choose("sw2", InputEvent.CTRL_MASK);
		SoftwareUpgradePage again = openUpgrade();
		DeviceSelectionPanel devices = CmsHarness.field(again, "deviceList");
		CmsHarness.waitUntil("sw1 and sw2 selected", () -> CmsHarness.onEdt(() -> devices.getSelectedList().size() >= 2), 30000);
		CmsHarness.idle();
		List<?> selected = CmsHarness.onEdt(devices::getSelectedList);
		assertEquals(2, selected.size(), selected.toString());   // each once, as the page made them
		assertTrue(selected.get(0) instanceof ConfigFileEntry && selected.get(1) instanceof ConfigFileEntry);
		cms.press(again, "OK");
		String image121_13 = "flash:c2950-i6q4l2-mz.121-13.EA1.bin";
		CmsHarness.waitUntil("the new image booted on sw1 and sw2",
				() -> cms.sw("sw1").bootImage.equals(image121_13) && cms.sw("sw2").bootImage.equals(image121_13), 60000);
		assertTrue(cms.sw("sw1").flash.containsKey("c2950-i6q4l2-mz.121-13.EA1.bin"));
		StatusArea status = CmsHarness.field(again, "statusArea");
		CmsHarness.waitUntil("the result shown", () -> CmsHarness.onEdt(status::getText).contains("Software upgrade was successful on sw2."), 30000);
		CmsHarness.onEdt(() -> {
			SelectionManager.clearSelection();
			return null;
		});
	}

	@Test
	void reloadsTheChosenSwitch() throws Exception {
		ReloadPanel page = cms.openPage(">Administration>System Reload...", ReloadPanel.class);
		DeviceSelectionPanel devices = CmsHarness.field(page, "reloadControl");
		assertTrue(CmsHarness.onEdt(() -> VoiceWizardTest.firstList(devices.getPanel()).isEnabled()));   // the user chooses there
		VoiceWizardTest.add(devices, 2);   // sw3
		assertEquals("[sw3]", CmsHarness.onEdt(() -> devices.getSelectedList().toString()));
		cms.press(page, "Reload");
		assertEquals("The selected devices will reload in 1 minute.", CmsHarness.message());
		assertTrue(cms.sw("sw3").reloadAt > System.currentTimeMillis());
		assertEquals(0, cms.sw("sw2").reloadAt);
	}
}
