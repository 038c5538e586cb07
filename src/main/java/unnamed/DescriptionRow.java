/*
 * Wraps a row of `size` string slots keyed on slot 0, and exposes slot 0 as the name and slot 2 as
 * the description.
 */
package unnamed;

class DescriptionRow extends ValueRecord {
	private final UplinkFastPanel owner;
	
	public DescriptionRow(UplinkFastPanel owner, int size){
	    super(new String[size], new int[] {0});
	    this.owner = owner;
	 
	}
	
	public String getName() {
		return getString(0);
	}

	public String getDescription() {
		return getString(2);
	}

	public void setDescription(String description) {
		setString(2, description);
	}

	public String getString(int index) {
		return (String) get(index);
	}

	public void setString(int index, String val) {
		set(index, val);
	}
}
