package unnamed;

/**
 * Launches Device Manager for a candidate (topology candidate popup).
 */
public class DeviceManagerMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public DeviceManagerMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceManagerAction(this);
    }
}
