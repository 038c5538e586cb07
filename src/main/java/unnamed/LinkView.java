package unnamed;

import java.awt.Rectangle;

/**
 * The view of a link.
 */
public interface LinkView {

	/**
	 * @return an edge label string
	 */
	public String getLabel();

	/**
	 * @return the node of this view
	 */
	public ToolTipProvider getNode();

	public Rectangle getBounds2();

	/**
	 * True selects or highlights this view, and false clears it.
	 */
	public void setSelected(boolean selected);
}
