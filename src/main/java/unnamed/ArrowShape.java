package unnamed;

import java.awt.Color;
import java.awt.geom.RectangularShape;

/**
 * The body of a wide link: a rectangle along the link, from its origin, as long as the
 * link, stroked in the link colors.
 */
public class ArrowShape extends StrokedShape {

    public ArrowShape(RectShape body, Color[] colors, float strokeWidth, float spacing) {
        super(body, colors, strokeWidth, spacing);
    }

    /** Places the rectangle at (x, y) with the length and width of the link. */
    public void update(double x, double y, double length, double width) {
        ((RectShape)shape).shape.setFrame(x, y, length, width);
    }
}
