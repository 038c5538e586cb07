package unnamed;

import custom.CiscoChartPanel;

/**
 * Polls the traffic counters of a port for a graph: every poll interval the subclass reads
 * the counters (updateObservations) and adds the rates since the previous read to the chart
 * panel; the mode selects which values are plotted.
 */
public abstract class StatisticsChart implements Runnable {
    private static final AbstractLogger log = AbstractLogger.getLogger(2);

    protected CiscoChartPanel chartPanel;
    protected String[] seriesNames = new String[3];
    protected int mode;
    protected int pollInterval;
    protected long lastUpdate;
    private Thread thread;

    public StatisticsChart(CiscoChartPanel chartPanel, int mode, int pollInterval) {
        this.chartPanel = chartPanel;
        this.mode = mode;
        this.pollInterval = pollInterval;
    }

    /** Switches to another set of values; the plotted series start again. */
    public void configureForMode(int newMode, boolean refresh) {
        mode = newMode;
        if (refresh)
            resetSamples();
    }

    protected void resetSamples() {
        lastUpdate = 0L;
        chartPanel.clear();
    }

    protected abstract int getSeriesCount();

    protected abstract void updateObservations();

    public synchronized void start() {
        stop();
        resetSamples();
        thread = new Thread(this, "StatisticsChart");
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
                updateObservations();
            }
            catch (RuntimeException e) {
                log.log("StatisticsChart: update failed - " + e);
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
