package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Event;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClusterState;

/**
 * >View>Front Panel..., >View>Refresh and the LED poll: the cluster's switches with the port LEDs
 * of the stand-in's state; the mode button, port selection and the port popup.
 */
class FrontPanelViewTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		// sw1 Fa0/5: link up at half duplex (status LED green, duplex LED off)
		cms = CmsHarness.start("port Fa0/5 link=port Fa0/5 duplex=half link");
		cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("the front panel", () -> CmsHarness.frontPanel("sw1") != null, 30000);
		CmsHarness.waitUntil("the LEDs of sw1", () -> led("sw1", "FastEthernet0/1").equals("grnup.gif"), 30000);
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static Device device(String name) {
		return CmsHarness.onEdt(() -> {
			for (Device d : FrontPanelView.clusters == null ? new Device[0] : FrontPanelView.clusters)
				if (d.getName().equals(name))
					return d;
			return null;    // not (yet) in the front panel view
		});
	}

	static ModulePanel2 port(String device, String port) {
		Device d = device(device);
		return d == null ? null : d.findPort(port).getPanel();
	}

	/** The image file the port's LED shows. */
	static String led(String device, String port) {
		return CmsHarness.onEdt(() -> {
			ModulePanel2 p = port(device, port);
			if (p == null)
				return "none";
			for (String name : new String[] {"grnup.gif", "grndn.gif", "coolup.gif", "cooldn.gif", "amberup.gif", "amberdn.gif",
					"green.gif", "cool.gif", "greenled.gif", "coolled.gif"})
				if (p.image == FrontPanelView.app.getImageLoader().getImage(name))
					return name;
			return "?";
		});
	}

	@Test
	void showsTheSwitchesWithTheLedsOfTheirPorts() throws Exception {
		List<String> shown = CmsHarness.onEdt(() -> {
			List<String> names = new ArrayList<>();
			for (ModulePanel2 v : FrontPanelView.clusterViews)
				if (v != null)    // null while the view lays the switches out
					names.add(v.device.getName());
			return names;
		});
		assertEquals(List.of("sw1", "sw2", "sw3", "sw5"), shown);
		assertEquals("cooldn.gif", led("sw1", "FastEthernet0/2"));      // shut down
		assertEquals("grndn.gif", led("sw2", "FastEthernet0/24"));      // cable to sw4
		assertEquals("grndn.gif", led("sw3", "FastEthernet0/4"));
		CmsHarness.waitUntil("the LRE LEDs of sw5", () -> led("sw5", "LongReachEthernet0/1").equals("greenled.gif"), 30000);
		assertEquals("coolled.gif", led("sw5", "LongReachEthernet0/3"));
		assertEquals("green.gif", led("sw5", "GigabitEthernet0/1"));   // cable to sw1

		// the state turns a port off: Refresh reads the LEDs again
		cms.sw("sw1").port("FastEthernet0/1").shutdown = true;
		JMenuItem refresh = cms.findItem(">View>Refresh");
		SwingUtilities.invokeLater(refresh::doClick);
		CmsHarness.waitUntil("sw1 Fa0/1 off after Refresh", () -> led("sw1", "FastEthernet0/1").equals("coolup.gif"), 30000);

		// the LED poll brings the next change without Refresh
		cms.sw("sw1").port("FastEthernet0/1").shutdown = false;
		FrontPanelView.app.getCallbacks().setPushInterval("clusterLED", 1);
		CmsHarness.waitUntil("sw1 Fa0/1 on again by the LED poll", () -> led("sw1", "FastEthernet0/1").equals("grnup.gif"), 30000);
		FrontPanelView.app.getCallbacks().setPushInterval("clusterLED", 300);
	}

	@Test
	void theLedPollKeepsFollowingThePorts() throws Exception {
		// the poll's one-shot timer must start anew each time, also when it finds the LEDs read a moment ago
		FrontPanelView.app.getCallbacks().setPushInterval("clusterLED", 1);
		try {
			for (int i = 1; i <= 8; i++) {
				boolean shut = i % 2 == 1;
				cms.sw("sw1").port("FastEthernet0/1").shutdown = shut;
				CmsHarness.waitUntil("sw1 Fa0/1 following the LED poll, change " + i,
						() -> led("sw1", "FastEthernet0/1").equals(shut ? "coolup.gif" : "grnup.gif"), 30000);
			}
		} finally {
			FrontPanelView.app.getCallbacks().setPushInterval("clusterLED", 300);
		}
	}

	@Test
	void keepsAllPortsOfEverySwitchThroughRefreshesWithChanges() throws Exception {
		// a Refresh reads the cluster data and the LEDs at once; the view takes them one after the other
		List<String> ports = shownPorts();
		ClusterState.Sw sw3 = cms.sw("sw3"), sw5 = cms.sw("sw5");
		for (String suffix : new String[] {"a", "b", ""}) {
			sw3.name = "sw3" + suffix;
			sw5.name = "sw5" + suffix;
			SwingUtilities.invokeLater(cms.findItem(">View>Refresh")::doClick);
			CmsHarness.waitUntil("sw3" + suffix + " and sw5" + suffix + " in the front panel",
					() -> CmsHarness.frontPanel("sw3" + suffix) != null && CmsHarness.frontPanel("sw5" + suffix) != null, 30000);
			assertEquals(ports, shownPorts());
		}
	}

	/** The ports whose widgets the front panel shows, by the place of their switch. */
	static List<String> shownPorts() {
		return CmsHarness.onEdt(() -> {
			List<String> shown = new ArrayList<>();
			for (int i = 0; i < FrontPanelView.clusterViews.length; i++)
				for (Object module : FrontPanelView.clusterViews[i].device.getModules())
					for (Object port : ((SlotModule) module).getPorts())
						if (((NetworkPort) port).getPanel().isShowing())
							shown.add(i + " " + ((NetworkPort) port).getName());
			return shown;
		});
	}

	@Test
	void theModeButtonSwitchesWhatThePortLedsShow() throws Exception {
		ModulePanel2 panel = device("sw1").getPainter();
		assertEquals("grnup.gif", led("sw1", "FastEthernet0/5"));       // status: link up
		CmsHarness.onEdt(() -> {
			panel.button.doClick();
			return null;
		});
		assertEquals("coolup.gif", led("sw1", "FastEthernet0/5"));   // duplex: half
		assertEquals("grnup.gif", led("sw1", "FastEthernet0/23"));      // duplex: full
		CmsHarness.onEdt(() -> {
			panel.button.doClick();
			panel.button.doClick();
			return null;
		});
		assertEquals("grnup.gif", led("sw1", "FastEthernet0/5"));       // back to status
	}

	@Test
	void aClickSelectsAPortAndThePortPopupSelectsAllPortsOfTheSwitch() throws Exception {
		ModulePanel2 fa3 = port("sw2", "FastEthernet0/3");
		CmsHarness.onEdt(() -> {
			fa3.dispatchEvent(new MouseEvent(fa3, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false,
					MouseEvent.BUTTON1));
			return null;
		});
		assertEquals(List.of(device("sw2").findPort("FastEthernet0/3")), CmsHarness.onEdt(() -> new ArrayList<>(ModulePanel2.getHighlighted())));

		// right button: the port popup; its Select All Ports... selects the 24 ports of sw2
		CmsHarness.onEdt(() -> {
			fa3.dispatchEvent(new MouseEvent(fa3, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), Event.META_MASK, 5, 5, 1,
					true, MouseEvent.BUTTON3));
			return null;
		});
		JMenuItem selectAll = CmsHarness.onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				for (JPopupMenu menu : popups(w))
					for (MenuElement e : menu.getSubElements())
						if (e instanceof JMenuItem && "Select All Ports...".equals(((JMenuItem) e).getText()))
							return (JMenuItem) e;
			return null;
		});
		CmsHarness.onEdt(() -> {
			selectAll.doClick();
			return null;
		});
		assertEquals(24, CmsHarness.onEdt(() -> ModulePanel2.getHighlighted().size()));
		CmsHarness.onEdt(() -> {
			ModulePanel2.clearSelection();
			return null;
		});
	}

	/** The popup menus shown in a window. */
	static List<JPopupMenu> popups(java.awt.Container root) {
		List<JPopupMenu> found = new ArrayList<>();
		for (java.awt.Component c : root.getComponents()) {
			if (c instanceof JPopupMenu && c.isShowing())
				found.add((JPopupMenu) c);
			if (c instanceof java.awt.Container)
				found.addAll(popups((java.awt.Container) c));
		}
		return found;
	}
}
