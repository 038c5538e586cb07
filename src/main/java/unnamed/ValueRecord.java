package unnamed;

import java.util.Arrays;

/**
 * A table row holding one value per column. The key columns identify the
 * row (two rows with equal keys are the same entry, maybe with other values).
 */
public class ValueRecord implements ValueList, Cloneable {

    protected Object[] values;
    protected int[] keyColumns;

    public ValueRecord(Object[] values, int[] keyColumns) {
        this.values = new Object[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
        this.keyColumns = keyColumns;
    }

    public ValueRecord(String[] values) {
        this(values, new int[] { 0 });
    }

    public Object get(int column) {
        return values[column];
    }

    public void set(int column, Object value) {
        values[column] = value;
    }

    public void setValue(int column, Object value) {
        set(column, value);
    }

    public Object getField(int column) {
        return get(column);
    }

    public void setField(int column, Object value) {
        set(column, value);
    }

    public Object getColumn(int column) {
        return get(column);
    }

    public void setColumn(int column, Object value) {
        set(column, value);
    }

    public Object getColumnValue(int column) {
        return get(column);
    }

    public boolean isValid() {
        return true;
    }

    /** True if the other record is the same entry (equal key columns). */
    public boolean matches(ConfigItem other) {
        if (!(other instanceof ValueRecord)) return false;
        ValueRecord rec = (ValueRecord)other;
        for (int i = 0; i < keyColumns.length; i++) {
            int c = keyColumns[i];
            if (c >= values.length || c >= rec.values.length) return false;
            if (values[c] == null ? rec.values[c] != null : !values[c].equals(rec.values[c])) return false;
        }
        return true;
    }

    public Object clone() {
        try {
            ValueRecord copy = (ValueRecord)super.clone();
            copy.values = values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(values, ((ValueRecord)o).values);
    }

    public int hashCode() {
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Arrays.asList(values).toString();
    }
}
