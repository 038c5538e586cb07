package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Administration>IP Addresses...: the Device Configuration tab shows and changes gateway, domain and name servers. */
class IpAddressesPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static DnsServersPanel tab(IpAddressesPage page) throws Exception {
		Section tabs = CmsHarness.field(page, "tabs");
		return (DnsServersPanel) tabs.getPages().get(0);
	}

	@Test
	void showsTheSwitchValuesAndSendsTheChanges() throws Exception {
		IpAddressesPage page = cms.openPage(">Administration>IP Addresses...", IpAddressesPage.class);
		DnsServersPanel dns = tab(page);
		IpAddressField gateway = CmsHarness.field(dns, "gatewayField");
		EditableTextField domain = CmsHarness.field(dns, "domainField");
		IpAddressField server = CmsHarness.field(dns, "serverField");
		ServerList servers = CmsHarness.field(dns, "serverList");
		assertEquals("10.0.0.254", CmsHarness.onEdt(gateway::getText));
		assertEquals(cms.sw("sw1").domain, CmsHarness.onEdt(domain::getText));
		assertTrue(CmsHarness.onEdt(() -> servers.contains("10.0.0.53")));

		CmsHarness.onEdt(() -> {
			domain.setText("new.example");
			server.setText("10.0.0.54");
			return null;
		});
		cms.press(page, "Add");
		CmsHarness.waitUntil("the new server in the list", () -> CmsHarness.onEdt(() -> servers.contains("10.0.0.54")), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("domain and name server on the switch", () -> cms.sw("sw1").domain.equals("new.example")
				&& cms.sw("sw1").nameServers.contains("10.0.0.54") && cms.sw("sw1").nameServers.contains("10.0.0.53"), 30000);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void refusesAMalformedGatewayAndADuplicateServer() throws Exception {
		IpAddressesPage page = cms.openPage(">Administration>IP Addresses...", IpAddressesPage.class);
		DnsServersPanel dns = tab(page);
		IpAddressField gateway = CmsHarness.field(dns, "gatewayField");
		IpAddressField server = CmsHarness.field(dns, "serverField");
		CmsHarness.onEdt(() -> {
			server.setText("10.0.0.53");
			return null;
		});
		cms.press(page, "Add");
		assertEquals("Cannot add since the server already exists.", CmsHarness.message());

		CmsHarness.onEdt(() -> {
			gateway.setText("10.0.0");
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Invalid IP address format.", CmsHarness.message());
		assertEquals("10.0.0.254", cms.sw("sw1").gateway);
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}
}
