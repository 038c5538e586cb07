package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 *	This class is driven by a rubber band
 */
public class BoxSelection extends RubberBand {

	/**
	 *	One pixel stroke.
	 */
	private static final Stroke STROKE = new BasicStroke(1);

	/**
	 *	Draws the selection rectangle.
	 */
	protected void drawSelection(Graphics2D g) {
		// paint() has already put the Graphics in XOR mode, so drawing the same rectangle twice
		// erases it.
		g.setStroke(STROKE);
		Rectangle r = getSelectionRect();
		g.drawRect(r.x, r.y, r.width, r.height);
	}
}
