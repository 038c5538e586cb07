package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 *	Adapter utilized by the rubber band
 */
class RubberBandMouseMotionAdapter extends MouseMotionAdapter {

	private final RubberBand rubberBand;

	/**
	 *	Initialize adapter with rubber band
	 */
	RubberBandMouseMotionAdapter(RubberBand rubberBand) {
		this.rubberBand = rubberBand;
	}

	/**
	 *	Mouse dragged
	 */
	public void mouseDragged(MouseEvent e) {
		// Drags extend the band only while it is enabled; dragTo also requires it to be active.
		if (rubberBand.isEnabled())
			rubberBand.dragTo(e.getPoint());
	}
}
