package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClusterState;

/**
 * The report jobs: >Reports>Port Statistics... shows the counters of the stand-in's ports and
 * clears them on the switch; >Reports>Link Reports... (and the topology link's popup) shows the
 * speed and duplex of both ends of a cable;
 * >Reports>Bandwidth Graphs... polls the switch at the user's graph polling interval.
 */
class ReportsTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		// the user's properties: the graphs poll every 2 seconds
		java.nio.file.Files.write(new java.io.File(CmsHarness.privateHome(), ".cms_properties").toPath(),
				"GraphPollingInterval ~2~\n".getBytes());
		cms = CmsHarness.start();
		// CMS opens the topology itself once the cluster is read
		CmsHarness.waitUntil("the topology with the cable sw1-sw3", () -> link("sw1", "sw3") != null, 60000);
	}

	/** The shown topology link between these two switches. */
	static AbstractLink link(String a, String b) {
		return CmsHarness.onEdt(() -> {
			for (AbstractLink l : ViewHost.getLinks()) {
				String x = l.getFirst().labels[0], y = l.getSecond().labels[0];
				if ((x.equals(a) && y.equals(b) || x.equals(b) && y.equals(a)) && l.getView() != null)
					return l;
			}
			return null;
		});
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Received unicast frames of Fa0/1 in the receive table of the page. */
	static long receivedUnicast(LrePortStatsPage stats) {
		ConfigTable table = CmsHarness.field(stats, "receiveTable");
		return CmsHarness.onEdt(() -> {
			for (Object row : table.getRows())
				if (String.valueOf(((ValueList) row).getValue(0)).matches("(FastEthernet|Fa)0/1"))
					return Long.parseLong(String.valueOf(((ValueList) row).getValue(2)));
			throw new AssertionError("no row of Fa0/1 in " + table.getRows());
		});
	}

	@Test
	void portStatisticsShowAndClearTheCountersOfTheSwitch() throws Exception {
		ClusterState.Port fa1 = cms.sw("sw1").ports.get("FastEthernet0/1");
		fa1.rxRate = 512000;         // 1000 unicast frames a second in the stand-in's counters
		fa1.clearedAt -= 3600_000;   // counted for an hour
		long clearedAt = fa1.clearedAt;
		PortStatisticsPage page = cms.openPage(">Reports>Port Statistics...", PortStatisticsPage.class);
		LrePortStatsPage stats = CmsHarness.field(page, "statsPanel");
		long shown = receivedUnicast(stats);
		assertTrue(shown >= 3600_000 && shown < 3700_000, "an hour of 1000 frames a second: " + shown);

		cms.press(stats, "Clear Counters");
		CmsHarness.waitUntil("the counters cleared on the switch", () -> fa1.clearedAt > clearedAt + 3600_000, 30000);
		CmsHarness.waitUntil("the cleared counters shown", () -> receivedUnicast(stats) < 100_000, 30000);
	}

	/** >Reports>Link Reports... of the cable between the two switches, once it has read both ends. */
	static LinkReportAction linkReport(String a, String b) throws Exception {
		CmsHarness.onEdt(() -> {
			SelectionManager.clearSelection();
			SelectionManager.select(link(a, b).getView());
			return null;
		});
		cms.choose(">Reports>Link Reports...");
		LinkReportAction report = cms.dialog(LinkReportAction.class);
		CmsHarness.waitUntil("both ends read", () -> {
			Map<String, String> ends = ends(report);
			return ends.size() == 2 && !ends.values().toString().contains("  ");
		}, 30000);
		return report;
	}

	/** Speed and duplex of both ends of the cable, as the link report shows them. */
	static Map<String, String> ends(LinkReportAction report) {
		return CmsHarness.onEdt(() -> {
			Map<String, String> ends = new HashMap<>();
			for (Object e : CmsHarness.<List<?>>field(report, "elements"))
				if (e instanceof LinkPanel)
					ends.put(((Device) CmsHarness.field(e, "localSwitch")).getName(),
							((LabelField) CmsHarness.field(e, "speedField")).getValue() + " "
									+ ((LabelField) CmsHarness.field(e, "duplexField")).getValue());
			return ends;
		});
	}

	static void close(LinkReportAction report) {
		cms.press(report, "Cancel");
		CmsHarness.waitUntil("the report closed", () -> !CmsHarness.onEdt(() -> report.getPanel().isShowing()), 30000);
	}

	@Test
	void linkReportsShowBothEndsOfTheSelectedCable() throws Exception {
		cms.sw("sw1").ports.get("FastEthernet0/23").speed = "10";
		cms.sw("sw1").ports.get("FastEthernet0/23").duplex = "half";
		LinkReportAction report = linkReport("sw1", "sw3");
		Map<String, String> ends = ends(report);
		assertEquals("10 half", ends.get("sw1"), "sw1 Fa0/23 as set on the switch: " + ends);
		assertEquals("100 full", ends.get("sw3"), "sw3 Fa0/1 at auto: " + ends);

		// Address Type "Static": the static addresses of the port in its VLAN, one per item
		Object sw1End = CmsHarness.onEdt(() -> {
			for (Object e : CmsHarness.<List<?>>field(report, "elements"))
				if (e instanceof LinkPanel && ((Device) CmsHarness.field(e, "localSwitch")).getName().equals("sw1"))
					return e;
			return null;
		});
		cms.sw("sw1").macEntries.add(new String[] {CmsHarness.field(sw1End, "selectedVlan"), "0011.2233.4455", "STATIC", "FastEthernet0/23"});
		cms.sw("sw1").macEntries.add(new String[] {CmsHarness.field(sw1End, "selectedVlan"), "0011.2233.6666", "STATIC", "FastEthernet0/23"});
		javax.swing.JComboBox<?> types = CmsHarness.field(CmsHarness.field(sw1End, "addressTypeCombo"), "comboBox");
		CmsHarness.onEdt(() -> {
			types.setSelectedItem("Static");
			return null;
		});
		CmsHarness.waitUntil("the static addresses listed", () -> CmsHarness.onEdt(() -> String.valueOf(CmsHarness.<Object>field(sw1End, "macAddresses")).equals("[0011.2233.4455, 0011.2233.6666]")), 30000);
		close(report);
	}

	@Test
	void linkReportsShowTheSpeedOfAGigabitCable() throws Exception {
		LinkReportAction report = linkReport("sw1", "sw5");
		Map<String, String> ends = ends(report);
		close(report);
		assertEquals("1000 full", ends.get("sw1"), "sw1 Gi0/1 at auto: " + ends);
		assertEquals("1000 full", ends.get("sw5"), "sw5 Gi0/1 at auto: " + ends);
	}

	@Test
	void bandwidthGraphsPollTheTrafficOfTheSwitch() throws Exception {
		BandwidthGraphPage page = cms.openPage(">Reports>Bandwidth Graphs...", BandwidthGraphPage.class);
		javachart.chart.Chart chart = (javachart.chart.Chart) CmsHarness.<custom.CiscoChartPanel>field(page, "graphView").getChart();
		// the first poll starts the count, the second (2 s later) gives a rate
		CmsHarness.waitUntil("a rate in the graph", () -> CmsHarness.onEdt(() -> {
			for (Object d : chart.getDatasets()) {
				javachart.chart.Dataset set = (javachart.chart.Dataset) d;
				for (int i = 0; i < set.size(); i++)
					if (set.getY(i) > 0)
						return true;
			}
			return false;
		}), 15000);
	}

	/** The shown link graph window of this title, or null. */
	static javax.swing.JFrame graph(String title) {
		return CmsHarness.onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JFrame && w.isShowing() && title.equals(((javax.swing.JFrame) w).getTitle()))
					return (javax.swing.JFrame) w;
			return null;
		});
	}

	@Test
	void linkGraphsGraphThePortSelectedInTheFrontPanel() throws Exception {
		cms.open(">View>Front Panel...");
		for (String port : new String[] { "FastEthernet0/1", "FastEthernet0/5" }) {
			CmsHarness.waitUntil("sw1 " + port + " in the front panel", () -> FrontPanelViewTest.port("sw1", port) != null
					&& CmsHarness.onEdt(() -> FrontPanelViewTest.port("sw1", port).isShowing()), 60000);
			ModulePanel2 panel = FrontPanelViewTest.port("sw1", port);
			CmsHarness.onEdt(() -> {
				panel.dispatchEvent(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_RELEASED,
						System.currentTimeMillis(), 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
				return null;
			});
			cms.choose(">Reports>Link Graphs...");
			CmsHarness.waitUntil("the graph of " + port, () -> graph("Link Graph - sw1 " + port) != null, 30000);
		}
		for (String port : new String[] { "FastEthernet0/1", "FastEthernet0/5" }) {
			javax.swing.JFrame frame = graph("Link Graph - sw1 " + port);
			CmsHarness.onEdt(() -> {
				frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING));
				return null;
			});
		}
		CmsHarness.onEdt(() -> {
			ModulePanel2.clearSelection();
			return null;
		});
	}
}
