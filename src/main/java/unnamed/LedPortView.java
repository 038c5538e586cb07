/*
 * Draws one port as an LED image over an empty SFP cage image, with the port's short name above it
 * and an optional two-pixel border. setMode replaces the held image according to a status byte;
 * paintComponent draws the cage, name and border after the superclass has painted.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

public class LedPortView extends PortWidget {

	Image sfpImage;

	public LedPortView(final NetworkPort p) {
		super(p);
		baseWidth = 2;
		baseY = 11;

		label = "";

		image = FrontPanelView.app.getImageLoader().loadImage("cool.gif");
		sfpImage = FrontPanelView.app.getImageLoader().loadImage("sfp_empty.gif");

		// The size comes from the LED image loaded above, with this panel as observer; AWT returns
		// -1 for either value while the image is not yet known.
		imageWidth = image.getWidth(this);
		imageHeight = image.getHeight(this);

		this.addMouseListener(this);
	}

	/**
	 * Each group of five byte values selects one icon file. A byte outside every group leaves icon
	 * as it was, and its image is copied again below.
	 */
	public void setMode(final byte b) {
		if ((b == 0x08) || (b == 0x0c) || (b == 0x11) || (b == 0x16)
				|| (b == 0x1b)) {
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().loadIcon("green.gif");
		} else if ((b == 0x09) || (b == 0x0d) || (b == 0x12) || (b == 0x17)
				|| (b == 0x1c)) {
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().loadIcon(
					"RJ45_BlinkGreen.gif");
		} else if ((b == 0x0a) || (b == 0x0f) || (b == 0x14) || (b == 0x19)
				|| (b == 0x1e)) {
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().loadIcon("amber.gif");
		} else if ((b == 0x0b) || (b == 0x10) || (b == 0x15) || (b == 0x1a)
				|| (b == 0x1f)) {
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().loadIcon("brown.gif");
		} else if ((b == 0x07) || (b == 0x0e) || (b == 0x13) || (b == 0x18)
				|| (b == 0x1d)) {
			icon = (ImageIcon) FrontPanelView.app.getImageLoader().loadIcon("cool.gif");
		}
		image = icon.getImage();
		return;
	}

	@Override
	public void paintComponent(final Graphics g) {
		super.paintComponent(g);

		g.drawImage(sfpImage, 1, 9, 21, 18, this);

		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 9));

		String text = slotInfo.getName();
		// Shows only the text after the first '/', so "1/12" prints "12"; a name without '/' gives
		// indexOf -1 and is printed whole.
		g.drawString(text.substring(text.indexOf("/") + 1), 10, 8);

		bounds = getBounds();
		size = bounds.getSize();
		// The two nested one-pixel rectangles make a border two pixels thick just inside the
		// bounds read above.
		if (hasBorderColor()) {
			g.setColor(borderColor);

			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
		return;
	}
}
