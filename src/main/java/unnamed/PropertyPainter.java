/*
 * Holds the property keys and values shared by port painters, and builds the painted shape from
 * the port's outline. Subclasses decide how properties are stored and painted.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

public abstract class PropertyPainter extends ShapePainter
{
  /**
   * Keys for setProperty; PortPainter compares them by reference, so callers must pass these
   * constants.
   */
  public static final Object linkStateFlag    = "PROPERTY_FLAG_LINK_STATE"; 
  public static final Object multiFlag        = "PROPERTY_FLAG_MULTI";
  public static final Object etherChannelFlag = "PROPERTY_FLAG_ETHER_CHANNEL";
  public static final Object vlanTrunkFlag    = "PROPERTY_FLAG_VLAN_TRUNK";
  public static final Object edgeLinkFlag     = "PROPERTY_FLAG_EDGE_LINK";
  public static final Object speedProperty    = "PROPERTY_INT_SPEED";
  
  /**
   * Flag values; like all values here they are String objects typed as Object.
   */
  public static final Object trueValue      = "TRUE";
  public static final Object falseValue     = "FALSE";
  
  /**
   * Link states; forward-blocking is drawn like forwarding plus a red border.
   */
  public static final Object linkStateBlock        = "LINK_STATE_BLK";
  public static final Object linkStateForward      = "LINK_STATE_FWD";
  public static final Object linkStateForwardBlock = "LINK_STATE_FWD_BLK";
   
  /**
   * Speeds that PortPainter maps to 10, 100 and 1000 when sizing the link.
   */
  public static final Object speed10   = "SPEED_MBPS10";
  public static final Object speed100  = "SPEED_MBPS100";
  public static final Object speed1000 = "SPEED_MBPS1000";



  public PropertyPainter(final PortModel port)
  {
    this(port, null, null, null, null, null, null);
  }

  protected PropertyPainter(final PortModel port, final Color fillColor, final Color strokeColor, final Color textColor, final Paint fillPaint, final Paint strokePaint, final Paint textPaint)
  {
    // The port's outline becomes the superclass shape.
    super(port.getNodeOutline(), fillColor, strokeColor, textColor, fillPaint, strokePaint, textPaint);
  }

  public abstract void setProperty(Object key, Object value);
  public abstract void paint(Graphics2D g);
}
