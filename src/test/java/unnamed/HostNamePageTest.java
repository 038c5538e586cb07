package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
	}
}
