package unnamed;

/**
 * Show link properties
 */
public class ViewActionOne
    extends ActionContext
{
    private final wu view;

    public ViewActionOne(wu view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkProperties(this);
    }
}
