package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Port>SPAN...: the SPAN session of a 2950 (MirrorSessionPanel) and the monitor ports of a 3524-XL
 * (MonitorPortPage, Modify: MonitoredPortsEditor) as the switch has them; changes are sent; a port
 * chosen as source and destination of the session is refused.
 */
class SpanPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static void choose(ChoiceField field, String text) throws Exception {
		JComboBox<?> combo = CmsHarness.field(field, "comboBox");
		for (int i = 0; i < combo.getItemCount(); i++)
			if (String.valueOf(combo.getItemAt(i)).equals(text)) {
				combo.setSelectedIndex(i);
				return;
			}
		throw new AssertionError("no choice " + text);
	}

	/** Chooses the switch in the page's device selector; the page shows the data page of its kind. */
	static void select(SpanPage page, String name, Class<?> dataPage) throws Exception {
		DeviceSelector selector = CmsHarness.field(page, "spanPanel");
		CmsHarness.onEdt(() -> {
			choose(CmsHarness.field(selector, "hostNameField"), name);
			return null;
		});
		CmsHarness.waitUntil("the data page of " + name, () -> CmsHarness.onEdt(() -> dataPage.isInstance(CmsHarness.field(page, "dataPage"))), 30000);
		CmsHarness.idle();
	}

	/** Sets the direction of a source port as the table's cell editor does. */
	static void direction(ConfigTable table, String port, String direction) throws Exception {
		JTable t = CmsHarness.field(table, "table");
		for (int i = 0; i < t.getRowCount(); i++)
			if (t.getValueAt(i, 0).equals(port)) {
				t.setValueAt(direction, i, 1);
				return;
			}
		throw new AssertionError("no port " + port);
	}

	/** The direction of a source port, null while the table is read again. */
	static String direction(ConfigTable table, String port) throws Exception {
		JTable t = CmsHarness.field(table, "table");
		for (int i = 0; i < t.getRowCount(); i++)
			if (t.getValueAt(i, 0).equals(port))
				return String.valueOf(t.getValueAt(i, 1));
		return null;
	}

	@Test
	void changesTheSpanSessionOfA2950AndRefusesASourceAsDestination() throws Exception {
		SpanPage page = cms.openPage(">Port>SPAN...", SpanPage.class);
		select(page, "sw1", PortSelectionPage.class);
		BasePanel data = CmsHarness.field(page, "dataPage");
		MirrorSessionPanel session = CmsHarness.field(data, "selector");
		ConfigTable sources = CmsHarness.field(session, "sourceTable");
		ChoiceField destination = CmsHarness.field(session, "destinationField");
		assertEquals("None", CmsHarness.onEdt(() -> direction(sources, "FastEthernet0/2")));

		CmsHarness.onEdt(() -> {
			direction(sources, "FastEthernet0/2", "Both");
			choose(destination, "FastEthernet0/7");
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the session on the switch", () -> "FastEthernet0/7".equals(cms.sw("sw1").spanDestinations.get(1)), 30000);
		Map<String, String> src = cms.sw("sw1").spanSources.get(1);
		assertEquals("both", src.get("FastEthernet0/2"));
		CmsHarness.waitUntil("the session read back", () -> CmsHarness.onEdt(() -> CmsHarness.findButton(CmsHarness.windowOf(page.getPanel()), "OK").isEnabled()
				&& "Both".equals(direction(sources, "FastEthernet0/2")) && "FastEthernet0/7".equals(destination.getSelectedItem())), 30000);
		CmsHarness.idle();

		// the destination port also chosen as source
		CmsHarness.onEdt(() -> {
			direction(sources, "FastEthernet0/7", "Ingress");
			return null;
		});
		cms.apply(page);
		assertEquals("Interface FastEthernet0/7 cannot be a source and the  destination port at the same time.", CmsHarness.message());
		CmsHarness.idle();
		assertFalse(cms.sw("sw1").spanSources.get(1).containsKey("FastEthernet0/7"));
	}

	@Test
	void refusesADestinationThatIsASourceUntilCorrected() throws Exception {
		SpanPage page = cms.openPage(">Port>SPAN...", SpanPage.class);
		select(page, "sw1", PortSelectionPage.class);
		MirrorSessionPanel session = CmsHarness.field(CmsHarness.field(page, "dataPage"), "selector");
		ConfigTable sources = CmsHarness.field(session, "sourceTable");
		ChoiceField destination = CmsHarness.field(session, "destinationField");
		cms.press(page, "Refresh");    // what another test left unsent goes
		CmsHarness.waitUntil("the session read", () -> CmsHarness.onEdt(() -> "None".equals(direction(sources, "FastEthernet0/9"))), 30000);
		CmsHarness.onEdt(() -> {
			direction(sources, "FastEthernet0/9", "Ingress");
			choose(destination, "FastEthernet0/9");
			return null;
		});
		cms.apply(page);
		assertTrue(CmsHarness.message().contains("FastEthernet0/9 cannot be a source and the"));
		CmsHarness.idle();
		assertFalse(String.valueOf(cms.sw("sw1").spanSources.get(1)).contains("FastEthernet0/9"));

		CmsHarness.onEdt(() -> {
			choose(destination, "FastEthernet0/10");    // corrected in place
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the session on the switch", () -> "FastEthernet0/10".equals(cms.sw("sw1").spanDestinations.get(1)), 30000);
		assertTrue(cms.sw("sw1").spanSources.get(1).containsKey("FastEthernet0/9"));
	}

	@Test
	void opensLargeEnoughForTheSessionItReads() throws Exception {
		SpanPage page = cms.openPage(">Port>SPAN...", SpanPage.class);
		select(page, "sw1", PortSelectionPage.class);
		java.awt.Container window = CmsHarness.windowOf(page.getPanel());
		assertTrue(CmsHarness.onEdt(() -> window.getHeight() >= window.getPreferredSize().height && window.getWidth() >= window.getPreferredSize().width));
	}

	@Test
	void addsAMonitoredPortOnA3524XL() throws Exception {
		SpanPage page = cms.openPage(">Port>SPAN...", SpanPage.class);
		select(page, "sw3", MonitorPortPage.class);
		CmsHarness.waitUntil("the monitor ports", () -> CmsHarness.onEdt(() -> MonitorPortPage.getPortTable(CmsHarness.field(page, "dataPage")).getRowCount() > 0), 30000);
		MonitorPortPage monitor = CmsHarness.field(page, "dataPage");
		ConfigTable ports = MonitorPortPage.getPortTable(monitor);
		CmsHarness.onEdt(() -> {
			for (int i = 0; i < ports.getRowCount(); i++)
				if (((NamedItemList) ports.getRows().get(i)).getName().equals("FastEthernet0/3"))
					ports.setSelectedRow(i);
			return null;
		});
		cms.press(monitor, "Modify");
		MonitoredPortsEditor editor = cms.dialog(MonitoredPortsEditor.class);
		CmsHarness.onEdt(() -> {
			JList<?> available = CmsHarness.field(MonitoredPortsEditor.getAvailablePorts(editor), "list");
			for (int i = 0; i < available.getModel().getSize(); i++)
				if (available.getModel().getElementAt(i).equals("FastEthernet0/4"))
					available.setSelectedIndex(i);
			return null;
		});
		cms.press(editor, "Add");
		cms.press(editor, "OK");
		CmsHarness.waitUntil("the monitored port in the table", () -> CmsHarness.onEdt(() -> {
			for (Object o : ports.getRows())
				if (((NamedItemList) o).getName().equals("FastEthernet0/3"))
					return ((NamedItemList) o).getItems().contains("FastEthernet0/4");
			return false;
		}), 30000);
		cms.apply(page);
		CmsHarness.waitUntil("the monitor port on the switch", () -> cms.sw("sw3").ports.get("FastEthernet0/3").monitored.contains("FastEthernet0/4"), 30000);
		assertTrue(cms.sw("sw3").ports.get("FastEthernet0/3").monitored.size() == 1);
	}
}
