/*
 * Fills the bounding rectangle of its shape, not the shape itself, with a cyclic vertical gradient
 * whose period is a quarter of the bounds' height. When a lower colour is set, the top half cycles
 * to the gradient end colour and the bottom half cycles to the lower colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

public class GradientShapePainter extends ShapePainter {

    public GradientShapePainter (Shape s) {
        this (s, null, null, null, null, null, null);    
    }
    
    public GradientShapePainter (Shape s, Color gradBot, Color gradCenter, 
    Color gradTop, Paint pBot, Paint pCenter, Paint pTop) {
        super(s, gradBot, gradCenter, gradTop, pBot, pCenter, pTop);
        // The lower colour comes from gradTop, so the one-argument constructor, which passes
        // nulls, takes the single-fill path.
        setLowerColor(gradTop);
    }

    public void drawShape(Graphics2D g) {
        RectangularShape b = shape.getBounds();

        if (getLowerColor() == null) {
            g.setPaint(new GradientPaint((float)b.getMinX(), (float)b.getMinY(), 
            getGradientStart(), (float)b.getMinX(), (float)(
            b.getMinY() + (b.getMaxY() - b.getMinY()) / 4.0), getGradientEnd(), 
            true));
            g.fill(b);  
        } else {
            // top half
            g.setPaint(new GradientPaint((float)b.getMinX(), (float)b.getMinY(), 
            getGradientStart(), (float)b.getMinX(), (float)(
            b.getMinY() + (b.getMaxY() - b.getMinY()) / 4.0), getGradientEnd(), 
            true));
            // Both halves share a gradient anchored at the top edge, so the cycles line up across
            // the seam; for example, bounds from y 0 to 100 repeat every 25 and split at 50.
            double height = (b.getMaxY() - b.getMinY()) / 2.0;
            Rectangle2D.Double singleRect = new Rectangle2D.Double(b.getMinX(), 
            b.getMinY(), b.getWidth(), height);
            g.fill(singleRect);
            
            // bottom half
            g.setPaint(new GradientPaint((float)b.getMinX(), (float)b.getMinY(), 
            getGradientStart(), (float)b.getMinX(), (float)(
            b.getMinY() + (b.getMaxY() - b.getMinY()) / 4.0), getLowerColor(), 
            true));
            singleRect.setFrame(b.getMinX(), b.getMinY() + height, b.getWidth(), height);
            g.fill(singleRect);
        }
    } 
    
}
