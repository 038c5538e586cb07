package unnamed;

public class ItemEntry {
    
    private int code;
    private String label;
    private String value;
    private String description;
    private final HelpSystem owner;
    
    protected ItemEntry(HelpSystem owner, int code, String label, String value, String description)
    {
        this.owner = owner;
        this.code = code;
        this.label = label;
        this.value = value;
        this.description = description;
    }
    
    public String toString() {
        return label;
    }
    
    protected int getCode() {
        return code;
    }
    
    protected String getValue() {
        return value;
    }
    
    protected String getDescription() {
        return description;
    }
    
}
