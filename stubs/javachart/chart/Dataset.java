/*
 * Stand-in for the JavaChart library (javachart.chart), which is not available from any
 * registry: a named series of (x, y) points drawn as a line by a Chart.
 */
package javachart.chart;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Dataset {
    private final String name;
    private final Color color;
    private final List xs = new ArrayList();
    private final List ys = new ArrayList();

    public Dataset(String name, Color color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public void addPoint(double x, double y) {
        xs.add(new Double(x));
        ys.add(new Double(y));
    }

    /** Drops the oldest point. */
    public void removeFirst() {
        if (!xs.isEmpty()) {
            xs.remove(0);
            ys.remove(0);
        }
    }

    public int size() {
        return xs.size();
    }

    public double getX(int i) {
        return ((Double)xs.get(i)).doubleValue();
    }

    public double getY(int i) {
        return ((Double)ys.get(i)).doubleValue();
    }
}
