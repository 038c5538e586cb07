/*
 * Action that asks the topology view to show link graphs, passing itself as context.
 */
package unnamed;

/**
 * Show link graphs
 */
public class ViewActionTwo
    extends ActionContext
{
    private final TopologyView view;

    public ViewActionTwo(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkGraphAction(this);
    }
}
