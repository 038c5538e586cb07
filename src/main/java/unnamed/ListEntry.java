package unnamed;

/** One text entry of a list widget. */
class ListEntry {

    private final String value;

    ListEntry(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof ListEntry && String.valueOf(value).equals(String.valueOf(((ListEntry)o).value));
    }

    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
