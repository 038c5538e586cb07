package unnamed;

/**
 * Shows why a clustered device is disqualified (topology popup).
 */
public class FolderAction
    extends ActionContext
{
    private final TopologyView view;

    public FolderAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.disqualificationAction(this);
    }
}
