package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A composite of a shape with a set of strokes of
 * corresponding colors.
 */
public class StrokedShape implements Shape {  

	/**
	 * The underlying shape.
	 */
	protected Shape shape;

	/**
	 * The colors to apply to each stroke.
	 */
	protected Color[] colors;

	/**
	 * Relative width of the rendering stroke.
	 */
	protected float strokeWidth;

	/**
	 * Relative spacing between strokes.
	 */
	protected float spacing;

	/**
	 * Dashed strokes to apply for rendering and detection.
	 */
	protected Stroke[] strokes;
	
	/**
	 * Constructs a stroked shape.
	 *
	 * @param shape		the underlying shape
	 * @param colors	the colors to apply to each stroke
	 * @param strokeWidth relative width of the rendering stroke
	 * @param spacing 	relative spacing between strokes
	 */
	public StrokedShape(Shape shape, Color[] colors, float strokeWidth, float spacing) {
	    this.shape = shape;
	    this.colors = colors;
	    this.strokeWidth = strokeWidth;
	    this.spacing = spacing;
	    // Strokes are built once from colors.length; replacing colors afterwards does not rebuild
	    // them.
	    createStrokes();
	}

	/**
	 * Returns the colors of the strokes of this Shape.
	 * @return the colors of the strokes
	 */
	public Color[] getColors() {
		return colors;
	}

	/**
	 * Returns the underlying geometry of this Shape.
	 * @return the underlying geometry
	 */
	public Shape getShape() {
		return shape;
	}

	/**
	 * Draws this stroked shape and fills it.
	 * @param g2d the Graphics2D context to paint
	 */
	public final void draw(Graphics2D g2d) {
	    draw(g2d, true);
	}

	/**
	 * Draws this stroked shape.
	 * @param g2d the Graphics2D context to paint
	 * @param fill true if underlying shape should be filled
	 */
	public final void draw(Graphics2D g2d, boolean fill) {
	    final int ns = strokes.length;
	    
	    // With one stroke or fewer, no outline is drawn and the shape is only filled.
	    if (ns > 1) {			    
	    	// match the alpha of the stroke colors to the paintable shape's color
	    	if (shape instanceof PaintableShape) {
	    		// The colors array from the constructor is stored by reference, so this change is
	    		// seen by the caller's array too.
	    		final int tstAlpha = ((PaintableShape) shape).getPainter().getColor().getAlpha();
	    		// Only colors[0] is tested; the other colors are realigned only when it differs.
	    		if (colors[0].getAlpha() != tstAlpha) {
	    			for (int j = 0; j < colors.length; j++) {
	    				// The alpha byte is cleared before the XOR, so this sets it: painter alpha
	    				// 128 turns 0xFF336699 into 0x80336699.
	    				colors[j] = new Color(((colors[j].getRGB() & 0x00FFFFFF) ^ (tstAlpha << 24)), true);
	    			}
	    		}
	    	}
	    	
			for (int i = 0; i < ns; i++) {
				// Strokes 0 and 1 both use colors[0], and stroke i uses colors[i-1]; three strokes
				// paint colors[0], colors[0], colors[1].
				if (i > 0) 
				    g2d.setPaint(colors[i-1]);
				else 
				    g2d.setPaint(colors[0]);
				g2d.setStroke(strokes[i]);
				g2d.draw(shape);
		    }
		}
		// The fill is painted after the strokes, covering their inner halves.
		if (fill) {
	    	if (shape instanceof PaintableShape) {
	    		((PaintableShape) shape).paint(g2d);
	    	}
	    	else {
		    	g2d.fill(shape);
	    	}
		}
	}
	
	  private final Area getStrokedArea() {
	    // This is recomputed on every call, so bounds and hit tests follow the current shape; with
	    // one stroke it is the bare shape.
	    final Area area = new Area(shape);
	    if (strokes.length > 1) {
	    	area.add(new Area(strokes[0].createStrokedShape(shape)));
	    }
	    return area;
	  }
	  
	  private void createStrokes() {
		  // The width is doubled: strokeWidth 1.5 gives 3.0.
		  strokes = DashedStrokeFactory.createDashedStrokes(2f * strokeWidth, spacing, colors.length);
	  }
	  
	  /**
	   * Returns the bounds from the stroked area of this Shape.
	   * @return the bounds
	   */
	  public final Rectangle getBounds() {
	    return getStrokedArea().getBounds();
	  }
	  
	  /**
	   * Returns the bounds from the stroked area of this Shape.
	   * @return the bounds 2D
	   */
	  public final Rectangle2D getBounds2D() {
	    return getStrokedArea().getBounds2D();
	  }

	  /**
	   * @param x the querying X-coordinate
	   * @param y the querying Y-coordinate
	   * @return true if the specified (x,y) coordinate is contained 
	   * in the stroked area
	   */
	  public final boolean contains(double x, double y) {
	    return getStrokedArea().contains(x, y);
	  }
	  
	  /**
	   * @param p a point to check for containment
	   * @return true if the specified Point2D is contained 
	   * by the stroked area of this Shape
	   */
	  public final boolean contains(Point2D p) {
	    return getStrokedArea().contains(p);
	  }

	  /**
	   * @param x the X coordinate of the area
	   * @param y the Y coordinate of the area
	   * @param w the width of the area
	   * @param h the height of the area
	   * @return true if the specified area 
	   * intersects the stroked area of this Shape
	   */
	  public final boolean intersects(double x, double y, double w, double h) {
	    return getStrokedArea().intersects(x, y, w, h);
	  }
	  
	  /**
	   * @param r2D a Rectangle2D to intersect
	   * @return true if the specified Rectangle2D 
	   * intersects the stroked area of this Shape
	   */
	  public final boolean intersects(Rectangle2D r2D) {
	    return getStrokedArea().intersects(r2D);
	  }
	  
	  /**
	   * @param x the X coordinate of the bounding area
	   * @param y the Y coordinate of the bounding area
	   * @param w the width of the bounding area
	   * @param h the height of the bounding area
	   * @return true if the specified area is contained 
	   * within the stroked area of this Shape.
	   */
	  public final boolean contains(double x, double y, double w, double h) {
	    return getStrokedArea().contains(x, y, w, h);
	  }
	  
	  /**
	   * @param r2D a Rectangle2D 
	   * @return true if the specified Rectangle2D 
	   * is contained within the stroked area of this Shape.
	   */
	  public final boolean contains(Rectangle2D r2D) {
	    return getStrokedArea().contains(r2D);
	  }

	  /**
	   * Returns a PathIterator from the stroked area of this Shape.
	   * @param at the AffineTransform to apply
	   */
	  public final PathIterator getPathIterator(AffineTransform at) {
	    return getStrokedArea().getPathIterator(at);
	  }

	  /**
	   * Returns a flattened PathIterator of the stroked area of this Shape.
	   * @param at the AffineTransform to use
	   * @param bufferWidth the flatness of the flattened curve segments
	   */
	  public final PathIterator getPathIterator(AffineTransform at, double bufferWidth) {
	    return getStrokedArea().getPathIterator(at, bufferWidth);
	  }
	}
