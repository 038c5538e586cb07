/*
 * Shows a port as an LED-style image whose picture follows the port's mode, with a short label
 * taken from the port name and a two-pixel border when a border colour is set.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class PortLedIcon extends PortWidget {

  public PortLedIcon( NetworkPort port ) {
    super(port);
    baseWidth = 0;
    baseY = 0;
    labelX = 4;
    labelY = 17;
    portName = port.getName();
    // A name like 1/5 gives the label 5x and a name without a slash gives 1x; a two-character
    // label gets a leading space to line up with three-character ones.
    if ( portName.indexOf("/") == -1 )
    label = "1x";
    else
    label = portName.substring(portName.indexOf("/")+1) + "x";
    if ( label.length() == 2) label = " " + label;
    image = FrontPanelView.app.getImages().getImage("cool.gif");
    // The drawn size is 90 percent of the image, truncated; a 20-pixel image gives 18.
    imageWidth = (int)(image.getWidth(this) * 0.90);
    imageHeight = (int)(image.getHeight(this) * 0.90);
    addMouseListener(this);
  }
  
  /**
   * Modes 1, 2, 3 and 5 choose coloured images; any other value falls back to the default image.
   */
  public void setMode( byte mode ) {
    if      ( mode == 1 ) icon = (ImageIcon)FrontPanelView.app.getImages().getIcon("green.gif");
    else if ( mode == 2 ) icon = (ImageIcon)FrontPanelView.app.getImages().getIcon("amber.gif");
    else if ( mode == 3 ) icon = (ImageIcon)FrontPanelView.app.getImages().getIcon("brown.gif");
    else if ( mode == 5 ) icon = (ImageIcon)FrontPanelView.app.getImages().getIcon("RJ45_BlinkGreen.gif");
    else icon = (ImageIcon)FrontPanelView.app.getImages().getIcon("cool.gif");
    image = icon.getImage();
  }

  public void paintComponent( Graphics g) {
    super.paintComponent( g );
    bounds = getBounds();
    size = bounds.getSize();
    if ( hasBorderColor() ) {
	g.setColor(borderColor);
	// The second, inset rectangle makes the border two pixels thick inside the bounds.
	g.drawRect(0,0,size.width-1,size.height-1);
	g.drawRect(1,1,size.width-3,size.height-3);
    }
  }
  
}
