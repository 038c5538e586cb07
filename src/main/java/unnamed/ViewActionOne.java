/*
 * Action that asks the topology view to show link properties, passing itself as context.
 */
package unnamed;

/**
 * Show link properties
 */
public class ViewActionOne
    extends ActionContext
{
    private final TopologyView view;

    public ViewActionOne(TopologyView view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkProperties(this);
    }
}
