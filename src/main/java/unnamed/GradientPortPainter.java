package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.RectangularShape;

public class GradientPortPainter extends ShapePainter
{
  public GradientPortPainter(final Shape shape)
  {
    this(shape, null, null, null, null, null, null);
  }

  public GradientPortPainter(final Shape shape, final Color fillColor, final Color strokeColor, final Color textColor, final Paint fillPaint, final Paint strokePaint, final Paint textPaint)
  {
    super(shape, fillColor, strokeColor, textColor, fillPaint, strokePaint, textPaint);
  }

  /**
   * Fills the shape with a cyclic gradient running from the start
   * color at the top to the end color at the vertical middle.
   * 
   * @param g
   * the display context
   */
  public void paint(final Graphics2D g)
  {
    final RectangularShape bounds = shape.getBounds();
    // Both points share x, so the gradient is vertical. Because it is cyclic, bounds from y 0 to
    // 40 reach the end color at y 20 and the start color again at y 40.
    g.setPaint(new GradientPaint((float)bounds.getMinX(), (float)bounds.getMinY(), getStartColor(), (float)bounds.getMinX(), (float)(bounds.getMinY() + (bounds.getMaxY() - bounds.getMinY()) / 2.0), getEndColor(), true));

    g.fill(shape);
  }
}
