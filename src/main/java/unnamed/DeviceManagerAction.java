package unnamed;

/**
 * Launches Device Manager for a device (topology device popup).
 */
public class DeviceManagerAction
    extends ActionContext
{
    private final TopologyView view;

    public DeviceManagerAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceManagerAction(this);
    }
}
