package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A shape of the topology view painted by its ShapePainter; without one it draws itself plainly.
 * The Shape methods go to the geometry the subclass holds.
 */
public abstract class PaintedShape implements Shape, PaintableShape {
    private ShapePainter painter;

    protected PaintedShape(ShapePainter painter) {
        this.painter = painter;
    }

    /** The geometry of this shape. */
    protected abstract Shape geometry();

    /** Draws the geometry when there is no painter. */
    protected abstract void drawPlain(Graphics2D g);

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
            drawPlain(g);
    }

    public Rectangle getBounds() {
        return geometry().getBounds();
    }

    public Rectangle2D getBounds2D() {
        return geometry().getBounds2D();
    }

    public boolean contains(double x, double y) {
        return geometry().contains(x, y);
    }

    public boolean contains(Point2D p) {
        return geometry().contains(p);
    }

    public boolean intersects(double x, double y, double w, double h) {
        return geometry().intersects(x, y, w, h);
    }

    public boolean intersects(Rectangle2D r) {
        return geometry().intersects(r);
    }

    public boolean contains(double x, double y, double w, double h) {
        return geometry().contains(x, y, w, h);
    }

    public boolean contains(Rectangle2D r) {
        return geometry().contains(r);
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return geometry().getPathIterator(at);
    }

    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return geometry().getPathIterator(at, flatness);
    }
}
