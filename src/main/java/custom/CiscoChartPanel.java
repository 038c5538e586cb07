package custom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import javachart.chart.Chart;
import javachart.chart.Dataset;

/**
 * The panel of a CMS graph: a line chart with one series per name, fed with observations
 * (time, value) by the chart monitors; it keeps the newest observations of each series.
 */
public class CiscoChartPanel extends JPanel {
    private static final Color[] COLORS = {Color.blue, Color.red, new Color(0, 150, 0), Color.magenta, Color.orange};
    private static final int MAX_OBSERVATIONS = 60;

    private final Chart chart = new Chart();

    public CiscoChartPanel() {
        super(new BorderLayout());
        chart.getXAxis().setTitleString("Time");
        add(chart, BorderLayout.CENTER);
        setPreferredSize(new Dimension(500, 300));
    }

    public Chart getChart() {
        return chart;
    }

    /** Adds a value of the named series at the time (ms); may be called from any thread. */
    public void newObservation(final String series, final long time, final double value) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Dataset set = findSeries(series);
                if (set == null) {
                    set = new Dataset(series, COLORS[chart.getDatasets().size() % COLORS.length]);
                    chart.addDataset(set);
                }
                set.addPoint(time, value);
                while (set.size() > MAX_OBSERVATIONS)
                    set.removeFirst();
                chart.repaint();
            }
        });
    }

    /** Removes the named series from the chart. */
    public void removeSeries(final String series) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Dataset set = findSeries(series);
                if (set != null)
                    chart.removeDataset(set);
            }
        });
    }

    /** Removes all series. */
    public void clear() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                chart.getDatasets().clear();
                chart.repaint();
            }
        });
    }

    private Dataset findSeries(String name) {
        List sets = chart.getDatasets();
        for (int i = 0; i < sets.size(); i++) {
            if (((Dataset)sets.get(i)).getName().equals(name))
                return (Dataset)sets.get(i);
        }
        return null;
    }
}
