package unnamed;

/**
 * Close handler of the front panel view: when its window closes, the view stops listening to the
 * cluster data and LED updates and the LED polling stops.
 */
class CloseHandler extends NoOpHandler
{
	private final FrontPanelView view;

	CloseHandler(FrontPanelView view)
	{
		this.view = view;
	}

	public boolean canClose(DialogWindow window)
	{
		try
		{
			view.dataSource.removeListener("clusterdata", view);
			view.dataSource.removeListener("clusterLED", view);
			view.dataSource.stopPush("clusterLED");
		}
		catch (CliException e)
		{
			FrontPanelView.log.error("FrontPanelView: Error removing event listeners - " + e.getMessage());
		}
		return true;
	}
}
