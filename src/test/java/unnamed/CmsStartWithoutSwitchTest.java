package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

import standin.AppletHost;

/** The start of CMS with no switch answering at its code base (a JVM of its own: CMS keeps statics). */
class CmsStartWithoutSwitchTest {

	@Test
	void startsWithoutTheSwitchAndSaysWhy() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		JFrame frame = null;
		try {
			frame = AppletHost.launch(new URL("http://127.0.0.1:" + port + "/level/15/"), null);
			JFrame f = frame;
			CmsHarness.waitUntil("the cluster data", () -> CmsStartTest.clusterData(f) != null, 30000);
			// nothing answers: no cluster, the switch is of no known model, the front panel view shows it
			ClusterData data = CmsStartTest.clusterData(frame);
			assertFalse(data.isClustered());
			assertInstanceOf(UnknownDevice.class, data.getMembers().get(0));
			CmsHarness.waitUntil("the front panel view", () -> CmsStartTest.window(f, "Front Panel View") != null, 30000);
			assertNull(CmsStartTest.window(frame, "Topology View"));
			List<String> view = CmsHarness.onEdt(() -> {
				JMenuBar bar = CmsStartTest.cmsOf(f).getJMenuBar();
				List<String> names = new ArrayList<>();
				for (int i = 0; i < bar.getMenuCount(); i++)
					if (bar.getMenu(i).getText().equals("View"))
						for (AbstractButton b : CmsStartTest.find(bar.getMenu(i).getPopupMenu(), AbstractButton.class))
							names.add(b.getText());
				return names;
			});
			assertTrue(view.contains("Front Panel...") && !view.contains("Topology..."), view.toString());
			assertTrue(log.toString().contains("CLIEngine: executeCLI failed - Connection refused"), log.toString());
		} finally {
			System.setOut(stdout);
			if (frame != null) {
				JFrame f = frame;
				CmsHarness.onEdt(() -> {
					f.dispose();
					return null;
				});
			}
		}
	}
}
