package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Device>Voice Wizard...: a backbone device and phone ports on two devices; Finish configures the
 * backbone's spanning tree, the chosen phone ports and the CallManager port, and leaves the uplinks alone.
 */
class VoiceWizardTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Moves the item at index from the left list of the selector to the right one, as the user does with Add. */
	static void add(ListSelectionPanel selector, int index) throws Exception {
		CmsHarness.onEdt(() -> {
			firstList(selector.getPanel()).setSelectedIndex(index);
			CmsHarness.findButton(selector.getPanel(), "Add").doClick();
			return null;
		});
	}

	static JList firstList(Container root) {
		for (Component c : root.getComponents()) {
			if (c instanceof JList)
				return (JList) c;
			if (c instanceof Container) {
				JList l = firstList((Container) c);
				if (l != null)
					return l;
			}
		}
		return null;
	}

	/** Selects the item in the selector's lists and presses Add or Remove, as the user does. */
	static void move(ListSelectionPanel selector, String item, String button) throws Exception {
		CmsHarness.onEdt(() -> {
			select(selector.getPanel(), item);
			CmsHarness.findButton(selector.getPanel(), button).doClick();
			return null;
		});
	}

	static boolean select(Container root, String item) {
		for (Component c : root.getComponents()) {
			if (c instanceof JList) {
				JList list = (JList) c;
				for (int i = 0; i < list.getModel().getSize(); i++)
					if (String.valueOf(list.getModel().getElementAt(i)).equals(item)) {
						list.setSelectedIndex(i);
						return true;
					}
			}
			if (c instanceof Container && select((Container) c, item))
				return true;
		}
		return false;
	}

	/** Presses a button of the wizard's window (Next >, Finish, a radio button). */
	static void press(String text) throws Exception {
		AbstractButton b = CmsHarness.onEdt(() -> CmsHarness.findButton(cms.frame, text));
		SwingUtilities.invokeLater(b::doClick);
		CmsHarness.idle();
	}

	static PhoneConnectionWizard ports(VoiceWizard wizard, String device) {
		for (Iterator it = ((java.util.Map) CmsHarness.field(wizard, "phoneInterfaces")).values().iterator(); it.hasNext();) {
			PhoneConnectionWizard ports = (PhoneConnectionWizard) it.next();
			if (ports.device.port.getName().equals(device))
				return ports;
		}
		return null;
	}

	@Test
	void backboneAndPhonePortsOnTwoDevices() throws Exception {
		VoiceWizard wizard = (VoiceWizard) cms.open(">Device>Voice Wizard...");
		CmsHarness.waitUntil("the wizard's window", () -> CmsHarness.onEdt(() -> CmsHarness.findButton(cms.frame, "Next >")) != null, 30000);
		CmsHarness.idle();
		press("Next >");
		press("Redundant Uplink Topology");
		press("Next >"); // segmentation
		move(CmsHarness.field(wizard, "backboneSelector"), "sw1", "Add");
		press("Next >"); // phone connection devices
		ListSelectionPanel devices = CmsHarness.field(wizard, "phoneConnectionSelector");
		move(devices, "sw3", "Add");
		move(devices, "sw3", "Remove");
		move(devices, "sw2", "Add");
		move(devices, "sw5", "Add");
		press("Next >"); // phone type
		press("Next >"); // phone ports: one list for each device
		assertTrue(CmsHarness.onEdt(() -> ports(wizard, "sw2").getPanel().isShowing() && ports(wizard, "sw5").getPanel().isShowing()));
		move(ports(wizard, "sw2").selector, "FastEthernet0/5", "Add");
		move(ports(wizard, "sw5").selector, "LongReachEthernet0/3", "Add");
		press("Next >"); // CallManager interface
		CmsHarness.onEdt(() -> {
			((javax.swing.JComboBox) CmsHarness.field(CmsHarness.field(CmsHarness.field(wizard, "callManagerInterface"), "interfaceSelector"), "comboBox"))
					.setSelectedItem("FastEthernet0/6");
			return null;
		});
		press("Next >"); // voice VLAN

		ValueHolder vlan = CmsHarness.field(wizard, "voiceVlanField");
		JTextField vlanText = CmsHarness.field(vlan, "textField");
		press("Finish"); // refused while empty, as Next is
		assertEquals("Value must be specified.", CmsHarness.message());
		press("Next >"); // refused while empty: the step stays, the field is marked
		assertTrue(CmsHarness.onEdt(() -> vlan.hasError() && vlanText.isShowing()));
		CmsHarness.onEdt(() -> {
			vlanText.setText("30");
			return null;
		});
		press("Next >"); // commander: "No", the warning that the uplinks are left to the user
		assertTrue(CmsHarness.message().startsWith("The wizard cannot configure cluster uplinks for voice."));
		String uplinks = cms.sw("sw2").port("FastEthernet0/1").mode + cms.sw("sw5").port("GigabitEthernet0/1").mode;
		press("Finish");
		String report = CmsHarness.message();
		assertTrue(report.startsWith("Configure spanning tree for backbone on sw1"), report);
		assertFalse(report.contains("sw3"), report);

		assertTrue(cms.sw("sw1").backboneFast && cms.sw("sw1").uplinkFast && cms.sw("sw1").bpduGuard);
		for (String name : new String[] { "sw2", "sw3", "sw5" })
			for (standin.ClusterState.Port p : cms.sw(name).ports.values())
				assertEquals((name + p.name).matches("sw2FastEthernet0/5|sw5LongReachEthernet0/3") ? "30" : "none", p.voice, name + " " + p.name);
		for (String[] phone : new String[][] { { "sw2", "FastEthernet0/5" }, { "sw5", "LongReachEthernet0/3" } }) {
			assertEquals("trunk", cms.sw(phone[0]).port(phone[1]).mode);
			assertTrue(cms.sw(phone[0]).port(phone[1]).portfast);
			assertTrue(cms.sw(phone[0]).wrrBandwidth != null);
		}
		assertEquals(30, cms.sw("sw1").port("FastEthernet0/6").accessVlan);
		assertEquals(uplinks, cms.sw("sw2").port("FastEthernet0/1").mode + cms.sw("sw5").port("GigabitEthernet0/1").mode);
	}
}
