/*
 * Hosts the system time page: createContents puts three sub-panels into one section and passes
 * this page to each. The page exposes its shared data through static accessors that take the page.
 * The constructor prebuilds lookup tables for hour offsets, minutes and minute entries, and
 * loadValues and applyChanges refresh the cluster device list and the command switch from the
 * context. The logger mode and dirty flag are further shared state, read and set through the same
 * accessors.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class SystemTimePage2 extends BasePanel {

	private final String[] monthNames = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	private final String[] monthFullNames = new String[] { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
	private final List monthList = Arrays.asList(this.monthFullNames);
	private final String[] dayNames = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	private final List dayList = Arrays.asList(this.dayNames);
	private Integer[] hourOffsets;
	private Integer[] minuteValues;
	private MinuteEntry[] minuteEntries;
	private final String zeroValue = "0";
	/**
	 * MessageFormat patterns: the time pattern takes eight arguments and the date pattern three,
	 * and time argument 2 is formatted as a plain number rather than an integer.
	 */
	private final String timeFormat = "{0,number,integer}:{1,number,integer}:{2,number} {3} {4} {5} {6,number,integer} {7,number,integer}";
	private final String dateFormat = "{0} {1,number,integer} {2,number,integer}";
	private Device[] clusterDevices;
	private Device clusterData = null;
	private SystemTimePage timeField;
	private DaylightSavingPanel dateField;
	private TimeZonePanel zoneField;
	private AbstractLogger mode;
	private boolean dirty;

	/**
	 * Replaces the logger obtained with 1 in the constructor by the one obtained with 2.
	 */
	public void useSecondaryMode() {
		this.mode = AbstractLogger.getLogger(2);
	}

	public SystemTimePage2(HelpSession session) {
		super(session);
		this.mode = AbstractLogger.getLogger(1);
		this.dirty = false;
		// The index is the offset plus 23, so 47 slots cover -23 to 23; for example, offset -5
		// sits at index 18.
		this.hourOffsets = new Integer[47];

		for(int offset = -23; offset < 24; ++offset) {
			this.hourOffsets[offset + 23] = new Integer(offset);
		}

		this.minuteValues = new Integer[60];

		int index;
		for(index = 0; index < 60; ++index) {
			this.minuteValues[index] = new Integer(index);
		}

		// 1441 entries cover minute values 0 through 1440, where 1440 is 24 times 60.
		this.minuteEntries = new MinuteEntry[1441];

		for(index = 0; index < 1441; ++index) {
			this.minuteEntries[index] = new MinuteEntry(index);
		}

	}

	public void createContents() {
		this.setTitle("System Time");
		this.setHelpKey("timemgmt");
		Section section = new Section();
		this.addComponent(section);
		// Each sub-panel gets this page and the context, and the section reports its changes back
		// to this page.
		this.timeField = new SystemTimePage(this,super.context,null);
		section.addPanel(this.timeField);
		this.dateField = new DaylightSavingPanel(this,super.context,null);
		section.addPanel(this.dateField);
		this.zoneField = new TimeZonePanel(this,super.context,null);
		section.addPanel(this.zoneField);
		section.addChangeListener(this);
	}

	public void loadValues(Component2 source) {
		// The context must be a ClusterApplet for this cast.
		this.clusterDevices = ((ClusterApplet) super.context).getClusters();

		try {
			// The callback stored under "clusterdata" is read each time; a CliException or
			// UnsupportedOperationException leaves clusterData unchanged, which is null before any
			// successful call.
			this.clusterData = ((ClusterData) super.context.getCallbacks().get("clusterdata")).getCommandSwitch();
		}
		catch(CliException | UnsupportedOperationException ignored) {
			// cluster data is optional; keep the previous value
		}

	}

	public boolean applyChanges(Component2 source) {
		// Refreshes the same data as loadValues and always reports success; no settings are
		// written here.
		this.clusterDevices = ((ClusterApplet) super.context).getClusters();

		try {
			this.clusterData = ((ClusterData) super.context.getCallbacks().get("clusterdata")).getCommandSwitch();
		}
		catch(CliException | UnsupportedOperationException ignored) {
			// cluster data is optional; keep the previous value
		}

		return true;
	}

	static Integer[] getHourValues(SystemTimePage2 page) {
		return page.hourOffsets;
	}

	static Integer[] getMinuteValues(SystemTimePage2 page) {
		return page.minuteValues;
	}

	static Device getClusterData(SystemTimePage2 page) {
		return page.clusterData;
	}

	static String[] getMonthNames(SystemTimePage2 page) {
		return page.monthNames;
	}

	static String[] getMonthFullNames(SystemTimePage2 page) {
		return page.monthFullNames;
	}

	/**
	 * Returns the value just stored, so the call can sit inside an expression.
	 */
	static boolean setDirty(SystemTimePage2 page,boolean dirty) {
    page.dirty = dirty;
    return dirty;
	}

	static AbstractLogger getMode(SystemTimePage2 page) {
		return page.mode;
	}

	static Device[] getClusterDevices(SystemTimePage2 page) {
		return page.clusterDevices;
	}

	static MinuteEntry[] getMinuteEntries(SystemTimePage2 page) {
		return page.minuteEntries;
	}

	static List getMonthList(SystemTimePage2 page) {
		return page.monthList;
	}

	static List getDayList(SystemTimePage2 page) {
		return page.dayList;
	}

	static boolean isDirty(SystemTimePage2 page) {
		return page.dirty;
	}

	static String[] getDayNames(SystemTimePage2 page) {
		return page.dayNames;
	}

}
