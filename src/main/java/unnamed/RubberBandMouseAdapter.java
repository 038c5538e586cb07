package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *	Adapter utilized by the rubber band
 */
class RubberBandMouseAdapter extends MouseAdapter {

	private final RubberBand rubberBand;

	/**
	 *	Initialize adapter with rubber band
	 */
	RubberBandMouseAdapter(RubberBand rubberBand) {
		this.rubberBand = rubberBand;
	}

	/**
	 *	Mouse pressed
	 */
	public void mousePressed(MouseEvent e) {
		// Every handler checks isEnabled, so a disabled band ignores the mouse.
		if (rubberBand.isEnabled())
			rubberBand.beginSelection(e.getPoint());
	}

	/**
	 *	Mouse clicked
	 */
	public void mouseClicked(MouseEvent e) {
		// A click ends the selection just as a release does.
		if (rubberBand.isEnabled())
			rubberBand.release(e.getPoint());
	}

	/**
	 *	Mouse released
	 */
	public void mouseReleased(MouseEvent e) {
		if (rubberBand.isEnabled())
			rubberBand.release(e.getPoint());
	}
}
