package unnamed;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Scrolls the view panel to a point changed in the panel model.
 */
class PointChangeListener implements PropertyChangeListener
{
  /**
   * The view panel to scroll to the changed location.
   */
  private final DiagramPanel view;


  /**
   * Creates a new listener to the change of a panel point.
   * 
   * @param panel
   * the view panel to scroll to the changed point's location
   */
  PointChangeListener(final DiagramPanel panel)
  {
    super();

    this.view = panel;
  }


  public void propertyChange(final PropertyChangeEvent changeEvent)
  {
    // Only scroll to the change if a new point value was set:
    final Point oldPoint = (Point)changeEvent.getOldValue();
    final Point point = (Point)changeEvent.getNewValue();
    // A null old value never equals a point, so the first point set always scrolls, and a null new
    // value never does. Values other than Point throw ClassCastException.
    if (point != null && !point.equals(oldPoint))
      DiagramPanel.autoScrollPanel(this.view, point.x, point.y);
  }
}
