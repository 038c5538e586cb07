package unnamed;

/**
 * Shows the link graph of a link (topology link popup).
 */
public class LinkGraphMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public LinkGraphMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkGraphAction(this);
    }
}
