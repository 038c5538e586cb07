/*
 * Stand-in for the JavaChart library (javachart.chart), which is not available from any
 * registry: an axis of a Chart, with a title and the number of decimals of its labels.
 */
package javachart.chart;

public class Axis {
    private String titleString = "";
    private int labelPrecision = 0;

    public void setTitleString(String title) {
        titleString = title == null ? "" : title;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setLabelPrecision(int precision) {
        labelPrecision = precision;
    }

    public int getLabelPrecision() {
        return labelPrecision;
    }
}
