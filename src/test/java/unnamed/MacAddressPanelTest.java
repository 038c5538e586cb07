package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Administration>MAC Addresses...: learned addresses and aging time, secure addresses. */
class MacAddressPanelTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Chooses the device in the page's Host Name list, as the user's choice: an error box does not hold the test. */
	static void chooseHost(MacAddressPanel page, String host) {
		javax.swing.JComboBox<?> hosts = CmsHarness.field(CmsHarness.field(CmsHarness.field(page, "macSource"), "hostNameField"), "comboBox");
		javax.swing.SwingUtilities.invokeLater(() -> {
			for (int i = 0; i < hosts.getItemCount(); i++)
				if (String.valueOf(hosts.getItemAt(i)).equals(host))
					hosts.setSelectedIndex(i);
		});
	}

	/** Create on the Static Address tab, the address typed with VLAN 1, once the ports of VLAN 1 are offered. */
	static StaticAddressDialog createStatic(MacAddressPanel page, String mac) throws Exception {
		cms.press(page, "Create");
		StaticAddressDialog editor = cms.dialog(StaticAddressDialog.class);
		CmsHarness.onEdt(() -> {
			((MacAddressField) CmsHarness.field(editor, "macField")).setText(mac);
			ValueHolder vlan = CmsHarness.field(editor, "vlanField");
			((javax.swing.JTextField) vlan.getInput()).setText("1");
			vlan.actionPerformed(null);
			return null;
		});
		CmsHarness.waitUntil("the ports of VLAN 1", () -> CmsHarness.onEdt(() -> available(editor).getModel().getSize() > 1), 10000);
		return editor;
	}

	static javax.swing.JList<?> available(StaticAddressDialog editor) {
		return CmsHarness.field(CmsHarness.field(CmsHarness.field(editor, "outputInterfaces"), "leftModel"), "list");
	}

	/** Selects the port in the editor's available destination interfaces (on the EDT). */
	static void selectDestination(StaticAddressDialog editor, String port) {
		javax.swing.JList<?> available = available(editor);
		for (int i = 0; i < available.getModel().getSize(); i++)
			if (available.getModel().getElementAt(i).toString().equals(port))
				available.setSelectedIndex(i);
	}

	@Test
	void showsLearnedAddressesAndChangesTheAgingTime() throws Exception {
		MacAddressPanel page = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		DynamicAddressWindow dynamic = CmsHarness.field(page, "staticMacPanel");
		ConfigTable table = CmsHarness.field(dynamic, "table");
		EditableTextField aging = CmsHarness.field(dynamic, "agingField");
		List<String> macs = CmsHarness.onEdt(() -> {
			List<String> l = new ArrayList<>();
			for (Object row : table.getRows())
				l.add(((LabeledEntry) row).getLabel());
			return l;
		});
		assertTrue(macs.contains(cms.sw("sw2").mac), "the member on Fa0/24 is learned: " + macs);
		assertEquals("300", CmsHarness.onEdt(aging::getText));
		Section tabs = CmsHarness.field(page, "tabs");
		assertEquals(3, CmsHarness.onEdt(() -> tabs.getPages().size()), "dynamic, static and secure tabs on a 2950");

		CmsHarness.onEdt(() -> {
			aging.setText("5");
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Aging time must be 0 or between 10 and 1000000 seconds.", CmsHarness.message());
		assertEquals(300, cms.sw("sw1").macAging);

		CmsHarness.onEdt(() -> {
			aging.setText("600");
			return null;
		});
		cms.press(page, "Remove All");
		cms.press(page, "OK");
		CmsHarness.waitUntil("the aging time on the switch", () -> cms.sw("sw1").macAging == 600, 30000);
		CmsHarness.waitUntil("the learned addresses cleared", () -> cms.sw("sw1").macClearedAt != 0, 30000);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void createsASecureAddress() throws Exception {
		MacAddressPanel page = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		Section tabs = CmsHarness.field(page, "tabs");
		SecureAddressPanel secure = CmsHarness.field(page, "secureMacPanel");
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) tabs.getPanel()).setSelectedIndex(2);
			return null;
		});
		cms.press(page, "Create");
		SecureAddressEditor editor = cms.dialog(SecureAddressEditor.class);
		MacAddressField mac = CmsHarness.field(editor, "macField");
		ValueHolder vlan = CmsHarness.field(editor, "vlanField");
		ChoiceField port = CmsHarness.field(editor, "interfaceField");
		CmsHarness.onEdt(() -> {
			mac.setText("0011.2233.6677");
			((javax.swing.JTextField) vlan.getInput()).setText("1");
			vlan.actionPerformed(null);   // Enter: the ports of VLAN 1 are offered
			return null;
		});
		CmsHarness.waitUntil("the ports of VLAN 1", () -> CmsHarness.onEdt(() -> port.getItems().contains("FastEthernet0/4")), 10000);
		CmsHarness.onEdt(() -> {
			port.setSelectedItem("FastEthernet0/4");
			return null;
		});
		cms.press(editor, "OK");
		ConfigTable table = CmsHarness.field(secure, "addressTable");
		CmsHarness.waitUntil("the address in the table", () -> CmsHarness.onEdt(() -> table.getRows().size() == 1), 10000);
		cms.press(page, "OK");
		CmsHarness.waitUntil("the secure address on the switch", () -> {
			for (String[] e : cms.sw("sw1").macEntries)
				if (e[1].equals("0011.2233.6677") && e[2].equals("SECURE") && e[0].equals("1") && e[3].equals("FastEthernet0/4"))
					return true;
			return false;
		}, 30000);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void createsAStaticAddressOnlyWithADestinationInterface() throws Exception {
		MacAddressPanel page = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) ((Section) CmsHarness.field(page, "tabs")).getPanel()).setSelectedIndex(1);
			return null;
		});
		StaticAddressDialog editor = createStatic(page, "0011.2233.4455");
		cms.press(editor, "OK");
		assertEquals("Please select at least one destination interface", CmsHarness.message());
		CmsHarness.onEdt(() -> {
			selectDestination(editor, "FastEthernet0/4");
			return null;
		});
		cms.press(editor, "Add");
		cms.press(editor, "OK");
		cms.press(page, "OK");
		CmsHarness.waitUntil("the static address on the switch", () -> {
			for (String[] e : cms.sw("sw1").macEntries)
				if (e[1].equals("0011.2233.4455") && e[2].equals("STATIC") && e[0].equals("1") && e[3].equals("FastEthernet0/4"))
					return true;
			return false;
		}, 30000);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void aStaticAddressCreatedAfterRemoveAllIsSent() throws Exception {
		cms.sw("sw3").macEntries.add(new String[] {"1", "0011.2233.0001", "STATIC", "FastEthernet0/3", "FastEthernet0/4"});
		MacAddressPanel page = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) ((Section) CmsHarness.field(page, "tabs")).getPanel()).setSelectedIndex(1);
			return null;
		});
		chooseHost(page, "sw3");    // sw3 (3524-XL) clears its static addresses with Remove All
		cms.press(page, "Remove All");
		StaticAddressDialog editor = createStatic(page, "0011.2233.0002");
		CmsHarness.onEdt(() -> {
			((ChoiceField) CmsHarness.field(editor, "inputInterface")).setSelectedItem("FastEthernet0/3");
			selectDestination(editor, "FastEthernet0/4");
			return null;
		});
		cms.press(editor, "Add");
		cms.press(editor, "OK");
		cms.press(page, "OK");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
		List<String> statics = new ArrayList<>();
		for (String[] e : cms.sw("sw3").macEntries)
			if (e[2].equals("STATIC"))
				statics.add(e[1]);
		assertEquals(List.of("0011.2233.0002"), statics);
	}

	@Test
	void secureAddressOnAPortWithADescriptionReadsBack() throws Exception {
		MacAddressPanel page = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		Section tabs = CmsHarness.field(page, "tabs");
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) tabs.getPanel()).setSelectedIndex(2);
			return null;
		});
		cms.press(page, "Create");
		SecureAddressEditor editor = cms.dialog(SecureAddressEditor.class);
		ChoiceField port = CmsHarness.field(editor, "interfaceField");
		CmsHarness.onEdt(() -> {
			((MacAddressField) CmsHarness.field(editor, "macField")).setText("0011.2233.8899");
			ValueHolder vlan = CmsHarness.field(editor, "vlanField");
			((javax.swing.JTextField) vlan.getInput()).setText("10");
			vlan.actionPerformed(null);
			return null;
		});
		CmsHarness.waitUntil("Fa0/1 (description \"uplink\") among the ports of VLAN 10",
				() -> CmsHarness.onEdt(() -> port.getItems().contains("FastEthernet0/1")), 10000);
		CmsHarness.onEdt(() -> {
			port.setSelectedItem("FastEthernet0/1");
			return null;
		});
		cms.press(editor, "OK");
		cms.press(page, "OK");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);

		MacAddressPanel again = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		CmsHarness.onEdt(() -> {
			((javax.swing.JTabbedPane) ((Section) CmsHarness.field(again, "tabs")).getPanel()).setSelectedIndex(2);
			return null;
		});
		ConfigTable table = CmsHarness.field(CmsHarness.field(again, "secureMacPanel"), "addressTable");
		CmsHarness.waitUntil("MAC, VLAN and port read back", () -> CmsHarness.onEdt(() -> {
			for (Object row : table.getRows())
				if (((LabeledEntry) row).getLabel().equals("0011.2233.8899") && ((LabeledEntry) row).getValue().equals("10")
						&& ((LabeledEntry) row).getEntries().equals(List.of("FastEthernet0/1")))
					return true;
			return false;
		}), 30000);
		cms.press(again, "Cancel");
	}

	@Test
	void showsTheLearnedAddressesOfAnXlSwitch() throws Exception {
		MacAddressPanel page = cms.openPage(">Administration>MAC Addresses...", MacAddressPanel.class);
		DynamicAddressWindow dynamic = CmsHarness.field(page, "staticMacPanel");
		ConfigTable table = CmsHarness.field(dynamic, "table");
		chooseHost(page, "sw3");
		// sw3 (3524-XL) learned sw1 on its uplink Fa0/1
		CmsHarness.waitUntil("the learned addresses of sw3", () -> CmsHarness.onEdt(() -> {
			for (Object row : table.getRows()) {
				LabeledEntry e = (LabeledEntry) row;
				if (e.getEntries().equals(List.of("FastEthernet0/1")) && e.getLabel().equals(cms.sw("sw1").mac))
					return true;
			}
			return false;
		}), 30000);
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void everyAddressOfACamTableIsRead() throws Exception {
		java.util.Map entries = MacTableEntry.parseTable("          Mac Address Table\n-------------------------------------------\n"
				+ "Interface  Vlan  Mac Address     Type     Ports\n"
				+ "Fa0/1      1     0011.2233.0001  DYNAMIC  Fa0/1\n"
				+ "Fa0/1      1     0011.2233.0002  DYNAMIC  Fa0/1\n");
		assertEquals(2, entries.size());    // a port that learned two addresses
	}
}
