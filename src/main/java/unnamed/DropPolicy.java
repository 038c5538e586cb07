/*
 * Holds a labelled drop policy: policy names per slot and a table of thresholds. setPolicies turns
 * flags into names. assign copies another policy's arrays into this one's. equals compares the
 * arrays but never the label.
 */
package unnamed;

import java.util.Arrays;

public class DropPolicy implements ConfigItem {
    private String[] policies = null;
    private int[][] thresholds = null;
    private String label;
    
    public void setThresholds(int[][] thresholds) { this.thresholds = thresholds; }
    /**
     * Always allocates four slots; true becomes WRED and false Tail Drop, so {true, false} gives
     * WRED, Tail Drop, null, null.
     */
    public void setPolicies(boolean[] policies) {
        this.policies = new String[4];
        for(int i = 0; i < policies.length; i++) {
            this.policies[i] = (policies[i]) ? "WRED" : "Tail Drop";
        }
    }
    
    public DropPolicy(String name) { this.label = name; thresholds = null; policies = null; }
    
    public String toString() { return label; }
    
    public boolean equals(Object o) {
        DropPolicy dp = null;
        
        if(o == null) return false;
        // The cast assumes a DropPolicy; only the first two threshold rows are compared, so two
        // non-null tables need at least two rows each.
        dp = (DropPolicy)o;
        
        if(!Arrays.equals(policies, dp.policies)) return false;
        if(thresholds == null && dp.thresholds == null) {}
        else if(thresholds == null || dp.thresholds == null) return false;
        else {
            for(int i = 0; i < 2; i++) {
                if(!Arrays.equals(thresholds[i], dp.thresholds[i])) return false;
            }
        }
        return true;
    }
    public boolean hasSameName(ConfigItem o) {
        return (label.equals(((DropPolicy)o).label));
    }
    
    public Object clone() {
        Object o = null;
        
        try {
            // Delegates to Object.clone; on CloneNotSupportedException the trace is printed and
            // null is returned.
            o = super.clone();
        }
        catch(CloneNotSupportedException cnse) {
            cnse.printStackTrace();
        }
        
        return o;
    }
    
    public void assign(ConfigItem o) {
        DropPolicy dp = null;
        
        if(o == null) return;
        dp = (DropPolicy)o;
        
        // bail if data not found
        if(dp.policies == null || dp.thresholds == null) return;
        
        // Arrays
        if(policies == null) policies = new String[4];
        System.arraycopy(dp.policies, 0, policies, 0, policies.length);
        if(thresholds == null) thresholds = new int[2][4];
        // Each row is copied up to this object's row length, four in a freshly made two-row table;
        // the label is left unchanged.
        for(int i =0; i < thresholds.length; i++) System.arraycopy(dp.thresholds[i], 0, thresholds[i], 0, thresholds[i].length);
    }
}
