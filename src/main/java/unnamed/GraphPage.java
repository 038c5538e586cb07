package unnamed;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import custom.CiscoChartPanel;

/**
 * Page showing a graph that is polled while the page is open: the subclass sets up the view
 * (setUpView: title, device selector ...), makes the poller (createGraphModel: chart) for the
 * graph panel (graphView) and says whether the page has a Refresh button. Choosing another
 * device (an element's action) restarts the polling; closing the page stops it.
 */
public class GraphPage extends BasePanel
{
	/** The poller drawing into the graph. */
	protected ChartMonitor chart;
	/** The graph. */
	protected CiscoChartPanel graphView;
	/** Poll interval in milliseconds (from the preferences, loadPollingInterval). */
	protected int pollingInterval = 20000;
	/** Options of the poller (which series). */
	protected int chartOptions;
	/** Refresh button (only if allowsRefresh()); its load starts the graph again. */
	protected ActionButton refreshButton;

	public GraphPage(HelpSession session)
	{
		super(session);
	}

	protected boolean allowsRefresh()
	{
		return true;
	}

	protected void setUpView()
	{
	}

	protected void createGraphModel()
	{
	}

	protected void loadPollingInterval()
	{
	}

	protected void buildUi()
	{
		loadPollingInterval();
		graphView = new CiscoChartPanel();
		setUpView();
		createGraphModel();
		BoxPanel graphBox = new BoxPanel();
		graphBox.addFill(graphView);
		addMainPanel(graphBox);
		if (allowsRefresh())
		{
			refreshButton = new ActionButton("Refresh");
			refreshButton.addActionListener((ActionListener2) this);
			refreshButton.addTableListener(this);
			addButton(refreshButton);
		}
		setButtons(0x30);
	}

	/** After loading, the graph starts for the device chosen by the page's selector. */
	public void loadElement() throws Exception
	{
		super.loadElement();
		for (Iterator it = getElements().iterator(); it.hasNext();)
		{
			final Object c = it.next();
			if (c instanceof DeviceSelector)
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						onAction((Component2) c);
					}
				});
		}
	}

	/** Refresh reloads; another element's action restarts the polling (after the subclass took it). */
	public void onAction(Component2 c)
	{
		if (c == refreshButton)
		{
			reload();
			return;
		}
		if (chart != null)
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					chart.start();
				}
			});
	}

	public void finish()
	{
		if (chart != null)
			chart.stop();
		super.finish();
	}
}
