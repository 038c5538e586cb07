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
        if(obj == null) return false;
        StringValue so = (StringValue)obj;
        return value.equals(so.value);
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
        value = ((StringValue) obj).value;
    }

}
