package unnamed;

/**
 * Shows the bandwidth graph of a device (topology device popup).
 */
public class BandwidthGraphMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public BandwidthGraphMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.bandwidthGraphAction(this);
    }
}
