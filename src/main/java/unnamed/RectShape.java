package unnamed;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RectangularShape;

/**
 * A rectangle of the topology view (the body of a link) painted by its ShapePainter.
 */
public class RectShape extends PaintedShape {
    public RectangularShape shape;

    public RectShape(RectangularShape shape, ShapePainter painter) {
        super(painter);
        this.shape = shape;
    }

    protected Shape geometry() {
        return shape;
    }

    protected void drawPlain(Graphics2D g) {
        g.fill(shape);
    }
}
