/*
 * Extends the base queue configuration with a values array that takes part in equality, cloning
 * and assignment.
 */
package unnamed;

import java.util.Arrays;

public class ValuedQueueConfig extends BaseQueueConfig {
    private int[] values = null;
    
    public void setValues(int[] values) { this.values = values; }
    
    public ValuedQueueConfig(String name) { super(name); }
    
    public boolean equals(Object o) {
        if(o == null || !(o instanceof ValuedQueueConfig)) return false;
        ValuedQueueConfig queueConfig = (ValuedQueueConfig)o;
        // integers
        if(!Arrays.equals(values, queueConfig.values)) return false;
        // super
        return super.equals(o);
    }
    
    public Object clone() {
        ValuedQueueConfig newQConfig = new ValuedQueueConfig(super.name);
        newQConfig.assign(this);
        return newQConfig;
    }
    
    public void assign(ConfigItem item) {
        // Base fields are copied first, so they change even when the source has no values; an item
        // that is not a ValuedQueueConfig then fails the cast below.
        super.assign(item);
        if(item == null) return;
        ValuedQueueConfig queueConfig = (ValuedQueueConfig)item;
        // bail if data not found
        if(queueConfig.values == null) return;
        // integers
        if(values == null) values = new int[4];
        // Copies four entries when values was just created, so the source needs at least four.
        System.arraycopy(queueConfig.values, 0, values, 0, values.length);
    }
}
