package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A line of the topology view (a thin link) painted by its ShapePainter.
 */
public class LineShape implements Shape, PaintableShape {
    public Line2D shape;
    private ShapePainter painter;

    public LineShape(Line2D shape, ShapePainter painter) {
        this.shape = shape;
        this.painter = painter;
    }

    public ShapePainter getPainter() {
        return painter;
    }

    public void setPainter(ShapePainter painter) {
        this.painter = painter;
    }

    public void paint(Graphics2D g) {
        if (painter != null)
            painter.paint(g);
        else
            g.draw(shape);
    }

    public Rectangle getBounds() {
        return shape.getBounds();
    }

    public Rectangle2D getBounds2D() {
        return shape.getBounds2D();
    }

    public boolean contains(double x, double y) {
        return shape.contains(x, y);
    }

    public boolean contains(Point2D p) {
        return shape.contains(p);
    }

    public boolean intersects(double x, double y, double w, double h) {
        return shape.intersects(x, y, w, h);
    }

    public boolean intersects(Rectangle2D r) {
        return shape.intersects(r);
    }

    public boolean contains(double x, double y, double w, double h) {
        return shape.contains(x, y, w, h);
    }

    public boolean contains(Rectangle2D r) {
        return shape.contains(r);
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return shape.getPathIterator(at);
    }

    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return shape.getPathIterator(at, flatness);
    }
}
