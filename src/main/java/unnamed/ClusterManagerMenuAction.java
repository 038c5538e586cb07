package unnamed;

/**
 * Launches Cluster Manager for a cluster (topology cluster popup).
 */
public class ClusterManagerMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public ClusterManagerMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.clusterManagerAction(this);
    }
}
