package unnamed;

import java.util.List;

/** This configuration item handles a named group with members. */
public class NamedGroup implements ConfigItem {
    
    // The name of the group
    private String name;
    
    // The members of the group
    private List members;
    
    // Extra data of the group
    private List extras;
    
    /** Create a new Named Group.
     *  @param name The name of the group
     *  @param members The member names
     *  @param extras The extra data
     */
    public NamedGroup(String name, List members, List extras) {
        this.name = name;
        // The lists are stored by reference, not copied, so caller changes show through the
        // getters and equals.
        this.members = members;
        this.extras = extras;
    }
    
    /** Returns the name of the item group. */
    public String getName() {
        return name;
    }
    
    /** Returns the members of the group.
     *  @return string id's for the members
     */
    public List getMembers() {
        return members;
    }
    
    /** Returns the extras of the group.
     *  @return String id's for extras
     */
    public List getExtras() {
        return extras;
    }
    
    /** Sets the members of the group.
     *  @param pieces The string id's.
     */
    public void setMembers(List pieces) {
        this.members = pieces;
    }
    
    // Returns the name of the group
    public String toString() {
        return name;
    }
    
    // Returns true if equal
    public boolean equals(Object obj) {
        // Only an exact class match can be equal, so a subclass instance never equals a
        // NamedGroup. name, members and extras must be non-null, or NullPointerException is
        // thrown.
        if (obj==null) {
            return false;
        } else if (!obj.getClass().equals(getClass())) {
            return false;
        } else {
            // Cast the object
            NamedGroup g = (NamedGroup)obj;
            
            // Return true or false
            return (
                name.equals(g.name)&&
                members.equals(g.members)&&
                extras.equals(g.extras)
            );
        }
    }

    // See if two items have the same name
    public boolean isSameName(ConfigItem item) {
        // Cast the item
        NamedGroup group = null;
        try {
            // Any item that is not a NamedGroup gives false. A null item passes the cast and then
            // throws NullPointerException at the comparison.
            group = (NamedGroup)item;
        } catch (ClassCastException ex) {
            return false;
        }
        
        // Compare
        return this.name.equals(group.name);
    }
    
    // For clone
    public Object clone() {
        Object obj = null;
        try {
            // Object.clone is shallow, so the copy shares the member and extra lists. If the class
            // is not Cloneable, the trace is printed and null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return obj;
    }
    
    // Copy the fields of the given item into this one
    public void copyFrom(ConfigItem item) {
        // Cast the source
        NamedGroup source = (NamedGroup)item;
        
        // Copy the fields
        this.name = source.name;
        // The source's lists are shared, not copied.
        this.members = source.members;
        this.extras = source.extras;
    }
}
