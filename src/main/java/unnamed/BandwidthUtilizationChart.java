package unnamed;

import custom.CiscoChartPanel;

import javachart.chart.Chart;

public class BandwidthUtilizationChart
	extends ChartMonitor
{
	private Device device;


	public BandwidthUtilizationChart(CiscoChartPanel chartPanel, int component, int direction) {
		super(chartPanel, component, direction);
		seriesNames[0] = "Bandwidth Utilization";
		Chart chart = chartPanel.getChart();
		chart.getYAxis().setTitleString("kbits/sec");
	}

	public void setSeriesEnabled(int item, boolean enabled) {
		super.setSeriesEnabled(item, enabled);
	}

	protected int getSeriesCount() {
		return 0;
	}

	protected void setDevice(Device devicePanel) {
		device = devicePanel;
		setSeriesEnabled(0, true);
	}


	protected void sampleBandwidth() {
		CiscoSwitchCommands api = device.getCli();
		long time = System.currentTimeMillis();

		if (lastSampleTime != 0L)
		{
			double value = api.getControllerCount(device.getIpAddress());

			if (value < 0.0D)
				value = 0.0D;
			super.chartPanel.newObservation(seriesNames[0], time, value);
		}
		lastSampleTime = time;
	}

}
