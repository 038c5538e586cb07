package unnamed;

/**
 * Produce a report for the link
 */
public class ViewActionThree
    extends ActionContext
{
    private final TopologyView view;

    public ViewActionThree(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        // Delegates to the view with this action as context and a null second argument.
        view.linkReportAction(this, null);
    }
}
