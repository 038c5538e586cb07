package unnamed;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** 
 * A repaint manager that, while double buffering is enabled,
 * marks the whole visible area of the view panel as dirty
 * whenever the view panel or one of its descendants is repainted.
 */
class DoubleBufferRepaintManager extends BufferedRepaintManager {

	// last visible rectangle of the view panel marked as dirty
	Rectangle dirtyBounds = null;
	
	DoubleBufferRepaintManager() {
		super();
	}

	/**
	 * Returns the visible rectangle of the view panel while
	 * double buffering is enabled, otherwise the default
	 * dirty region.
	 *
	 * @param c the component to check for a repaint. 
	 * @return a Rectangle, the bounds to mark as dirty.
	 */
	public Rectangle getDirtyRegion(JComponent c) {
		Rectangle r = null;
		// For the view panel, the whole visible rectangle is returned, so a double-buffered
		// repaint redraws all visible content.
		if(c == ViewHost.getViewPanel() 
				&& isDoubleBufferingEnabled()) {
			r = c.getVisibleRect();
		}
		else {
			r = super.getDirtyRegion(c);
		}
		return r;
	}

	/**
	 * Adds a dirty region; for descendants of the view panel the
	 * panel's visible rectangle is marked dirty as well.
	 *
	 * @param c the component to repaint
	 * @param x the X coordinate of the dirty area
	 * @param y the Y coordinate of the dirty area
	 * @param w the width of the dirty area
	 * @param h the height of the dirty area
	 */
	public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
		// A repaint of any descendant also marks the panel's visible rectangle dirty; the
		// component's own region is still added below.
		if(SwingUtilities.isDescendingFrom(c, ViewHost.getViewPanel()) 
				&& isDoubleBufferingEnabled()) {
			dirtyBounds = ViewHost.getViewPanel().getVisibleRect();
			super.addDirtyRegion(ViewHost.getViewPanel(),
								   (int) dirtyBounds.getX(), 
								   (int) dirtyBounds.getY(), 
								   (int) dirtyBounds.getWidth(), 
								   (int) dirtyBounds.getHeight());
		}
		super.addDirtyRegion(c, x, y, w, h);
	}
	
}
