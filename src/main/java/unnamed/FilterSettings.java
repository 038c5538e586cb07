package unnamed;

/**
 * The class reads and writes the topology filter entries, keyed by
 * {@link FilterKeys#KEYS}, in a PropertyManager.
 */
public class FilterSettings implements FilterKeys 
{
    /** This defines the encoding for a filter of <True>, or <Yes>.
     */
    public final String TRUE_VALUE  = "true";

    /** This defines the encoding for a filter of <False>, or <No>.
     */
    public final String FALSE_VALUE = "false";

    /** This defines the empty value, or <Nothing>.
     */
    public final String EMPTY_VALUE = "";

    private PropertyManager store = null;
    private ClusterApplet context;

    /** This constructor creates a FilterSetting object.
     * @param context The ClusterApplet back context of this task.
     */
    public FilterSettings(ClusterApplet context) 
    {
        this.context = context;
    }

    /** This method sets the property manager which contains the
     * cluster filter settings for this applet.
     * @param store The property manager containing the settings for this applet.
     */
    public void setStore(PropertyManager store) 
    {
            this.store = store;
    }

    /** This method saves the values under the given keys, either one key at a
     * time or all together, depending on the applet context.
     * @param keys The keys to be used as initial index into the PropertyManager.
     * @param values The values to place at the location(s) desired.
     * @return The store's result; when saving key by key, that of the last key.
     */
    public boolean save(String [] keys, boolean[] values) 
    {
        String [] saveArray;
        // Keys and values are paired by index, so values must be at least as long as keys.
        boolean rc = context.isBatchMode();
        boolean result = true;

        if(!rc)
        {
            saveArray = new String[values.length];

            for(int i = 0; i < values.length; i ++) 
            {
                // Each boolean is stored as the string "true" or "false", the same form isEnabled
                // compares against.
                if(values[i] == true) saveArray[i] = TRUE_VALUE;
                else saveArray[i] = FALSE_VALUE;
            }
            for(int i = 0; i < keys.length; i ++) 
            {
                // Keys are written one by one, so each call overwrites result.
                result = store.setKeyValue(keys[i], saveArray[i]);
            }
        }
        else
        {
            saveArray = new String[values.length];
            for(int i = 0; i < values.length; i++)
            {
                if(values[i] == true) saveArray[i] = TRUE_VALUE;
                else saveArray[i] = FALSE_VALUE;
            }
            result = store.setProperties(keys, saveArray);
        }

        return result;
    }

    /** This method returns true if parameter passed in is switched on in the
     * properties, else false.
     * @param key Key to check is enabled, or set to true in properties.
     * @return True if this key is enabled, or set to true in properties, else
     * false.
     */
    public boolean isEnabled(String key) 
    {
        // Only the exact string "true" counts as enabled. Any other stored value, including the
        // empty one, reads as off.
        if(store.getValue(key).equals(TRUE_VALUE)) return true;

        return false;
    }

    /** This method sets the store and applies the default values if none of
     * the filter keys has a value in it.
     * @param store The property manager containing the filter entries.
     */
    public void load(PropertyManager store) 
    {
        setStore(store);
        int enableDefaults = 1;

        for(int i = 0; i < KEYS.length; i++) 
        {
            if(store.getValue(KEYS[i]) != EMPTY_VALUE) 
            {
                enableDefaults = 0;
                break;
            }
        }
        //no filter value stored yet: apply defaults
        if(enableDefaults == 1) applyDefaults();

    }

    /** This method applies a specific set of default settings to the store.
     * Sets Phones, Access Points, CPEs, Candidates, Neighbors and Host Name to on.
     */
    public void applyDefaults () 
    {
        // These are set as defaults only. Keys 5, 6, 8 and 9 (interface ID, link speed, IP address
        // and MAC address) get no default here.
        store.setDefaultValue(KEYS[0], TRUE_VALUE); //phones
        store.setDefaultValue(KEYS[1], TRUE_VALUE); //access point
        store.setDefaultValue(KEYS[2], TRUE_VALUE); //cpe
        store.setDefaultValue(KEYS[3], TRUE_VALUE); //candidates
        store.setDefaultValue(KEYS[4], TRUE_VALUE); //neighbors
        store.setDefaultValue(KEYS[7], TRUE_VALUE); //hostname
    }
}
