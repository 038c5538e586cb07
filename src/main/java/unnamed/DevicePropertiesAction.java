package unnamed;

/**
 * Shows the properties of a cluster member (topology member popup).
 */
public class DevicePropertiesAction
    extends ActionContext
{
    private final TopologyView view;

    public DevicePropertiesAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceProperties(this);
    }
}
