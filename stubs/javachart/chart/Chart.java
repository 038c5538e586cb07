/*
 * Stand-in for the JavaChart library (javachart.chart), which is not available from any
 * registry: a line chart component that draws its datasets against an x axis (time, in
 * milliseconds) and a y axis, with axis titles, value labels and a legend.
 */
package javachart.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

public class Chart extends JComponent {
    private final Axis xAxis = new Axis();
    private final Axis yAxis = new Axis();
    private final List datasets = new ArrayList();

    public Chart() {
        setBackground(Color.white);
        setOpaque(true);
    }

    public Axis getXAxis() {
        return xAxis;
    }

    public Axis getYAxis() {
        return yAxis;
    }

    public void addDataset(Dataset dataset) {
        datasets.add(dataset);
        repaint();
    }

    public void removeDataset(Dataset dataset) {
        datasets.remove(dataset);
        repaint();
    }

    public List getDatasets() {
        return datasets;
    }

    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D)graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        FontMetrics fm = g.getFontMetrics();
        int lineHeight = fm.getHeight();

        // data range
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = 0.0;
        for (int d = 0; d < datasets.size(); d++) {
            Dataset set = (Dataset)datasets.get(d);
            for (int i = 0; i < set.size(); i++) {
                minX = Math.min(minX, set.getX(i));
                maxX = Math.max(maxX, set.getX(i));
                maxY = Math.max(maxY, set.getY(i));
            }
        }
        if (maxY <= 0.0)
            maxY = 1.0;
        else
            maxY *= 1.1;
        if (yAxis.getLabelPrecision() == 0)     // whole numbers at the 4 grid lines
            maxY = 4 * Math.ceil(maxY / 4);
        if (minX > maxX) {
            minX = 0.0;
            maxX = 1.0;
        }
        if (maxX == minX)
            maxX = minX + 1.0;

        String maxLabel = format(maxY, yAxis.getLabelPrecision());
        int left = 10 + lineHeight + fm.stringWidth(maxLabel) + 6;
        int right = getWidth() - 15;
        int top = 10 + lineHeight;
        int bottom = getHeight() - 10 - 3 * lineHeight - legendRows(fm, right - left) * lineHeight;
        if (right <= left || bottom <= top)
            return;

        // axes, grid and labels
        g.setColor(Color.black);
        g.drawLine(left, top, left, bottom);
        g.drawLine(left, bottom, right, bottom);
        for (int i = 0; i <= 4; i++) {
            int y = bottom - (bottom - top) * i / 4;
            String label = format(maxY * i / 4, yAxis.getLabelPrecision());
            g.setColor(Color.lightGray);
            if (i > 0)
                g.drawLine(left + 1, y, right, y);
            g.setColor(Color.black);
            g.drawString(label, left - 4 - fm.stringWidth(label), y + fm.getAscent() / 2);
        }
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        String first = time.format(new Date((long)minX));
        String last = time.format(new Date((long)maxX));
        g.drawString(first, left, bottom + lineHeight);
        g.drawString(last, right - fm.stringWidth(last), bottom + lineHeight);
        String xTitle = xAxis.getTitleString();
        g.drawString(xTitle, left + (right - left - fm.stringWidth(xTitle)) / 2, bottom + 2 * lineHeight);
        String yTitle = yAxis.getTitleString();
        Graphics2D rotated = (Graphics2D)g.create();
        rotated.rotate(-Math.PI / 2);
        rotated.drawString(yTitle, -(top + (bottom - top + fm.stringWidth(yTitle)) / 2), 10 + fm.getAscent());
        rotated.dispose();

        // series
        g.setStroke(new BasicStroke(2.0f));
        for (int d = 0; d < datasets.size(); d++) {
            Dataset set = (Dataset)datasets.get(d);
            g.setColor(set.getColor());
            int px = 0, py = 0;
            for (int i = 0; i < set.size(); i++) {
                int x = left + (int)((set.getX(i) - minX) / (maxX - minX) * (right - left));
                int y = bottom - (int)(set.getY(i) / maxY * (bottom - top));
                if (i > 0)
                    g.drawLine(px, py, x, y);
                else
                    g.fillRect(x - 2, y - 2, 4, 4);
                px = x;
                py = y;
            }
        }

        // legend
        g.setStroke(new BasicStroke(1.0f));
        int x = left;
        int y = bottom + 3 * lineHeight;
        for (int d = 0; d < datasets.size(); d++) {
            Dataset set = (Dataset)datasets.get(d);
            int w = 20 + fm.stringWidth(set.getName()) + 15;
            if (x > left && x + w > right) {
                x = left;
                y += lineHeight;
            }
            g.setColor(set.getColor());
            g.fillRect(x, y - fm.getAscent() + 2, 12, fm.getAscent() - 4);
            g.setColor(Color.black);
            g.drawString(set.getName(), x + 16, y);
            x += w;
        }
    }

    private int legendRows(FontMetrics fm, int width) {
        int rows = datasets.isEmpty() ? 0 : 1;
        int x = 0;
        for (int d = 0; d < datasets.size(); d++) {
            int w = 20 + fm.stringWidth(((Dataset)datasets.get(d)).getName()) + 15;
            if (x > 0 && x + w > width) {
                rows++;
                x = 0;
            }
            x += w;
        }
        return rows;
    }

    private static String format(double value, int precision) {
        return String.format("%." + Math.max(0, precision) + "f", new Object[] {new Double(value)});
    }
}
