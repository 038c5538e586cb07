/*
 * Models one link between two diagram nodes as an AWT component that draws into its parent's
 * surface. setEndpoints stores the ends, derives the angle, lays an arrow shape along the x axis
 * from the start point and rotates it into place, producing the hit shape that contains, isVisible
 * and getBounds2 read, so it must run before them. paintLink draws the link body and any selection
 * highlight, then, when the tooltip source is an AbstractLink, newline-split labels near each end
 * and a row of icons around the midpoint. The label font and font render context are static, set
 * once and shared by every instance.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;

// A simple view of a link drawn in a host view
// Link labels, tooltips, and selection optional
public class PortModel extends Component implements LinkView, Cloneable
{
	/**
	 * Used to turn the start-to-end delta into the link length via distance.
	 */
	private static final Point2D ORIGIN = new Point2D.Double(0., 0.);
	private static final AffineTransform IDENTITY_TRANSFORM = new AffineTransform();
	/**
	 * Zero-length type template for toArray in splitAllLines.
	 */
	private static final String [] EMPTY_STRINGS = new String[] {};
	/**
	 * Shared counter; each constructor takes the current value as its id, so ids run 0, 1, 2 and
	 * print as Link0, Link1; clones keep the id they were copied from.
	 */
	public static int instanceCount = 0;

	//Start and end endpoints of the link
	private Point [] endpoints;
	/**
	 * Built once from the first start node's list font, one point smaller, then reused by every
	 * link.
	 */
	protected static Font labelFont;

	private boolean selected;
	private double width;

	protected ArrowShape arrow;
	private RectShape nodeShape;
	private LineShape lineShape;
	private StrokedShape strokedLine;
	/**
	 * rotation turns about the start point to place the arrow; rotationOnly turns about (0,0) and
	 * is used to rotate icon offsets.
	 */
	private AffineTransform rotation, rotationOnly;
	private Point delta = new Point();
	private double angle;
	private int originX, originY;
	/**
	 * The arrow rotated into place; null until setEndpoints runs.
	 */
	private Shape hitShape;
	private ToolTipProvider toolTip;
	private JComponent host; // Host view
	private Container fallbackParent;
	public int id;
	private Vector extras = new Vector();
	private static FontRenderContext fontContext;
	private Point labelOffset = new Point();
	private Rectangle bounds = new Rectangle();
	private AffineTransform transform = new AffineTransform();
	private String [] topLabels, bottomLabels;
	private LineMetrics [] topMetrics, bottomMetrics;
	private Rectangle2D [] topBounds, bottomBounds;

	private Image [] icons; // Icons for link labels
	private int [] iconRadii; // Half diagonal of each icon
	private int [] iconOffsets; // Dynamic icon offsets
	private int [] iconPositions;
	public DiagramNode startNode, endNode; // Nodes connected by this link
	/**
	 * Scratch list reused by every splitAllLines call; its contents are copied into a new array
	 * before returning.
	 */
	private ArrayList tokenBuffer = new ArrayList();
	/**
	 * Parameter types for looking up acceptsLinkIcon(Image) by reflection; resolving
	 * java.awt.Image also fills the imageClass cache.
	 */
	private static Class [] linkIconParams =
		new Class [] { PortModel.imageClass == null ? (PortModel.imageClass =
		classForName("java.awt.Image")) : PortModel.imageClass};
	/**
	 * One-element argument array reused for every acceptsLinkIcon call.
	 */
	private Object[] linkIconArgs = new Object[1];

	// Simple constructor
	public PortModel(double linkWidth, float startSize, float endSize)
	{
		id = instanceCount++;
		width = linkWidth;
		// The body starts as a zero-length rectangle whose height is the link width;
		// updateGeometry later supplies position and length.
		Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, 0, width);
		nodeShape = new RectShape(rect, null);

		arrow = new ArrowShape(nodeShape, new Color [] {}, startSize, endSize);
		lineShape = new LineShape(new Line2D.Double(), null);
		strokedLine = new StrokedShape(lineShape, new Color [] {}, startSize, endSize);
		endpoints = new Point [2];

		// clone swaps this handler for one bound to the copy.
		addMouseListener(new LinkMouseHandler(this));
	}

	/**
	 * Returns the start endpoint in the parent's coordinates, not screen coordinates, and null
	 * before setEndpoints.
	 */
	public Point getLocationOnScreen()
	{
		return endpoints[0];
	}

	// Set the width of the link in pixels
	public void setLinkWidth(double width)
	{
		// Reapplying the current endpoints rebuilds the arrow and hit shape at the new width;
		// endpoints must already be set.
		this.width = width;
		Point [] points = getEndpoints();
		setEndpoints(points[0], points[1]);
	}

	// Set the painter used for the link's shape
	public void setShapePainter(ShapePainter shapePainter)
	{
		nodeShape.setPainter(shapePainter);
		// Each call gives the line a fresh painter.
		lineShape.setPainter(new ShapePainter(lineShape));
		repaintLink();
	}

	public ShapePainter getShapePainter()
	{
		return nodeShape.getPainter();
	}

	public final void repaintLink()
	{
		Component parent = getParent();
		// Prefers the parent, including a fallback parent, and repaints itself only when there is
		// none.
		if (parent != null) parent.repaint(); else repaint();
	}

	// Does the given point fall on the link?
	public final boolean contains(int x, int y)
	{
		boolean contains = false;
		// Links 10 pixels or wider are hit-tested against the rotated arrow; thinner ones accept
		// any point within 5 pixels of the segment, so a 4-pixel link counts a click 3 pixels off
		// its centre line as a hit.
		if (width >= 10) contains = hitShape.contains(x, y);
			else
		contains = lineShape.shape.ptSegDist(x, y) <= 5;
		return contains;
	}

	public final Shape getNodeOutline()
	{
		return nodeShape.shape;
	}

	// Set the starting and ending endpoints of the link
	public final void setEndpoints(Point a, Point b)
	{
		// The given Point objects are stored as they are. Example: a=(10,10), b=(40,50) gives
		// delta (30,40), angle atan2(40,30) about 0.927 rad and length 50.
		endpoints[0] = a; endpoints[1] = b;
		lineShape.shape.setLine(a, b);
		delta.setLocation(((b.getX() - a.getX())), (b.getY() - a.getY()));
		updateAngle(delta);
		updateGeometry(a);
	}

	// Update the endpoints to match newly moved nodes
	public final void updateEndpoints()
	{
		// With either node missing the endpoints stay as they were.
		if (startNode != null && endNode != null)
			setEndpoints(startNode.getAnchorPoint(), endNode.getAnchorPoint());
	}

	// Return the current link endpoints
	public final Point [] getEndpoints()
	{
		return endpoints;
	}

	// Update the link angle given a differential point
	private final void updateAngle(Point delta)
	{
		// atan2 covers vertical links; a zero delta gives angle 0.
		angle = Math.atan2(delta.getY(), delta.getX());
	}

	// Calculate the bounding shape of the view
	// using the given position as an origin
	private final void updateGeometry(Point origin)
	{
		originX = (int)origin.getX();
		originY = (int)origin.getY();
		// The arrow is laid flat from the start point, centred on its y, with length |delta| and
		// height width; with width 6 and the example above it spans x 10 to 60, y 7 to 13 before
		// rotating 0.927 rad about (10,10).
		arrow.update(origin.getX(), origin.getY() - width / 2, delta.distance(ORIGIN), width);
		rotation = AffineTransform.getRotateInstance(angle, origin.getX(), origin.getY()); 
		rotationOnly = AffineTransform.getRotateInstance(angle);
		hitShape = rotation.createTransformedShape(arrow);
	}

	public String toString()
	{
		return "Link" + id;
	}

	/**
	 * An invisible link has a hit shape outside the parent's bounds; with no parent or no hit
	 * shape the NullPointerException leaves it counted visible, and the component's own visibility
	 * is then checked.
	 */
	public final boolean isVisible()
	{
		boolean visible = true;
		try
			{ visible = hitShape.intersects(getParent().getBounds()); }
		catch (NullPointerException exc)
		{}
		if (visible) visible = super.isVisible();
		return visible;
	}

	// Render link plus any side graphics
	public final void paintLink(Graphics graphics)
	{
		// Works on a copy of the Graphics so the hint, rotation and font changes below stay local;
		// it is disposed at the end.
		Graphics2D g =
			(Graphics2D)graphics.create();
		g.setRenderingHint
			(RenderingHints.KEY_ANTIALIASING,
			 RenderingHints.VALUE_ANTIALIAS_ON);
		
		g.translate(0, 0);
		AffineTransform savedTransform = g.getTransform();

		// Links wider than 3, or whose stroked line has no colours, are drawn as the rotated
		// arrow; the others draw the stroked line, already placed in parent coordinates, so no
		// rotation is applied.
		if (width > 3 || strokedLine.getColors().length == 0)
		{
			g.rotate(angle, originX, originY);
			if (width > 3) arrow.draw(g);
				else {
				// A thin link with no painter paint is filled with whatever paint the Graphics
				// holds.
				if (getShapePainter().getPaint() != null)
					g.setPaint(getShapePainter().getPaint());
				g.fill(arrow);
			}

			// If participating in host selection, paint selected link highlight
			if (isSelected())
			{
				g.setPaint(TextureUtils.highlightTexture);
				g.fill(arrow);
			}
			// Restoring the transform keeps the labels and icons below in unrotated coordinates.
			g.setTransform(savedTransform);
		} else
		{
			// The line painter's colour is synced with the shape painter by reference before
			// drawing.
			if (((LineShape)strokedLine.getShape()).
				getPainter().getColor() !=
				getShapePainter().getColor())
				((LineShape)strokedLine.getShape()).
					getPainter().setColor(getShapePainter().getColor());
			strokedLine.draw(g);

			if (isSelected())
			{
				g.setPaint(TextureUtils.highlightTexture);
				g.fill(strokedLine);
			}
		}

		// Paint a link's description labels at both endpoints
		int [] labelMetrics = null;
		AbstractLink abstractLink = null;
		ToolTipProvider source = getNode();
		if (source instanceof AbstractLink)
		{
			abstractLink = (AbstractLink) source;
			// The indices serve only as a non-empty gate for drawing labels.
			labelMetrics = abstractLink.getIndices();
			if (labelFont == null)
			{
				if (startNode != null && endNode != null)
				{
					Font nodeLabelFont = startNode.getListFont();
					labelFont =
						new Font(nodeLabelFont.getFontName(),
						nodeLabelFont.getStyle(), nodeLabelFont.getSize() - 1);
				}
			}
		}

		// End labels are drawn only while the link reports isHidden and has indices.
		if ((abstractLink != null) && (labelMetrics != null) &&
				(labelMetrics.length > 0) && (abstractLink.isHidden()))
		{
			if (startNode != null && endNode != null)
			{
				Point p = startNode.getAnchorPoint();
				Point q = endNode.getAnchorPoint();
				int originLx = (int) p.getX();
				int originLy = (int) p.getY();
				int originRx = (int) q.getX();
				int originRy = (int) q.getY();
				// Labels sit a third of the way along from each end. Example: start (0,0), end
				// (90,30) centres the start labels at (30,10) and the end labels at (60,20).
				int labelLx = originRx - originLx;
				int labelRx = labelLx;
				int labelLy = originRy - originLy;
				int labelRy = labelLy;

				// Derive the label font from the start node's font
				if (labelFont == null)
				{
					Font nodeLabelFont = startNode.getListFont();
					labelFont =
						new Font(nodeLabelFont.getFontName(),
						nodeLabelFont.getStyle(), nodeLabelFont.getSize() - 1);
				}
				// The comparison is by reference, so it only skips a redundant setFont.
				if (g.getFont() != labelFont)
				{
					g.setFont(labelFont);
				}
				
				// The first Graphics' render context is kept for all later measurements.
				if (fontContext == null) fontContext = g.getFontRenderContext();

				String [] linkLabel = null;
				// Any exception leaves the label null, so that end is simply skipped.
				try {
					linkLabel = splitAllLines(abstractLink.getLabels(abstractLink.first));
				} catch (NodeException node)
				{

				} catch (Exception exc)
				{

				}
				if (linkLabel != null && linkLabel.length > 0)
				{
					if (linkLabel != topLabels)
					{
						// Lines are copied and measured with the current font: the line metrics
						// give height and ascent for vertical placement, and the string bounds
						// give width for centring.
						topLabels = new String [linkLabel.length];
						System.arraycopy(linkLabel, 0, topLabels, 0, linkLabel.length);
						topMetrics = new LineMetrics [topLabels.length];
						topBounds = new Rectangle2D [topLabels.length];
						for (int i = 0; i < topLabels.length; i++)
						{
							topMetrics[i] =
								g.getFont().getLineMetrics(topLabels[i], fontContext);
							topBounds[i] =
								g.getFont().getStringBounds(topLabels[i], fontContext);
						}
					}

					if (topLabels != null && topMetrics != null && topBounds != null)
						drawLabels(g, originLx, originLy,
						topLabels, topMetrics, topBounds, labelLx / 3, labelLy / 3);
				}

				String [] secondLinkLabel = null;
				try {
					secondLinkLabel = splitAllLines(abstractLink.getLabels(abstractLink.second));
				} catch (NodeException node)
				{

				} catch (Exception exc)
				{

				}
				if (secondLinkLabel != null && secondLinkLabel.length > 0)
				{
					if (secondLinkLabel != bottomLabels)
					{
						bottomLabels = new String [secondLinkLabel.length];
						System.arraycopy(secondLinkLabel, 0, bottomLabels, 0,
								secondLinkLabel.length);
						bottomMetrics = new LineMetrics [bottomLabels.length];
						bottomBounds = new Rectangle2D[bottomLabels.length];
						for (int i = 0; i < bottomLabels.length; i++)
						{
							bottomMetrics[i] =
								g.getFont().getLineMetrics(bottomLabels[i], fontContext);
							bottomBounds[i] =
								g.getFont().getStringBounds(bottomLabels[i], fontContext);
						}
					}

					if (bottomLabels != null && bottomMetrics != null && bottomBounds != null)
						drawLabels(g, originRx, originRy,
								bottomLabels, bottomMetrics, bottomBounds, -labelRx / 3, -labelRy / 3);
				}
			}
		}

		// Draw the link's icons side by side around the middle of the link
		if ((abstractLink != null) && (abstractLink.isVisible()) &&
			(startNode != null && endNode != null))
		{
			loadIcons(abstractLink);
			if (icons.length != 0)
			{
				Point p = startNode.getAnchorPoint();
				Point q = endNode.getAnchorPoint();
				int originLx = (int) p.getX();
				int originLy = (int) p.getY();
				int originRx = (int) q.getX();
				int originRy = (int) q.getY();
				int labelLx = originRx - originLx;
				int labelLy = originRy - originLy;

				// Lay out the icon offsets on both sides of the center icon
				int oddFlag = (icons.length % 2 == 1) ? 1 : 0;
				int iconCount = icons.length / 2;
				for (int i = iconCount; i < icons.length; i++)
				{
					if (i == iconCount)
					{
						iconOffsets[i] =
							oddFlag != 0 ? -iconRadii[i] : 0;
					}
					else
					{
						iconOffsets[i] = iconOffsets[i - 1];
						iconOffsets[i] += 2 * iconRadii[i - 1];
					}
				}

				for (int i = iconCount - 1; i >= 0; i--)
				{
					iconOffsets[i] = iconOffsets[i + 1];
					iconOffsets[i] -= 2 * iconRadii[i];
				}

				// Draw the icons at shaped locations
				for (int i = 0; i < icons.length; i++)
				{
					int iconHeight =
						icons[i].getHeight(null);
					// The icon centre on the flat axis is rotated by the link angle, then the
					// image is placed radius left and half its height up from that point, relative
					// to the link midpoint.
					Point point = new Point(iconOffsets[i] + iconRadii[i], 0);
					Point toPoint = new Point();
					rotationOnly.transform(point, toPoint);
					drawIcon(g, originLx, originLy, icons[i],
						(int)toPoint.getX() - iconRadii[i],
						((int)toPoint.getY() - iconHeight / 2),
						labelLx / 2, labelLy / 2);
				}
			}
		}
		g.dispose();
	}

	/**
	 * Flattens every string's lines into one array. Example: {"a\nb", "c"} gives {"a", "b", "c"};
	 * a null array or element throws NullPointerException, which paintLink catches.
	 */
	private String [] splitAllLines(String [] json)
	{
		tokenBuffer.clear();
		for (int i = 0; i < json.length; i++)
		{
			String [] lines = splitLines(json[i]);
			for (int j = 0; lines != null && j < lines.length; j++)
				tokenBuffer.add(lines[j]);
		}
		return (String[]) tokenBuffer.toArray(EMPTY_STRINGS);
	}

	/**
	 * StringTokenizer drops empty lines, so "a\n\nb" gives two lines, and input with no tokens
	 * gives a one-element array holding an empty string.
	 */
	private String [] splitLines(String json)
	{
		StringTokenizer tokenizer = new StringTokenizer(json, "\n");
		String [] lines =
			new String [java.lang.Math.max(1, tokenizer.countTokens())];
		lines[0] = "";
		for (int i = 0; i < lines.length && tokenizer.hasMoreTokens(); i++)
		{
			lines[i] = tokenizer.nextToken();
		}
		return lines;
	}

	// Draws multiple lines of text at an anchor point
	private void drawLabels(Graphics2D g, int originX, int originY,
		String [] labels, LineMetrics [] metrics, Rectangle2D [] bounds,
		int labelOffsetX, int labelOffsetY)
	{
		g.setColor(ViewHost.getBackgroundColor());
		int context = labels.length / 2;
		// Clear the background behind the middle label lines
		if (labels.length % 2 == 1)
		{
			g.fillRect(centerOffset(originX, bounds[context].getWidth(), labelOffsetX) - 1,
				originY + labelOffsetY - (int)bounds[context].getHeight() / 2 - 1,
				(int)bounds[context].getWidth() + 2, (int)bounds[context].getHeight() + 2);
		} else if (labels.length > 0)
		{
			int base = context - 1;
			double width = java.lang.Math.max(bounds[base].getWidth(),
				bounds[base + 1].getWidth());
			double height = bounds[base].getHeight() + bounds[base + 1].getHeight();
			g.fillRect(centerOffset(originX, width, labelOffsetX) - 1,
				originY + labelOffsetY - (int)height / 2 - 1,
				(int)width + 2, (int)height + 2);
		}
		g.setPaint(ViewHost.getWhiteColor());
		int yMetrics = 0;
		int xText = 0;
		if (labels.length % 2 == 1)
		{
			// There is a center element
			// First pass draws everything above center
			int offset = labels.length / 2;
			int accumulator = offset;
			for (int i = accumulator - 1, cumulative = 0; i >= 0; i--)
			{
				xText = centerOffset(originX, bounds[i].getWidth(), labelOffsetX);
				yMetrics = shiftOffset(originY, getMetricsOffset(metrics[i]),
					labelOffsetY);
					cumulative += (int)metrics[i].getHeight();
					g.drawString(labels[i], xText, yMetrics - cumulative);
			}

			// Draw the center label
			xText = centerOffset(originX, bounds[accumulator].getWidth(), labelOffsetX);
			yMetrics = shiftOffset(originY, getMetricsOffset(metrics[accumulator]),
				labelOffsetY);
			g.drawString(labels[accumulator], xText, yMetrics);
			
			for (int i = offset + 1, cumulative = 0; i < labels.length; i++)
			{
				xText = centerOffset(originX, bounds[i].getWidth(), labelOffsetX);
				yMetrics = shiftOffset(originY, getMetricsOffset(metrics[i]),
					labelOffsetY);
				cumulative += (int)metrics[i].getHeight();
				g.drawString(labels[i], xText, yMetrics + cumulative);
			}

			return;
		} 

		// With no center element, split the lines around the middle
		if (labels.length > 0)
		{
			int offset = labels.length / 2;
			int fulcrum = offset;

			// Draw everything above the fulcrum
			for (int i = fulcrum - 1, cumulative = 0; i >= 0; i--)
			{
				xText = centerOffset(originX, bounds[i].getWidth(),
					labelOffsetX);
				yMetrics = shiftOffset(originY, getMetricsOffset(metrics[i]),
					labelOffsetY);
				cumulative += (i != fulcrum - 1)
					? (int)metrics[i].getHeight() :
					(int)(0.5f * metrics[i].getHeight());
				g.drawString(labels[i], xText, yMetrics - cumulative);
			}
			
			// Draw everything below the fulcrum
			for (int i = fulcrum, cumulative = 0; i < labels.length; i++)
			{
				xText = centerOffset(originX, bounds[i].getWidth(),
					labelOffsetX);
				yMetrics = shiftOffset(originY, getMetricsOffset(metrics[i]),
					labelOffsetY);
				cumulative += (i != fulcrum) ? (int)metrics[i].getHeight() :
					(int)(0.5f * metrics[i].getHeight());
				g.drawString(labels[i], xText, yMetrics + cumulative);
			}
		}
	}

	/**
	 * Gap from the line box centre to the baseline, usually negative: height 14 with ascent 11
	 * gives -4, so shiftOffset puts the baseline 4 pixels below the anchor and the text is
	 * vertically centred.
	 */
	private final int getMetricsOffset(LineMetrics metrics)
	{
		return (int)metrics.getHeight() / 2 - (int)metrics.getAscent();
	}

	/**
	 * Left x that centres text of the given width: origin 100, width 40, offset 10 gives 90.
	 */
	private final int centerOffset(int originX, double bound, int labelOffsetX)
	{
		return originX - (int)bound / 2 + labelOffsetX;
	}

	private final int shiftOffset(int originY, int metricsOffset, int labelOffsetY)
	{
		return originY - metricsOffset + labelOffsetY;
	}

	// Draw anchored at the origin point, explicit top corner, 
	// and an offset
	private void drawIcon(Graphics2D g, int originX, int originY,
		Image icon, int x, int y, int labelOffsetX, int labelOffsetY)
	{
		g.drawImage(icon, originX + x + labelOffsetX,
			originY + y + labelOffsetY, null);
	}

	/**
	 * Each description is looked up in ImageCache and missing images are skipped. If the painter
	 * is a LinkIconHost, acceptsLinkIcon(Image) declared on the painter's own class is asked about
	 * each icon; a failed lookup or call leaves the icon accepted. Radii are half the diagonal
	 * from integer halves, so a 16x16 icon gets 11.
	 */
	private final void loadIcons(AbstractLink abstractLink)
	{
		if (abstractLink != null)
		{
			ArrayList iconHelper = new ArrayList();
			String [] descriptions = abstractLink.getDescriptions();
			for (int i = 0; i < descriptions.length; i++)
			{
				Image icon = ImageCache.getImage(descriptions[i]);
				if (icon != null)
				{
					boolean accepted = true;
					if (getShapePainter() instanceof LinkIconHost)
					{
						Class shapeClass = getShapePainter().getClass();
						Method method = null;
						try {
						method = shapeClass.getDeclaredMethod("acceptsLinkIcon",
							linkIconParams);
						} catch (Exception cnfe)
						{}
						try {
							linkIconArgs[0] = icon;
							accepted = ((Boolean)
								(method.invoke(getShapePainter(), linkIconArgs))).booleanValue();
						} catch (Exception exc)
						{}
					}
					if (accepted) iconHelper.add(icon);
				}
			}
			icons = (Image [])
				iconHelper.toArray(new Image [] {});

			iconRadii = new int [icons.length];
			for (int i = 0; i < iconRadii.length; i++)
			{
				iconRadii[i] =
					(int)Math.sqrt
					(Math.pow(icons[i].getWidth(null) / 2, 2) +
					 Math.pow((double)(icons[i].getHeight(null) / 2), 2));
			}

			iconOffsets = new int [icons.length];
			iconPositions = new int [icons.length];
		} // End if
	}

	// ToolTipProvider methods
	public String getLabel()
	{
		// Null when no tooltip source is set.
		String labelText = null;
		ToolTipProvider source = getNode();
		if (source != null) labelText = source.getText();
		return labelText;
	}

	public void setToolTipSource(ToolTipProvider c) { toolTip = c; }
	public ToolTipProvider getNode() { return toolTip; }

	public final Rectangle getBounds2()
	{
		// Needs setEndpoints to have run.
		return hitShape.getBounds();
	}

	// Set the link's selection state
	public void setSelected(boolean selected)
	{
		Component parent = getParent();
		this.selected = selected;
		if (parent != null) parent.repaint(); else repaint();
	}

	// Is the link part selected?
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * Only kept while the component has no real parent; getParent always prefers the real one.
	 */
	public void setFallbackParent(Container c)
	{
		if (getParent() == null)
			fallbackParent = c;
	}

	public Container getParent()
	{
		Container c = super.getParent();
		if (c == null) c = fallbackParent;
		return c;
	}

	public void setHost(JComponent parent) { host = parent; }

	// Create a copy of this link
	public Object clone()
	{
		PortModel link = null;
		try {
			link = (PortModel)super.clone();
			link.startNode = startNode;
			link.endNode = endNode;
			link.endpoints = endpoints.clone();
			link.delta = new Point(delta);
			MouseListener [] listeners = link.getMouseListeners();
			for (int i = 0; i < listeners.length; i++)
				if (listeners[i] instanceof LinkMouseHandler)
					link.removeMouseListener(listeners[i]);
			link.addMouseListener(new LinkMouseHandler(link));
		} catch (CloneNotSupportedException exc)
		{
			link = null;
		}
		return link;
	}

	// Resolves a class by name
	static Class classForName (String name)
	{
		try {
			return Class.forName (name);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError (cnf.getMessage ());
		}
	}

	// Cached java.awt.Image class
	static Class imageClass;
}
