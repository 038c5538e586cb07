/*
 * Shows and sets the switch clock and UTC offset for a cluster. refresh reads the clock and
 * time-zone text through one device's CLI and parses it into the date, time and offset fields.
 * apply, when any field has changed, writes the time zone and then the clock to each up device
 * that accepts the System Time menu path. The month names, offset values, devices and error
 * display all come from the owning SystemTimePage2.
 */
package unnamed;

import java.text.MessageFormat;
import java.text.ParseException;

class SystemTimePage extends BasePanel {
	private EditableTextField currentTimeField;

	private MonthCombo monthField;

	private DayField dayField;

	private YearField yearField;

	private HourSpinner hourField;

	private MinuteSpinner minuteField;

	private SecondSpinner secondField;

	private ChoiceField hoursOffsetField;

	private ChoiceField minutesOffsetField;

	private EditableTextField timeZoneField;

	private final SystemTimePage2 owner;

	SystemTimePage(SystemTimePage2 host,HelpSession help,UnusedStub unused) {
		this(host,help);
	}

	private SystemTimePage(SystemTimePage2 host,HelpSession help) {
		super(help);
		owner=host;
	}

	public void buildControls() {
		setTitle("Set Current Time");
		BoxPanel panel=new BoxPanel(2);
		add(panel);
		currentTimeField=new EditableTextField("Current Time:",40);
		currentTimeField.setEditable(false);
		panel.add(currentTimeField);
		panel=new BoxPanel(6);
		panel.setTitle("Set System Time Manually");
		add(panel);
		monthField=new MonthCombo();
		dayField=new DayField();
		yearField=new YearField();
		DateFieldGroup.groupFields(monthField,dayField,
				yearField);
		hourField=new HourSpinner();
		minuteField=new MinuteSpinner();
		secondField=new SecondSpinner();
		panel.add(monthField);
		panel.add(dayField);
		panel.add(yearField);
		panel.add(hourField);
		panel.add(minuteField);
		panel.add(secondField);
		panel=new BoxPanel(4);
		panel.setTitle("UTC Offset");
		add(panel);
		hoursOffsetField=new ChoiceField("Hours Offset from UTC:",SystemTimePage2.getHourValues(owner));
		minutesOffsetField=new ChoiceField("Minutes Offset from UTC:",
				SystemTimePage2.getMinuteValues(owner));
		timeZoneField=new EditableTextField("Name of Time Zone:",5);
		// Only ASCII letters and digits can be typed, and onInput separately marks the field
		// invalid when the name exceeds 32 characters.
		timeZoneField.setAllowedChars("aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ0123456789");
		panel.add(hoursOffsetField);
		panel.add(minutesOffsetField);
		panel.add(timeZoneField);
		addTableListener((TableListener)this);
		timeZoneField.addListener((InputListener)this);
	}

	public void onInput(Component2 source) {
		if (source.equals(timeZoneField)) timeZoneField.setInvalid(timeZoneField.getRawText()
				.length()>32,"Time zone cannot exceed 32 characters");
		}

