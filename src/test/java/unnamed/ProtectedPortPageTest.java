package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Port>Protected Port...: the protected ports the switch has; checking and unchecking a port sends it. */
class ProtectedPortPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start(" contact admin= port Fa0/3 protected\n contact admin");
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
	void showsAndChangesTheProtectedPorts() throws Exception {
		ProtectedPortPage page = cms.openPage(">Port>Protected Port...", ProtectedPortPage.class);
		JTable t = CmsHarness.field(CmsHarness.field(page, "interfaceTable"), "table");
		assertEquals(Boolean.TRUE, CmsHarness.onEdt(() -> t.getValueAt(rowOf(t, "FastEthernet0/3"), 1)));
		assertEquals(Boolean.FALSE, CmsHarness.onEdt(() -> t.getValueAt(rowOf(t, "FastEthernet0/4"), 1)));

		CmsHarness.onEdt(() -> {
			t.setValueAt(Boolean.TRUE, rowOf(t, "FastEthernet0/4"), 1);
			t.setValueAt(Boolean.FALSE, rowOf(t, "FastEthernet0/3"), 1);
			return null;
		});
		java.util.List<String> offEdt = new java.util.concurrent.CopyOnWriteArrayList<>();    // the table shown changes only on the event thread
		t.getModel().addTableModelListener(e -> {
			if (!javax.swing.SwingUtilities.isEventDispatchThread())
				offEdt.add(Thread.currentThread().getName());
		});
		cms.apply(page);
		CmsHarness.waitUntil("the protected port on the switch", () -> cms.sw("sw1").ports.get("FastEthernet0/4").protectedPort, 30000);
		assertFalse(cms.sw("sw1").ports.get("FastEthernet0/3").protectedPort);
		CmsHarness.waitUntil("the ports read back", () -> CmsHarness.onEdt(() -> Boolean.TRUE.equals(value(t, "FastEthernet0/4", 1))
				&& Boolean.FALSE.equals(value(t, "FastEthernet0/3", 1))), 30000);
		assertEquals("[]", offEdt.toString());
	}
}
