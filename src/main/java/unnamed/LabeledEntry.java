/*
 * Holds a normalized label, a value, an optional extra string and a list of sub-entries as an
 * indexed record. Its indexed get and set map column 2 to either the extra string or the list,
 * depending on whether extra is set. Equality requires the same label, value, extra and list
 * contents, while identity ignores the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 *  Represents a record consisting of a label, value and list of sub-items.
 */
public class LabeledEntry implements ValueList {
	private String label;
	private String value;
	private String extra;
	private List entries;

	public LabeledEntry(String label, String value, List entries) {
		this(label, value, null, entries);
	}

	public LabeledEntry(String label, String value, String extra, List entries) {
		// Only the label is passed through TextUtil.normalize; copyFrom assigns it unchanged.
		this.label = TextUtil.normalize(label);
		this.value = value;
		this.extra = extra;
		this.entries = entries;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public String getExtra() {
		return extra;
	}

	public void setEntries(List entries) {
		this.entries = entries;
	}

	public List getEntries() {
		return this.entries;
	}

	public Object get(int index) {
		switch (index) {
		case 0:
			return label;
		case 1:
			return value;
		case 2:
			// Column 2 shows extra when present, otherwise the list text. List.toString's brackets
			// are stripped, so [a, b] becomes "a, b". A null list throws here.
			if (extra != null) {
				return extra;
			} else {
				String entryString = entries.toString();
				return entryString.substring(1, entryString.length() - 1);
			}
		case 3:
			String entryString = entries.toString();
			return entryString.substring(1, entryString.length() - 1);
		default:
			return label;
		}
	}

	public void set(int index, Object arg) {
		switch (index) {
		case 0:
			label = (String) arg;
			break;
		case 1:
			value = (String) arg;
			break;
		case 2:
			// Column 2 writes to whichever value get(2) shows, so an entry without extra receives
			// a List here, not a String.
			if (extra != null) {
				extra = (String) arg;
			} else {
				entries = (List) arg;
			}
			break;
		case 3:
			entries = (List) arg;
			break;
		}
	}

	public boolean isValid() {
		return true;
	}

	public String toString() {
	    return label + " " + value + " " + extra + " " + entries.toString();
	}

	public boolean equals(Object obj) {
	    if (obj == null) {
	        return false;
	    } else if (!(obj instanceof LabeledEntry)) {
	        return false;
	    } else {
	        LabeledEntry LabeledObj = (LabeledEntry) obj;

	        // Label and value must already be non-null, because they are compared with equals on
	        // this side.
	        if(!label.equals(LabeledObj.label) || !value.equals(LabeledObj.value)) {
	            return false;
	        }

	        if (extra == null) {
	            if (LabeledObj.extra != null) {
	                return false;
	            }
	        } else {
	            if (!extra.equals(LabeledObj.extra)) {
	                return false;
	            }
	        }

	        if (entries == null && LabeledObj.entries == null) {
	            return true;
	        } else if (entries == null || LabeledObj.entries == null) { // one is null and the other isn't
	            return false;
	        } else if(entries.size() != LabeledObj.entries.size()) {
	            return false;
	        }

	        
	        // Lists match when their sizes are equal and each entry of this list is found in the
	        // other, in any order. Entries are cast to String.
	        for(int i = 0; i < entries.size(); i++) {
	            if(!LabeledObj.entries.contains((String)entries.get(i))) {
	                return false;
	            }
	        }

	        return true;
	    }
	}

	public boolean sameIdentity(ConfigItem rhs) {
		if (!(rhs instanceof LabeledEntry)) {
			return false;
		}

		LabeledEntry LabeledObj = (LabeledEntry) rhs;
		// Identity ignores the entries. The extra string is compared only when this entry has one.
		if (extra == null) {
			return label.equals(LabeledObj.label) && value.equals(LabeledObj.value);
		} else {
			return label.equals(LabeledObj.label) && value.equals(LabeledObj.value) 
				&& extra.equals(LabeledObj.extra);
		}
	}

	public Object clone() {
		// The clone gets a new ArrayList holding the same elements, so later additions to either
		// list do not affect the other. A null list throws here.
		if (extra != null) {
			return new LabeledEntry(label, value, extra, new ArrayList(entries));
		} else {
			return new LabeledEntry(label, value, new ArrayList(entries));
		}
	}

	public void copyFrom(ConfigItem rhs) {
		if (rhs == null) {
			return;
		} else if (!(rhs instanceof LabeledEntry)) {
			return;
		}

		LabeledEntry LabeledObj = (LabeledEntry) rhs;
		label = LabeledObj.label;
		value = LabeledObj.value;
		extra = LabeledObj.extra;
		// The list is copied into a new ArrayList rather than shared; a null list stays null.
		if (LabeledObj.entries != null) {
			entries = new ArrayList(LabeledObj.entries);
		} else {
			entries = null;
		}
	}
}
