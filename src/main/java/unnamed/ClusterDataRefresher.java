package unnamed;

/**
 * Forces a refresh of the cluster data.
 */
public class ClusterDataRefresher implements Runnable 
{
    private final ClusterViewActions owner;

    /** @param owner The actions whose session is refreshed.
     */
    public ClusterDataRefresher(ClusterViewActions owner) { this.owner = owner; }

    /** Requests the cluster data from the session.
     */
    public void run()
    {
        try
        {
            // The result is discarded. A CliException only prints a message, and the refresh is
            // not retried.
            owner.session.getDataAt("clusterdata", 0);
        }
        catch (CliException e)
        {
            System.out.println("Forced refresh of cluster data FAILED");
        }
    }

}
