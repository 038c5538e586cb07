package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClusterState;

/**
 * >VLAN>VLAN...: the port VLAN membership (Configure Ports, Modify Port Mode), the VLANs
 * (Configure VLANs, Create/Modify VLAN dialog) and the VTP settings (Configure VTP) of the switch.
 */
class VlanPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** The port row of the Configure Ports tab. */
	static PortRow row(CellValidator table, String port) {
		for (Object r : table.getRows())
			if (((PortRow) r).getInterfaceName(((PortRow) r).firstSwitch).equals(port))
				return (PortRow) r;
		throw new AssertionError("no row " + port);
	}

	@Test
	void movesAPortToAnotherVlanAndRefusesAnUnknownVlanId() throws Exception {
		VlanPage page = cms.openPage(">VLAN>VLAN...", VlanPage.class);
		VlanPortsPanel ports = (VlanPortsPanel) CmsHarness.field(page, "trunkingPanel");
		CellValidator table = VlanPortsPanel.getPortTable(ports);
		assertEquals("10", CmsHarness.onEdt(() -> row(table, "Fa0/3").getAllowedVlans(VlanPortsPanel.getDevice(ports))));

		// out of range: the editor shows its message and keeps the port as it is
		PortModeEditor editor = openEditor(ports, table, "Fa0/3");
		CmsHarness.onEdt(() -> {
			editor.allowedVlansField.setText("5000");
			return null;
		});
		cms.press(editor, "OK");
		assertEquals("Invalid VLAN ID. Enter an integer from 1 to 1005.", CmsHarness.answer("OK"));
		assertTrue(CmsHarness.onEdt(() -> editor.allowedVlansField.hasError()));
		assertEquals("10", CmsHarness.onEdt(() -> row(table, "Fa0/3").getAllowedVlans(VlanPortsPanel.getDevice(ports))));

		CmsHarness.onEdt(() -> {
			editor.allowedVlansField.setText("1");
			return null;
		});
		cms.press(editor, "OK");
		CmsHarness.waitUntil("the row changed", () -> CmsHarness.onEdt(() -> row(table, "Fa0/3").getAllowedVlans(VlanPortsPanel.getDevice(ports)).equals("1")), 10000);
		cms.apply(page);
		CmsHarness.waitUntil("Fa0/3 in VLAN 1 on the switch", () -> cms.sw("sw1").port("FastEthernet0/3").accessVlan == 1, 30000);
	}

	@Test
	void trunksAPortWithItsAllowedVlans() throws Exception {
		VlanPage page = cms.openPage(">VLAN>VLAN...", VlanPage.class);
		VlanPortsPanel ports = (VlanPortsPanel) CmsHarness.field(page, "trunkingPanel");
		CellValidator table = VlanPortsPanel.getPortTable(ports);
		PortModeEditor editor = openEditor(ports, table, "Fa0/6");
		CmsHarness.onEdt(() -> {
			((javax.swing.JComboBox<?>) CmsHarness.field(editor.adminModeCombo, "comboBox")).setSelectedItem("802.1Q Trunk");
			editor.allowedVlansField.setText("1,10,20");
			return null;
		});
		cms.press(editor, "OK");
		CmsHarness.waitUntil("the row changed", () -> CmsHarness.onEdt(() -> row(table, "Fa0/6").getAllowedVlans(VlanPortsPanel.getDevice(ports)).equals("1,10,20")), 10000);
		cms.apply(page);
		ClusterState.Port fa6 = cms.sw("sw1").port("FastEthernet0/6");
		CmsHarness.waitUntil("Fa0/6 a trunk of VLANs 1,10,20 on the switch", () -> fa6.mode.equals("trunk") && fa6.allowed.equals("1,10,20"), 30000);
		CmsHarness.waitUntil("the allowed VLANs read back", () -> CmsHarness.onEdt(() -> row(table, "Fa0/6").getAllowedVlans(VlanPortsPanel.getDevice(ports)).equals("1,10,20")
				&& row(table, "Fa0/6").getAdminMode(VlanPortsPanel.getDevice(ports)).equals("802.1Q Trunk")), 30000);
	}

	static PortModeEditor openEditor(VlanPortsPanel ports, CellValidator table, String port) throws Exception {
		PortModeEditor editor = CmsHarness.onEdt(() -> {
			int i = table.getRows().indexOf(row(table, port));
			table.getTable().setRowSelectionInterval(i, i);
			PortModeEditor e = (PortModeEditor) ports.resolve((ActionButton) CmsHarness.field(ports, "modifyButton"));
			ports.showDialog(e);
			return e;
		});
		CmsHarness.waitUntil("the Modify Port Mode window", () -> CmsHarness.onEdt(() -> editor.getPanel().isShowing()), 10000);
		CmsHarness.idle();
		return editor;
	}

	@Test
	void createsRenamesAndRemovesVlans() throws Exception {
		VlanPage page = cms.openPage(">VLAN>VLAN...", VlanPage.class);
		VlanConfigPage vlans = VlanPage.getTrunkPanel(page);
		ConfigTable table = (ConfigTable) CmsHarness.field(vlans, "vlanTable");
		assertTrue(CmsHarness.onEdt(() -> vlans.getVlanNames()).contains("20"));

		// a VLAN id out of range is flagged in the dialog and adds nothing
		VlanEditDialog create = openDialog(vlans, "createButton");
		CmsHarness.onEdt(() -> {
			VlanEditDialog.vlanIdField(create).setText("1");
			return null;
		});
		assertTrue(CmsHarness.onEdt(() -> VlanEditDialog.vlanIdField(create).hasError()));
		cms.press(create, "OK");
		assertTrue(CmsHarness.answer("OK").startsWith("Please specify VLAN ID between 2 - "));
		assertTrue(CmsHarness.onEdt(() -> create.getPanel().isShowing()));
		assertEquals(7, (int) CmsHarness.onEdt(() -> table.getRowCount()));

		CmsHarness.onEdt(() -> {
			VlanEditDialog.vlanIdField(create).setText("30");
			VlanEditDialog.vlanNameField(create).setText("lab30");
			return null;
		});
		cms.press(create, "OK");
		CmsHarness.waitUntil("VLAN 30 in the table", () -> CmsHarness.onEdt(() -> vlans.getVlanNames()).contains("30"), 10000);

		// rename VLAN 10, remove VLAN 20
		select(table, "10");
		VlanEditDialog modify = openDialog(vlans, "modifyButton");
		assertEquals("eng", CmsHarness.onEdt(() -> VlanEditDialog.getModelField(modify).getText()));
		CmsHarness.onEdt(() -> {
			VlanEditDialog.getModelField(modify).setText("eng2");
			return null;
		});
		cms.press(modify, "OK");
		CmsHarness.waitUntil("the dialog closed", () -> CmsHarness.onEdt(() -> !modify.getPanel().isShowing()), 10000);
		select(table, "20");
		CmsHarness.onEdt(() -> {
			vlans.handleAction((Component2) CmsHarness.field(vlans, "removeButton"));
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the VLANs on the switch", () -> cms.sw("sw1").vlans.containsKey(30)
				&& "eng2".equals(cms.sw("sw1").vlans.get(10).name) && !cms.sw("sw1").vlans.containsKey(20), 30000);
		assertEquals("lab30", cms.sw("sw1").vlans.get(30).name);
	}

	static void select(ConfigTable table, String vlan) {
		CmsHarness.onEdt(() -> {
			List rows = table.getRows();
			for (int i = 0; i < rows.size(); i++)
				if (((TableRow16) rows.get(i)).getName().equals(vlan))
					table.getTable().setRowSelectionInterval(i, i);
			return null;
		});
	}

	static VlanEditDialog openDialog(VlanConfigPage vlans, String button) throws Exception {
		VlanEditDialog dialog = CmsHarness.onEdt(() -> {
			VlanEditDialog d = (VlanEditDialog) vlans.resolve((ActionButton) CmsHarness.field(vlans, button));
			vlans.showDialog(d);
			return d;
		});
		CmsHarness.waitUntil("the VLAN dialog", () -> CmsHarness.onEdt(() -> dialog.getPanel().isShowing()), 10000);
		CmsHarness.idle();
		return dialog;
	}

	@Test
	void thePortPopupAssignsTheVlanOfTheChosenPort() throws Exception {
		cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("sw1 in the front panel", () -> CmsHarness.frontPanel("sw1") != null, 30000);
		ModulePanel2 fa4 = CmsHarness.onEdt(() -> CmsHarness.frontPanel("sw1").device.findPort("FastEthernet0/4").getPanel());
		CmsHarness.onEdt(() -> {
			fa4.dispatchEvent(new java.awt.event.MouseEvent(fa4, java.awt.event.MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
			return null;
		});
		CmsHarness.popup(fa4, "VLAN...");
		VlanModeDialog dialog = cms.dialog(VlanModeDialog.class);
		EditableTextField vlanId = CmsHarness.field(dialog, "vlanIdField");
		assertEquals("1", CmsHarness.onEdt(() -> vlanId.getText()));

		CmsHarness.onEdt(() -> {
			vlanId.setText("5000");
			return null;
		});
		cms.press(dialog, "OK");
		assertEquals("Invalid VLAN ID. Enter an integer from 1 to 4094.", CmsHarness.message());
		assertEquals(1, cms.sw("sw1").port("FastEthernet0/4").accessVlan);

		CmsHarness.onEdt(() -> {
			vlanId.setText("10");
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("Fa0/4 in VLAN 10 on the switch", () -> cms.sw("sw1").port("FastEthernet0/4").accessVlan == 10, 30000);
	}

	@Test
	void changesTheVtpDomain() throws Exception {
		VlanPage page = cms.openPage(">VLAN>VTP...", VlanPage.class);
		VtpConfigPanel vtp = VlanPage.getVtpPanel(page);
		JTabbedPane tabs = (JTabbedPane) ((Section) CmsHarness.field(page, "vlanTabs")).getPanel();
		CmsHarness.waitUntil("the page on its VTP tab", () -> CmsHarness.onEdt(() -> tabs.getSelectedComponent() == vtp.getPanel()), 30000);
		EditableTextField domain = (EditableTextField) CmsHarness.field(vtp, "domainName");
		assertEquals("lab", CmsHarness.onEdt(() -> domain.getText()));
		CmsHarness.onEdt(() -> {
			domain.setText("lab2");
			return null;
		});
		cms.apply(page);
		CmsHarness.waitUntil("the VTP domain on the switch", () -> cms.sw("sw1").vtpDomain.equals("lab2"), 30000);
	}

	@Test
	void showsTheTrunksToTheRemoteDeviceChosen() throws Exception {
		VlanPage page = cms.openPage(">VLAN>VLAN...", VlanPage.class);
		VlanPortsPanel ports = (VlanPortsPanel) CmsHarness.field(page, "trunkingPanel");
		javax.swing.JComboBox<?> remote = CmsHarness.field(CmsHarness.field(ports, "remoteDeviceBox"), "comboBox");
		assertTrue(CmsHarness.onEdt(() -> remote.isEnabled()));
		assertEquals("[None, sw2, sw3, sw5, All]", CmsHarness.onEdt(() -> {
			List<String> items = new java.util.ArrayList<>();
			for (int i = 0; i < remote.getItemCount(); i++)
				items.add(String.valueOf(remote.getItemAt(i)));
			return items.toString();
		}));
		CmsHarness.onEdt(() -> {
			SpanPageTest.choose(CmsHarness.field(ports, "remoteDeviceBox"), "sw3");
			return null;
		});
		CellValidator table = VlanPortsPanel.getPortTable(ports);
		CmsHarness.waitUntil("the trunk sw1 Fa0/23 - sw3 Fa0/1", () -> CmsHarness.onEdt(() -> table.getRowCount() == 1
				&& row(table, "Fa0/23").getInterfaceName(row(table, "Fa0/23").secondSwitch).equals("Fa0/1")), 30000);
		cms.press(page, "Cancel");    // the other tests open the page on the ports of sw1
		CmsHarness.waitUntil("the page closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}
}
