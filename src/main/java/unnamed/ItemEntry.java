/*
 * Holds a numeric code, a display label, a value and a tag for one item. toString returns the
 * label, so Swing lists and combo boxes show the label text.
 */
package unnamed;

public class ItemEntry {
    
    private int code;
    private String label;
    private String value;
    private String tag;
    private final HelpSystem owner;
    
    protected ItemEntry(HelpSystem owner, int code, String label, String value, String tag)
    {
        this.owner = owner;
        this.code = code;
        this.label = label;
        this.value = value;
        this.tag = tag;
    }
    
    /**
     * Used as the display text wherever this object is rendered by its string form.
     */
    public String toString() {
        return label;
    }
    
    protected int getCode() {
        return code;
    }
    
    protected String getValue() {
        return value;
    }
    
    protected String getTag() {
        return tag;
    }
    
}
