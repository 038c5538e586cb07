package unnamed;

/**
 * Shows the link report of a link (topology link popup).
 */
public class LinkReportMenuAction
    extends ActionContext
{
    private final TopologyView view;

    public LinkReportMenuAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkReportAction(this, null);
    }
}
