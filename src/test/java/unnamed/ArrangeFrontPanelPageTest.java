package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >View>Arrange Front Panel...: the members in the switch's order; a new order reorders the front panel. */
class ArrangeFrontPanelPageTest {

	static CmsHarness cms;

	@BeforeAll
	static void start() throws Exception {
		cms = CmsHarness.start();
	}

	@AfterAll
	static void stop() {
		cms.close();
	}

	static List<String> frontPanelOrder() {
		return CmsHarness.onEdt(() -> {
			List<String> names = new ArrayList<>();
			for (ModulePanel2 v : FrontPanelView.clusterViews)
				if (v != null)    // null while the view lays the switches out
					names.add(v.device.getName());
			return names;
		});
	}

	@Test
	void aNewOrderReordersTheFrontPanel() throws Exception {
		cms.open(">View>Front Panel...");
		CmsHarness.waitUntil("the front panel", () -> FrontPanelView.clusterViews != null && frontPanelOrder().size() == 4, 30000);
		assertEquals(List.of("sw1", "sw2", "sw3", "sw5"), frontPanelOrder());

		ArrangeFrontPanelPage page = cms.openPage(">View>Arrange Front Panel...", ArrangeFrontPanelPage.class);
		ConfigTable members = CmsHarness.field(page, "memberTable");
		assertEquals(List.of("0 sw1", "1 sw2", "2 sw3", "3 sw5"), CmsHarness.onEdt(() -> {
			List<String> rows = new ArrayList<>();
			for (Object r : members.getRows())
				rows.add(((ValueRecord) r).get(0) + " " + ((ValueRecord) r).get(1));
			return rows;
		}));
		CmsHarness.onEdt(() -> {
			members.setSelectedRow(3);
			return null;
		});
		cms.press(page, "Move Up");
		cms.press(page, "OK");
		CmsHarness.waitUntil("the new order on the switch", () -> cms.state().order.equals("0,1,3,2"), 30000);
		CmsHarness.waitUntil("the front panel in the new order", () -> frontPanelOrder().equals(List.of("sw1", "sw2", "sw5", "sw3")), 30000);
		// the switches laid out anew show their port LEDs at once, not from the next LED poll on
		CmsHarness.waitUntil("the LEDs of the new front panel", () -> FrontPanelViewTest.led("sw1", "FastEthernet0/1").equals("grnup.gif"), 30000);
	}
}
