package unnamed;

/**
 * This class is used when a {@link TopologyView} is closed: it removes the
 * view's listener and offers to save a changed layout.
 */
public class ViewCloseHandler extends NoOpHandler 
{
    private final TopologyView view;

    /** Constructs a new ViewCloseHandler instance which has an owner view as 
     * specified as a {@link TopologyView} object.
     * @param owner The owner {@link TopologyView} object for this handler.
     */
    public ViewCloseHandler(TopologyView owner) 
    {
        view = owner;
    }

    /** This method removes the view's cluster data listener and, if the layout
     * has changed, asks the user whether to save it.
     * @param source The dialog used as parent of the confirmation.
     * @return Always true.
     */
    public boolean canClose(DialogWindow source) 
    {
        try 
        {
            // The listener is removed first, before any prompt, so the view stops getting cluster
            // data events even if the save is declined.
            view.dataStore.removeListener("clusterdata",view);
            if(view.hasPermission() && !TopologyView.isCloseRequested(view) && !TopologyView.getPrintMode(view)) 
            {
	        // The flag is set to Bootstrap.hasChanges(). The confirmation is shown only when this
	        // call returns true, because && skips it otherwise.
	        if (TopologyView.setPrintModeFlag(view, Bootstrap.hasChanges()) 
	            && MessageBox.confirm(source, "Save Layout", "The layout has changed. Do you want to save the changes?")) 
	        {
	            Bootstrap.save();
                    // The flag is cleared again only after a save.
                    TopologyView.setPrintModeFlag(view,false);
	        }
            }
        } 
        catch (CliException e) 
        {
            TopologyView.logger.error("TopologyView: Error removing event listener - " + e.getMessage());
        }
        // The result is always true, so neither a listener-removal error nor a declined save ever
        // blocks the close.
        return true;
    }

    /** The view closed: the commands it took over go back to their own classes
     * (TopologyOnlyCommand warns that the view is not open).
     * @param source The closed window.
     */
    public void onPress(DialogWindow source) 
    {
        // All three bindings are set back to null.
        view.context.getDocument().setItemBinding(">View>Automatic Topology Layout", null);
        view.context.getDocument().setItemBinding(">View>Save Topology Layout", null);
        view.context.getDocument().setItemBinding(">Reports>Link Reports...", null);
    }

}
