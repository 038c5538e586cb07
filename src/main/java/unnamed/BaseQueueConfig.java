/*
 * Holds one named queue configuration: a levels array, a sizes array and an enabled flag. The
 * setters store the caller's arrays themselves. assign copies another item's arrays element by
 * element into this object's own arrays. clone builds a fresh instance through assign, so it
 * shares no array with its source when the source has both arrays.
 */
package unnamed;

import java.util.Arrays;

public class BaseQueueConfig implements ConfigItem {
    protected int[] levels = null;
    protected int[] sizes = null;
    protected boolean enabled = false;
    protected String name;
    
    public void setLevels(int[] levels) { this.levels = levels; }
    public void setSizes(int[] sizes) { this.sizes = sizes; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    
    public BaseQueueConfig(String name) {
        this.name = name;
        levels = null;
        sizes = null;
        enabled = false;
    }
    
    public String toString() { return name; }
    
    /**
     * Equal only when the name, the content of both arrays and the flag all match; any object that
     * is not a BaseQueueConfig, null included, gives false.
     */
    public boolean equals(Object o) {
        BaseQueueConfig queueConfig = null;
        
        if(!(o instanceof BaseQueueConfig)) return false;
        queueConfig = (BaseQueueConfig)o;
        
        if(!name.equals(queueConfig.name)) return false;
        if(!Arrays.equals(levels, queueConfig.levels)) return false;
        if(!Arrays.equals(sizes, queueConfig.sizes)) return false;
        if(enabled != queueConfig.enabled) return false;
        
        return true;
    }
    public boolean hasSameName(ConfigItem o) {
        return (name.equals(((BaseQueueConfig)o).name));
    }
    
    public Object clone() {
        BaseQueueConfig newQConfig = new BaseQueueConfig(name);
        newQConfig.assign(this);
        return newQConfig;
    }
    
    public void assign(ConfigItem o) {
        BaseQueueConfig dp = null;
        
        if(o == null) return;
        dp = (BaseQueueConfig)o;
        
        // bail if data not found
        if(dp.levels == null || dp.sizes == null) return;
        
        // String
        this.name = dp.name;
        // Arrays
        if(levels == null) levels = new int[4];
        // The copy length is this object's own array length, four when just created, so the source
        // must hold at least that many entries; a source lacking either array leaves everything,
        // name and flag included, unchanged.
        System.arraycopy(dp.levels, 0, levels, 0, levels.length);
        if(sizes == null) sizes = new int[8];
        // A fresh sizes array holds eight entries, so the source then needs at least eight.
        System.arraycopy(dp.sizes, 0, sizes, 0, sizes.length);
        // boolean
        enabled = dp.enabled;
    }
}
