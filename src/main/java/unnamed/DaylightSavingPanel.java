/*
 * Shows and edits the summer-time rule of a device, either as fixed dates ("Use Date") or as a
 * recurring week and weekday of a month ("Use Day"), and writes it to every device in the cluster.
 * buildLayout must run first because it creates every field the other methods use. loadSettings
 * parses the device's summer-time string into the fields. Each selection change goes through
 * onChange, which checks that the end comes after the start. onAction enables the fields that fit
 * the chosen mode. saveSettings returns early if nothing changed, and otherwise sends one CLI
 * command per reachable device and marks every field valid or invalid from the combined result.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.StringTokenizer;

class DaylightSavingPanel extends BasePanel {

	/**
	 * Holds the summer time zone name; onChange flags it when its text is longer than 32
	 * characters.
	 */
	private EditableTextField	timeZoneNameField;
	/**
	 * Offset choice; selecting its first entry from SystemTimePage2.getMinuteEntries disables the
	 * rest of the panel, clears errors and makes isNotPastTime return true.
	 */
	private ChoiceField			minutesToAddField;

	/**
	 * Chooses between "Use Date" and "Use Day"; the selected string decides which fields are
	 * validated, which are enabled and which CLI command saveSettings builds.
	 */
	private RadioGroupField    	dateModeCombo;

	// Start Time
	private MonthField			startMonth;
	private DayField			startDay;
	private YearField			startYear;
	private WeekField			startWeek;
	private WeekdayField    	startWeekday;

	private HourField			startHour;
	private MinuteField			startMinute;

	// End Time
	private MonthField			endMonth;
	private DayField			endDay;
	private YearField			endYear;
	private WeekField			endWeek;
	private WeekdayField    	endWeekday;
	
	private HourField			endHour;
	private MinuteField			endMinute;

	/**
	 * Holds the mode, start and end panels so onAction can enable or disable them all in one call.
	 */
	private BoxPanel			rulesPanel;

	/**
	 * Supplies month, day and minute lists, the device and the cluster devices through
	 * SystemTimePage2's static accessors.
	 */
	private final SystemTimePage2 parentSettings;

	DaylightSavingPanel(SystemTimePage2 parentSettings, HelpSession context, UnusedStub unused) {
		this(parentSettings, context);
	}

	private DaylightSavingPanel(SystemTimePage2 parentSettings, HelpSession context) {
		super(context);
		this.parentSettings = parentSettings;
	}

	public void buildLayout() {
		setTitle("Set Daylight Saving Time");
		// Shared list for both week choosers; onChange reads "first" as week 1 and "last" as week
		// 5, and numeric entries as their own value.
		String[] weeks = { "first", "1", "2", "3", "4", "last" };
		BoxPanel dps1 = new BoxPanel(2);
		rulesPanel = new BoxPanel();

		add(dps1);
		add(rulesPanel);
		
		//	the name section
		timeZoneNameField = new EditableTextField("Name of Summer Time Zone:", 4);
		// The field is not editable, but the allowed characters still limit any text set into it
		// to ASCII letters and digits.
		timeZoneNameField.setEditable(false);
		timeZoneNameField.setAllowedChars("aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ0123456789");

		minutesToAddField = new ChoiceField("Minutes to Add During Summer Time:",
		        SystemTimePage2.getMinuteEntries(parentSettings));
		dps1.add(timeZoneNameField);
		dps1.add(minutesToAddField);

		// the rest
		BoxPanel dps2 = new BoxPanel(4);
		BoxPanel dps3 = new BoxPanel(6);
		BoxPanel dps4 = new BoxPanel(6);

		dps2.setTitle(null);
		dps3.setTitle("Start");
		dps4.setTitle("End");

		rulesPanel.add(dps2);
		rulesPanel.add(dps3);
		rulesPanel.add(dps4);

		dateModeCombo = new RadioGroupField(
		        new String[] { "Use Date", "Use Day" }, false);
		dps2.add(dateModeCombo);

		// start time
		startMonth = new MonthField();
		startDay = new DayField();
		startYear = new YearField();
		DateFieldGroup.groupFields(startMonth, startDay, startYear);
		startWeek = new WeekField();
		startWeek.setItems(Arrays.asList(weeks));
		startWeekday = new WeekdayField();
		startHour = new HourField();
		startMinute = new MinuteField();
		dps3.add(startMonth);
		dps3.add(startDay);
		dps3.add(startYear);
		// Two empty cells are added before the week field; the end panel adds its fields in the
		// same order so both panels line up.
		dps3.add(new LabelField(""));
		dps3.add(new LabelField(""));
		dps3.add(startWeek);
		dps3.add(startWeekday);
		dps3.add(startHour);
		dps3.add(startMinute);

		// end time
		endMonth = new MonthField();
		endDay = new DayField();
		endYear = new YearField();
		DateFieldGroup.groupFields(endMonth, endDay, endYear);
		endWeek = new WeekField();
		endWeek.setItems(Arrays.asList(weeks));
		endWeekday = new WeekdayField();
		endHour = new HourField();
		endMinute = new MinuteField();
		dps4.add(endMonth);
		dps4.add(endDay);
		dps4.add(endYear);
		dps4.add(new LabelField(""));
		dps4.add(new LabelField(""));
		dps4.add(endWeek);
		dps4.add(endWeekday);
		dps4.add(endHour);
		dps4.add(endMinute);
		
		// Every date and time field reports selection changes to onChange, which re-runs the whole
		// start/end comparison.
		startYear.addListener((SelectionListener)this);
		startMonth.addListener((SelectionListener)this);
		endMonth.addListener((SelectionListener)this);
		endYear.addListener((SelectionListener)this);
		startDay.addListener((SelectionListener)this);
		endDay.addListener((SelectionListener)this);
		startWeek.addListener((SelectionListener)this);
		endWeek.addListener((SelectionListener)this);
		
		startWeekday.addListener((SelectionListener)this);
		endWeekday.addListener((SelectionListener)this);
		
		startHour.addListener((SelectionListener)this);
		endHour.addListener((SelectionListener)this);

		startMinute.addListener((SelectionListener)this);
		endMinute.addListener((SelectionListener)this);
		
		// The mode choice and the offset choice also go to onAction, which enables the fields; the
		// offset field is registered for both callbacks.
		dateModeCombo.addListener((ActionListener2)DaylightSavingPanel.this);
		addTableListener((TableListener)this);
		timeZoneNameField.addListener((SelectionListener)this);
		
		minutesToAddField.addListener((ActionListener2)DaylightSavingPanel.this);
		minutesToAddField.addListener((SelectionListener)this);
		
	}
	

	/**
	 * Sets which fields are enabled. A change of offset first enables or disables the whole rule
	 * area; any other action, or an offset other than the first entry, then sets the mode-specific
	 * fields.
	 */
	public void onAction(Component2 controller) {
		if (controller == minutesToAddField) {
			boolean enabled = !minutesToAddField.getValue().equals(
			        (Object) SystemTimePage2.getMinuteEntries(parentSettings)[0]);
			timeZoneNameField.setEnabled(enabled);
			dateModeCombo.setEnabled(enabled);
			rulesPanel.setEnabled(enabled);
			// When everything was just disabled, the per-mode toggles below are skipped so they
			// cannot re-enable single fields.
			if (!enabled) {
				return;
			}
		}

		// In "Use Day" mode only the week and weekday fields are used, so year and day are
		// disabled; in date mode it is the other way round. Month, hour and minute stay enabled in
		// both modes.
		if (dateModeCombo.getSelectedValue().equals("Use Day")) {
			startWeek.setEnabled(true);
			endWeek.setEnabled(true);

			startWeekday.setEnabled(true);
			endWeekday.setEnabled(true);

			startYear.setEnabled(false);
			endYear.setEnabled(false);

			startDay.setEnabled(false);
			endDay.setEnabled(false);

		} else {
			startWeek.setEnabled(false);
			endWeek.setEnabled(false);

			startWeekday.setEnabled(false);
			endWeekday.setEnabled(false);

			startYear.setEnabled(true);
			endYear.setEnabled(true);

			startDay.setEnabled(true);
			endDay.setEnabled(true);
		}

	}

	/**
	 * Checks that the end comes after the start by comparing fields from the largest unit to the
	 * smallest. Only the start field where the first difference occurs is marked.
	 */
	public void onChange(Component2 controller) {
		// With the first offset entry selected there is no rule to validate, so all date errors
		// are cleared.
		if (controller == minutesToAddField
		        && minutesToAddField.getValue().equals(
		                (Object) SystemTimePage2.getMinuteEntries(parentSettings)[0])) {
			clearErrors();
			return;

		} else if (controller.equals(timeZoneNameField)) {
			// A name change only checks the name's length and skips the date comparison.
			timeZoneNameField.setError(timeZoneNameField.getText().length() > 32,
			        "Time zone cannot exceed 32 characters");
			return;

		} else if (controller.equals(minutesToAddField)
		        || controller.equals(dateModeCombo)) {
			// Changing the offset to another entry, or changing the mode, does not re-run the
			// comparison here.
			return;
		}

		final String END_DATE_ERROR = "End Date should be greated than Start Date.";

		// The first pair of fields that differs decides the result. If start is smaller, all
		// errors are cleared; if start is larger, that start field is marked. Equal pairs fall
		// through to the next unit. For example, with the same date and hour, start minute 30 and
		// end minute 15 marks startMinute.
		if (dateModeCombo.getSelectedValue().equals("Use Date")) {

			// check the year field for start and end month
			int tempStartYear = ((Integer) startYear.getValue()).intValue();
			int tempEndYear = ((Integer) endYear.getValue()).intValue();

			// Years are compared as Integer values read from the year fields.
			if (tempStartYear < tempEndYear) {
				clearErrors();
				return;
			} else if (tempStartYear > tempEndYear) {
				startYear.setError(true, END_DATE_ERROR);
				return;
			}

			// check the month for start and end month
			int tempStartMonth = SystemTimePage2.getMonthList(parentSettings).indexOf(
			        startMonth.getValue());
			int tempEndMonth = SystemTimePage2.getMonthList(parentSettings).indexOf(
			        endMonth.getValue());

			// Months compare by their position in SystemTimePage2.getMonthList, not by name; a
			// value missing from the list gives -1.
			if (tempStartMonth < tempEndMonth) {
				clearErrors();
				return;
			} else if (tempStartMonth > tempEndMonth) {
				startMonth.setError(true, END_DATE_ERROR);
				return;
			}
			// check the day field for start and end month
			int startDayTemp = ((Integer) startDay.getValue()).intValue();
			int endDayTemp = ((Integer) endDay.getValue()).intValue();

			// Only reached when year and month are equal, so the day decides next.
			if (startDayTemp < endDayTemp) {
				clearErrors();
				return;
			} else if (startDayTemp > endDayTemp) {
				startDay.setError(true, END_DATE_ERROR);
				return;
			}
		} else {
			// check the month for start and end month
			int tempStartMonth = SystemTimePage2.getMonthList(parentSettings).indexOf(
			        startMonth.getValue());
			int tempEndMonth = SystemTimePage2.getMonthList(parentSettings).indexOf(
			        endMonth.getValue());

			if (tempStartMonth < tempEndMonth) {
				clearErrors();
				return;
			} else if (tempStartMonth > tempEndMonth) {
				startMonth.setError(true, END_DATE_ERROR);
				return;
			}
			// check the week field for start and end month
			int tempStartWeek;
			int tempEndWeek;

			// Numeric week entries parse directly. "first" fails to parse and becomes 1, and any
			// other non-numeric entry such as "last" becomes 5. So "first" against "2" gives 1 < 2
			// and clears the errors.
			try {
				tempStartWeek = Integer.parseInt((String) startWeek.getValue());
			} catch (Exception e) {
				tempStartWeek = (startWeek.getValue().equals("first")) ? 1 : 5;
			}

			try {
				tempEndWeek = Integer.parseInt((String) endWeek.getValue());
			} catch (Exception e) {
				tempEndWeek = (endWeek.getValue().equals("first")) ? 1 : 5;
			}

			// Equal weeks, such as "first" and "1" (both 1), fall through to the weekday check.
			if (tempStartWeek < tempEndWeek) {
				clearErrors();
				return;
			} else if (tempStartWeek > tempEndWeek) {
				startWeek.setError(true, END_DATE_ERROR);
				return;
			}
			// check the weekday field for start and end month
			int tempStartWeekDay = SystemTimePage2.getDayList(parentSettings).indexOf(
			        startWeekday.getValue());
			int tempEndWeekDay = SystemTimePage2.getDayList(parentSettings).indexOf(
			        endWeekday.getValue());

			// Weekdays compare by their index in SystemTimePage2.getDayList.
			if (tempStartWeekDay < tempEndWeekDay) {
				clearErrors();
				return;
			} else if (tempStartWeekDay > tempEndWeekDay) {
				startWeekday.setError(true, END_DATE_ERROR);
				return;
			}
		}
		// check the hour field for start and end month
		int startHourTemp = Integer.parseInt(startHour.getValue().toString());
		// Both modes reach the hour and minute checks; the values are converted through toString
		// so any field value type parses.
		int endHourTemp = Integer.parseInt(endHour.getValue().toString());

		if (startHourTemp < endHourTemp) {
			clearErrors();
			return;
		} else if (startHourTemp > endHourTemp) {
			startHour.setError(true, END_DATE_ERROR);
			return;
		}

		// check the minute field for start and end month
		int startMinuteTemp = Integer.parseInt(startMinute.getValue().toString());
		int endMinuteTemp = Integer.parseInt(endMinute.getValue().toString());

		if (startMinuteTemp < endMinuteTemp) {
			clearErrors();
			return;
		} else if (startMinuteTemp > endMinuteTemp) {
			startMinute.setError(true, END_DATE_ERROR);
			return;
		}

		// Start and end are identical down to the minute, and this is not treated as an error.
		clearErrors();
	}

	/**
	 * Clears the error marker on every date and time field of both start and end, whichever mode
	 * is active.
	 */
	void clearErrors() {
		startYear.setError(false, null);
		endYear.setError(false, null);

		startMonth.setError(false, null);
		endMonth.setError(false, null);

		startDay.setError(false, null);
		endDay.setError(false, null);

		startWeek.setError(false, null);
		endWeek.setError(false, null);

		startWeekday.setError(false, null);
		endWeekday.setError(false, null);
		
		startHour.setError(false, null);
		endHour.setError(false, null);
		
		startMinute.setError(false, null);
		endMinute.setError(false, null);
	}
	
	/**
	 * Returns false when the end date and time set in date mode lie before the device's current
	 * clock. It compares year, then month, then day, then hour, then minute, and moves to the next
	 * unit only on equality. It returns true when the first offset entry is selected, or when no
	 * unit shows the end as earlier.
	 */
	boolean isNotPastTime() {
	    
	    if(minutesToAddField.getValue().equals(SystemTimePage2.getMinuteEntries(parentSettings)[0])) {	        
	        return true;
	    }
	    
	    // compare the configured end time with the device's current time
	    String res = SystemTimePage2.getClusterData(parentSettings).getCli()
	    	.getClock(SystemTimePage2.getClusterData(parentSettings).getIpAddress()).trim();
	    // The device's clock text is parsed into eight parts: hour, minute, seconds, two skipped
	    // words, month name, day and year.
	    try {
	        MessageFormat fmt = new MessageFormat(
				"{0,number,integer}:{1,number,integer}:{2,number} {3} {4} {5} {6,number,integer} {7,number,integer}");
			// The first character of the clock reply is dropped before parsing; a reply that does
			// not match the pattern throws and ends in the catch below.
			Object[] parts = fmt.parse(res.substring(1));
			int endYear = ((Integer) this.endYear.getValue()).intValue();
			// Named "start", but this is the device's current year, which the end year is compared
			// against.
			int tempStartYear = ((Number)parts[7]).intValue();
			
			if (endYear < tempStartYear) {
			    return false;
			} else if (endYear == tempStartYear) {
			    int endMonth = SystemTimePage2.getMonthList(parentSettings).indexOf(this.endMonth.getValue());
			    int tempStartMonth = 0;
			    // The device reports the month as a name, so its index is looked up in
			    // getMonthNames; a name not among the first twelve leaves index 0.
			    for(int i=0; i<12; i++) {
			        if(SystemTimePage2.getMonthNames(parentSettings)[i].equals(parts[5])){
			            tempStartMonth = i;
			            break;
			        }
			    }
			    if(endMonth < tempStartMonth) {
				    return false;
				} else if(endMonth == tempStartMonth) {
				    int endDay = ((Integer) this.endDay.getValue()).intValue();
				    int tempStartDay = ((Number)parts[6]).intValue();
				    // Only reached when year and month match; then the day, hour and minute of the
				    // device clock are checked in turn.
				    if(endDay < tempStartDay) {
					    return false;
					} else if (endDay == tempStartDay){
					    int endHour = Integer.parseInt(this.endHour.getValue().toString());
					    int tempEndHour = ((Number)parts[0]).intValue();
					    if(endHour < tempEndHour) {
						    return false;
						} else if(endHour == tempEndHour) {
						    int endMinute = Integer.parseInt(this.endMinute.getValue().toString());
						    int tempEndMin = ((Number)parts[1]).intValue();
						    if(endMinute < tempEndMin) {
						        return false;
						    }
						}
					}
				}
			}
			
	    } catch (Exception e) {
	        // Any parse or cast failure counts as a past time, so saveSettings refuses to save.
	        e.printStackTrace();
	        return false;
	    }
	    
	    return true;
	}

	/**
	 * Fills the fields from the device's summer-time string. The second space-separated token
	 * selects the format: 2 means recurring, and anything else is read as dates.
	 */
	public void loadSettings(Component2 controller) throws DeviceException {
		// When isDirty reports true, fields are marked invalid with the read-only message and the
		// device is not queried.
		if (SystemTimePage2.isDirty(parentSettings)) {
			timeZoneNameField.setValid(false, "Not Supported in Read-Only mode.");
			minutesToAddField.setValid(false, "Not Supported in Read-Only mode.");
			dateModeCombo.setValid(false, "Not Supported in Read-Only mode.");

			startMonth.setValid(false, "Not Supported in Read-Only mode.");
			startDay.setValid(false, "Not Supported in Read-Only mode.");
			startYear.setValid(false, "Not Supported in Read-Only mode.");
			startWeek.setValid(false, "Not Supported in Read-Only mode.");
			startWeekday.setValid(false, "Not Supported in Read-Only mode.");
			startHour.setValid(false, "Not Supported in Read-Only mode.");
			startMinute.setValid(false, "Not Supported in Read-Only mode.");

			endMonth.setValid(false, "Not Supported in Read-Only mode.");
			endDay.setValid(false, "Not Supported in Read-Only mode.");
			endWeek.setValid(false, "Not Supported in Read-Only mode.");
			endWeekday.setValid(false, "Not Supported in Read-Only mode.");
			endHour.setValid(false, "Not Supported in Read-Only mode.");
			endMinute.setValid(false, "Not Supported in Read-Only mode.");
			return;
		}

		Device device = SystemTimePage2.getClusterData(parentSettings);
		
		String daylightSavings0 = device.getCli().getClockSummerTime(device.getIpAddress());
		
		// With no reply, a fixed date-mode string is used. Its mode token 0 selects the date
		// branch, and its tokens UTC, 0, 1900, 1, 1, 00, 00, 1900, 1, 1, 00, 00, 0 fill every date
		// field.
		String daylightSaving = (daylightSavings0==null ?
			"UTC 0 1900-1-1 00:00 1900-1-1 00:00 0" : daylightSavings0.trim());

		
		int timeMode = 0;
		StringTokenizer szToken = new StringTokenizer(daylightSaving, " ");
		szToken.nextToken();
		String szTempToken = szToken.nextToken();
		
		// A mode token that does not parse leaves timeMode at 0 and selects the date branch.
		try {
			timeMode = Integer.parseInt(szTempToken);
		} catch (Exception e) {
		}

		if (timeMode == 2) { // use day
			dateModeCombo.setOriginalValue("Use Day");
			// Recurring format, split on spaces and colons: name, mode, then for start and end in
			// turn weekday index, week, month, hour, minute, and finally the offset.
			StringTokenizer rToken = new StringTokenizer(daylightSaving, " :");
			timeZoneNameField.setText(rToken.nextToken());
			rToken.nextToken();
			// The weekday token is a 0-based index into getDayNames; an out-of-range index throws
			// ArrayIndexOutOfBoundsException out of this method.
			startWeekday.setValue((Object) SystemTimePage2.getDayNames(parentSettings)[Integer.parseInt(rToken.nextToken())]);

			String endString;
			String startString = rToken.nextToken();
			// The device writes the last week as -1, which is mapped to the "last" entry of the
			// week list.
			if (startString.equals("-1"))
				endString = "last";
			else
				endString = startString;

			startWeek.setValue((Object)endString);

			// Months come from the device as 1-based numbers, so 1 selects getMonthFullNames()[0].
			startMonth.setValue((Object)SystemTimePage2.getMonthFullNames(parentSettings)[Integer.parseInt(rToken.nextToken()) - 1]);

			startHour.setValue(TimeParser.parse(rToken.nextToken()));
			startMinute.setValue(TimeParser.parse(rToken.nextToken()));

			endWeekday.setValue((Object)SystemTimePage2.getDayNames(parentSettings)[Integer.parseInt(rToken.nextToken())]);

			String endString1 = rToken.nextToken();
			if (endString1.equals("-1"))
				endString = "last";
			else
				endString = endString1;
			endWeek.setValue((Object)endString);

			endMonth.setValue((Object)SystemTimePage2.getMonthFullNames(parentSettings)[Integer.parseInt(rToken.nextToken()) - 1]);

			endHour.setValue(TimeParser.parse(rToken.nextToken()));
			endMinute.setValue(TimeParser.parse(rToken.nextToken()));

			minutesToAddField.setValue(TimeParser.parse(rToken.nextToken()));

		} else {
			// use date
			dateModeCombo.setOriginalValue("Use Date");

			// Date format, split on spaces, dashes and colons: name, mode, start year, month, day,
			// hour, minute, the same five for the end, then the offset.
			StringTokenizer rToken = new StringTokenizer(daylightSaving, " -:");

			timeZoneNameField.setText(rToken.nextToken());

			// skip the mode token
			rToken.nextToken();

			// Years outside the year field's range are clamped to its bounds; for example, a year
			// below getMinValue() becomes getMinValue().
			int year = Integer.parseInt(rToken.nextToken());
			if (year < startYear.getMinValue())
				year = startYear.getMinValue();
			else if (year > startYear.getMaxValue())
				year = startYear.getMaxValue();

			startYear.setValue(new Integer(year));

			startMonth.setValue((Object)SystemTimePage2.getMonthFullNames(parentSettings)[Integer
							.parseInt(rToken.nextToken()) - 1]);

			// Integer.decode reads the day token, accepting forms such as a leading sign or a 0x
			// prefix.
			startDay.setValue(Integer.decode(rToken.nextToken()));
			startHour.setValue(TimeParser.parse(rToken.nextToken()));
			startMinute.setValue(TimeParser.parse(rToken.nextToken()));

			year = Integer.parseInt(rToken.nextToken());
			if (year < startYear.getMinValue())
				year = startYear.getMinValue();
			else if (year > endYear.getMaxValue())
				year = endYear.getMaxValue();

			endYear.setValue(new Integer(year));

			endMonth.setValue((Object)SystemTimePage2.getMonthFullNames(parentSettings)[Integer.parseInt(rToken.nextToken()) - 1]);

			endDay.setValue(Integer.decode(rToken.nextToken()));
			endHour.setValue(TimeParser.parse(rToken.nextToken()));
			endMinute.setValue(TimeParser.parse(rToken.nextToken()));

			minutesToAddField.setValue(TimeParser.parse(rToken.nextToken()));
			// After a date load, the week and weekday fields are disabled to match date mode.
			startWeek.setEnabled(false);
			endWeek.setEnabled(false);
			startWeekday.setEnabled(false);
			endWeekday.setEnabled(false);
		}
	}

	/**
	 * Writes the rule to the cluster and returns whether every command succeeded. When the mode is
	 * unchanged and none of the fields used by that mode changed, it returns true without
	 * contacting any device.
	 */
	public boolean saveSettings(Component2 controller) throws DeviceException {
		
		// In day mode the day fields are not checked, and in date mode the week and weekday fields
		// are not checked, so edits to hidden fields alone do not trigger a save.
		if (!dateModeCombo.isChanged()) {
			if (dateModeCombo.getSelectedValue().equals("Use Day")) {
				if (!timeZoneNameField.isChanged() && 
				        !minutesToAddField.isChanged() &&
				        !startYear.isChanged() && !startMonth.isChanged() &&
				        !startWeek.isChanged() && !startWeekday.isChanged() && 
				        !startHour.isChanged() &&  !startMinute.isChanged() &&
				        
				        !endYear.isChanged() && !endMonth.isChanged() && 
				        !endWeek.isChanged() && !endWeekday.isChanged() && 
				        !endHour.isChanged() && !endMinute.isChanged()) {
					return true;
				} 
			} else {
			    if(!timeZoneNameField.isChanged() && 
			            !minutesToAddField.isChanged() &&
				        !startYear.isChanged() && !startMonth.isChanged() &&
				        !startDay.isChanged() && !startHour.isChanged() &&
				        !startMinute.isChanged() && !endYear.isChanged() &&
				        !endMonth.isChanged() && !endDay.isChanged() &&
				        !endHour.isChanged() && !endMinute.isChanged()) {
			        return true;
			    }
			}
			
		}

		// Starts true; a single failed device makes the whole save false.
		boolean isSuccessful = true;
		if (dateModeCombo.getSelectedValue().equals("Use Day")) {
			// Devices that are not up, or whose accepts check for the system time menu path fails,
			// are skipped and do not affect the result.
			for(int i=0; i<SystemTimePage2.getClusterDevices(parentSettings).length; i++) {
			    if(SystemTimePage2.getClusterDevices(parentSettings)[i].isUp()){
			        if(!SystemTimePage2.getClusterDevices(parentSettings)[i].accepts(">Administration>System Time...")){
			            continue;
			        }
			        String ip = SystemTimePage2.getClusterDevices(parentSettings)[i].getIpAddress();
			        String cmd = SystemTimePage2.getClusterDevices(parentSettings)[i].getCli().setSummerTimeRecurring(ip,
				                timeZoneNameField.getInputValue().toString(), 
				                startMonth.getText().toString(),
	                            startWeek.getText().toString(), 
	                            startWeekday.getText().toString(),
	                            startHour.getText().toString(),
	                            startMinute.getText().toString(),
	                            
	                            endMonth.getText().toString(), 
	                            endWeek.getText().toString(), 
	                            endWeekday.getText().toString(),
	                            endHour.getText().toString(),
	                            endMinute.getText().toString(),
	                            
	                            minutesToAddField.getText().toString());
			        // A command that isSuccessful rejects is passed to the mode's addCommand and
			        // marks the save as failed; later devices are still tried.
			        if (!isSuccessful(cmd)) {
					    SystemTimePage2.getMode(parentSettings).addCommand(cmd);
					    isSuccessful = false;
					}
			    }
			}
			
			// Every field, including those unused in this mode, takes the combined result, so one
			// failing device marks the whole panel invalid.
			timeZoneNameField.setValid(isSuccessful, null);
			startMonth.setValid(isSuccessful, null);
			startWeek.setValid(isSuccessful, null);
			startWeekday.setValid(isSuccessful, null);
			startHour.setValid(isSuccessful, null);
			startMinute.setValid(isSuccessful, null);

			endMonth.setValid(isSuccessful, null);
			endWeek.setValid(isSuccessful, null);
			endWeekday.setValid(isSuccessful, null);
			endHour.setValid(isSuccessful, null);
			endMinute.setValid(isSuccessful, null);
			minutesToAddField.setValid(isSuccessful, null);


			startYear.setValid(isSuccessful, null);
			startDay.setValid(isSuccessful, null);

			endYear.setValid(isSuccessful, null);
			endDay.setValid(isSuccessful, null);

			
		} else {
		    
		    // In date mode, a window that already ended is refused before any device is contacted,
		    // and an error is shown.
		    if(!isNotPastTime()) {
		        showError("Daylight saving time specified is a past time frame.");
		        return false;
		    }
		    
		    for(int i=0; i<SystemTimePage2.getClusterDevices(parentSettings).length; i++) {
			    if(SystemTimePage2.getClusterDevices(parentSettings)[i].isUp()){
			        if(!SystemTimePage2.getClusterDevices(parentSettings)[i].accepts(">Administration>System Time...")){
			            continue;
			        }
			        String ip = SystemTimePage2.getClusterDevices(parentSettings)[i].getIpAddress();
			        String cmd = SystemTimePage2.getClusterDevices(parentSettings)[i].getCli().setSummerTimeDate(ip,
					            timeZoneNameField.getInputValue().toString(), 
					            startYear.getText().toString(),
					            startMonth.getText().toString(), 
					            startDay.getText().toString(),
					            startHour.getText().toString(),
					            startMinute.getText().toString(),

					            endYear.getText().toString(),
					            endMonth.getText().toString(), 
					            endDay.getText().toString(),
					            endHour.getText().toString(),
					            endMinute.getText().toString(),
					            
					            minutesToAddField.getText().toString());
			        if (!isSuccessful(cmd)) {
					    SystemTimePage2.getMode(parentSettings).addCommand(cmd);
					    isSuccessful = false;
					}
			    }
			}

			
			timeZoneNameField.setValid(isSuccessful, null);
			
			startYear.setValid(isSuccessful, null);
			startMonth.setValid(isSuccessful, null);
			startDay.setValid(isSuccessful, null);
			startHour.setValid(isSuccessful, null);
			startMinute.setValid(isSuccessful, null);
			
			endYear.setValid(isSuccessful, null);
			endMonth.setValid(isSuccessful, null);
			endDay.setValid(isSuccessful, null);
			endHour.setValid(isSuccessful, null);
			endMinute.setValid(isSuccessful, null);
			
			minutesToAddField.setValid(isSuccessful, null);

			startWeek.setValid(isSuccessful, null);
			startWeekday.setValid(isSuccessful, null);

			endWeek.setValid(isSuccessful, null);
			endWeekday.setValid(isSuccessful, null);
		}

		// The mode field's validity is only updated when the mode itself was changed.
		if (dateModeCombo.isChanged()) {
			dateModeCombo.setValid(isSuccessful, null);
		}
		return isSuccessful;
	}

}
