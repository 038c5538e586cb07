package unnamed;

/**
 * Adds the selected candidates to the cluster (topology candidate popup).
 */
public class AddToClusterAction
    extends ActionContext
{
    private final TopologyView view;

    public AddToClusterAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.addToClusterAction(this);
    }
}
