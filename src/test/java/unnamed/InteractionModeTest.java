package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * >CMS>Interaction Mode: Guide Mode and Expert Mode give a page that offers both (VLAN) its guide
 * or its expert layout; a page with one layout keeps it. The choice is kept in the user's
 * properties (here a private file).
 */
class InteractionModeTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		CmsHarness.privateHome();
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	/** Chooses the mode and opens the VLAN page; checks which of its two layouts shows. */
	static void opensInLayout(String modeItem, String mode) throws Exception {
		cms.choose(modeItem);
		CmsHarness.waitUntil(mode + " chosen", () -> mode.equals(PropertyManager.getInstance().getValue("InteractionMode")), 10000);
		VlanPage page = cms.openPage(">VLAN>VLAN...", VlanPage.class);
		assertEquals(mode, page.getViewStyle());
		WizardDialog dialog = CmsHarness.field(page, "dialog");
		Component guide = CmsHarness.field(dialog, "guidePane");
		Component expert = CmsHarness.field(dialog, "expertContainer");
		assertEquals(mode.equals("Guide"), CmsHarness.onEdt(() -> guide != null && guide.isShowing()));
		assertEquals(mode.equals("Expert"), CmsHarness.onEdt(() -> expert != null && expert.isShowing()));
		CmsHarness.onEdt(() -> {
			page.close();
			return null;
		});
		CmsHarness.waitUntil("the VLAN window closed", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}

	@Test
	void modeGivesThePageItsLayout() throws Exception {
		opensInLayout(">CMS>Guide Mode", "Guide");

		HostNamePage expertOnly = cms.openPage(">Device>Host Name...", HostNamePage.class);
		assertEquals("Expert", expertOnly.getViewStyle());
		assertTrue(CmsHarness.onEdt(() -> CmsHarness.findButton(CmsHarness.windowOf(expertOnly.getPanel()), "Apply") != null));
		CmsHarness.onEdt(() -> {
			expertOnly.close();
			return null;
		});

		opensInLayout(">CMS>Expert Mode", "Expert");
		assertFalse(CmsHarness.onEdt(() -> cms.findItem(">CMS>Guide Mode").isSelected()));
	}
}
