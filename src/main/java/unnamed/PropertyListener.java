package unnamed;

import java.beans.PropertyChangeListener;

/**
 * Listener of property changes handed on to the event thread
 * (PropertyChangeRunnable).
 */
interface PropertyListener extends PropertyChangeListener
{
}
