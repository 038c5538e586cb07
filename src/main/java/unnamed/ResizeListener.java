package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Moves the owner node to its anchor point when resized.
 */
class ResizeListener extends ComponentAdapter {

	private final DiagramNode owner;
	
	ResizeListener(DiagramNode owner) {
		super();
		this.owner = owner;
	}

	public void componentResized(ComponentEvent e) {
		try { 
			// A NullPointerException during the move is ignored, leaving the node where it was.
			owner.moveTo(owner.getAnchorPoint());
		}
		catch(NullPointerException npe) { 
			// ignored
		}
	}

}
