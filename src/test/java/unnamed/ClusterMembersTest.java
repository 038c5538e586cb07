package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * >Cluster>Add To Cluster..., >Cluster>Remove From Cluster... (also from the topology and front
 * panel popups) and >Cluster>Hop Count...: the lists and the hop count come from the switch, a
 * change lands on it and the cluster data is read again.
 */
class ClusterMembersTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** The names in the left (left = true) or right list of the page's list selection. */
	static List<String> names(ListSelectionPanel list, boolean left) {
		return CmsHarness.onEdt(() -> {
			List<String> names = new ArrayList<>();
			ItemModel model = left ? ListSelectionPanel.getLeftModel(list) : ListSelectionPanel.getRightModel(list);
			for (Object item : model.getItems())
				names.add(String.valueOf(((ListItem) item).value));
			return names;
		});
	}

	/** The names in both lists. */
	static List<String> both(ListSelectionPanel list) {
		List<String> all = new ArrayList<>(names(list, true));
		all.addAll(names(list, false));
		return all;
	}

	/** Selects a name in the left list and presses the page's "Add" button, as a user does. */
	static void move(BasePanel page, ListSelectionPanel list, String name) throws Exception {
		CmsHarness.onEdt(() -> {
			ItemModel left = ListSelectionPanel.getLeftModel(list);
			for (Object item : left.getItems())
				if (String.valueOf(((ListItem) item).value).equals(name))
					left.selectItem(item);
			return null;
		});
		cms.press(page, "Add");
		CmsHarness.waitUntil(name + " in the right list", () -> names(list, false).contains(name), 10000);
	}

	/** The session of the running CMS. */
	static HelpSession session() throws Exception {
		return CmsHarness.field(standin.AppletHost.appletOf(cms.frame), "context");
	}

	/** Waits until the page's window closed (its menu item then makes a new page). */
	static void waitClosed(BasePanel page) {
		CmsHarness.waitUntil("the window of " + page.getTitle() + " closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 30000);
	}

	/** Waits until the cluster data CMS holds lists the switch among its members (or not). */
	static void waitForMember(String name, boolean member) throws Exception {
		CmsHarness.waitUntil("the cluster data read again", () -> CmsHarness.onEdt(() -> {
			ClusterData data = (ClusterData) session().getCallbacks().getData("clusterdata");
			for (Object d : data.getMembers())
				if (((Device) d).getName().equals(name))
					return member;
			return !member;
		}), 30000);
	}

	/** Swing lookups of the tests. */
	static final class SwingUtilities2 {
		static java.awt.Component find(java.awt.Container root, Class<?> type) {
			for (java.awt.Component c : root.getComponents()) {
				if (type.isInstance(c))
					return c;
				if (c instanceof java.awt.Container) {
					java.awt.Component found = find((java.awt.Container) c, type);
					if (found != null)
						return found;
				}
			}
			return null;
		}
	}

	@BeforeEach
	void sw4IsACandidate() throws Exception {
		waitForMember("sw4", false);
	}

	@Test
	void addsAndRemovesAMemberThroughTheMenus() throws Exception {
		AddToClusterTask add = cms.openPage(">Cluster>Add To Cluster...", AddToClusterTask.class);
		CmsHarness.waitUntil("the candidates", () -> both(add.candidateList).equals(List.of("sw4")), 10000);
		if (names(add.candidateList, true).contains("sw4"))    // not chosen in the front window already
			move(add, add.candidateList, "sw4");
		cms.press(add, "OK");
		CmsHarness.waitUntil("sw4 a member", () -> cms.sw("sw4").member > 0, 30000);
		waitClosed(add);
		waitForMember("sw4", true);

		CmsHarness.onEdt(() -> {
			SelectionManager.clearSelection();    // nothing chosen in the topology
			return null;
		});
		RemoveFromClusterTask remove = cms.openPage(">Cluster>Remove From Cluster...", RemoveFromClusterTask.class);
		CmsHarness.waitUntil("the members", () -> new java.util.HashSet<>(both(remove.candidateList)).equals(java.util.Set.of("sw2", "sw3", "sw5", "sw4")), 10000);
		if (names(remove.candidateList, true).contains("sw4"))
			move(remove, remove.candidateList, "sw4");
		assertEquals(List.of("sw4"), names(remove.candidateList, false));
		cms.press(remove, "OK");
		CmsHarness.waitUntil("sw4 a candidate again", () -> cms.sw("sw4").member == -1, 30000);
		waitClosed(remove);
		waitForMember("sw4", false);
		assertEquals(3, cms.state().members().size() - 1, "the other members stay");
	}

	@Test
	void addsFromTheTopologyAndRemovesFromTheFrontPanel() throws Exception {
		CmsHarness.popup(() -> ComponentTable.getNode(cms.sw("sw4").mac) == null ? null : ComponentTable.getNode(cms.sw("sw4").mac).getView(),
				"Add To Cluster");
		AddToClusterTask add = cms.shownPage(">Cluster>Add To Cluster...", AddToClusterTask.class);
		assertEquals(List.of("sw4"), names(add.candidateList, false), "the candidate chosen in the topology");
		cms.press(add, "OK");
		CmsHarness.waitUntil("sw4 a member", () -> cms.sw("sw4").member > 0, 30000);
		waitClosed(add);
		waitForMember("sw4", true);

		cms.open(">View>Front Panel...");
		CmsHarness.popup(() -> CmsHarness.frontPanel("sw4"), "Remove From Cluster...");
		RemoveFromClusterTask remove = cms.shownPage(">Cluster>Remove From Cluster...", RemoveFromClusterTask.class);
		assertEquals(List.of("sw4"), names(remove.candidateList, false), "the member chosen in the front panel");
		cms.press(remove, "OK");
		CmsHarness.waitUntil("sw4 a candidate again", () -> cms.sw("sw4").member == -1, 30000);
		waitClosed(remove);
	}

	@Test
	void aCandidateTheSwitchNoLongerOffersGivesItsError() throws Exception {
		AddToClusterTask add = cms.openPage(">Cluster>Add To Cluster...", AddToClusterTask.class);
		move(add, add.candidateList, "sw4");
		cms.sw("sw4").member = 9;    // joined meanwhile (another user)
		try {
			cms.press(add, "OK");
			String message = CmsHarness.message();
			assertTrue(message.startsWith("sw4: %ERROR: ") && message.contains("already a member"), message);
		} finally {
			cms.sw("sw4").member = -1;
		}
		cms.press(add, "Cancel");
		waitClosed(add);
		CmsHarness.onEdt(() -> {
			session().getCallbacks().registerTask("clusterdata");
			return null;
		});
		waitForMember("sw4", false);
	}

	@Test
	void setsTheHopCount() throws Exception {
		HopCountTask page = cms.openPage(">Cluster>Hop Count...", HopCountTask.class);
		assertEquals("3", CmsHarness.onEdt(() -> page.hopCountField.getSelected()));
		CmsHarness.onEdt(() -> {    // chosen in the combo box as a user does
			((javax.swing.JComboBox<?>) SwingUtilities2.find(page.getPanel(), javax.swing.JComboBox.class)).setSelectedItem("5");
			return null;
		});
		cms.press(page, "OK");
		CmsHarness.waitUntil("hop count 5 on the switch", () -> cms.state().hopCount == 5, 30000);
		waitClosed(page);
	}
}
