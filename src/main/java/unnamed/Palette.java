package unnamed;

import java.awt.Color;
import java.beans.PropertyChangeListener;

/**
 * Colours of a tree view, updated on property changes (e.g. the background
 * when the view switches to the dark theme).
 */
abstract class Palette implements PropertyChangeListener
{
	public Color background;
}
