/*
 * Shows a bandwidth utilization chart for one device picked from a selector, with automatic
 * refresh turned off. setUpView adds the selector and registers this page as its listener, and
 * createGraphModel builds the chart from the polling interval and the chart options. Choosing a
 * device passes it to the chart, and the refresh button passes it and starts the chart.
 */
package unnamed;

import javachart.chart.Chart;

public class BandwidthGraphPage extends GraphPage
{
	private DeviceSelector selector;

	public BandwidthGraphPage(HelpSession session)
	{
		super(session);
	}

	protected boolean allowsRefresh()
	{
		return false;
	}

	protected void setUpView()
	{
		this.setTitle("Bandwidth Graphs");
		this.setHelpTopic("bandwdth");
		selector = new DeviceSelector(session, null, this);
		selector.setFilterName(">Reports>Bandwidth Graphs...");
		selector.addActionListener(this);
		this.addSelector(selector);
		graphView.getChart().getYAxis().setLabelPrecision(3);
		this.setColumns(1);
	}

	protected void createGraphModel()
	{
		this.chart = new BandwidthUtilizationChart(graphView, pollingInterval, chartOptions);
	}

	protected void loadPollingInterval()
	{
		try
		{
			ClusterData data = (ClusterData) session.getCallbacks().getData("clusterdata");
			data.getItems();

			String value = PropertyManager.getInstance().getOrSetValue("GraphPollingInterval", "20");
			// The setting is in seconds and is stored in milliseconds, so the default "20" gives
			// 20000. A non-numeric value throws NumberFormatException, which is not caught here.
			pollingInterval = 1000 * Integer.valueOf(value).intValue();
		}
		catch (CliException ex)
		{
			// the previous polling interval is kept
		}
		catch (UnsupportedOperationException ex)
		{
			// the previous polling interval is kept
		}
	}

	public void onAction(Component2 c)
	{
		super.onAction(c);
		// The cast holds because createGraphModel always builds a BandwidthUtilizationChart.
		if (c == selector)
		{
			((BandwidthUtilizationChart) this.chart).setDevice(selector.getDevice());
		}
	}

	public void loadData(Component2 c)
	{
		// Actions from any other component are ignored.
		if (c == refreshButton)
		{
			((BandwidthUtilizationChart) this.chart).setDevice(selector.getDevice());
			this.chart.start();
		}
	}
}
