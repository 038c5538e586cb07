package unnamed;

/**
 * Changes the host name of a device (topology device popup).
 */
public class HostNameMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public HostNameMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.hostNameAction(this);
    }
}
