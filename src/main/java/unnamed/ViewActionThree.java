package unnamed;

/**
 * Produce a report for the link
 */
public class ViewActionThree
    extends ActionContext
{
    private final wu view;

    public ViewActionThree(wu view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkReportAction(this, null);
    }
}
