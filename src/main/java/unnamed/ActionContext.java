package unnamed;

/**
 * The work behind a topology action ({@link TreeAction}): perform() runs it
 * for the objects selected in the topology view.
 */
public class ActionContext
{
    public ActionContext()
    {
    }

    /** Runs the action; nothing by default. */
    public void perform()
    {
    }

    /** The ids (labels) of the nodes and links selected in the topology view. */
    public String[] getSelectedIds()
    {
        LinkView[] nodes = SelectionManager.getSelectedNodes();
        String[] ids = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++)
            ids[i] = nodes[i].getLabel();
        return ids;
    }
}
