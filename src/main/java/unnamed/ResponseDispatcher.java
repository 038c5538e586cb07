package unnamed;

/**
 * Hands the saved topology options to the topology view (outside of the
 * event thread), which shows the topology again with them.
 */
class ResponseDispatcher extends Thread
{
	private final TopologyOptionsPanel panel;

	private final FilterSettings settings;

	ResponseDispatcher(TopologyOptionsPanel panel, FilterSettings settings)
	{
		this.panel = panel;
		this.settings = settings;
	}

	public void run()
	{
		HelpSession context = TopologyOptionsPanel.getContext(panel);
		if (!(context instanceof ClusterApplet))
			return;
		ViewUpdateListener view = ((ClusterApplet) context).getView();
		if (view != null)
			view.onUpdate(settings);
	}
}
