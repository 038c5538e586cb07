package unnamed;

/**
 * Shows why a device is disqualified (topology disqualified-device popup).
 */
public class DisqualificationAction
    extends ActionContext
{
    private final TopologyView view;

    public DisqualificationAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.disqualificationAction(this);
    }
}
