package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * Paints a shape of the topology view: fills it with the paint or the color (a line is
 * drawn), and draws its border when a border color is set. Subclasses paint gradients
 * between the start and end colors.
 */
public class ShapePainter {
    protected Shape shape;
    private Color color;
    private Color startColor;
    private Color endColor;
    private Color borderColor;
    private Color lowerColor;
    private Paint fillPaint;
    private int stripeLength;

    public ShapePainter(Shape shape) {
        this(shape, null, null, null, null, null, null);
    }

    public ShapePainter(Shape shape, Color startColor, Color endColor, Color borderColor,
                        Paint fillPaint, Paint strokePaint, Paint textPaint) {
        this.shape = shape;
        this.color = startColor;
        this.startColor = startColor;
        this.endColor = endColor;
        this.borderColor = borderColor;
        this.fillPaint = fillPaint;
    }

    public void paint(Graphics2D g) {
        if (fillPaint != null)
            g.setPaint(fillPaint);
        else
            g.setPaint(color != null ? color : Color.black);
        if (shape instanceof LineShape || shape instanceof Line2D)
            g.draw(shape);
        else
            g.fill(shape);
        if (borderColor != null) {
            g.setPaint(borderColor);
            g.draw(shape);
        }
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Paint getPaint() {
        return fillPaint;
    }

    public Color getStartColor() {
        return startColor;
    }

    public void setStartColor(Color color) {
        startColor = color;
    }

    public Color getEndColor() {
        return endColor;
    }

    public void setEndColor(Color color) {
        endColor = color;
    }

    public Color getGradientStart() {
        return startColor;
    }

    public Color getGradientEnd() {
        return endColor;
    }

    public Color getLowerColor() {
        return lowerColor;
    }

    public void setLowerColor(Color color) {
        lowerColor = color;
    }

    public void setBorderColor(Color color) {
        borderColor = color;
    }

    public void setStripeLength(int length) {
        stripeLength = length;
    }
}
