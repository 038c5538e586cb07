/*
 * Extends the base queue configuration with weights, counts and a drop policy. equals checks these
 * before the base fields. clone and assign copy them into arrays and a DropPolicy owned by the new
 * or target object.
 */
package unnamed;

import java.util.Arrays;

public class WeightedQueueConfig extends BaseQueueConfig {
    private int[] weights = null;
    private int[] counts = null;
    private DropPolicy dropPolicy = null;
    
    public void setWeights(int[] weights) { this.weights = weights; }
    public void setCounts(int[] counts) { this.counts = counts; }
    public void setDropPolicy(DropPolicy dropPolicy) { this.dropPolicy = dropPolicy; }
    
    public WeightedQueueConfig(String name) { super(name); }
    
    public boolean equals(Object o) {
        if(o == null || !(o instanceof WeightedQueueConfig)) return false;
        WeightedQueueConfig queueConfig = (WeightedQueueConfig)o;
        // integers
        if(!Arrays.equals(weights, queueConfig.weights)) return false;
        if(!Arrays.equals(counts, queueConfig.counts)) return false;
        // drop policies
        if(dropPolicy == null ? queueConfig.dropPolicy != null : !dropPolicy.equals(queueConfig.dropPolicy)) return false;
        // super
        return super.equals(o);
    }

    public Object clone() {
        WeightedQueueConfig newQConfig = new WeightedQueueConfig(super.name);
        newQConfig.assign(this);
        return newQConfig;
    }
    
    public void assign(ConfigItem item) {
        // Base fields are copied even if the source lacks weights, counts or drop policy; in that
        // case none of these three is copied.
        super.assign(item);
        if(item == null) return;
        WeightedQueueConfig queueConfig = (WeightedQueueConfig)item;
        // bail if data not found
        if(queueConfig.weights == null || queueConfig.counts == null || queueConfig.dropPolicy == null) return;
        // integers
        if(weights == null) weights = new int[4];
        System.arraycopy(queueConfig.weights, 0, weights, 0, weights.length);
        // A fresh counts array holds 64 entries, so the source then needs at least 64.
        if(counts == null) counts = new int[64];
        System.arraycopy(queueConfig.counts, 0, counts, 0, counts.length);
        // drop policies
        if(dropPolicy == null) dropPolicy = new DropPolicy(super.name);
        dropPolicy.assign(queueConfig.dropPolicy);
    }
}
