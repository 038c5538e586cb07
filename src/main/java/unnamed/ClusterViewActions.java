package unnamed;

/**
 * Keyed store that forces a refresh of the cluster data, and of the cluster
 * LEDs while the front panel view is open, whenever a key is removed.
 */
public class ClusterViewActions implements KeyedStore 
{
    protected HelpSession context;
    protected AdapterRegistry session;

    /** Constructs a new ClusterViewActions instance with its context set the the 
     * specified context parameter.
     * @param context The {@link HelpSession} context where this registered
     * action originates.
     */
    public ClusterViewActions(HelpSession context) 
    {
        this.context = context;
        // The registry is captured once, at construction. A later change of the context's
        // callbacks is not seen here.
        session = context.getCallbacks();
    }

    /** Schedules a refresh of the cluster data, and of the cluster LEDs if the
     * front panel view is open.
     * @param key The removed key (not used).
     */
    public void remove(String key) 
    {
        refreshData();
        // The data is refreshed on every removal, whatever the key. The LEDs are refreshed only
        // while the Front Panel menu item is checked.
        if(context.getDocument().isItemChecked(">View>Front Panel...")) 
        {
	    refreshLeds();
        }
    }

    /** @param key The key to look up (not used).
     * @return Always null.
     */
    public DialogWindow get2(String key) { return null; }

    /** @param key The key to look up (not used).
     * @return Always false.
     */
    public boolean contains(String key) { return false; }

    /** Does nothing.
     * @param key
     * @param value 
     */
    public void put(String key, String value) { }

    protected void refreshData() 
    {
        // The refresh runs as a submitted task rather than inside remove.
        session.getTaskManager().submit(
	    new ClusterDataRefresher(this));
    }

    protected void refreshLeds() 
    {
        session.getTaskManager().submit(
	    new ClusterLedRefresher(this));
    }

}
