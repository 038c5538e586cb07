package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JEditorPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Help menu: Help For Active Window (F1) opens the help window on the topic of the active
 * page, the other items on their topics, a topic the help does not have on the contents; About
 * shows the switch's IOS version.
 */
class HelpNavigatorTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Waits until the help window shows this help file. */
	static HelpWindow showsTopic(String file) throws Exception {
		HelpWindow help = CmsHarness.window(HelpWindow.class);
		JEditorPane editor = CmsHarness.field(help, "editor");
		CmsHarness.waitUntil("the help page " + file, () -> CmsHarness.onEdt(() -> editor.getPage() != null
				&& editor.getPage().getPath().endsWith("/help/" + file)), 10000);
		return help;
	}

	@Test
	void f1OpensTheHelpOfTheActivePage() throws Exception {
		HostNamePage page = cms.openPage(">Device>Host Name...", HostNamePage.class);
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				CmsHarness.onEdt(() -> cms.findItem(">Help>Help For Active Window...").getAccelerator()));
		cms.choose(">Help>Help For Active Window...");
		HelpWindow help = showsTopic("chngnmdg.htm");
		HelpSystem system = CmsHarness.field(help, "system");
		assertEquals("Host Name", CmsHarness.onEdt(() -> ((DefaultMutableTreeNode) ((JTree) system.contentsTree)
				.getSelectionPath().getLastPathComponent()).toString()));

		// a help id the help does not have: the contents
		CmsHarness.onEdt(() -> {
			page.session.getNavigator().showHelp("nosuchtopic");
			return null;
		});
		showsTopic("cms.htm");

		cms.choose(">Help>Overview...");
		showsTopic("ui.htm");
	}

	@Test
	void aboutShowsTheIosVersion() throws Exception {
		AboutPanel about = cms.openPage(">Help>About...", AboutPanel.class);
		assertEquals(cms.sw("sw1").version, CmsHarness.onEdt(() -> about.iosVersionField.getText()));
	}
}
