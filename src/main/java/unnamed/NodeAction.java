package unnamed;

/**
 * Shows the properties of a clustered disqualified device (topology popup).
 */
public class NodeAction
    extends ActionContext
{
    private final TopologyView view;

    public NodeAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceProperties(this);
    }
}
