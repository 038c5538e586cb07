package unnamed;

/**
 * Forces a refresh of the cluster LEDs.
 */
public class ClusterLedRefresher implements Runnable 
{
    private final ClusterViewActions owner;

    /** @param owner The actions whose session is refreshed.
     */
    public ClusterLedRefresher(ClusterViewActions owner) { this.owner = owner; }

    /** Requests the cluster LED data from the session.
     */
    public void run()
    {
        try
        {
            // The result is discarded. A CliException only prints a message, and the refresh is
            // not retried.
            owner.session.getDataAt("clusterLED", 0);
        }
        catch (CliException e)
        {
            System.out.println("Forced refresh of cluster LEDs FAILED");
        }
    }

}
