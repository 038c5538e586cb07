package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** >Administration>System Time...: time zone, daylight saving time and NTP servers shown from the switch and changed on it. */
class SystemTimePageTest {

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
	void refusesSummerTimeInThePastThenSetsTimeZoneSummerTimeAndNtpServer() throws Exception {
		SystemTimePage2 page = cms.openPage(">Administration>System Time...", SystemTimePage2.class);
		DaylightSavingPanel summer = CmsHarness.field(page, "dateField");
		CmsHarness.onEdt(() -> {
			((RadioGroupField) CmsHarness.field(summer, "dateModeCombo")).setSelected("Use Date");
			((ChoiceField) CmsHarness.field(summer, "endYear")).setValue(Integer.valueOf(1993));
			((ChoiceField) CmsHarness.field(summer, "minutesToAddField")).setValue(SystemTimePage2.getMinuteEntries(page)[60]);
			return null;
		});
		cms.press(page, "OK");
		assertEquals("Daylight saving time specified is a past time frame.", CmsHarness.message());
		assertEquals("", cms.sw("sw1").summerTime);

		SystemTimePage time = CmsHarness.field(page, "timeField");
		EditableTextField zone = CmsHarness.field(time, "timeZoneField");
		ChoiceField hours = CmsHarness.field(time, "hoursOffsetField");
		assertEquals("UTC", CmsHarness.onEdt(zone::getText));
		CmsHarness.onEdt(() -> {
			zone.setText("EST");
			hours.setValue(Integer.valueOf(-5));
			return null;
		});

		CmsHarness.onEdt(() -> {
			((EditableTextField) CmsHarness.field(summer, "timeZoneNameField")).setText("EDT");
			((RadioGroupField) CmsHarness.field(summer, "dateModeCombo")).setSelected("Use Day");
			((ChoiceField) CmsHarness.field(summer, "startMonth")).setValue("April");
			((ChoiceField) CmsHarness.field(summer, "endMonth")).setValue("October");
			((ChoiceField) CmsHarness.field(summer, "endWeek")).setValue("last");
			return null;
		});

		TimeZonePanel ntp = CmsHarness.field(page, "zoneField");
		NtpServerPanel servers = (NtpServerPanel) ntp.getElements().get(0);
		ConfigTable ntpTable = CmsHarness.field(servers, "ntpTable");
		CmsHarness.onEdt(() -> {
			((IpAddressField) CmsHarness.field(servers, "ipField")).setText("10.0.0.5");
			((javax.swing.AbstractButton) ((java.awt.Container) CmsHarness.field(servers, "addButton")).getComponent(0)).doClick();
			return null;
		});
		CmsHarness.waitUntil("the server in the list", () -> CmsHarness.onEdt(() -> ntpTable.getEntries().size() == 1), 10000);

		cms.press(page, "OK");
		CmsHarness.waitUntil("time zone, summer time and NTP server on the switch", () -> cms.sw("sw1").tzName.equals("EST")
				&& cms.sw("sw1").summerTime.startsWith("EDT recurring") && cms.sw("sw1").ntpServers.containsKey("10.0.0.5"), 30000);
		assertEquals(-5, cms.sw("sw1").tzHours);
		assertEquals("EDT recurring first Sunday April 0:0 last Sunday October 0:0 60", cms.sw("sw1").summerTime);
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);

		SystemTimePage2 again = cms.openPage(">Administration>System Time...", SystemTimePage2.class);
		DaylightSavingPanel read = CmsHarness.field(again, "dateField");
		assertEquals("Use Day", CmsHarness.onEdt(() -> ((RadioGroupField) CmsHarness.field(read, "dateModeCombo")).getSelectedValue()));
		assertEquals("EDT", CmsHarness.onEdt(() -> ((EditableTextField) CmsHarness.field(read, "timeZoneNameField")).getText()));
		cms.press(again, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> again.getPanel().isShowing()), 10000);
	}

	@Test
	void useDayOffersTheWeekAndTheWeekday() throws Exception {
		SystemTimePage2 page = cms.openPage(">Administration>System Time...", SystemTimePage2.class);
		DaylightSavingPanel summer = CmsHarness.field(page, "dateField");
		javax.swing.JRadioButton[] modes = CmsHarness.field(CmsHarness.field(summer, "dateModeCombo"), "radioButtons");
		ChoiceField week = CmsHarness.field(summer, "startWeek");
		ChoiceField weekday = CmsHarness.field(summer, "endWeekday");
		ChoiceField day = CmsHarness.field(summer, "startDay");
		CmsHarness.onEdt(() -> {
			modes[0].doClick();   // Use Date
			return null;
		});
		assertFalse(CmsHarness.onEdt(week::isEnabled));
		assertTrue(CmsHarness.onEdt(day::isEnabled));
		CmsHarness.onEdt(() -> {
			modes[1].doClick();   // Use Day
			return null;
		});
		assertTrue(CmsHarness.onEdt(week::isEnabled));
		assertTrue(CmsHarness.onEdt(weekday::isEnabled));
		assertFalse(CmsHarness.onEdt(day::isEnabled));
		cms.press(page, "Cancel");
		CmsHarness.waitUntil("the window closes", () -> !CmsHarness.onEdt(() -> page.getPanel().isShowing()), 10000);
	}
}
