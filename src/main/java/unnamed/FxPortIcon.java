/*
 * Draws an FX port from images scaled to 80%, with a short label built from the port number.
 * setMode swaps the image by link state, and paintComponent adds a double border when a border
 * color is set.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * A port display drawn with the fx images.
 */
public class FxPortIcon extends PortWidget
{
  public FxPortIcon(NetworkPort port)
  {
    super(port);

    baseWidth = 0;
    baseY = -2;
    labelX = 17;
    labelY = 36;
    portName = port.getName();
    if (portName.indexOf("/") == -1)
    {
      label = "1x";
    }
    else
    {
      // The label is the text after the first slash plus "x", so "Fa0/12" becomes "12x". A name
      // with no slash gets "1x".
      label = portName.substring(portName.indexOf("/") + 1) + "x";
    }

    image = FrontPanelView.app.getImageLoader().loadImage("fxcool.gif");

    imageWidth = (int)(image.getWidth(this) * 0.8);
    imageHeight = (int)(image.getHeight(this) * 0.8);

    addMouseListener(this);
  }

  public void setMode(byte mode)
  {
    // Mode 1 is green, 2 is amber and 3 is brown. Any other mode, including 0, shows the idle
    // image.
    if (mode == 1)
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("fxgreen.gif");
    }
    else if (mode == 2)
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("fxamber.gif");
    }
    else if (mode == 3)
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("fxbrown.gif");
    }
    else
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("fxcool.gif");
    }

    image = icon.getImage();
  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    bounds = getBounds();
    size = bounds.getSize();
    if (hasBorderColor())
    {
      g.setColor(borderColor);
      g.drawRect(0, 0, size.width - 1, size.height - 1);
      g.drawRect(1, 1, size.width - 3, size.height - 3);
    }
  }
}
