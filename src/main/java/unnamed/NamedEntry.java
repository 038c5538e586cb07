/*
 * Holds a name with a primary flag as a ConfigItem. Equality needs the same runtime class, the
 * same name and the same flag. hasSameName compares names only and returns false for items of
 * another type. copyFrom overwrites both fields from another NamedEntry, and clone makes a
 * field-by-field copy.
 */
package unnamed;

class NamedEntry implements ConfigItem {

    private String name;
    private boolean primary;

    public NamedEntry(String name, boolean primary) {
        this.name = name;
        this.primary = primary;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean equals(Object obj) {
        // An exact class match is required, so a subclass instance never equals a plain
        // NamedEntry.
        if ((obj == null) || !(obj.getClass().equals(this.getClass()))) {
            return false;
        }

        NamedEntry entry = (NamedEntry)obj;
        return (name.equals(entry.name)) && (primary == entry.primary);
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(name);
        // A primary entry named "eth0" prints as "eth0 (primary)"; a non-primary one prints as
        // just "eth0".
        if (primary) {
            buffer.append(" (primary)");
        }

        return buffer.toString();
    }

    public boolean hasSameName(ConfigItem obj) {
        NamedEntry entry = null;
        try {
            entry = (NamedEntry)obj;
        } catch (ClassCastException e) {
            return false;
        }

        return name.equals(entry.name);
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            // If cloning fails, the trace is printed and null is returned.
            ex.printStackTrace();
        }
        return obj;
    }

    public void copyFrom(ConfigItem item) {
        // The cast throws ClassCastException for any other ConfigItem type.
        NamedEntry obj = (NamedEntry)item;
        name = obj.name;
        primary = obj.primary;
    }
}
