package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Administration>ARP...: the ARP table (cleared on request) and the ARP timeout of each interface. */
class ArpPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start(" gateway 10.0.0.254= gateway 10.0.0.254\n arp 10.0.0.7 0011.2233.4455");
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	@Test
	void clearsTheArpCacheAndSetsATimeout() throws Exception {
		ArpPage page = cms.openPage(">Administration>ARP...", ArpPage.class);
		ArpTable arp = CmsHarness.field(page, "arpTable");
		ConfigTable table = CmsHarness.field(arp, "table");
		assertTrue(addresses(table).contains("10.0.0.7"), "the learned entry is shown");

		cms.press(page, "Clear");
		CmsHarness.waitUntil("the entry cleared on the switch", () -> cms.sw("sw1").arpExtra.isEmpty(), 30000);
		CmsHarness.waitUntil("the table read again", () -> !addresses(table).contains("10.0.0.7"), 10000);

		ArpCacheTable cache = CmsHarness.field(page, "arpCacheTable");
		ConfigTable timeouts = CmsHarness.field(cache, "table");
		assertEquals("14400", CmsHarness.onEdt(() -> String.valueOf(((ValueList) timeouts.getRows().get(0)).getValue(1))));
		CmsHarness.onEdt(() -> {
			timeouts.tableModel().setValueAt("600", 0, 1);
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("the timeout of Vlan1 on the switch", () -> cms.sw("sw1").svis.get(1).arpTimeout == 600, 30000);
	}

	private static List<String> addresses(ConfigTable table) {
		return CmsHarness.onEdt(() -> {
			List<String> l = new ArrayList<>();
			for (Object row : table.getRows())
				l.add(String.valueOf(((ValueList) row).getValue(1)));
			return l;
		});
	}
}
