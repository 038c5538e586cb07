package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>Host Name...: the page shows the switch's name and renames it. */
class HostNamePageTest {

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
	void renamesTheSelectedSwitch() throws Exception {
		HostNamePage page = cms.openPage(">Device>Host Name...", HostNamePage.class);
		assertEquals("sw1", CmsHarness.onEdt(() -> page.hostSelector.getDevice().getName()));
		CmsHarness.onEdt(() -> {
			page.hostNameField.setText("core1");
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("the new name on the switch", () -> cms.state().switches.get(0).name.equals("core1"), 30000);
		CmsHarness.waitUntil("the window closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}

	@Test
	void refusesATooLongNameForTheCommandSwitch() throws Exception {
		HostNamePage page = cms.openPage(">Device>Host Name...", HostNamePage.class);
		assertTrue(CmsHarness.onEdt(() -> page.hostSelector.getDevice().isCommandSwitch()));
		String before = cms.state().switches.get(0).name;
		CmsHarness.onEdt(() -> {
			page.hostNameField.setText("a-name-of-thirty-characters-x");
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Host name for commander is limited to 28 characters", CmsHarness.message());
		assertEquals(before, cms.state().switches.get(0).name, "nothing sent");
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}
}
