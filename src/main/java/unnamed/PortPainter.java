/*
 * Paints a port's link outline from a small set of string-valued properties. setProperty filters
 * the properties and stores them over class-wide defaults. paint reads them to choose one of three
 * delegate painters and set the port's link width. It then picks border and gradient colors from
 * link state and speed, paints, and may overlay a striped texture. The stripe image is loaded
 * once, when the class is initialized, from the resource path registered in ViewHost at that
 * moment.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;
import java.util.Properties;

public class PortPainter extends PropertyPainter
{
  /**
   * Colors for link states and speeds:
   */
  static private final Color blackFill    = new Color(0, 0, 0, 255);
  static private final Color greenFill    = new Color(0, 255, 0, 255);
  static private final Color blackStroke  = new Color(0, 0, 0, 255);
  static private final Color greenStroke  = new Color(0, 255, 0, 255);
  static private final Color blackText    = new Color(0, 0, 0, 255);
  static private final Color greenText    = new Color(0, 255, 0, 255);
  /**
   * Gradient ends for blocked links; highlightRed is also the border color of forward-blocking
   * links.
   */
  static private final Color darkRed      = new Color(30, 0, 0, 255);
  static private final Color highlightRed = new Color(255, 50, 50, 255);


  /**
   * Link thickness in pixels for edge links:
   */
  static private int defaultSpeed = 5;
  /**
   * scaleByLog(10) yields exactly this factor, so a 10 Mbit link is 11 pixels wide.
   */
  static private int logScaleFactor = 11;
  /**
   * Multiplies the computed width only when the multi-port painter is chosen; 1.0 leaves it
   * unchanged.
   */
  static private float widthScale = 1.0f;


  /**
   * Port model supported by this painter:
   */
  private PortModel port;

  /**
   * Attributes to be queried during painting:
   */
  private Properties settings = new Properties(defaultSettings);

  /**
   * Cached class used to look up the stripe resource:
   */
  static Class stripeResourceClass;

  /**
   * Stripe texture marking EtherChannel links:
   */
  private static BufferedImage stripeImage = TextureUtils.toBufferedImage(TextureUtils.loadImage((stripeResourceClass == null ? (stripeResourceClass = loadClass("unnamed.PortPainter")) : stripeResourceClass).getResource(ViewHost.getResourcePath() + "stripe4.gif")));
  static {stripeImage = TextureUtils.resize(stripeImage, stripeImage.getWidth());}
  /**
   * Rebuilt by setStripeLength; paint draws the stripes from stripeImage directly.
   */
  private int[] stripeTexture;

  /**
   * Painters used for the different kinds of links:
   */
  private ShapePainter linkPainter;
  /**
   * paint sets the colors on whichever delegate it picks, and the values stay on that instance
   * until the next call.
   */
  private ShapePainter gradientPainter;
  private ShapePainter plainPainter;

  /**
   * Default properties:
   */
  private static final Properties defaultSettings = new Properties();
  static {
    // An unset key falls back to these values: forwarding state, every flag FALSE and 10 Mbit
    // speed.
    defaultSettings.setProperty((String)linkStateFlag, (String)linkStateForward);
    defaultSettings.setProperty((String)multiFlag, (String)falseValue);
    defaultSettings.setProperty((String)etherChannelFlag, (String)falseValue);
    defaultSettings.setProperty((String)vlanTrunkFlag, (String)falseValue);
    defaultSettings.setProperty((String)edgeLinkFlag, (String)falseValue);
    defaultSettings.setProperty((String)speedProperty, (String)speed10);
  }


  /**
   * Creates a new, empty painter for a port model.
   * 
   * @param port
   * the port model to paint
   */
  public PortPainter(final PortModel port)
  {
    // All colors and paints start as null; paint assigns gradient and border colors on each call.
    this(port, null, null, null, null, null, null);
  }

  private PortPainter(final PortModel port, final Color fillColor, final Color strokeColor, final Color textColor, final Paint fillPaint, final Paint strokePaint, final Paint textPaint)
  {
    super(port, fillColor, strokeColor, textColor, fillPaint, strokePaint, textPaint);

    // The outline is fetched once here, and the same shape object is passed to all three
    // delegates.
    this.port = port;
    final Shape shape = this.port.getNodeOutline();

    // First painter for link ports:
    linkPainter = new GradientPortPainter(shape, fillColor, strokeColor, textColor, fillPaint, strokePaint, textPaint);

    // Second painter for multi ports:
    this.gradientPainter = new GradientShapePainter(shape, fillColor, strokeColor, textColor, fillPaint, strokePaint, textPaint);

    // Third painter for edge links:
    this.plainPainter = new GradientPortPainter(shape, fillColor, strokeColor, textColor, fillPaint, strokePaint, textPaint);
  }

  /**
   * Passes the length on to the superclass, then builds the texture from the stripe image at that
   * length, handing over the previous array.
   */
  public void setStripeLength(final int stripeLength)
  {
    super.setStripeLength(stripeLength);
    stripeTexture = TextureUtils.createTexture(stripeImage, stripeLength, stripeTexture);
  }

  public void setProperty(final Object key, final Object value)
  {
    // A pair is stored only when key and value are the very constant objects declared in
    // PropertyPainter, compared by reference. Any other pair is silently ignored, so paint only
    // ever sees the allowed values.
    if (key == linkStateFlag && (value == linkStateBlock || value == linkStateForward || value == linkStateForwardBlock)
      || key == multiFlag && (value == trueValue || value == falseValue)
      || key == etherChannelFlag && (value == trueValue || value == falseValue)
      || key == vlanTrunkFlag && (value == trueValue || value == falseValue)
      || key == edgeLinkFlag && (value == trueValue || value == falseValue)
        || (key == speedProperty && (value == speed10 || value == speed100 || value == speed1000)))
      settings.setProperty((String)key, (String)value);
  }

  public void paint(final Graphics2D g)
  {
    /**
     * Determine the exact painter to use:
     */
    ShapePainter painter = null;
    // Non-edge links get a speed-dependent width; edge links get the fixed defaultSpeed width of 5
    // pixels and the plain painter.
    if (settings.getProperty((String)edgeLinkFlag) == falseValue)
    {
      if (settings.getProperty((String)multiFlag) == trueValue)
        painter = this.gradientPainter;
      else
        painter = this.linkPainter;

      /**
       * Update the model with the instance settings.  In this instance,
       * do only change the speed of the link.
       */
      int speed = 10;
      if (settings.getProperty((String)speedProperty) == speed10)
        speed = 10;
      else if (settings.getProperty((String)speedProperty) == speed100)
        speed = 100;
      else if (settings.getProperty((String)speedProperty) == speed1000)
        speed = 1000;

      // Get the width (or length) of the painter shape
      int length = scaleByLog(speed);
      // Example: a multi port at 100 Mbit gets scaleByLog(100) = 18, times widthScale 1.0, giving
      // 18 pixels.
      if( painter == this.gradientPainter )
        length = (int)((float)length * widthScale);
        
      port.setLinkWidth(length);
    }
    else
    {
      port.setLinkWidth(defaultSpeed);
      painter = this.plainPainter;
    }
    
    /**
     * Choose the colors from the link state and speed:
     */
    
    if (settings.getProperty((String)linkStateFlag) == linkStateForward)
    {
      // Forwarding: no border, with the gradient chosen by speed.
      painter.setBorderColor((Color)null);

      if (settings.getProperty((String)speedProperty) == speed10)
      {
        painter.setStartColor(blackFill);
        painter.setEndColor(greenFill);
      }
      else if (settings.getProperty((String)speedProperty) == speed100)
      {
        painter.setStartColor(blackStroke);
        painter.setEndColor(greenStroke);
      }
      else if (settings.getProperty((String)speedProperty) == speed1000)
      {
        painter.setStartColor(blackText);
        painter.setEndColor(greenText);
      }
    }
    else if (settings.getProperty((String)linkStateFlag) == linkStateForwardBlock)
    {
      // Same speed gradients as forwarding, but outlined in red.
      painter.setBorderColor(highlightRed);

      if (settings.getProperty((String)speedProperty) == speed10)
      {
        painter.setStartColor(blackFill);
        painter.setEndColor(greenFill);
      }
      else if (settings.getProperty((String)speedProperty) == speed100)
      {
        painter.setStartColor(blackStroke);
        painter.setEndColor(greenStroke);
      }
      else if (settings.getProperty((String)speedProperty) == speed1000)
      {
        painter.setStartColor(blackText);
        painter.setEndColor(greenText);
      }
    }
    else
    {
      // Blocking state: no border, gradient from dark red to bright red.
      painter.setBorderColor((Color)null);
      painter.setStartColor(darkRed);
      painter.setEndColor(highlightRed);
    }

    /**
     * Paint the link.
     */

    if (settings.getProperty((String)edgeLinkFlag) == trueValue)
    {
      // Fill the background with the counter color of the link:
      final Paint saved = g.getPaint();
      // A solid backdrop matching the background mode is filled first so the edge link's gradient
      // is drawn over it. The previous paint is restored before the delegate paints.
      if (ViewHost.isDarkBackground())
        g.setPaint(Color.black);
      else
        g.setPaint(Color.white);
      g.fill(this.port.getNodeOutline());
      g.setPaint(saved);
      painter.paint(g);
    }
    else
      painter.paint(g);

    
    /**
     * Now paint the EtherChannel stripes texture:
     */

    if (settings.getProperty((String)edgeLinkFlag) == falseValue && settings.getProperty((String)etherChannelFlag) == trueValue)
    {
      // The texture anchor is vertically centered in the bounds. Example: minY 10, maxY 30 and a
      // stripe image 8 high give height min(20, 8) = 8 and y = (40 - 8) / 2 = 16, so tiles repeat
      // from a band spanning 16 to 24.
      final RectangularShape bounds = this.shape.getBounds();
      final float textureStripeHeight = Math.min((float)bounds.getHeight(), (float)stripeImage.getHeight());
      final float textureStripeWidth = stripeImage.getWidth();
      g.setPaint(new TexturePaint(stripeImage, new Rectangle2D.Float(0.0f, (float)(bounds.getMinY() + bounds.getMaxY() - textureStripeHeight) / 2.0f, textureStripeWidth, textureStripeHeight)));
      g.fill(this.shape);
    }
  }

  /**
   * Examples: 10 gives 1 * 7 + 4 = 11 and 100 gives 2 * 7 + 4 = 18; the result is truncated to an
   * int before the 4 is added.
   */
  private int scaleByLog(final int x)
  {
    // Starts at 4 pixels and adds (logScaleFactor - 4) pixels per decade of speed:
    return (int)(Math.log(x) / Math.log(10) * (logScaleFactor - 4)) + 4;
  }

  /**
   * Turns the checked ClassNotFoundException into an Error so this can be called inside a static
   * field initializer.
   */
  static Class loadClass(final String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
