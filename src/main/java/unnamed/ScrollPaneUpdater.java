package unnamed;

/**
 * Run on the event thread once the topology data is loaded: the topology window shows the
 * diagram (in its scroll pane) instead of the "Loading Network Data..." label.
 */
class ScrollPaneUpdater implements Runnable
{
	private final TopologyLoader loader;

	ScrollPaneUpdater(TopologyLoader loader)
	{
		this.loader = loader;
	}

	public void run()
	{
		TopologyView topology = loader.view;
		java.awt.Container content = topology.view.getContentPane();
		content.remove(topology.loadingLabel);
		content.add(ViewHost.getGraphView(), java.awt.BorderLayout.CENTER);
		topology.view.revalidate();
		topology.view.repaint();
	}
}
