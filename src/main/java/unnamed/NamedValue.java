/*
 * Pairs a name and a value with the MenuSystem and data object it belongs to. getName is what
 * FilterPredicate tests against its filters.
 */
package unnamed;

public class NamedValue {
    
    Object data;
    MenuSystem owner;
    
    String name;    // pair name
    Object value;   // pair value
    
    NamedValue(MenuSystem owner, Object data) {
        
        this.owner = owner;
        this.data = data;
    }

    void setNameAndValue(String name, Object value) {
        
        this.name = name;
        this.value = value;
    }
    
    public String getName() {
        return name;
    }
}
