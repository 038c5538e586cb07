package unnamed;

import custom.CiscoChartPanel;

/**
 * Polls a value for a graph: every poll interval the subclass takes a sample
 * (sampleBandwidth) and adds it to the chart panel.
 */
public abstract class ChartMonitor implements Runnable {
    private static final AbstractLogger log = AbstractLogger.getLogger(2);

    protected CiscoChartPanel chartPanel;
    protected String[] seriesNames = new String[3];
    protected boolean[] seriesEnabled = new boolean[3];
    protected long lastSampleTime;
    protected int pollInterval;
    protected int options;
    private Thread thread;

    public ChartMonitor(CiscoChartPanel chartPanel, int pollInterval, int options) {
        this.chartPanel = chartPanel;
        this.pollInterval = pollInterval;
        this.options = options;
    }

    public void setSeriesEnabled(int item, boolean enabled) {
        seriesEnabled[item] = enabled;
        if (!enabled && seriesNames[item] != null)
            chartPanel.removeSeries(seriesNames[item]);
    }

    protected abstract int getSeriesCount();

    protected abstract void sampleBandwidth();

    /** Starts polling again from a new first sample. */
    public synchronized void start() {
        stop();
        lastSampleTime = 0L;
        chartPanel.clear();
        thread = new Thread(this, "ChartMonitor");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null)
            thread.interrupt();
        thread = null;
    }

    public void run() {
        Thread me = Thread.currentThread();
        while (thread == me) {
            try {
                sampleBandwidth();
            }
            catch (RuntimeException e) {
                log.log("ChartMonitor: sample failed - " + e);
            }
            try {
                Thread.sleep(Math.max(pollInterval, 1000));
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }
}
