/*
 * Wraps a single string as a ConfigItem. Equality, hashing and matching all compare the string's
 * contents, and copyFrom takes over another StringValue's string.
 */
package unnamed;

class StringValue implements ConfigItem {
    String value;
    protected StringValue(String value) {
        this.value = value;
    }
    /* returns the value of this configuration item
     */
    public String toString() {return value;}

    public boolean equals(Object obj) {
        if(!(obj instanceof StringValue)) return false;
        StringValue so = (StringValue)obj;
        return value.equals(so.value);
    }

    public int hashCode() {
        // A null value hashes to 0.
        return value == null ? 0 : value.hashCode();
    }

    public boolean matches(ConfigItem obj) {
        return this.equals(obj);
    }

    public Object clone() {
        Object so = null;
        try{
            so = super.clone();
        }catch(CloneNotSupportedException ce) {
            ce.printStackTrace();
        }
        return so;

    }

    public void copyFrom(ConfigItem obj) {
        // The cast means a ConfigItem that is not a StringValue throws ClassCastException here.
        value = ((StringValue) obj).value;
    }

}
