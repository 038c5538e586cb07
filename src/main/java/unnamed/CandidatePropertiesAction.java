package unnamed;

/**
 * Shows the properties of a candidate (topology candidate popup).
 */
public class CandidatePropertiesAction
    extends ActionContext
{
    private final TopologyView view;

    public CandidatePropertiesAction(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.deviceProperties(this);
    }
}
