package unnamed;

/**
 * Show link graphs
 */
public class ViewActionTwo
    extends ActionContext
{
    private final wu view;

    public ViewActionTwo(wu view) {
        this.view = view;
    }

    public void perform()
    {
        view.linkGraphAction(this);
    }
}
