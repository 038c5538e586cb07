package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Device>Voice Wizard...: each step in turn; Finish configures the voice VLAN, the phone port and the CallManager port. */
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
			JList list = firstList(selector.getPanel());
			list.setSelectedIndex(index);
			return null;
		});
		AbstractButton add = CmsHarness.onEdt(() -> CmsHarness.findButton(selector.getPanel(), "Add"));
		CmsHarness.onEdt(() -> {
			add.doClick();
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

	/** Presses a button of the wizard's window. */
	static void press(String text) throws Exception {
		AbstractButton b = CmsHarness.onEdt(() -> CmsHarness.findButton(cms.frame, text));
		SwingUtilities.invokeLater(b::doClick);
		CmsHarness.idle();
	}

	void next(VoiceWizard wizard) throws Exception {
		press("Next >");
	}

	@Test
	void stepsAndFinish() throws Exception {
		VoiceWizard wizard = (VoiceWizard) cms.open(">Device>Voice Wizard...");
		CmsHarness.waitUntil("the wizard's window", () -> CmsHarness.onEdt(() -> CmsHarness.findButton(cms.frame, "Next >")) != null, 30000);
		CmsHarness.idle();
		next(wizard); // topology: star
		next(wizard); // segmentation
		assertTrue(CmsHarness.onEdt(() -> firstList(((ListSelectionPanel) CmsHarness.field(wizard, "backboneSelector")).getPanel()).isEnabled()));
		next(wizard); // phone connection devices
		add(CmsHarness.field(wizard, "phoneConnectionSelector"), 0); // sw1
		next(wizard); // phone type
		next(wizard); // phone ports of sw1
		PhoneConnectionWizard ports = (PhoneConnectionWizard) ((java.util.Map) CmsHarness.field(wizard, "phoneInterfaces")).values().iterator().next();
		assertTrue(CmsHarness.onEdt(() -> firstList(ports.selector.getPanel()).isEnabled()));
		add(ports.selector, 2); // FastEthernet0/3
		next(wizard); // CallManager interface
		assertTrue(CmsHarness.onEdt(() -> ((java.awt.Component) CmsHarness.field(CmsHarness.field(CmsHarness.field(wizard, "callManagerInterface"), "hostSelector"), "comboBox")).isEnabled()));
		CmsHarness.onEdt(() -> {
			((javax.swing.JComboBox) CmsHarness.field(CmsHarness.field(CmsHarness.field(wizard, "callManagerInterface"), "interfaceSelector"), "comboBox"))
					.setSelectedItem("FastEthernet0/6");
			return null;
		});
		next(wizard); // voice VLAN

		ValueHolder vlan = CmsHarness.field(wizard, "voiceVlanField");
		JTextField vlanText = CmsHarness.field(vlan, "textField");
		CmsHarness.onEdt(() -> {
			vlanText.setText("2000");
			return null;
		});
		next(wizard); // refused: the step stays, the field is marked
		assertTrue(CmsHarness.onEdt(vlan::hasError));
		assertTrue(CmsHarness.onEdt(() -> vlanText.isShowing()));
		CmsHarness.onEdt(() -> {
			vlanText.setText("30");
			return null;
		});
		next(wizard); // commander: the warning of the default answer "No"
		assertTrue(CmsHarness.message().startsWith("The wizard cannot configure cluster uplinks for voice."));
		AbstractButton yes = CmsHarness.onEdt(() -> CmsHarness.findButton(cms.frame, "Yes"));
		CmsHarness.onEdt(() -> {
			yes.doClick();
			return null;
		});
		press("Finish");
		assertTrue(CmsHarness.message().startsWith("Create voice VLAN 30 on sw1"));

		assertTrue(cms.sw("sw1").vlans.containsKey(30));
		assertEquals("30", cms.sw("sw1").port("FastEthernet0/3").voice);
		assertEquals("trunk", cms.sw("sw1").port("FastEthernet0/3").mode);
		assertEquals(30, cms.sw("sw1").port("FastEthernet0/6").accessVlan);
	}
}
