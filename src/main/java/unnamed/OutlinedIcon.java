/*
 * Paints an image with a padded shape drawn behind it and an optional highlight fill over it. The
 * shape is built on the first paint, from an outline traced from the image when an outline color
 * is set or else from the image's rectangle, and stays cached until setImageAndOutline clears it.
 * The reported size grows by the padding on each side.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

public class OutlinedIcon extends ImageIcon {
	private Color outlineColor;
	private float padding;
	private float outlineWidth;
	private Color[] gradientColors = new Color[0];
	private StrokedShape cachedShape;
	private boolean highlighted;


	public OutlinedIcon(Image image, Color outlineColor, float padding, float outlineWidth) {
		this(image, null, outlineColor, padding, outlineWidth);
	}


	public OutlinedIcon(Image image, String description, Color outlineColor, float padding, float outlineWidth) {
		super(image, description);
		this.outlineColor = outlineColor;
		this.padding = padding;
		this.outlineWidth = outlineWidth;
	}


	public int getIconWidth() {
		// The padding is truncated before doubling, so a padding of 2.7 adds 4 pixels, not 5.
		return super.getIconWidth() + (2 * (int) this.padding);
	}


	public int getIconHeight() {
		return super.getIconHeight() + (2 * (int) this.padding);
	}


	public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// The shape is built lazily because sizing and tracing the image need the painting
		// component as its observer.
		if (this.cachedShape == null) {
			Shape outline = null;
			if (this.outlineColor != null) {
				outline = TextureUtils.createOutlineShape(getImage(), c, this.outlineColor, 0x20);
			}
			// This falls back to the full image rectangle when no outline color is set or no
			// outline shape comes back.
			if (outline == null) {
				outline = new Rectangle2D.Double(0, 0, getImage().getWidth(c), getImage().getHeight(c));
			}
			this.cachedShape = new StrokedShape(outline, this.gradientColors, this.padding, this.outlineWidth);
		}
		g2d.translate(x + (int) this.padding, y + (int) this.padding);

		// The shape is drawn first so the image covers it, and the highlight is filled last so it
		// sits on top.
		this.cachedShape.draw(g2d, false);
		// This draws through the original graphics at the same padded offset, so the image lines
		// up with the translated shape.
		super.paintIcon(c, g, x + (int) this.padding, y + (int) this.padding);
		if (isHighlighted()) {
			g2d.setPaint(TextureUtils.highlightColor);
			g2d.fill(this.cachedShape);
		}

		g2d.dispose();
	}


	public void setImageAndOutline(Image image, Color outlineColor) {
		// Clearing the cache makes the next paint rebuild the shape for the new image and color.
		this.cachedShape = null;
		this.outlineColor = outlineColor;
		setImage(image);
	}


	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}


	public boolean isHighlighted() {
		return this.highlighted;
	}


	/** A new icon of the same image and outline, highlighted on its own. */
	public OutlinedIcon copy() {
		return new OutlinedIcon(getImage(), getDescription(), this.outlineColor, this.padding, this.outlineWidth);
	}
}
