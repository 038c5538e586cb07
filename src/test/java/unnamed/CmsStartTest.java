package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import cisco.dsbu.cms.main.CMS;
import standin.AppletHost;

/**
 * The start of CMS as the README starts it (switch stand-in, CMS in the applet-host stand-in):
 * menus and tool bar filtered by the cluster read, the start-up view.
 */
class CmsStartTest {

	static CMS cmsOf(JFrame frame) {
		return (CMS) AppletHost.appletOf(frame);
	}

	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	static JInternalFrame window(JFrame frame, String title) {
		return CmsHarness.onEdt(() -> {
			for (JInternalFrame f : find(frame.getContentPane(), JInternalFrame.class))
				if (title.equals(f.getTitle()) && f.isShowing())
					return f;
			return null;
		});
	}

	static ClusterData clusterData(JFrame frame) {
		AdapterRegistry registry = CMS.getContext(cmsOf(frame)).getAdapterRegistry();
		try {
			return registry == null ? null : (ClusterData) registry.getData("clusterdata");
		} catch (CliException e) {
			return null;
		}
	}

	@Test
	void startsWithTheClustersMenusToolBarAndStartUpView() throws Exception {
		CmsHarness cms = CmsHarness.start();
		try {
			List<String> menus = CmsHarness.onEdt(() -> {
				JMenuBar bar = cmsOf(cms.frame).getJMenuBar();
				List<String> names = new ArrayList<>();
				for (int i = 0; i < bar.getMenuCount(); i++)
					if (bar.getMenu(i).isVisible())
						names.add(bar.getMenu(i).getText());
				return names;
			});
			assertEquals(List.of("CMS", "Administration", "Cluster", "Device", "Port", "VLAN", "Reports", "View", "Window", "Help"), menus);
			// Device.accepts: the command switch of a cluster deletes it; creating one is offered to stand-alone switches only
			assertNotNull(cms.findItem(">Cluster>Delete Cluster..."));
			assertNull(cms.findItem(">Cluster>Create Cluster..."));
			assertNotNull(cms.findItem(">Device>LRE Profiles..."));    // sw5 is an LRE switch

			List<String> expected = List.of("Refresh", "Front Panel...", "Topology...", "Save Configuration...");
			CmsHarness.waitUntil("the tool bar filtered by the cluster", () -> CmsHarness.onEdt(() -> {
				List<String> names = new ArrayList<>();
				for (JToolBar bar : find(cmsOf(cms.frame).getContentPane(), JToolBar.class))
					for (AbstractButton b : find(bar, AbstractButton.class))
						if (b.isVisible())
							names.add(b.getToolTipText());
				return names.containsAll(expected);
			}), 30000);
			// with the items' icons the whole tool bar fits the 900 px window, up to its last button (Guide)
			int[] widths = CmsHarness.onEdt(() -> new int[] {
					find(cmsOf(cms.frame).getContentPane(), JToolBar.class).get(0).getPreferredSize().width, cms.frame.getContentPane().getWidth()});
			assertTrue(widths[0] <= widths[1], widths[0] + " > " + widths[1]);

			ClusterData data = clusterData(cms.frame);
			assertEquals("lab", data.getRootName());
			assertEquals(4, data.getMembers().size());

			// the start-up view (preferences StartupTopo, default true, and StartupFP, default false) at its own size
			boolean topology = Boolean.parseBoolean(PropertyManager.getInstance().getOrSetValue("StartupTopo", "true"));
			String startView = topology ? "Topology View" : "Front Panel View";
			CmsHarness.waitUntil(startView, () -> window(cms.frame, startView) != null, 30000);
			JInternalFrame view = window(cms.frame, startView);
			assertTrue(view.getWidth() >= 500 && view.getHeight() >= 450, view.getSize().toString());

			// the front panel view lists the cluster's switches under the cluster
			cms.open(">View>Front Panel...");
			CmsHarness.waitUntil("the front panel view's switches", () -> window(cms.frame, "Front Panel View") != null
					&& CmsHarness.onEdt(() -> !find(window(cms.frame, "Front Panel View"), ClusterTree.class).isEmpty()), 30000);
			List<String> tree = CmsHarness.onEdt(() -> {
				TreeModel model = find(window(cms.frame, "Front Panel View"), ClusterTree.class).get(0).getModel();
				List<String> names = new ArrayList<>();
				names.add(model.getRoot().toString());
				for (int i = 0; i < model.getChildCount(model.getRoot()); i++)
					names.add(model.getChild(model.getRoot(), i).toString());
				return names;
			});
			assertEquals(List.of("lab", "sw1", "sw2", "sw3", "sw5"), tree);
		} finally {
			cms.close();
		}
	}
}
