package unnamed;

/**
 * One line of a switch answer whose fields are separated by commas
 * (e.g. the version summary "model,uptime,..."), read field by field.
 */
class TableRow {

    private final String line;
    private final String[] fields;

    TableRow(String line) {
        this.line = line;
        this.fields = (line == null) ? new String[0] : line.split(",", -1);
    }

    /** The field at the index (trimmed), or "" when the line has fewer fields. */
    public String getField(int index) {
        return (index < fields.length) ? fields[index].trim() : "";
    }

    public String get(int index) {
        return getField(index);
    }

    public String getCell(int index) {
        return getField(index);
    }

    public String getLine() {
        return line;
    }

    public String toString() {
        return line;
    }
}
