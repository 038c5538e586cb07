package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;

import org.junit.jupiter.api.Test;

import standin.AppletHost;

/**
 * >Device>Device Manager... and >Cluster>Cluster Manager...: OK hands the switch's home page to
 * the browser (the applet context's showDocument, recorded by the applet-host stand-in).
 */
class LaunchManagerPanelTest {

	static URL launch(CmsHarness cms, String path) throws Exception {
		int before = AppletHost.shownDocuments.size();
		LaunchManagerPanel page = cms.openPage(path, LaunchManagerPanel.class);
		cms.press(page, "OK");
		CmsHarness.waitUntil("a document shown", () -> AppletHost.shownDocuments.size() > before, 30000);
		return AppletHost.shownDocuments.get(AppletHost.shownDocuments.size() - 1);
	}

	@Test
	void opensTheDeviceManagerOfTheChosenMember() throws Exception {
		CmsHarness cms = CmsHarness.start();
		try {
			LaunchManagerPanel page = cms.openPage(">Device>Device Manager...", LaunchManagerPanel.class);
			assertEquals("Device Manager", page.getTitle());
			CmsHarness.onEdt(() -> {    // sw2, member 1, reached through the command switch, chosen as a user does
				javax.swing.JComboBox<?> box = (javax.swing.JComboBox<?>) ClusterMembersTest.SwingUtilities2.find(page.getPanel(), javax.swing.JComboBox.class);
				for (int i = 0; i < box.getItemCount(); i++)
					if (String.valueOf(box.getItemAt(i)).equals("sw2"))
						box.setSelectedIndex(i);
				return null;
			});
			int before = AppletHost.shownDocuments.size();
			cms.press(page, "OK");
			CmsHarness.waitUntil("a document shown", () -> AppletHost.shownDocuments.size() > before, 30000);
			assertEquals("http://127.0.0.1:" + cms.server.getPort() + "/es1/homepage.htm",
					AppletHost.shownDocuments.get(AppletHost.shownDocuments.size() - 1).toString());
		} finally {
			cms.close();
		}
	}

	@Test
	void opensTheClusterManagerFromAMember() throws Exception {
		// CMS started on sw1, a member of the cluster sw2 commands
		CmsHarness cms = CmsHarness.start("switch sw1\n member 0=switch sw1\n member 1",
				"switch sw2\n member 1=switch sw2\n member 0\n ip 10.0.0.2 255.255.255.0");
		try {
			assertEquals("http://10.0.0.2:" + cms.server.getPort() + "/homepage.htm",
					launch(cms, ">Cluster>Cluster Manager...").toString());
		} finally {
			cms.close();
		}
	}
}
