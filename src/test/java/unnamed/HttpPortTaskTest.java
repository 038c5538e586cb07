package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.AppletHost;

/** >Administration>HTTP Port...: shows the port CMS was loaded from, refuses a port out of range, sets a new one. */
class HttpPortTaskTest {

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
	void refusesAPortOutOfRangeThenSetsTheNewPort() throws Exception {
		HttpPortTask page = cms.openPage(">Administration>HTTP Port...", HttpPortTask.class);
		javax.swing.JTextField port = CmsHarness.field(page.portField, "textField");
		assertEquals(String.valueOf(cms.server.getPort()), CmsHarness.onEdt(port::getText));

		CmsHarness.onEdt(() -> {
			port.setText("70000");
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Value must be between 0 and 65535.", CmsHarness.message());
		assertEquals(80, cms.sw("sw1").httpPort);

		CmsHarness.onEdt(() -> {
			port.setText("8080");
			return null;
		});
		cms.press(page, "OK");
		assertTrue(CmsHarness.answer("Yes").contains(":8080"));
		CmsHarness.waitUntil("the new port on the switch", () -> cms.sw("sw1").httpPort == 8080, 30000);
		CmsHarness.waitUntil("the browser sent to the new port", () -> AppletHost.shownDocuments.stream()
				.anyMatch(u -> u.toString().equals("http://127.0.0.1:8080/homepage.htm")), 10000);
	}
}
