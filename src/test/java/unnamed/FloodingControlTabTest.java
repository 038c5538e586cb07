package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Port>Flooding Control...: the storm control of the ports as the switch has it; new thresholds are sent. */
class FloodingControlTabTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** The port's row, -1 while the table is read again. */
	static int rowOf(JTable t, String port) {
		for (int i = 0; i < t.getRowCount(); i++)
			if (t.getValueAt(i, 0).equals(port))
				return i;
		return -1;
	}

	static Object value(JTable t, String port, int column) {
		int row = rowOf(t, port);
		return row < 0 ? null : t.getValueAt(row, column);
	}

	@Test
	void showsAndChangesTheBroadcastStormControl() throws Exception {
		FloodingControlTab page = cms.openPage(">Port>Flooding Control...", FloodingControlTab.class);
		JTable t = CmsHarness.field(CmsHarness.field(page.broadcastItem, "table"), "table");
		CmsHarness.waitUntil("the ports", () -> CmsHarness.onEdt(() -> t.getRowCount() > 0), 30000);
		assertEquals("Disabled", CmsHarness.onEdt(() -> t.getValueAt(rowOf(t, "FastEthernet0/3"), 1)));
		assertEquals("100.00", CmsHarness.onEdt(() -> t.getValueAt(rowOf(t, "FastEthernet0/3"), 5)));

		CmsHarness.onEdt(() -> {
			int row = rowOf(t, "FastEthernet0/3");
			t.setValueAt("Filter", row, 1);
			t.setValueAt("50.00", row, 5);
			t.setValueAt("40.00", row, 6);
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the thresholds on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/3").storm("broadcast").rising == 50, 30000);
		assertEquals(40, cms.sw("sw1").ports.get("FastEthernet0/3").storm("broadcast").falling);
		assertTrue(cms.sw("sw1").ports.get("FastEthernet0/3").storm("broadcast").filter);
		CmsHarness.waitUntil("the thresholds read back", () -> CmsHarness.onEdt(() -> "50.00".equals(value(t, "FastEthernet0/3", 5))), 30000);
	}

	@Test
	void showsAndBlocksTheUnknownUnicastOfTheXlSwitch() throws Exception {
		cms.sw("sw3").ports.get("FastEthernet0/5").blockUnicast = true;
		FloodingControlTab page = cms.openPage(">Port>Flooding Control...", FloodingControlTab.class);
		CmsHarness.onEdt(() -> {
			SpanPageTest.choose(CmsHarness.field(FloodingControlTab.getMenuItem(page), "hostNameField"), "sw3");
			return null;
		});
		JTable t = CmsHarness.field(CmsHarness.field(page.unknownMacsItem, "interfaceTable"), "table");
		CmsHarness.waitUntil("the ports of sw3", () -> CmsHarness.onEdt(() -> value(t, "FastEthernet0/5", 1) != null), 30000);
		assertEquals(Boolean.FALSE, CmsHarness.onEdt(() -> value(t, "FastEthernet0/5", 1)));    // blocked: receives none
		assertEquals(Boolean.TRUE, CmsHarness.onEdt(() -> value(t, "FastEthernet0/4", 1)));
		java.awt.Container window = CmsHarness.windowOf(page.getPanel());    // its four tabs take two rows: the window grows, the table keeps its rows
		CmsHarness.waitUntil("the window grown to its content", () -> CmsHarness.onEdt(() -> window.getHeight() >= window.getPreferredSize().height), 30000);

		CmsHarness.onEdt(() -> {
			t.setValueAt(Boolean.FALSE, rowOf(t, "FastEthernet0/4"), 1);
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("Fa0/4 blocked on sw3", () -> cms.sw("sw3").ports.get("FastEthernet0/4").blockUnicast, 30000);
		assertTrue(cms.sw("sw3").ports.get("FastEthernet0/5").blockUnicast);
		cms.press(page, "Cancel");    // the other tests open the page on sw1
		CmsHarness.waitUntil("the page closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}

	@Test
	void levelsKeepTwoDecimals() throws Exception {
		FloodingControlTab page = cms.openPage(">Port>Flooding Control...", FloodingControlTab.class);
		JTable t = CmsHarness.field(CmsHarness.field(page.broadcastItem, "table"), "table");
		CmsHarness.waitUntil("the ports", () -> CmsHarness.onEdt(() -> rowOf(t, "FastEthernet0/6") >= 0), 30000);
		CmsHarness.onEdt(() -> {
			int row = rowOf(t, "FastEthernet0/6");
			t.setValueAt("Filter", row, 1);
			t.setValueAt("80.50", row, 5);
			t.setValueAt("60.25", row, 6);
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the levels on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/6").storm("broadcast").rising == 80.5
				&& cms.sw("sw1").ports.get("FastEthernet0/6").storm("broadcast").falling == 60.25, 30000);
		CmsHarness.waitUntil("the levels read back", () -> CmsHarness.onEdt(() -> "80.50".equals(value(t, "FastEthernet0/6", 5))
				&& "60.25".equals(value(t, "FastEthernet0/6", 6))), 30000);
	}

	/** Types a threshold into a cell as the user does; true if the cell took it. */
	static boolean type(JTable t, String port, int column, String text) {
		if (!t.isEditing())
			t.editCellAt(rowOf(t, port), column);
		((javax.swing.JTextField) t.getEditorComponent()).setText(text);
		return t.getCellEditor().stopCellEditing();
	}

	@Test
	void refusesAThresholdInTheCellUntilCorrectedAndStaysOnItsTab() throws Exception {
		FloodingControlTab page = cms.openPage(">Port>Flooding Control...", FloodingControlTab.class);
		JTable t = CmsHarness.field(CmsHarness.field(page.broadcastItem, "table"), "table");
		javax.swing.JTabbedPane tabs = CmsHarness.field(CmsHarness.field(page, "controlPanel"), "tabs");
		CmsHarness.waitUntil("the ports", () -> CmsHarness.onEdt(() -> t.getRowCount() > 0), 30000);
		assertTrue(CmsHarness.onEdt(() -> type(t, "FastEthernet0/5", 6, "40.00")));
		assertFalse(CmsHarness.onEdt(() -> type(t, "FastEthernet0/5", 5, "150.00")));    // above 100 %
		assertFalse(CmsHarness.onEdt(() -> type(t, "FastEthernet0/5", 5, "30.00")));     // below the lower level
		assertTrue(CmsHarness.onEdt(() -> type(t, "FastEthernet0/5", 5, "60.00")));
		CmsHarness.onEdt(() -> {
			tabs.setSelectedIndex(1);
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the thresholds on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/5").storm("broadcast").rising == 60, 30000);
		assertEquals(40, cms.sw("sw1").ports.get("FastEthernet0/5").storm("broadcast").falling);
		CmsHarness.waitUntil("the thresholds read back", () -> CmsHarness.onEdt(() -> "60.00".equals(value(t, "FastEthernet0/5", 5))), 30000);
		assertEquals(1, (int) CmsHarness.onEdt(() -> tabs.getSelectedIndex()));
	}
}
