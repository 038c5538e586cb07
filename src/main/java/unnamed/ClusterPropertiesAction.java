package unnamed;

/**
 * Shows the properties of a cluster (topology cluster popup).
 */
public class ClusterPropertiesAction
    extends ActionContext
{
    private final TopologyView view;

    public ClusterPropertiesAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceProperties(this);
    }
}