	/**
	 * Reads the current clock and time zone settings from the switch.
	 */
	public void refresh(Component2 source) throws PageException {
		Device cds=SystemTimePage2.getClusterData(owner);
		String ip=cds.getIpAddress();
		
		// For these two device kinds, the CLI is put into enable mode before the reads.
		if (cds.accepts("is_vegas_switch") || cds.accepts("is_calhounII_running"))
			cds.getCli().enable();

		String time=cds.getCli().getClock(ip).trim();
		String timezone=cds.getCli().getTimezone(ip).trim();
		// The first character of the clock output is dropped, both for display and for parsing.
		currentTimeField.setText(time.substring(1));
		Number tz;
		String tzName;
		Object[] res=null;
		Object[] res2=null;
		try {
			// Seconds use a plain number pattern, so a fraction is accepted: 10:15:30.5 UTC Mon
			// Mar 1 2004 parses to 10, 15, 30.5, UTC, Mon, Mar, 1 and 2004, and intValue below
			// turns 30.5 into 30.
			MessageFormat parser=new MessageFormat(
					"{0,number,integer}:{1,number,integer}:{2,number} "+
							"{3} {4} {5} {6,number,integer} {7,number,integer}");
			// hours:minutes:seconds zone weekday month day year
			res=parser.parse(time.substring(1));

			hourField.setValue(new IntValue(((Number)res[0]).intValue()));
			minuteField.setValue(new IntValue(((Number)res[1]).intValue()));
			secondField.setValue(new IntValue(((Number)res[2]).intValue()));
			tzName=(String)res[3];
			timeZoneField.setText(tzName);
			// The device's month abbreviation is matched against the 12 short names, and the full
			// name at the same index is selected; with no match, the month field keeps its value.
			for (int ix=0;ix<12;ix++)
				if (SystemTimePage2.getMonthNames(owner)[ix].equals(res[5])) {
					monthField.setValue(SystemTimePage2.getMonthFullNames(owner)[ix]);
					break;
				}
			dayField.setValue(new Integer(((Number)res[6]).intValue()));
			yearField.setValue(new Integer(((Number)res[7]).intValue()));
			// When the device rejects the time-zone query, the owner is marked dirty, both offset
			// fields get a false status with a read-only note, and the method returns with the
			// time fields already filled.
			if (timezone.indexOf("Invalid input")!=-1) {
				SystemTimePage2.setDirty(owner,true);
				hoursOffsetField.setStatus(false,"Not Supported in Read-Only mode.");
				minutesOffsetField.setStatus(false,"Not Supported in Read-Only mode.");
				return;
			}
			String str=timezone;
			// Offset text is read as name, hours and minutes, so PST -8 0 gives hours -8 and
			// minutes 0.
			parser=new MessageFormat("{0} {1,number,integer} {2,number,integer}");
			res2=parser.parse(str);
			tz=(Number)res2[1];
			hoursOffsetField.setValue(new Integer(tz.intValue()));
			tz=(Number)res2[2];
			minutesOffsetField.setValue(new Integer(tz.intValue()));
		} catch (ParseException ex) {
			SystemTimePage2.getMode(owner).showError("Time parsing error.");
		}
	}

	public boolean apply(Component2 source) throws PageException {
		// With no field modified, no device is contacted and the page reports success.
		if (!(hourField.isModified() || minuteField.isModified() ||
				secondField.isModified() || timeZoneField.isModified() ||
				monthField.isModified() || dayField.isModified() ||
				yearField.isModified() || hoursOffsetField.isModified() ||
				minutesOffsetField.isModified())) return true;
		boolean clockStatus=true;
		boolean timezoneStatus=true;
		String response=null;
		// Each matching device gets the time zone first and then the clock. A failure shows the
		// device response and clears the matching flag, but the loop goes on to the remaining
		// devices.
		for (int ix=0;ix<SystemTimePage2.getClusterDevices(owner).length;ix++) {
			if (SystemTimePage2.getClusterDevices(owner)[ix].isUp() &&
					SystemTimePage2.getClusterDevices(owner)[ix].accepts(
							">Administration>System Time..."))
			// send the set timezone info .  
			{
				response=SystemTimePage2.getClusterDevices(owner)[ix]
						.getCli()
						.setTimezone(
								SystemTimePage2.getClusterDevices(owner)[ix].getIpAddress(),
								timeZoneField.getText(),
								hoursOffsetField.getValue().toString(),
								minutesOffsetField.getValue().toString());
				if (!isSuccessful(response)) {
					SystemTimePage2.getMode(owner).showError(response);
					timezoneStatus=false;
				}
				response=SystemTimePage2.getClusterDevices(owner)[ix]
						.getCli()
						.setClock(
								SystemTimePage2.getClusterDevices(owner)[ix].getIpAddress(),
								hourField.getValue().toString(),
								minuteField.getValue().toString(),
								secondField.getValue().toString(),
								dayField.getValue().toString(),
								monthField.getValue().toString().substring(0,3),
								yearField.getValue().toString());
				if (!isSuccessful(response)) {
					SystemTimePage2.getMode(owner).showError(response);
					clockStatus=false;
				}
			}
		}
		// All clock fields share clockStatus and all zone fields share timezoneStatus, so one
		// failing device marks the whole group.
		hourField.setStatus(clockStatus,null);
		minuteField.setStatus(clockStatus,null);
		secondField.setStatus(clockStatus,null);
		dayField.setStatus(clockStatus,null);
		monthField.setStatus(clockStatus,null);
		yearField.setStatus(clockStatus,null);
		timeZoneField.setStatus(timezoneStatus,null);
		hoursOffsetField.setStatus(timezoneStatus,null);
		minutesOffsetField.setStatus(timezoneStatus,null);
		// The current-time display is marked unmodified only when both flags stayed true.
		if (clockStatus && timezoneStatus) currentTimeField.resetModified();
		return clockStatus && timezoneStatus;
	}

}
