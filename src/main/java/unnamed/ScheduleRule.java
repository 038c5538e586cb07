/*
 * Holds a six-slot record keyed on slot 0, with name, zone, offset, rule, period and label, all
 * starting as empty strings. Zones are stored in upper case, so a null zone throws
 * NullPointerException. Validity is decided by StpPanel.isVlanEnabled for the owner and this row's
 * name.
 */
package unnamed;

public final class ScheduleRule extends ValueRecord {
	private final StpPanel owner;
	
	ScheduleRule(StpPanel own){
	    super(new Object[] { "", "", "", "", "", "" }, new int[] { 0 });
	    owner = own;
	}

	public boolean isValid() {
		return StpPanel.isVlanEnabled(owner, getName());
	}
	
	public String getName() {
		return (String) get(0);
	}

	public void setName(String id) {
		set(0, id);
	}

	public String getZone() {
		return (String) get(1);
	}

	public void setZone(String zone) {
		set(1, zone.toUpperCase());
	}

	public String getOffset() {
		return (String) get(2);
	}

	public void setOffset(String offset) {
		set(2, offset);
	}

	public String getRule() {
		return (String) get(3);
	}

	public void setRule(String rule) {
		set(3, rule);
	}

	public String getPeriod() {
		return (String) get(4);
	}

	public void setPeriod(String period) {
		set(4, period);
	}
	
	public String getLabel() {
	    return (String) get(5);
	}
	
	public void setLabel(String label) {
	    set(5, label);
	}
}
