package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>STP... and >Port>Root Guard...: the STP tabs show the switch's spanning tree and change it. */
class StpPanelTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static void tab(StpPanel page, String title) throws Exception {
		JTabbedPane tabs = CmsHarness.field(CmsHarness.field(page, "tabContainer"), "tabs");
		CmsHarness.onEdt(() -> {
			tabs.setSelectedIndex(tabs.indexOfTab(title));
			return null;
		});
		CmsHarness.idle();
	}

	static void select(ConfigTable table, int row) {
		CmsHarness.onEdt(() -> {
			table.getTable().setRowSelectionInterval(row, row);
			return null;
		});
	}

	@Test
	void changesBridgePriorityPortCostBpduGuardAndBackboneFast() throws Exception {
		StpPanel page = cms.openPage(">Device>STP...", StpPanel.class);
		ConfigTable status = CmsHarness.field(CmsHarness.field(page, "bridgePanel"), "vlanTable");
		assertEquals(List.of("1", "10", "20"), CmsHarness.onEdt(() -> {
			List<String> ids = new ArrayList<>();
			for (Object row : status.getRows())
				ids.add(((StringPair) row).getFirst());
			return ids;
		}));

		tab(page, "Root Parameters");
		select(CmsHarness.field(CmsHarness.field(page, "guardPanel"), "rootTable"), 0);
		cms.press(page, "Modify");
		RootParamsDialog roots = cms.dialog(RootParamsDialog.class);
		CmsHarness.onEdt(() -> {
			((EditableTextField) CmsHarness.field(roots, "priorityField")).setText("4096");
			return null;
		});
		cms.press(roots, "OK");

		tab(page, "Port Parameters");
		PortParametersPanel ports = CmsHarness.field(page, "uplinkPanel");
		select(CmsHarness.field(ports, "portTable"), 0);  // FastEthernet0/23, the root port
		cms.press(page, "Modify");
		StpPortPanel port = cms.dialog(StpPortPanel.class);
		CmsHarness.onEdt(() -> {
			((EditableTextField) CmsHarness.field(port, "pathCostField")).setText("30");
			((ColumnLayout) CmsHarness.field(ports, "bpduGuardCheckbox")).setSelected(true);
			((ColumnLayout) CmsHarness.field(CmsHarness.field(page, "vegasPanel"), "backboneFastCheckbox")).setSelected(true);
			return null;
		});
		cms.press(port, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> port.getPanel().isShowing()), 30000);

		cms.press(page, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 60000);
		assertEquals(4096, cms.sw("sw1").stp.get(1).priority);
		assertEquals(30, cms.sw("sw1").port("FastEthernet0/23").stpCostPriority.get(1)[0]);
		assertTrue(cms.sw("sw1").bpduGuard);
		assertTrue(cms.sw("sw1").backboneFast);
	}

	@Test
	void rootGuardFromThePortMenuAndAnOutOfRangeMaxAge() throws Exception {
		cms.sw("sw1").port("FastEthernet0/4").rootGuard = true;    // set on the switch; the user leaves it
		StpPanel page = cms.openPage(">Port>Root Guard...", StpPanel.class);
		JTabbedPane tabs = CmsHarness.field(CmsHarness.field(page, "tabContainer"), "tabs");
		CmsHarness.waitUntil("the page on its Root Guard tab", () -> CmsHarness.onEdt(() -> tabs.getTitleAt(tabs.getSelectedIndex()).equals("Root Guard")), 30000);

		tab(page, "Root Parameters");
		select(CmsHarness.field(CmsHarness.field(page, "guardPanel"), "rootTable"), 1);
		cms.press(page, "Modify");
		RootParamsDialog roots = cms.dialog(RootParamsDialog.class);
		CmsHarness.onEdt(() -> {
			((EditableTextField) CmsHarness.field(roots, "maxAgeField")).setText("99");
			return null;
		});
		cms.press(roots, "OK");
		assertEquals("Max Age [6-40] 99 is out of range.", CmsHarness.message());
		cms.press(roots, "Cancel");

		tab(page, "Root Guard");
		ConfigTable guards = CmsHarness.field(CmsHarness.field(page, "edgePanel"), "portTable");
		select(guards, 1);   // FastEthernet0/2
		cms.press(page, "Modify");
		RootGuardPanel guard = cms.dialog(RootGuardPanel.class);
		CmsHarness.onEdt(() -> {
			((ChoiceField) CmsHarness.field(guard, "rootGuardCombo")).setSelectedItem("Enable");
			return null;
		});
		cms.press(guard, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> guard.getPanel().isShowing()), 30000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("root guard on the port", () -> cms.sw("sw1").port("FastEthernet0/2").rootGuard, 60000);
		assertEquals(20, cms.sw("sw1").stp.get(10).maxAge);
		assertTrue(cms.sw("sw1").stp.get(10).enabled);
		assertTrue(cms.sw("sw1").port("FastEthernet0/4").rootGuard, "only the changed port is sent");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 60000);
	}

	/** The row of a port in a table of DescriptionRow or StringPairRow rows, -1 while it is read. */
	static int rowOf(ConfigTable table, String port) {
		return CmsHarness.onEdt(() -> {
			List<?> rows = table.getRows();
			for (int i = 0; i < rows.size(); i++)
				if (port.equals(rows.get(i) instanceof DescriptionRow ? ((DescriptionRow) rows.get(i)).getName()
						: ((StringPairRow) rows.get(i)).getName()))
					return i;
			return -1;
		});
	}

	@Test
	void theStackPortSetIsShownEnabled() throws Exception {
		StpPanel page = cms.openPage(">Device>STP...", StpPanel.class);
		tab(page, "UplinkFast");
		ConfigTable ports = CmsHarness.field(CmsHarness.field(page, "uplinkFastPanel"), "portTable");
		CmsHarness.waitUntil("the ports", () -> rowOf(ports, "GigabitEthernet0/1") >= 0, 30000);
		CmsHarness.onEdt(() -> {
			ports.getTable().setValueAt("Enabled", rowOf(ports, "GigabitEthernet0/1"), 2);
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("the stack port on the switch", () -> cms.sw("sw1").port("GigabitEthernet0/1").stackPort, 60000);
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 60000);

		StpPanel again = cms.openPage(">Device>STP...", StpPanel.class);
		tab(again, "UplinkFast");
		ConfigTable read = CmsHarness.field(CmsHarness.field(again, "uplinkFastPanel"), "portTable");
		CmsHarness.waitUntil("the stack port read back", () -> rowOf(read, "GigabitEthernet0/1") >= 0 && "Enabled".equals(
				CmsHarness.onEdt(() -> ((DescriptionRow) read.getRows().get(rowOf(read, "GigabitEthernet0/1"))).getDescription())), 30000);
		cms.press(again, "Cancel");
	}

	@Test
	void theUplinkFastRateAloneIsSent() throws Exception {
		cms.sw("sw1").uplinkFast = true;
		cms.sw("sw1").uplinkFastRate = 500;
		StpPanel page = cms.openPage(">Device>STP...", StpPanel.class);
		tab(page, "UplinkFast");
		EditableTextField rate = CmsHarness.field(CmsHarness.field(page, "uplinkFastPanel"), "updateRateField");
		CmsHarness.waitUntil("the rate read", () -> CmsHarness.onEdt(rate::getText).equals("500"), 30000);
		CmsHarness.onEdt(() -> {
			rate.setText("300");
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("the rate on the switch", () -> cms.sw("sw1").uplinkFastRate == 300, 30000);
	}

	@Test
	void rootGuardSetOnA2950IsShownEnabled() throws Exception {
		cms.sw("sw1").port("FastEthernet0/23").rootGuard = true;    // its block must not be read as Fa0/2's
		StpPanel page = cms.openPage(">Port>Root Guard...", StpPanel.class);
		tab(page, "Root Guard");
		ConfigTable guards = CmsHarness.field(CmsHarness.field(page, "edgePanel"), "portTable");
		CmsHarness.waitUntil("the ports", () -> rowOf(guards, "FastEthernet0/5") >= 0, 30000);
		select(guards, rowOf(guards, "FastEthernet0/5"));
		cms.press(page, "Modify");
		RootGuardPanel guard = cms.dialog(RootGuardPanel.class);
		CmsHarness.onEdt(() -> {
			((ChoiceField) CmsHarness.field(guard, "rootGuardCombo")).setSelectedItem("Enable");
			return null;
		});
		cms.press(guard, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> guard.getPanel().isShowing()), 30000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("root guard on the port", () -> cms.sw("sw1").port("FastEthernet0/5").rootGuard, 60000);
		CmsHarness.waitUntil("the dialog closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 60000);

		StpPanel again = cms.openPage(">Port>Root Guard...", StpPanel.class);
		tab(again, "Root Guard");
		ConfigTable read = CmsHarness.field(CmsHarness.field(again, "edgePanel"), "portTable");
		CmsHarness.waitUntil("root guard read back", () -> rowOf(read, "FastEthernet0/5") >= 0 && "Enabled".equals(
				CmsHarness.onEdt(() -> ((StringPairRow) read.getRows().get(rowOf(read, "FastEthernet0/5"))).getValue())), 30000);
		assertEquals("NA-line protocol is down", CmsHarness.onEdt(() -> ((StringPairRow) read.getRows().get(rowOf(read, "FastEthernet0/2"))).getValue()));
		cms.press(again, "Cancel");
	}
}
