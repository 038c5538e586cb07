package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >VLAN>VMPS...: the VMPS client settings and servers, sent to every VMPS client of the cluster. */
class VmpsPanelTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static <T> T tab(VmpsPanel page, Class<T> type) {
		for (Object e : page.getElements())
			if (e instanceof Section)
				for (Object p : ((Section) e).getPages())
					if (type.isInstance(p))
						return type.cast(p);
		throw new AssertionError("no tab " + type);
	}

	@Test
	void changesTheReconfirmIntervalAndAddsAServer() throws Exception {
		VmpsPanel page = cms.openPage(">VLAN>VMPS...", VmpsPanel.class);
		VmpsConfigPanel config = tab(page, VmpsConfigPanel.class);
		ValueHolder reconfirm = CmsHarness.field(config, "reconfirmField");
		assertEquals(60L, (long) CmsHarness.onEdt(() -> reconfirm.getValue()));

		// out of range: the page's message, nothing sent
		CmsHarness.onEdt(() -> {
			reconfirm.setValue(200L);
			return null;
		});
		cms.apply(page);
		assertEquals("Value must be between 1 and 120.", CmsHarness.answer("OK"));
		assertEquals(60, cms.sw("sw3").vmpsReconfirm);

		CmsHarness.onEdt(() -> {
			reconfirm.setValue(30L);
			return null;
		});
		VmpsStatusPanel servers = tab(page, VmpsStatusPanel.class);
		CmsHarness.onEdt(() -> {
			((EditableTextField) CmsHarness.field(servers, "serverField")).setText("10.0.0.5");
			servers.onAction(CmsHarness.field(servers, "addButton"));
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the VMPS settings on the XL member", () -> cms.sw("sw3").vmpsReconfirm == 30
				&& cms.sw("sw3").vmpsServers.contains("10.0.0.5"), 30000);
		assertEquals(30, cms.sw("sw1").vmpsReconfirm);
	}

	@Test
	void setPrimaryMakesTheSelectedServerThePrimaryOne() throws Exception {
		VmpsPanel page = cms.openPage(">VLAN>VMPS...", VmpsPanel.class);
		VmpsStatusPanel servers = tab(page, VmpsStatusPanel.class);
		ConfigTable table = CmsHarness.field(servers, "serverTable");
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, servers.getPanel()))
					.setSelectedIndex(1);    // the VMPS Servers tab
			return null;
		});
		for (String server : new String[] { "10.0.0.7", "10.0.0.8" }) {
			int rows = CmsHarness.onEdt(() -> table.getRowCount());
			CmsHarness.onEdt(() -> {
				((EditableTextField) CmsHarness.field(servers, "serverField")).setText(server);
				return null;
			});
			cms.press(servers, "Add");
			CmsHarness.waitUntil("the server added", () -> CmsHarness.onEdt(() -> table.getRowCount() == rows + 1), 10000);
		}
		CmsHarness.onEdt(() -> {
			table.setSelectedRow(table.getRowCount() - 1);    // 10.0.0.8, not sent yet
			return null;
		});
		cms.press(servers, "Set Primary");
		cms.apply(page);
		CmsHarness.waitUntil("10.0.0.8 the primary server of the XL member", () -> cms.sw("sw3").vmpsServers.indexOf("10.0.0.8") == 0
				&& cms.sw("sw3").vmpsServers.contains("10.0.0.7"), 30000);
		assertEquals("10.0.0.8", cms.sw("sw1").vmpsServers.get(0));
	}
}
