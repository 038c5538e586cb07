package unnamed;

/**
 * Shows the bandwidth graph of a cluster member (topology member popup).
 */
public class BandwidthGraphAction
    extends ActionContext
{
    private final TopologyView view;

    public BandwidthGraphAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.bandwidthGraphAction(this);
    }
}
