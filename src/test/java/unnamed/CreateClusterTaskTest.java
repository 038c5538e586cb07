package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >Cluster>Create Cluster... on a stand-alone switch and >Cluster>Delete Cluster...: the switch
 * becomes a command switch and back, and the menus follow the cluster data read again.
 */
class CreateClusterTaskTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start("cluster lab=cluster -");
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	@Test
	void createsAndDeletesTheCluster() throws Exception {
		assertNull(cms.findItem(">Cluster>Delete Cluster..."));
		CreateClusterTask create = cms.openPage(">Cluster>Create Cluster...", CreateClusterTask.class);
		assertEquals("sw1", CmsHarness.onEdt(() -> create.commander.getName()));

		CmsHarness.onEdt(() -> {
			create.nameField.setText("my.lab");
			return null;
		});
		cms.press(create, "OK");
		assertEquals("Only A-Z, a-z, 0-9, - and _ allowed.", CmsHarness.message());
		assertNull(cms.state().clusterName, "nothing sent");

		CmsHarness.onEdt(() -> {
			create.nameField.setText("lab2");
			create.numberField.setText("7");
			return null;
		});
		cms.press(create, "OK");
		CmsHarness.waitUntil("the cluster on the switch", () -> "lab2".equals(cms.state().clusterName), 30000);
		assertEquals(7, cms.sw("sw1").member, "the command switch number");
		CmsHarness.waitUntil("the menus of a command switch", () -> cms.findItem(">Cluster>Delete Cluster...") != null, 30000);

		DeleteClusterTask delete = cms.openPage(">Cluster>Delete Cluster...", DeleteClusterTask.class);
		cms.press(delete, "OK");
		assertTrue(CmsHarness.answer("Yes").contains("erase all information about the cluster that sw1 commands"));
		CmsHarness.waitUntil("the cluster gone from the switch", () -> cms.state().clusterName == null, 30000);
		CmsHarness.waitUntil("the menus of a stand-alone switch", () -> cms.findItem(">Cluster>Create Cluster...") != null
				&& cms.findItem(">Cluster>Delete Cluster...") == null, 30000);
	}
}
