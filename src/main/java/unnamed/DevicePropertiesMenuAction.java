package unnamed;

/**
 * Shows the properties of a device (topology device popup).
 */
public class DevicePropertiesMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public DevicePropertiesMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceProperties2(this);
    }
}
