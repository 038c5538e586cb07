package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.HashSet;

import javax.swing.event.SwingPropertyChangeSupport;

/**
 *	This class drives a rubberband over a component; derived classes
 * draw the band itself.
 */
public abstract class RubberBand {

	/**
	 * The selection set managed by the rubber band.
	 */
	public HashSet selection = new HashSet();

	/**
	 * The first point of the selection managed by the rubber band.
	 */
	private Point startPoint = new Point(0,0);

	/**
	 * The second point of the selection managed by the rubber band.
	 */
	private Point endPoint = new Point(0,0);

	/**
	 * The last point of the selection managed by the rubber band.
	 */
	private Point lastPoint = new Point(0,0);

	/**
	 * The component used by the rubber band.
	 */
	private Component component;

	/**
	 * Set when a new selection is started.
	 */
	private boolean pending = true;

	/**
	 * Is the rubber band usable?
	 */
	private boolean enabled = false;

	/**
	 * Is the rubber band engaged?
	 */
	private boolean active = true;

	/**
	 * Property change support
	 */
	private SwingPropertyChangeSupport changeSupport;

	/**
	 * Paint the rubber band.
	 */
	public void paint(Graphics g) {
		// Nothing is drawn while inactive; release() clears active, and only setActive(true) sets
		// it again.
		if (isActive() ) {
			Graphics2D g2d = (Graphics2D) g.create();
			// XOR against the background lets a second draw erase the band; drawing goes to a copy
			// of the Graphics, so the caller's mode is left unchanged.
			g2d.setXORMode(component.getBackground());
			drawSelection( g2d );
			g2d.dispose();
		}
	}

	/**
	 *	Derived classes will implement to draw the rubber band.
	 */
	protected abstract void drawSelection(Graphics2D g);

	/**
	 * Associate a component with this rubberband
	 */
	public void attach(Component c) {
		component = c;
		// Each call adds new listeners, so attaching twice delivers every mouse event to this band
		// twice.
		component.addMouseListener(new RubberBandMouseAdapter(this));
		component.addMouseMotionListener(new RubberBandMouseMotionAdapter(this));
	}

	/**
	 * Enable rubberband
	 */
	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	/**
	 * Rubberband enabled?
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Get drawn rectangle
	 */
	public Rectangle getSelectionRect() {
		// Orders the corners so width and height are never negative, e.g. start (10,5) and end
		// (4,8) give x 4, y 5, width 6, height 3.
		return new Rectangle( (endPoint.x < startPoint.x ? endPoint.x : startPoint.x),
			(endPoint.y < startPoint.y ? endPoint.y : startPoint.y),
			Math.abs(endPoint.x - startPoint.x),
			Math.abs(endPoint.y - startPoint.y) );
	}

	/**
	 * Set activity state
	 */
	public final void setActive(boolean b) {
		this.active = b;
	}

	/**
	 * Get activity state
	 */
	protected final boolean isActive() {
		return active;
	}

	/**
	 * Get ending point
	 */
	protected Point getEndPoint() {
		return endPoint;
	}

	/**
	 * Delegation point: begin a selection with point p
	 */
	public void beginSelection(Point p) {
		start(p.x, p.y);
	}

	/**
	 * Start the rubberband
	 */
	public void start(int x, int y) {
		// The selection is cleared even when the band is inactive, before the active check.
		selection.clear();
		if (!isActive())
			return;
		pending = true;
		startPoint.x = x;
		startPoint.y = y;
		// End starts equal to start, giving a zero-size rectangle until the first drag.
		endPoint.x = startPoint.x;
		endPoint.y = startPoint.y;
	}

	/**
	 * Draw rubberband to point p
	 */
	protected void dragTo(Point p) {
		if (!isActive())
			return;
		endPoint.x = p.x;
		endPoint.y = p.y;
		// This local hides the selection field.
		Rectangle selection = getSelectionRect();
		// Both events pass a null old value, so SwingPropertyChangeSupport fires them on every
		// drag: first the rectangle, then the end point.
		fireChange("PNB", null, selection);
		fireChange("PNDP", null, getEndPoint());
		component.repaint();
	}

	/**
	 * Finish rubberband at point p
	 */
	protected void release(Point p) {
		// After release, start and dragTo do nothing until setActive(true) is called.
		setActive(false);
		component.repaint( );
	}

	/**
	 * Notify property change listeners
	 */
	protected void fireChange(String propertyName, Object oldValue,
			Object newValue) {

		// Nothing is fired until a listener has been registered.
		if (changeSupport != null)
			changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Register for change notification
	 */
	public synchronized void addChangeListener(String propertyName,
			PropertyChangeListener l) {

		if (l == null)
			return;
		// The support object is created on first registration; the method is synchronized so two
		// threads cannot both create it.
		if (changeSupport == null)
			changeSupport = new SwingPropertyChangeSupport(this);
		changeSupport.addPropertyChangeListener(propertyName, l);
	}
}
