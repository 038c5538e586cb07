/*
 * Wraps a String array of the given size as a record whose slot 0 is read as the name and slot 1
 * as the value.
 */
package unnamed;

class StringPairRow
	extends ValueRecord {

	private final StpPanel panel;

	public StringPairRow(StpPanel outter, int count) {
		super(new String[count], new int[]{0});
		this.panel = outter;
	}

	public String getName() {
		return getAt(0);
	}

	public String getValue() {
		return getAt(1);
	}

	public void setValue(String val) {
		setAt(1, val);
	}

	public String getAt(int i) {
		return (String)super.get(i);
	}

	public void setAt(int i, String val) {
		super.set(i, val);
	}

}
