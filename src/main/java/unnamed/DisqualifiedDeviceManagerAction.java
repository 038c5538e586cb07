package unnamed;

/**
 * Launches Device Manager for a disqualified device (topology popup).
 */
public class DisqualifiedDeviceManagerAction
    extends ActionContext
{
    private final TopologyView view;

    public DisqualifiedDeviceManagerAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceManagerAction(this);
    }
}
