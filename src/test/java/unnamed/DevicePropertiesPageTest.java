package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Properties... of a device in the front panel popup and of a candidate in the topology popup:
 * the page shows what the switch reports.
 */
class DevicePropertiesPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** All label texts of a page, in order. */
	static String texts(BasePanel page) {
		StringBuilder b = new StringBuilder();
		CmsHarness.onEdt(() -> {
			collect(page.getPanel(), b);
			return null;
		});
		return b.toString();
	}

	private static void collect(Container root, StringBuilder b) {
		for (Component c : root.getComponents()) {
			if (c instanceof JLabel)
				b.append(((JLabel) c).getText()).append(' ');
			if (c instanceof Container)
				collect((Container) c, b);
		}
	}

	@Test
	void showsTheCommandSwitchFromTheFrontPanel() throws Exception {
		cms.open(">View>Front Panel...");
		CmsHarness.popup(() -> CmsHarness.frontPanel("sw1"), "Properties...");
		DevicePropertiesPage page = cms.dialog(DevicePropertiesPage.class);
		assertEquals("Device Properties", page.getTitle());
		String shown = texts(page);
		for (String value : new String[] { "10.0.0.1", "lab", "sw1", "WS-C2950T-24", "12.1(11)EA1", "000b.be12.3400" })
			assertTrue(shown.contains(value), value + " in " + shown);
		cms.press(page, "Cancel");
	}

	@Test
	void showsACandidateFromTheTopology() throws Exception {
		CmsHarness.popup(() -> ComponentTable.getNode(cms.sw("sw4").mac) == null ? null : ComponentTable.getNode(cms.sw("sw4").mac).getView(),
				"Properties...");
		DevicePropertiesPage page = cms.dialog(DevicePropertiesPage.class);
		String shown = texts(page);
		for (String value : new String[] { "sw4", "WS-C2950-24", "000b.be12.3700" })
			assertTrue(shown.contains(value), value + " in " + shown);
		cms.press(page, "Cancel");
	}
}
