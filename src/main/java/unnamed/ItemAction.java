package unnamed;

/**
 * Launches Device Manager for a clustered disqualified device (topology popup).
 */
public class ItemAction
    extends ActionContext
{
    private final TopologyView view;

    public ItemAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceManagerAction(this);
    }
}
