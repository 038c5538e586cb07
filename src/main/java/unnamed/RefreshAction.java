package unnamed;

/**
 * Shows the properties of a disqualified device (topology disqualified-device popup).
 */
public class RefreshAction
    extends ActionContext
{
    private final TopologyView view;

    public RefreshAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceProperties(this);
    }
}
