/*
 * A contract for a shape that paints itself onto a Graphics2D and exposes its painter.
 */
package unnamed;

import java.awt.Graphics2D;

public interface PaintableShape
{
	public void paint(Graphics2D g);
	public ShapePainter getPainter();
}
