package unnamed;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * A line of the topology view (a thin link) painted by its ShapePainter.
 */
public class LineShape extends PaintedShape {
    public Line2D shape;

    public LineShape(Line2D shape, ShapePainter painter) {
        super(painter);
        this.shape = shape;
    }

    protected Shape geometry() {
        return shape;
    }

    protected void drawPlain(Graphics2D g) {
        g.draw(shape);
    }
}
