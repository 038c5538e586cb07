package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >VLAN>Voice VLAN...: the voice VLAN of the chosen port, set in the Modify Voice VLAN dialog. */
class VoiceVlanPageTest {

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
	void setsTheVoiceVlanOfAPort() throws Exception {
		VoiceVlanPage page = cms.openPage(">VLAN>Voice VLAN...", VoiceVlanPage.class);
		ConfigTable ports = CmsHarness.field(page, "portTable");
		int row = CmsHarness.onEdt(() -> {
			List rows = ports.getRows();
			for (int i = 0; i < rows.size(); i++)
				if (((MacEntryRow) rows.get(i)).getInterfaceName().equals("FastEthernet0/2"))
					return i;
			return -1;
		});
		assertEquals("None", CmsHarness.onEdt(() -> ((MacEntryRow) ports.getRows().get(row)).getVoiceVlan()));

		VoiceVlanPanel dialog = CmsHarness.onEdt(() -> {
			ports.getTable().setRowSelectionInterval(row, row);
			DeviceSelector navigator = CmsHarness.field(page, "navigator");
			VoiceVlanPanel d = new VoiceVlanPanel(CmsHarness.field(page, "session"), navigator.getDevice(), ports);
			page.showDialog(d);
			return d;
		});
		CmsHarness.waitUntil("the Modify Voice VLAN window", () -> CmsHarness.onEdt(() -> dialog.getPanel().isShowing()), 10000);
		CmsHarness.idle();
		ChoiceField voiceVlan = CmsHarness.field(dialog, "voiceVlanCombo");
		ValueHolder vlanId = CmsHarness.field(dialog, "vlanIdField");

		// a new VLAN id out of range: the dialog's message, the row stays
		CmsHarness.onEdt(() -> {
			voiceVlan.setSelectedItem("New VLAN ID");
			dialog.handleAction(voiceVlan);
			vlanId.setValue(5000L);
			return null;
		});
		cms.press(dialog, "OK");
		assertEquals("Value must be between 1 and 4094.", CmsHarness.answer("OK"));
		assertEquals("None", CmsHarness.onEdt(() -> ((MacEntryRow) ports.getRows().get(row)).getVoiceVlan()));

		// corrected: the field emptied and a listed VLAN chosen (the field is turned off)
		CmsHarness.onEdt(() -> {
			((javax.swing.JTextField) vlanId.getInput()).setText("");
			voiceVlan.setSelectedItem("20");
			dialog.handleAction(voiceVlan);
			return null;
		});
		cms.press(dialog, "OK");
		CmsHarness.waitUntil("the row changed", () -> CmsHarness.onEdt(() -> ((MacEntryRow) ports.getRows().get(row)).getVoiceVlan()).equals("20"), 10000);
		cms.apply(page);
		CmsHarness.waitUntil("voice VLAN 20 on Fa0/2", () -> cms.sw("sw1").port("FastEthernet0/2").voice.equals("20"), 30000);
	}

	@Test
	void choosingAnotherSwitchShowsItsPorts() throws Exception {
		VoiceVlanPage page = cms.openPage(">VLAN>Voice VLAN...", VoiceVlanPage.class);
		show(page, "sw1", 26);
		show(page, "sw2", 24);
	}

	@Test
	void aListedVlanIsNotCreatedAgain() throws Exception {
		VoiceVlanPage page = cms.openPage(">VLAN>Voice VLAN...", VoiceVlanPage.class);
		ConfigTable ports = CmsHarness.field(page, "portTable");
		show(page, "sw2", 24);
		CmsHarness.onEdt(() -> {
			ports.getTable().setRowSelectionInterval(3, 3);    // Fa0/4
			return null;
		});
		cms.press(page, "Modify");
		VoiceVlanPanel dialog = cms.dialog(VoiceVlanPanel.class);
		ChoiceField voiceVlan = CmsHarness.field(dialog, "voiceVlanCombo");
		CmsHarness.onEdt(() -> {
			voiceVlan.setSelectedItem("20");
			dialog.handleAction(voiceVlan);
			return null;
		});
		cms.press(dialog, "OK");
		cms.apply(page);
		CmsHarness.waitUntil("voice VLAN 20 on sw2 Fa0/4", () -> cms.sw("sw2").port("FastEthernet0/4").voice.equals("20"), 30000);
		assertEquals("voice", cms.sw("sw1").vlans.get(20).name);
	}

	/** Chooses the switch in Host Name; its ports show. */
	static void show(VoiceVlanPage page, String name, int ports) throws Exception {
		CmsHarness.onEdt(() -> {
			SpanPageTest.choose(CmsHarness.field(CmsHarness.field(page, "navigator"), "hostNameField"), name);
			return null;
		});
		ConfigTable table = CmsHarness.field(page, "portTable");
		CmsHarness.waitUntil(name + "'s ports", () -> CmsHarness.onEdt(() -> table.getRows().size() == ports), 30000);
		CmsHarness.idle();
	}
}
