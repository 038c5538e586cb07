package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cisco.dsbu.cms.main.CMS;
import standin.AppletHost;

/**
 * >CMS>Preferences...: the user's properties file (here a private one) gives the polling interval
 * and start-up views CMS starts with (PollingTask); the page shows them and saves changes to the
 * file and the polling; an interval out of range is refused.
 */
class PreferencesPanelTest {

	static File file;
	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		file = new File(CmsHarness.privateHome(), ".cms_properties");
		// saved by an earlier session
		Files.write(file.toPath(), "clusterdatapolling ~7~\nStartupFP ~true~\n".getBytes());
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static int clusterPolling() throws Exception {
		return CMS.getContext((CMS) AppletHost.appletOf(cms.frame)).getAdapterRegistry().getPushInterval("clusterdata");
	}

	static boolean showing(String title) {
		return CmsHarness.onEdt(() -> {
			for (JInternalFrame f : frames())
				if (title.equals(f.getTitle()) && f.isShowing())
					return true;
			return false;
		});
	}

	static JInternalFrame[] frames() {
		java.util.List<JInternalFrame> list = new java.util.ArrayList<>();
		collect(cms.frame, list);
		return list.toArray(new JInternalFrame[0]);
	}

	static void collect(java.awt.Container root, java.util.List<JInternalFrame> list) {
		for (java.awt.Component c : root.getComponents()) {
			if (c instanceof JInternalFrame)
				list.add((JInternalFrame) c);
			if (c instanceof java.awt.Container)
				collect((java.awt.Container) c, list);
		}
	}

	/** Types the text into the field (the key release lets the page see the edit). */
	static void type(SpinnerField field, String text) {
		CmsHarness.onEdt(() -> {
			JTextField f = CmsHarness.field(field, "textField");
			f.setText(text);
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
			return null;
		});
	}

	/** Presses the button once the page lets it be pressed (after an edit, after a refused Apply). */
	static void press(PreferencesPanel page, String text) {
		CmsHarness.waitUntil(text + " enabled", () -> CmsHarness.onEdt(() -> CmsHarness.findButton(CmsHarness.windowOf(page.getPanel()), text).isEnabled()), 10000);
		cms.press(page, text);
	}

	@Test
	void startsWithTheSavedPreferencesAndSavesChanges() throws Exception {
		CmsHarness.waitUntil("the saved polling interval", () -> {
			try {
				return clusterPolling() == 7 * 60;
			}
			catch (Exception e) {
				return false;
			}
		}, 30000);
		CmsHarness.waitUntil("the front panel view at start-up", () -> showing("Front Panel View"), 30000);

		PreferencesPanel page = cms.openPage(">CMS>Preferences...", PreferencesPanel.class);
		SpinnerField network = CmsHarness.field(page, "networkPollInterval");
		ColumnLayout frontPanel = CmsHarness.field(page, "frontPanelCheck");
		assertEquals("7", CmsHarness.onEdt(() -> ((JTextField) CmsHarness.field(network, "textField")).getText()));
		assertTrue(CmsHarness.onEdt(frontPanel::isChecked));

		type(network, "61");
		press(page, "Apply");
		assertEquals("Value is out of range.", CmsHarness.message());
		CmsHarness.committed();    // the refused Apply has ended: what is typed now is not read over
		assertEquals(7 * 60, clusterPolling());

		type(network, "10");
		CmsHarness.onEdt(() -> {
			((JCheckBox) CmsHarness.field(frontPanel, "checkBox")).doClick();
			return null;
		});
		press(page, "OK");
		CmsHarness.waitUntil("the preferences saved", () -> {
			try {
				String saved = new String(Files.readAllBytes(file.toPath()));
				return saved.contains("clusterdatapolling ~10~") && saved.contains("StartupFP ~false~");
			}
			catch (java.io.IOException e) {
				return false;
			}
		}, 10000);
		assertEquals(10 * 60, clusterPolling());

		// CMS started again reads the saved file: the topology options the user never set keep their defaults
		cms.close();
		PropertyManager.instance = null;
		cms = CmsHarness.start();
		CmsHarness.waitUntil("the candidate sw4 in the topology", () -> TopologyViewTest.node("sw4") != null, 60000);
	}

	@Test
	void setDefaultsPutsBackTheDefaultValues() throws Exception {
		PreferencesPanel page = cms.openPage(">CMS>Preferences...", PreferencesPanel.class);
		SpinnerField graph = CmsHarness.field(page, "graphPollInterval");
		type(graph, "100");
		cms.press(page, "Set Defaults");
		CmsHarness.waitUntil("the default graph interval", () -> CmsHarness.onEdt(() -> ((JTextField) CmsHarness.field(graph, "textField")).getText()).equals("20"), 10000);
		assertTrue(CmsHarness.onEdt(((ColumnLayout) CmsHarness.field(page, "topologyCheck"))::isChecked));
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !showing("Preferences"), 10000);
	}
}
