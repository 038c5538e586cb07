package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Window: lists the open windows; choosing one brings it to the front. */
class WindowMenuTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static JMenu windowMenu() {
		return CmsHarness.onEdt(() -> {
			for (MenuElement e : ((javax.swing.JApplet) standin.AppletHost.appletOf(cms.frame)).getJMenuBar().getSubElements())
				if (e instanceof JMenu && "Window".equals(((JMenu) e).getText()))
					return (JMenu) e;
			throw new AssertionError("no Window menu");
		});
	}

	@Test
	void listsTheOpenWindowsAndRaisesTheChosenOne() throws Exception {
		FrontPanelView view = (FrontPanelView) cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("the front panel in front", () -> CmsHarness.onEdt(() -> view.viewFrame.frame.isSelected()), 30000);
		CmsHarness.waitUntil("the topology", () -> TopologyViewTest.node("sw1") != null, 60000);

		JMenu menu = windowMenu();
		List<String> titles = CmsHarness.onEdt(() -> {
			menu.setSelected(true);    // opening the menu lists the windows
			List<String> t = new ArrayList<>();
			for (int i = 0; i < menu.getItemCount(); i++)
				t.add(menu.getItem(i).getText());
			return t;
		});
		assertTrue(titles.contains("Front Panel View") && titles.contains("Topology View"), "the open windows: " + titles);

		JMenuItem topology = CmsHarness.onEdt(() -> menu.getItem(titles.indexOf("Topology View")));
		CmsHarness.onEdt(() -> {
			menu.setSelected(false);
			topology.doClick();
			return null;
		});
		CmsHarness.waitUntil("the topology in front", () -> CmsHarness.onEdt(() -> {
			for (JInternalFrame f : FrontPanelView.app.getDataSource().getAllFrames())
				if (f.isSelected())
					return f.getTitle().equals("Topology View");
			return false;
		}), 10000);
		assertEquals(false, CmsHarness.onEdt(() -> view.viewFrame.frame.isSelected()));
	}
}
