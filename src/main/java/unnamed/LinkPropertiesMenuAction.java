package unnamed;

/**
 * Shows the properties of a link (topology link popup).
 */
public class LinkPropertiesMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public LinkPropertiesMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkProperties(this);
    }
}
