package unnamed;

/**
 * Removes the selected devices from the cluster (topology device popup).
 */
public class RemoveFromClusterAction
    extends ActionContext
{
    private final TopologyView view;

    public RemoveFromClusterAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.removeFromClusterAction(this);
    }
}
