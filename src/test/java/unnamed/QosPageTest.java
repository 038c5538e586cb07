package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>QoS Queues...: WRR bandwidth and the CoS-to-queue map of the switch, changed on it. */
class QosPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	@Test
	void bandwidthAndCosMap() throws Exception {
		QosPage page = cms.openPage(">Device>QoS Queues...", QosPage.class);
		BandwidthPage bandwidth = CmsHarness.field(page, "bandwidthPanel");
		SpinnerField q1 = CmsHarness.field(bandwidth, "queue1Field");
		SpinnerField q4 = CmsHarness.field(bandwidth, "queue4Field");
		CmsHarness.onEdt(() -> {
			((ColumnLayout) CmsHarness.field(bandwidth, "enableWrrBox")).setSelected(true);
			q1.setText("300");
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Value is out of range.", CmsHarness.message());
		assertNull(cms.sw("sw1").wrrBandwidth);

		CosQueuePage cos = CmsHarness.field(page, "cosPanel");
		ConfigTable table = CmsHarness.field(cos, "table");
		JTable cells = table.getTable();
		String refusal = CmsHarness.onEdt(() -> {
			q1.setText("10");
			q4.setText("40");
			cells.editCellAt(5, 1);
			JTextField box = (JTextField) cells.getEditorComponent();
			box.setText("9");
			box.postActionEvent();    // Enter: refused, the cell stays in the editor
			return cells.isEditing() ? table.getErrorMessage() : null;
		});
		assertEquals("Value must be between 1 and 4.", refusal);
		CmsHarness.onEdt(() -> {
			cells.editCellAt(5, 1);    // still editing the cell (or again)
			JTextField box = (JTextField) cells.getEditorComponent();
			box.setText("4");
			box.postActionEvent();
			return null;
		});
		assertEquals(Long.valueOf(4), CmsHarness.onEdt(() -> cells.getValueAt(5, 1)));
		cms.press(page, "OK");
		CmsHarness.waitUntil("the queues on the switch", () -> cms.sw("sw1").wrrBandwidth != null && cms.sw("sw1").cosMap[5] == 4, 30000);
		assertArrayEquals(new int[] {10, 25, 25, 40}, cms.sw("sw1").wrrBandwidth);
	}

	@Test
	void setSelectedGivesTheChosenCosTheSpinnersQueue() throws Exception {
		QosPage page = cms.openPage(">Device>QoS Queues...", QosPage.class);
		CosQueuePage cos = CmsHarness.field(page, "cosPanel");
		ConfigTable table = CmsHarness.field(cos, "table");
		CmsHarness.showTab(cos);
		CmsHarness.onEdt(() -> {
			((javax.swing.JButton) CmsHarness.field(CmsHarness.field(cos, "valueField"), "upButton")).doClick();    // queue 1
			table.getTable().setRowSelectionInterval(2, 2);
			return null;
		});
		cms.press(page, "Set Selected");
		CmsHarness.waitUntil("CoS 2 on queue 1", () -> CmsHarness.onEdt(() -> table.getTable().getValueAt(2, 1)).equals(1L), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the map on the switch", () -> cms.sw("sw1").cosMap[2] == 1, 30000);
	}

	@Test
	void aRefusedCosQueueKeepsItsMessageOnceTheWindowIsLaidOut() throws Exception {
		QosPage page = cms.openPage(">Device>QoS Queues...", QosPage.class);
		CosQueuePage cos = CmsHarness.field(page, "cosPanel");
		ConfigTable table = CmsHarness.field(cos, "table");
		JTable cells = table.getTable();
		CmsHarness.showTab(cos);
		CmsHarness.idle();
		CmsHarness.onEdt(() -> {
			cells.editCellAt(0, 1);
			JTextField box = (JTextField) cells.getEditorComponent();
			box.setText("9");
			box.postActionEvent();
			return null;
		});
		CmsHarness.idle();    // the message shown below the table lays the window out again
		assertEquals("Value must be between 1 and 4.", CmsHarness.onEdt(() -> cells.isEditing() ? table.getErrorMessage() : null));
		// Escape gives the entry up, and its message with it
		CmsHarness.onEdt(() -> {
			cells.getEditorComponent().dispatchEvent(new java.awt.event.KeyEvent(cells.getEditorComponent(), java.awt.event.KeyEvent.KEY_PRESSED,
					System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ESCAPE, java.awt.event.KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		assertNull(CmsHarness.onEdt(() -> cells.isEditing() ? "editing" : table.getErrorMessage()));
		cms.press(page, "Cancel");
	}
}
