package unnamed;

/**
 * Changes the host name of a cluster member (topology member popup).
 */
public class HostNameAction
    extends ActionContext
{
    private final TopologyView view;

    public HostNameAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.hostNameAction(this);
    }
}
