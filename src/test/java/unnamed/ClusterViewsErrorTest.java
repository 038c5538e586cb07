package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The error paths of the cluster views: a member that does not answer (seed line "down") is shown
 * as down, without LEDs, while the others get theirs; Link Reports without a selected link of the
 * topology asks for one.
 */
class ClusterViewsErrorTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start(" member 2= member 2\n down");
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	@Test
	void aMemberThatDoesNotAnswerIsShownDownAndLinkReportsNeedsALink() throws Exception {
		cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("the LEDs of sw1", () -> FrontPanelViewTest.led("sw1", "FastEthernet0/1").equals("grnup.gif"), 30000);
		Device sw3 = FrontPanelViewTest.device("sw3");
		assertFalse(CmsHarness.onEdt(sw3::isUp));
		assertEquals("coolup.gif", FrontPanelViewTest.led("sw3", "FastEthernet0/1"));   // link up, but not read
		assertEquals("grndn.gif", FrontPanelViewTest.led("sw2", "FastEthernet0/24"));

		CmsHarness.waitUntil("the topology", () -> TopologyViewTest.node("sw1") != null, 60000);
		assertNotNull(TopologyViewTest.node("sw3"), "the topology still shows sw3");

		// Link Reports without a selected link asks for one
		JMenuItem item = cms.findItem(">Reports>Link Reports...");
		SwingUtilities.invokeLater(item::doClick);
		assertEquals("Please select a link from Topology View to see Link Report.", CmsHarness.message());
	}
}
