package unnamed;

import javax.swing.JLabel;

/**
 * A label that is always enabled, regardless of
 * its state in the view model.
 */
class AlwaysEnabledLabel extends JLabel {

	private final DiagramNode owner;
	
	AlwaysEnabledLabel(DiagramNode owner) { 
		super();
		this.owner = owner;		
	}

	/**
	 * The flag is ignored, so the label stays enabled whatever its view model state.
	 */
	public void setEnabled(boolean flag) {
		super.setEnabled(true);
	}
	
}
