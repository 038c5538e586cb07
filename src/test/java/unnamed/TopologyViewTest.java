package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >View>Topology..., >View>Topology Options..., >View>Save Topology Layout and
 * >View>Automatic Topology Layout: the cluster's switches, the candidate and the cables of the
 * stand-in's state; a saved layout is read back; a filter hides what it names.
 */
class TopologyViewTest {

	static CmsHarness cms;
	static TopologyView view;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
		// CMS opens the topology itself once the cluster is read (a click before that would make a second view)
		JMenuItem item = cms.findItem(">View>Topology...");
		java.lang.reflect.Field handler = MenuItemAction.class.getDeclaredField("handler");
		handler.setAccessible(true);
		CmsHarness.waitUntil("the topology opened at start", () -> CmsHarness.onEdt(() -> {
			for (java.awt.event.ActionListener l : item.getActionListeners())
				if (l instanceof MenuItemAction && handler.get(l) instanceof TopologyView)
					view = (TopologyView) handler.get(l);
			return view != null;
		}), 60000);
		CmsHarness.waitUntil("the topology", () -> node("sw4") != null && node("sw5") != null, 30000);
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** The shown node whose first label (host name) is this. */
	static WidgetNode node(String name) {
		return CmsHarness.onEdt(() -> {
			for (WidgetNode n : ComponentTable.getAllNodes())
				if (n != null && n.labels.length > 0 && name.equals(n.labels[0]) && n.getView() != null && n.getView().isShowing())
					return n;
			return null;
		});
	}

	static Point position(String name) {
		WidgetNode n = node(name);   // null while the view renders anew
		return n == null ? null : CmsHarness.onEdt(() -> n.getView() == null ? null : new Point(n.getView().getAnchorPoint()));
	}

	static void choose(String path) {
		JMenuItem item = cms.findItem(path);
		SwingUtilities.invokeLater(item::doClick);
	}

	@Test
	void showsTheSwitchesTheCandidateAndTheirLinks() {
		for (String name : new String[] {"sw1", "sw2", "sw3", "sw5", "sw4"})
			assertNotNull(node(name), name + " is shown");
		List<String> links = CmsHarness.onEdt(() -> {
			List<String> l = new ArrayList<>();
			for (AbstractLink link : ViewHost.getLinks()) {
				String a = link.getFirst().labels[0], b = link.getSecond().labels[0];
				l.add(a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a);
			}
			return l;
		});
		for (String cable : new String[] {"sw1-sw2", "sw1-sw3", "sw1-sw5", "sw2-sw4"})
			assertTrue(links.contains(cable), "the cable " + cable + " is shown: " + links);
	}

	@Test
	void aSavedLayoutIsReadBackAndTheLayoutCommandsNeedTheView() throws Exception {
		String key = CmsHarness.onEdt(() -> node("sw2").getText());
		CmsHarness.onEdt(() -> {
			node("sw2").getView().moveTo(new Point(333, 44));
			return null;
		});
		choose(">View>Save Topology Layout");
		CmsHarness.waitUntil("the layout on the command switch", () -> {
			String file = cms.sw("sw1").flash.get("html/layout.text");
			return file != null && file.contains(key + "=333,44;");
		}, 30000);

		// closed: the layout commands only warn
		CmsHarness.onEdt(() -> {
			view.view.close();
			return null;
		});
		choose(">View>Automatic Topology Layout");
		assertEquals("This command is only applicable when the topology view is open.", CmsHarness.message());

		// opened again: sw2 where it was saved; Automatic Topology Layout places it anew
		view = (TopologyView) cms.open(">View>Topology...");
		CmsHarness.waitUntil("sw2 at its saved place", () -> new Point(333, 44).equals(position("sw2")), 30000);
		choose(">View>Automatic Topology Layout");
		CmsHarness.waitUntil("sw2 placed by the automatic layout", () -> position("sw2") != null && !position("sw2").equals(new Point(333, 44)), 30000);
	}

	@Test
	void aFilterOfTheTopologyOptionsHidesWhatItNames() throws Exception {
		try {
			setOption("candidatesOption", false);
			CmsHarness.waitUntil("the candidate sw4 hidden", () -> node("sw4") == null, 30000);
			assertNotNull(node("sw2"));
		} finally {
			setOption("candidatesOption", true);   // the options are kept in the user's home: as they were
		}
		CmsHarness.waitUntil("the candidate sw4 shown again", () -> node("sw4") != null, 30000);
	}

	@Test
	void actualSpeedLabelsTheLinksWithTheSpeedsOfTheirPorts() throws Exception {
		try {
			setOption("actualSpeedOption", true);
			CmsHarness.waitUntil("the speeds on the links", () -> linkLabels().containsAll(List.of("100", "1000", "Ds10.0/Us10.0")), 30000);
		} finally {
			setOption("actualSpeedOption", false);
		}
	}

	/** The labels shown at the ends of the links. */
	static List<String> linkLabels() {
		return CmsHarness.onEdt(() -> {
			List<String> l = new ArrayList<>();
			for (AbstractLink link : ViewHost.getLinks()) {
				l.addAll(List.of(link.getLabels(link.getFirst())));
				l.addAll(List.of(link.getLabels(link.getSecond())));
			}
			return l;
		});
	}

	static void setOption(String option, boolean on) throws Exception {
		TopologyOptionsPanel page = cms.openPage(">View>Topology Options...", TopologyOptionsPanel.class);
		java.lang.reflect.Field f = TopologyOptionsPanel.class.getDeclaredField(option);
		f.setAccessible(true);
		ColumnLayout box = (ColumnLayout) f.get(page);
		CmsHarness.onEdt(() -> {
			box.setChecked(on);
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("the options window closed", () -> CmsHarness.onEdt(() -> !page.getPanel().isShowing()), 30000);
	}

	@Test
	void aCopyOfASelectedNodeLeavesTheNodeHighlighted() {
		DiagramNode sw2 = node("sw2").getView();
		assertEquals(List.of(true, false), CmsHarness.onEdt(() -> {
			sw2.setSelected(true);
			DiagramNode copy = (DiagramNode) sw2.clone();    // the copy starts unselected
			List<Boolean> highlighted = List.of(((OutlinedIcon) sw2.getIcon()).isHighlighted(), ((OutlinedIcon) copy.getIcon()).isHighlighted());
			sw2.setSelected(false);
			return highlighted;
		}));
	}

	@Test
	void theCpesOfTheLreSwitchCarryTheirModel() {
		List<String> models = CmsHarness.onEdt(() -> {
			List<String> l = new ArrayList<>();
			for (WidgetNode n : ComponentTable.getAllNodes())
				if (n != null && n.getView() != null && view.getDeviceByGuid(n.getText()) instanceof CpeDevice)
					l.add(view.getDeviceByGuid(n.getText()).getName() + " " + view.getDeviceByGuid(n.getText()).getTypeName());
			return l;
		});
		assertEquals(List.of("CISCO575-LRE CISCO575-LRE", "CISCO575-LRE CISCO575-LRE"), models, "the CPEs on sw5 Lo0/1 and Lo0/2");
	}
}
