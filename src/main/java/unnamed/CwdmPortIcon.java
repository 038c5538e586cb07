/*
 * Draws a CWDM port from scaled images and colors its two connector ovals by wavelength. The
 * constructor reads the wavelength from the port's transceiver type and builds the port label.
 * setMode swaps the image shown for the link state. paintComponent then draws the ovals, the label
 * and an optional double border on top of that image.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * A CWDM port display.
 */
public class CwdmPortIcon extends PortWidget
{
  private int ovalX;
  private int ovalY;
  private int secondOvalX;
  private int secondOvalY;
  private int ovalSize;

  /**
   * Use Color for Wavelength
   */
  private Color wavelengthColor;

  /**
   * Create a new display for the specified port.
   */
  public CwdmPortIcon(NetworkPort port)
  {
    super(port);

    baseWidth = 0;
    baseY = -2;
    labelX = 1;
    labelY = 38;
    portName = port.getName();
    int index = 0;

    String transceiverType = ((GigabitEthernetPort2) port).getTransceiver().toString();

    // The wavelength is taken from the text after the first dash, or from the whole string if
    // there is no dash. For example "CWDM-1550" gives index 5 and parses "1550".
    index = transceiverType.indexOf("-");
    if (index == -1)
    {
      index = 0;
    }
    else
    {
      index = index + 1;
    }

    // The label is the port name after its first slash plus "x CWDM", so "Gi0/3" becomes "3x
    // CWDM". A name with no slash is used whole, because indexOf gives -1 and adding 1 gives 0.
    label = portName.substring(portName.indexOf("/") + 1) + "x CWDM";

    int wavelength = 1470;

    try
    {
      // 1470-1610
      wavelength = Integer.parseInt(transceiverType.substring(index).trim());
    }
    catch (Exception e)
    {
    }

    // If parsing fails, the wavelength stays at 1470. Any value outside the eight listed cases
    // falls to the default, so both draw gray.
    switch (wavelength)
    {
        case 1470:
            wavelengthColor = Color.gray;
            break;

        case 1490:
            wavelengthColor = new Color(238, 130, 238);
            break;

        case 1510:
            wavelengthColor = Color.blue;
            break;

        case 1530:
            wavelengthColor = Color.green;
            break;

        case 1550:
            wavelengthColor = Color.yellow;
            break;

        case 1570:
            wavelengthColor = new Color(255, 165, 0);
            break;

        case 1590:
            wavelengthColor = Color.red;
            break;

        case 1610:
            wavelengthColor = new Color(181, 123, 0);
            break;

        default:
            wavelengthColor = Color.gray;
    }

    image = FrontPanelView.app.getImageLoader().loadImage("gigcool.gif");
    // The stored size is 80% of the loaded image's pixel size; the new image loaded by setMode
    // does not change it.
    imageWidth = (int)(image.getWidth(this) * 0.8);
    imageHeight = (int)(image.getHeight(this) * 0.8);

    addMouseListener(this);
  }

  public void setMode(byte mode)
  {
    int blinkMode = SystemState.getCurrent().getBlinkMode();

    // Modes 1 and 5 both show green. When the current system blink mode is 2, the blinking green
    // image is used instead. Every mode not listed shows the idle image.
    if ((mode == 1) || (mode == 5))
    {
      if (blinkMode == 2)
      {
        icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("gigblinkgreen.gif");
      }
      else
      {
        icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("giggreen.gif");
      }
    }
    else if (mode == 2)
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("gigamber.gif");
    }
    else if (mode == 3)
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("gigbrown.gif");
    }
    else
    {
      icon = (ImageIcon)FrontPanelView.app.getImageLoader().loadIcon("gigcool.gif");
    }

    image = icon.getImage();
  }

  public void paintComponent(Graphics g)
  {
    labelX = 1;
    super.paintComponent(g);
    bounds = getBounds();
    size = bounds.getSize();
    // The ovals scale against a 56 by 40 reference size, with the vertical scale capped at 0.85.
    // For a 56 by 40 component, ovalSize is 10, ovalX is 13, and ovalY is -2 + (int)(0.85 * 22),
    // which is 16.
    float scaleX = (float)(size.width/56d);
    float scaleY = (float)(size.height/40d);

    if (scaleY > 0.85)
    {
        scaleY = 0.85f;
    }

    ovalSize = (int)(scaleX * 10);
    ovalX = baseWidth + (int)(scaleX * 13);
    ovalY = baseY + (int)(scaleY * 22);
    // The second oval starts two oval widths to the right, leaving one oval width of space between
    // the two.
    secondOvalX = ovalX + (2 * ovalSize);
    secondOvalY = ovalY;
    g.setColor(wavelengthColor);
    g.fillOval(ovalX, ovalY, ovalSize, ovalSize);
    g.fillOval(secondOvalX, secondOvalY, ovalSize, ovalSize);
    g.setColor(Color.white);
    g.setFont(new Font("TimesRoman", Font.PLAIN, 9));
    g.drawString(label, labelX, labelY);

    if (hasBorderColor())
    {
      g.setColor(borderColor);
      g.drawRect(0, 0, size.width - 1, size.height - 1);
      g.drawRect(1, 1, size.width - 3, size.height - 3);
    }
  }
}
