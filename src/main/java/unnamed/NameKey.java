/*
 * Wraps one string as a ConfigItem key. equals and matches compare the strings only when the other
 * object has exactly this class, so a subclass instance never matches. clone returns a field copy
 * from Object.clone, and copyFrom overwrites the value.
 */
package unnamed;

/**
 * An implementation of an equals method
 * for an item identified by a name
 */
public class NameKey implements ConfigItem {
    private String value;

    public NameKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return value;
    }

    public boolean equals(Object o) {
    	if (o != null && o.getClass().equals(getClass())) {
            return value.equals(((NameKey)o).value);
        }
        return false;
    }

    public boolean matches(ConfigItem o) {        
    	if (o != null &&  o.getClass().equals(getClass())) {
            return value.equals(((NameKey)o).value);
        }
        return false;    	
    }

    public Object clone() {
        Object c = null;
        try {
        	c = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return c;
    }

    public void copyFrom(ConfigItem src) {
    	// The cast is unchecked, so a src of another type throws ClassCastException.
    	this.value = ((NameKey)src).value;
    }
}
